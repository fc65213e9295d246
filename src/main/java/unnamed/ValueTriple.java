/*
 * Holds an int and two strings, each set once in the constructor and final.
 */
package unnamed;

public final class ValueTriple {

    public final int first;
    public final String second;
    public final String third;

    public ValueTriple(int first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
