/*
 * Immutable holder pairing a char code with a from class and a to class.
 */
package unnamed;

public final class CharClassPair {
    public final char code;
    public final Class<?> fromClass;
    public final Class<?> toClass;

    public CharClassPair(char c, String str, Class<?> cls, Class<?> cls2) {
        this.fromClass = cls;
        this.toClass = cls2;
        this.code = c;
    }
}
