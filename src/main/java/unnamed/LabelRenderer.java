/*
 * Draws and measures text items on an Android Canvas; an item carries either an array of lines or
 * a single text value. measure sets an item's width and height from a TextPaint. draw places each
 * line within its band of the item's height, first in an optional styled pass that can be offset,
 * then in the main pass. Line heights come from font metrics and are cached in a static map shared
 * by all instances until reset clears it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Objects;

public class LabelRenderer extends TextRenderer {
    public static final HashMap lineHeightCache = new HashMap();

    @Override // unnamed.TextRenderer
    public final void draw(BaseInterpolator item, Canvas canvas, float left, float top, boolean accumulation, RenderState renderState) {
        String line;
        Objects.requireNonNull(item);
        float left2 = left + 0;
        float top2 = top + 0;
        // Per-item state is restored from its initial values before each draw, so offsets and
        // flags changed while drawing one item do not carry into the next.
        renderState.currentX = renderState.initialX;
        renderState.currentY = renderState.initialY;
        renderState.offsetEnabled = renderState.initialOffsetEnabled;
        renderState.currentFlag = renderState.initialFlag;
        TextPaint tp = renderState.obtainPaint(item, accumulation);
        String[] lines = item.lines;
        if (lines != null) {
            if (lines.length == 1) {
                if (renderState.shouldDraw(item)) {
                    renderState.applyStyle(item, tp, true);
                    // Subtracting the negative ascent moves from the item's top edge down to the
                    // text baseline: top 10 with ascent -12 gives a baseline at 22.
                    float ascent = top2 - tp.ascent();
                    float textLeft = left2;
                    // The offset shifts only the styled pass; the main pass drawn afterwards by
                    // drawLabel uses the unshifted position.
                    if (renderState.offsetEnabled) {
                        textLeft += renderState.offsetX;
                        ascent += renderState.offsetY;
                    }
                    drawTextLine(item, lines[0], canvas, textLeft, ascent, tp);
                }
                // Called whether or not the styled pass ran, so the paint is returned to its
                // main-pass style before drawLabel.
                renderState.applyStyle(item, tp, false);
                line = lines[0];
            } else {
                // Each line gets an equal slice of height. With height 60 and 3 lines,
                // each slice is 20 and line 2 starts at top+40. Null or empty lines are skipped
                // but still use their slot.
                float measuredHeight = (item.height - 0) / lines.length;
                // When measure set the height from the same paint, each slice equals one cached
                // line height.
                for (int i = 0; i < lines.length; i++) {
                    String text = lines[i];
                    if (text != null && text.length() != 0) {
                        if (renderState.shouldDraw(item)) {
                            renderState.applyStyle(item, tp, true);
                            float ascent2 = (i * measuredHeight) + top2 + (-tp.ascent());
                            float textLeft = left2;
                            if (renderState.offsetEnabled) {
                                textLeft += renderState.offsetX;
                                ascent2 += renderState.offsetY;
                            }
                            drawTextLine(item, text, canvas, textLeft, ascent2, tp);
                        }
                        renderState.applyStyle(item, tp, false);
                        drawLabel(item, text, canvas, left2, (i * measuredHeight) + top2 + (-tp.ascent()), tp, accumulation);
                    }
                }
                // Every line was already drawn inside the loop, so the single-line drawLabel call
                // below must not run.
                return;
            }
        } else {
            if (renderState.shouldDraw(item)) {
                renderState.applyStyle(item, tp, true);
                float ascent3 = top2 - tp.ascent();
                float textLeft = left2;
                if (renderState.offsetEnabled) {
                    textLeft += renderState.offsetX;
                    ascent3 += renderState.offsetY;
                }
                // With no lines, passing a null line makes drawTextLine fall back to item.text.
                drawTextLine(item, null, canvas, textLeft, ascent3, tp);
            }
            renderState.applyStyle(item, tp, false);
            line = null;
        }
        drawLabel(item, line, canvas, left2, top2 + (-tp.ascent()), tp, accumulation);
    }

    public void drawLabel(BaseInterpolator item, String line, Canvas canvas, float left, float top, TextPaint tp, boolean accumulation) {
        // During accumulation a PathInterpolator item is drawn fully opaque; the alpha change
        // stays on the shared paint for later draws.
        if (accumulation && (item instanceof PathInterpolator)) {
            tp.setAlpha(255);
        }
        if (line != null) {
            canvas.drawText(line, left, top, tp);
        } else {
            canvas.drawText(item.text.toString(), left, top, tp);
        }
    }

    public void drawTextLine(BaseInterpolator item, String line, Canvas canvas, float left, float top, Paint tp) {
        if (line != null) {
            canvas.drawText(line, left, top, tp);
        } else {
            canvas.drawText(item.text.toString(), left, top, tp);
        }
    }

    public final Float getLineHeight(Paint textPaint) {
        Float textSize = Float.valueOf(textPaint.getTextSize());
        HashMap hashMap = lineHeightCache;
        // Keyed only by text size: a size-14 paint reuses the height stored by any earlier size-14
        // paint.
        Float f = (Float) hashMap.get(textSize);
        if (f == null) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Line height is descent minus ascent plus leading: ascent -20, descent 5 and leading
            // 2 give 27.
            f = Float.valueOf((fontMetrics.descent - fontMetrics.ascent) + fontMetrics.leading);
            hashMap.put(textSize, f);
        }
        return f;
    }

    @Override // unnamed.TextRenderer
    public void reset() {
        lineHeightCache.clear();
    }

    @Override // unnamed.TextRenderer
    public void measure(BaseInterpolator item, TextPaint textPaint, boolean translucent) {
        Float f;
        float max;
        if (item.lines != null) {
            Float lineHeight = getLineHeight(textPaint);
            float f2 = 0.0f;
            for (String str : item.lines) {
                // Empty lines do not affect the width but still count toward the height.
                if (str.length() > 0) {
                    f2 = Math.max(textPaint.measureText(str), f2);
                }
            }
            item.width = f2;
            // Three lines at a line height of 27 give a height of 81.
            item.height = lineHeight.floatValue() * item.lines.length;
            return;
        }
        if (item.text != null) {
            max = textPaint.measureText(item.text.toString());
            f = getLineHeight(textPaint);
        } else {
            // An item with neither lines nor text measures zero by zero.
            max = 0.0f;
            f = 0.0f;
        }
        item.width = max;
        item.height = f;
    }
}
