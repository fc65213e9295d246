package unnamed;

/**
 * A value wrapped by LongOps.wrap.
 */
public interface MediaFormat2 {}
