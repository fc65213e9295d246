/*
 * Supplies LabelRenderer's text drawing: obtainPaint resets one shared TextPaint to 25 px at full
 * opacity, applyStyle switches it between a black 3.5 px stroke for the outline and a white fill
 * for the text, and shouldDraw reports currentFlag. The initial and current pairs let each item
 * start from the initial values.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * How LabelRenderer draws an item's text: the paint, whether an outline pass comes first (drawn
 * offset by offsetX, offsetY when offsetEnabled), and the initial values that each item's drawing
 * starts from.
 */
public class RenderState {
    public float initialX;
    public float initialY;
    public float currentX;
    public float currentY;
    public boolean initialOffsetEnabled;
    public boolean offsetEnabled;
    /** Whether the outline pass is drawn. */
    public boolean initialFlag = true;
    public boolean currentFlag = true;
    public float offsetX;
    public float offsetY;
    private static final float TEXT_SIZE = 25f;
    private static final float OUTLINE_WIDTH = 3.5f;
    /**
     * One paint serves every item and both passes, so applyStyle must follow obtainPaint before
     * each drawing.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** The paint for the item's text, at full opacity. */
    public TextPaint obtainPaint(BaseInterpolator item, boolean accumulation) {
        paint.setTextSize(TEXT_SIZE);
        paint.setAlpha(255);
        return paint;
    }

    public boolean shouldDraw(BaseInterpolator item) {
        return currentFlag;
    }

    /** Sets the paint for the outline pass (outline true) or for the text itself. */
    public void applyStyle(BaseInterpolator item, TextPaint paint, boolean outline) {
        if (outline) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(OUTLINE_WIDTH);
            paint.setColor(Color.BLACK);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // Clears the 3.5 width that an outline pass leaves on the shared paint.
            paint.setStrokeWidth(0);
            paint.setColor(Color.WHITE);
        }
    }
}
