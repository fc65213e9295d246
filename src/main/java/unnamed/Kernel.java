package unnamed;

/**
 * What a KernelProvider hands out.
 */
public interface Kernel {}
