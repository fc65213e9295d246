/*
 * Single-method callback that passes one string to its implementer.
 */
package unnamed;

public interface SourceCallback {
    void source(String str);
}
