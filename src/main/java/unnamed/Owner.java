package unnamed;

/** The object a {@link SourceHolder.OwnerHolder} keeps a reference to. */
public interface Owner {
}
