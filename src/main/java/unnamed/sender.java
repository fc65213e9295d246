package unnamed;

/** What an end-icon delegate is told about when the text field's sender changes; no delegate here reads it. */
public interface sender {
}
