/*
 * Shows the owner's popup and marks it shown, then either fades the content in or makes it visible
 * at once.
 */
package unnamed;

import android.view.View;

public final class ShowPopupTask implements Runnable {
    public final PopupState owner;

    public ShowPopupTask(PopupState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popupWindow.showAtLocation(owner.contentView, 55, 0, 0);
        owner.markShown();
        // Fading runs only when it is enabled and the anchor view has been laid out; otherwise the
        // content is shown fully opaque right away.
        boolean shouldAnimate = owner.animateEnabled && owner.anchorView != null && owner.anchorView.isLaidOut();

        if (shouldAnimate) {
            owner.contentView.setAlpha(0);
            ViewState animation = ViewCompat.animate(owner.contentView);
            animation.setAlpha(1);

            owner.animator = animation;
            owner.animator.setListener(new androidx.core.view.ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    // When the fade ends, the listener and animator are cleared so the finished
                    // animation is not kept on the owner.
                    owner.contentView.setAlpha(1);
                    owner.animator.setListener(null);
                    owner.animator = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    owner.contentView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            owner.contentView.setAlpha(1);
            owner.contentView.setVisibility(View.VISIBLE);
        }
    }
}
