package unnamed;

/**
 * An object that a BaseEntity pool hands out and takes back.
 */
public interface Callback5 {}
