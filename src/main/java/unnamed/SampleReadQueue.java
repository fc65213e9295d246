/*
 * Per-sample read state whose fields are public and mutable, so a read updates them in place as
 * one sample is consumed.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

/** The read side of a sample queue: what SampleDataQueue.readData is told about the sample it reads. */
public final class SampleReadQueue {

    /** The current sample's size, absolute offset and encryption data; readData advances offset and size. */
    public static final class SampleExtras {
        public int size;
        public long offset;
        public TrackOutput.CryptoData cryptoData;
    }
}
