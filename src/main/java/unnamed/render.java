package unnamed;

/** What an end-icon delegate hands its text field to draw the icon with; no delegate here supplies one. */
public interface render {
}
