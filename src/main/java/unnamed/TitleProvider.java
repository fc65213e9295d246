/*
 * Implemented by types that can supply a title as a character sequence.
 */
package unnamed;

public interface TitleProvider {
    CharSequence getTitle();
}
