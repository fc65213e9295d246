/*
 * Single-method callback that receives a FontLoader2.FontResult.
 */
package unnamed;

/** Receives the result of a font request. */
public interface ResultSink {
    void deliver(FontLoader2.FontResult result);
}
