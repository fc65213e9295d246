package unnamed;

/**
 * Pairs a holder with an index.
 */
public final class TaggedHolder {
    public final CryptoObjectHolder owner;
    public final int index;

    /**
     * callback is stored as owner and messageId as index.
     */
    public TaggedHolder(CryptoObjectHolder callback, int messageId) {
        owner = callback;
        index = messageId;
    }
}
