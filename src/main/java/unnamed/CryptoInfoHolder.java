/*
 * Holds the fields of one encrypted sample alongside a reusable MediaCodec.CryptoInfo. On API
 * level 24 and above it also keeps a PatternHolder bound to that same CryptoInfo, so setting a
 * pattern updates it in place. On older levels patternHolder is null and must be checked before
 * use.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public int clearBlocks;
    public byte[] iv;
    public byte[] key;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    /**
     * Declared after cryptoInfo, so that field is already assigned when it is passed here.
     */
    public final PatternHolder patternHolder = TaskUtils.SDK_INT >= 24 ? new PatternHolder(this.cryptoInfo) : null;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int mode;
    public int numSubSamples;
    public int encryptedBlocks;

    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        /**
         * Reuses the single Pattern object, setting its encrypt and skip block counts and applying
         * it to the bound CryptoInfo.
         */
        public static void setPattern(PatternHolder holder, int encryptBlocks, int skipBlocks) {
            holder.pattern.set(encryptBlocks, skipBlocks);
            holder.cryptoInfo.setPattern(holder.pattern);
        }
    }
}
