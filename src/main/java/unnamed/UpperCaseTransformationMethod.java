/*
 * Text transformation that shows text in upper case using the locale taken from the context's
 * configuration at construction; null text stays null and focus changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformationMethod implements TransformationMethod {
    public Locale locale;

    public UpperCaseTransformationMethod(Context context) {
        // The locale is read only once, so later configuration changes are not picked up unless
        // the locale field is reassigned.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // Passing the locale applies locale-specific case rules rather than those of the default
        // locale.
        return source != null ? source.toString().toUpperCase(this.locale) : null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
    }
}
