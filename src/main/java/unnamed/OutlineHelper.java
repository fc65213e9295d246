/*
 * Clips a view to a rounded rectangle matching its current size, sharing one outline provider per
 * radius through a lazily created cache.
 */
package unnamed;

import android.graphics.Outline;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineHelper {
    /**
     * Keyed by radius and created on first use; once it holds 32 entries, other radii get a fresh
     * uncached provider on each call.
     */
    public static SparseArray<ViewOutlineProvider> providers;

    // 圆角框
    public static void applyRoundOutline(View view, int round) {
        if (OutlineHelper.providers == null) {
            OutlineHelper.providers = new SparseArray<>();
        }

        ViewOutlineProvider provider = OutlineHelper.providers.get(round);
        if (provider == null) {
            provider = new RoundOutlineProvider(round);
            // 最多缓存32个
            if (OutlineHelper.providers.size() < 32) {
                providers.put(round, provider);
            }
        }

        // Both steps are needed: the provider defines the shape, and setClipToOutline makes
        // drawing obey it.
        view.setOutlineProvider(provider);
        view.setClipToOutline(true);
    }

    // 圆框
    public static final class RoundOutlineProvider extends ViewOutlineProvider {
        public int radius;

        @Override
        public final void getOutline(View view, Outline outline) {
            // Bounds are read each time the outline is asked for, so one provider fits views of
            // any size; a 200 by 100 view with radius 8 gets 8-pixel corners.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            outline.setAlpha(1.0f);
        }

        public RoundOutlineProvider(int rad) {
            super();
            radius = rad;
        }
    }

}
