/*
 * Returns a copy of the typeface with its weight shifted by the configuration's font weight
 * adjustment, or null when no adjustment applies.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

public final class FontWeightUtils {
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        // Integer.MAX_VALUE and 0 both count as no adjustment, as does running below API 31.
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            // For example, weight 400 plus adjustment 300 gives 700, which is passed with bounds 1
            // and 1000.
            return Typeface.create(typeface, SenderChecker.clamp(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
        }
        return null;
    }
}
