/*
 * One update listener serves several unrelated animations, and the int kind chooses the target
 * type and the property set on each frame. Kind 0 raises a search orb's Z according to the
 * animated fraction. Kinds 1 and 2 set an end icon's alpha. Any other kind sets the alpha of a
 * video activity's danmaku view. Except for kind 0, each kind reads the animated value as a Float,
 * so those animators must produce float values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.leanback.widget.SearchOrbView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAdd update: 0, 1, 2, or anything else for the default branch. The
     * target has to be of the type cast in that branch, or the first frame throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AnimationUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                SearchOrbView searchOrbView = (SearchOrbView) this.target;
                Objects.requireNonNull(searchOrbView);
                // This uses the animated fraction (0 to 1) rather than the animated value, so the
                // animator's value type doesn't matter here. SearchOrbView.setSearchOrbZ is not
                // public: the orb's Z goes from its unfocused to its focused height here instead.
                float unfocusedZ = searchOrbView.getResources().getDimensionPixelSize(R.dimen.lb_search_orb_unfocused_z);
                float focusedZ = searchOrbView.getResources().getDimensionPixelSize(R.dimen.lb_search_orb_focused_z);
                // This interpolates linearly between the two heights. For example, with dimensions
                // of 4 and 8 pixels and a fraction of 0.5, Z becomes 4 + 0.5 × 4 = 6.
                searchOrbView.findViewById(R.id.search_orb).setZ(unfocusedZ + valueAnimator.getAnimatedFraction() * (focusedZ - unfocusedZ));
                return;
            case 1:
                EndIconDelegate endIconDelegate = (PanelController) this.target;
                Objects.requireNonNull(endIconDelegate);
                // The animated value is cast straight to Float, so an int or object animator would
                // fail here.
                endIconDelegate.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                EndIconDelegate endIconDelegate2 = (EndIconDelegate) this.target;
                Objects.requireNonNull(endIconDelegate2);
                endIconDelegate2.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                VideoActivity videoActivity = (VideoActivity) this.target;
                int i2 = VideoActivity.classTag;
                Objects.requireNonNull(videoActivity);
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View ui = videoActivity.binding.danmakuView;
                // The binding can hold no danmaku view, and then the frame is ignored rather than
                // throwing.
                if (ui != null) {
                    ui.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
