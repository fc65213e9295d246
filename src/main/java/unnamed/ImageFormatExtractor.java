/*
 * Recognizes and reads single-image files. Type 1 builds its FormatReader for image/webp and every
 * other type for image/heif. canSeek only sniffs the header through a reusable 4-byte buffer;
 * read, setListener and seek delegate to that one FormatReader whatever the type.
 */
package unnamed;

import java.io.IOException;

public final class ImageFormatExtractor implements MediaPlayerControl {
    public final int type;

    /**
     * Scratch buffer reset to 4 bytes before every peek, so each comparison reads exactly one
     * 32-bit value.
     */
    public final ByteBufferReader buffer;
    public final FormatReader formatReader;

    public ImageFormatExtractor(int type) {
        this.type = type;
        if (type != 1) {
            this.buffer = new ByteBufferReader(4);
            this.formatReader = new FormatReader(-1, -1, "image/heif");
        } else {
            this.buffer = new ByteBufferReader(4);
            this.formatReader = new FormatReader(-1, -1, "image/webp");
        }
    }

    @Override
    public boolean canSeek(ExtractorInput input) throws IOException {
        int i = this.type;
        // Nonzero types compare the first four bytes with a fixed value, skip four more, and then
        // require the next four to match a second value.
        if (i != 0) {
            this.buffer.reset(4);
            ((DefaultExtractorInput) input).peekFully(this.buffer.data, 0, 4, false);
            if (this.buffer.readUnsignedInt() == 1380533830L) {
                ((DefaultExtractorInput) input).advancePeekPosition(4, false);
                this.buffer.reset(4);
                ((DefaultExtractorInput) input).peekFully(this.buffer.data, 0, 4, false);
                return this.buffer.readUnsignedInt() == 1464156752L;
            }
            return false;
        }
        ((DefaultExtractorInput) input).advancePeekPosition(4, false);
        return matchFourCc(input, 1718909296) && matchFourCc(input, 1751476579);
    }

    @Override
    public int read(ExtractorInput input, DeltaCounter track) throws IOException {
        int i = this.type;
        if (i != 0) {
            return this.formatReader.read(input, track);
        }
        return this.formatReader.read(input, track);
    }

    @Override
    public void setListener(ActionHandler valueListener) {
        int i = this.type;
        if (i != 0) {
            this.formatReader.setListener(valueListener);
        } else {
            this.formatReader.setListener(valueListener);
        }
    }

    @Override
    public void seek(long position, long resultPosition) {
        int i = this.type;
        if (i != 0) {
            this.formatReader.seek(position, resultPosition);
        } else {
            this.formatReader.seek(position, resultPosition);
        }
    }

    @Override
    public void release() {
    }

    /**
     * Returns the same instance, so callers of copy share its buffer and FormatReader.
     */
    @Override
    public MediaPlayerControl copy() {
        return this;
    }

    public final boolean matchFourCc(ExtractorInput input, int fourCc) throws IOException {
        this.buffer.reset(4);
        ((DefaultExtractorInput) input).peekFully(this.buffer.data, 0, 4, false);
        // readUnsignedInt yields a long and fourCc widens to match, so the comparison holds only
        // for non-negative fourCc values.
        return this.buffer.readUnsignedInt() == fourCc;
    }
}
