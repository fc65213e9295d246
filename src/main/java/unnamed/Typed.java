/*
 * Lets objects report an integer type through getType.
 */
package unnamed;

public interface Typed {
    int getType();
}
