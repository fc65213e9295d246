package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimStartListener extends AnimatorListenerAdapter {
    public final PanelController owner;

    public AnimStartListener(PanelController panelController) {
        this.owner = panelController;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The end icon is shown when the animation starts, not when it ends.
        this.owner.textInputLayout.setEndIconVisible(true);
    }
}
