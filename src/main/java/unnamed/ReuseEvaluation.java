package unnamed;

/**
 * What a video renderer decided about its decoder when the input format changed: whether the
 * decoder could be kept for the new format.
 */
public final class ReuseEvaluation {
}
