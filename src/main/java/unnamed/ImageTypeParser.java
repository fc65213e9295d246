/*
 * Gives one way to read an image's orientation, format and bitmap from three sources: a
 * ByteBuffer, an InputStream or a ParcelFileDescriptor. Each form asks Glide's header parsers in
 * list order and returns the first answer it finds. Each read starts from the beginning of the
 * source, so readOrientation, getType and decode can run in any order on the same image. The
 * buffer form rewinds the buffer itself, the stream form uses an InputStreamRewinder, and the
 * descriptor form uses a ParcelFileDescriptorRewinder. rewind only does work for the stream form.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public interface ImageTypeParser {
    /**
     * Only StreamOpener acts here; the buffer and descriptor forms leave it empty.
     */
    void rewind();

    int readOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    Bitmap decode(BitmapFactory.Options options) throws IOException;

    /**
     * Reads from an in-memory buffer; unlike the other two forms, its constructor stores its
     * arguments without null checks.
     */
    final class ByteBufferOpener implements ImageTypeParser {
        public final ByteBuffer buffer;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public ByteBufferOpener(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool pool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.pool = pool;
        }

        @Override
        public void rewind() {
            // Do nothing.
        }

        @Override
        public int readOrientation() throws IOException {
            // Starts the parsers at the buffer's first byte.
            ByteBuffer rewound = ByteBufferUtil.rewind(buffer);
            if (rewound == null) {
                return -1;
            }
            int size = parsers.size();
            // Asks each parser in list order and returns the first orientation that is not -1. For
            // example, if the first parser gives -1 and the second gives 6, the result is 6. If
            // every parser gives -1, the result is -1.
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                int orientation;
                try {
                    orientation = parser.getOrientation(rewound, pool);
                } finally {
                    // Rewinds after every parser, even one that throws, so the next parser and
                    // later calls read the buffer from byte zero.
                    ByteBufferUtil.rewind(rewound);
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            // Rewinds first so the format check reads the header from its start.
            return ImageHeaderParserUtils.getType(parsers, ByteBufferUtil.rewind(buffer));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // Decodes from the rewound buffer, so the whole image is read from byte zero, even
            // after earlier header reads.
            return BitmapFactory.decodeStream(
                    ByteBufferUtil.toStream(ByteBufferUtil.rewind(buffer)), null /*outPadding*/, options);
        }

    }

    /**
     * Reads from an InputStream wrapped in Glide's InputStreamRewinder, which uses the pool so the
     * stream can be reset to its start.
     */
    final class StreamOpener implements ImageTypeParser {
        public final InputStreamRewinder wrapper;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public StreamOpener(InputStream is, List<ImageHeaderParser> parsers, ArrayPool pool) {
            // A null pool or null parsers fails here with a NullPointerException, not at the first
            // read.
            this.pool = Objects.requireNonNull(pool, "Argument must not be null");
            this.parsers = Objects.requireNonNull(parsers, "Argument must not be null");
            wrapper = new InputStreamRewinder(is, pool);
        }

        @Override
        public void rewind() {
            // Caps the stream's mark limit at its current buffer size, under the stream's lock.
            wrapper.fixMarkLimits();
        }

        @Override
        public int readOrientation() throws IOException {
            // rewindAndGet resets the stream before each read, so orientation, format and decode
            // each see the image from its first byte.
            return ImageHeaderParserUtils.getOrientation(parsers, wrapper.rewindAndGet(), pool);
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, wrapper.rewindAndGet(), pool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(wrapper.rewindAndGet(), null /*outPadding*/, options);
        }
    }

    /**
     * Reads from a file descriptor, which the rewinder resets to its start.
     */
    final class FileDescriptorOpener implements ImageTypeParser {
        public final ParcelFileDescriptorRewinder rewinder;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public FileDescriptorOpener(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool pool) {
            this.pool = Objects.requireNonNull(pool, "Argument must not be null");
            this.parsers = Objects.requireNonNull(parsers, "Argument must not be null");
            rewinder = new ParcelFileDescriptorRewinder(
                    parcelFileDescriptor);
        }

        @Override
        public void rewind() {
            // Do nothing.
        }

        @Override
        public int readOrientation() throws IOException {
            // Passes the rewinder itself rather than a stream, so Glide's utilities can reset it
            // themselves.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, pool);
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, pool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinds before decoding so the bitmap is read from the start, even after header
            // reads.
            return BitmapFactory.decodeFileDescriptor(
                    rewinder.rewindAndGet().getFileDescriptor(), null /*outPadding*/, options);
        }
    }
}
