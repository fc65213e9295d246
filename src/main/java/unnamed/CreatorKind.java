/*
 * A single-constant enum whose only value is ascentCreator, so a switch over it has one case.
 */
package unnamed;

/** How the file chooser handles back when its first row is the parent entry (".."). */
public enum CreatorKind {
    ascentCreator
}
