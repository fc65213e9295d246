/*
 * Hides the end icon of the host panel's text input layout when an attached animation finishes;
 * the host is fixed when the listener is built.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final PanelController host;

    @Override
    public final void onAnimationEnd(Animator animator) {
        host.textInputLayout.setEndIconVisible(false);
    }

    public AnimationEndListener2(PanelController panelController) {
        super();
        this.host = panelController;
    }

}
