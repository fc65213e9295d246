/*
 * Callback through which the alpha dialog passes each chosen danmaku transparency to its screen.
 */
package unnamed;

/**
 * The screen behind DanmuAlphaDialog: it is handed each new danmaku alpha.
 */
public interface DanmuHost {
    void applyAlpha(float alpha);
}
