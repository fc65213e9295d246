package unnamed;

/** The output that an indexed chunk writes its samples into; its callers use no members of it. */
public interface IndexOwner {
}
