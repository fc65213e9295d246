/*
 * Equality uses the superclass check and also requires the other object to be a TranscodeOptions.
 * The hash comes from the superclass.
 */
package unnamed;

public final class TranscodeOptions<TranscodeType> extends TypedOptionsBase<TranscodeOptions<TranscodeType>, TranscodeType> {
    @Override
    public final boolean equals(Object o) {
        return o instanceof TranscodeOptions && super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
