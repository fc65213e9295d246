package unnamed;

/**
 * Parameters handed to a Digest through setParameters.
 */
public interface DigestParams {}
