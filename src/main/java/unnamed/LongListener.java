/*
 * Three-argument callback over text buffers and errors that also receives long samples.
 */
package unnamed;

public interface LongListener extends Callback3<TextInputBuffer, TextOutputBuffer, ErrorType> {
    void onSample(long value);
}
