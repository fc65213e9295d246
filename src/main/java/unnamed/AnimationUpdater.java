package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.leanback.widget.SearchOrbView;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

/**
 * One listener class serves several targets, and kind decides how target is cast. A kind and
 * target that don't match throw ClassCastException on the first frame.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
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
                int i = SearchOrbView.record;
                Objects.requireNonNull(searchOrbView);
                // This uses the animated fraction (0 to 1) rather than the animated value, so the
                // animator's value type doesn't matter here.
                searchOrbView.setSearchOrbZ(valueAnimator.getAnimatedFraction());
                return;
            case 1:
                EndIconDelegate endIconDelegate = (FadingEndIconDelegate) this.target;
                Objects.requireNonNull(endIconDelegate);
                // The animated value is cast to Float, so the animator must produce float values.
                endIconDelegate.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                EndIconDelegate endIconDelegate2 = (AnimatedEndIconDelegate) this.target;
                Objects.requireNonNull(endIconDelegate2);
                endIconDelegate2.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // Every kind other than 0, 1 or 2 is treated as a VideoActivity target.
                VideoActivity videoActivity = (VideoActivity) this.target;
                int i2 = VideoActivity.classTag;
                Objects.requireNonNull(videoActivity);
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View ui = videoActivity.overlay.view;
                // Frames that arrive while the overlay view is null are skipped.
                if (ui != null) {
                    ui.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
