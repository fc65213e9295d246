/*
 * Base for renderers that measure and draw a BaseInterpolator item as text on a Canvas; prepare is
 * an optional hook that does nothing unless overridden.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextPaint;

public abstract class TextRenderer {
    public abstract void draw(BaseInterpolator item, Canvas canvas, float left, float top, boolean flag, RenderState state);

    public abstract void measure(BaseInterpolator item, TextPaint paint, boolean flag);

    public abstract void reset();

    public void prepare(BaseInterpolator item) {
    }
}
