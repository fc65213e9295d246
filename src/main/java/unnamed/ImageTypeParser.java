package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Reads an image's orientation, its type and its bitmap from a buffer, a stream or a file
 * descriptor.
 */
public interface ImageTypeParser {
    void rewind();

    int readOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    Bitmap decode(BitmapFactory.Options options);

    final class ByteBufferOpener implements ImageTypeParser {
        public final ByteBuffer buffer;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public ByteBufferOpener(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool pool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.pool = pool;
        }

        /**
         * Each ByteBuffer read rewinds the buffer itself, so there is nothing to reset here.
         */
        @Override
        public void rewind() {
            // Do nothing.
        }

        @Override
        public int readOrientation() throws IOException {
            ByteBuffer rewound = Buffers.rewind(buffer);
            // A failed rewind gives -1, the same result as when no parser finds an orientation.
            if (rewound == null) {
                return -1;
            }
            int size = parsers.size();
            // Parsers are asked in list order, and the first result other than -1 wins.
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = parsers.get(i);
                int orientation;
                try {
                    orientation = parser.new__3(rewound, pool);
                } finally {
                    // Rewound after every parser, even one that throws, so the next parser starts
                    // at the same position.
                    Buffers.rewind(rewound);
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return com.bumptech.glide.load.for_.new__3(parsers, Buffers.rewind(buffer));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(
                    new Buffers.ByteBufferStream(Buffers.rewind(buffer)), null /*outPadding*/, options);
        }

    }

    final class StreamOpener implements ImageTypeParser {
        public final com.bumptech.glide.load.data.for_ wrapper;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public StreamOpener(InputStream is, List<ImageHeaderParser> parsers, ArrayPool pool) {
            // A null pool or parser list throws NullPointerException with this message, but the
            // stream is not checked.
            this.pool = Objects.requireNonNull(pool, "Argument must not be null");
            this.parsers = Objects.requireNonNull(parsers, "Argument must not be null");
            wrapper = new com.bumptech.glide.load.data.for_(is, pool);
        }

        @Override
        public void rewind() {
            BufferedStream stream = wrapper.do__4;
            // The limit is changed while holding the stream's own lock.
            synchronized (stream) {
                // Cap the limit at the current buffer size.
                stream.limit = stream.buffer.length;
            }
        }

        @Override
        public int readOrientation() throws IOException {
            return com.bumptech.glide.load.for_.do__4(parsers, wrapper.do__4(), pool);
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return com.bumptech.glide.load.for_.for__3(parsers, wrapper.do__4(), pool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(wrapper.do__4(), null /*outPadding*/, options);
        }
    }

    final class FileDescriptorOpener implements ImageTypeParser {
        public final ParcelFileDescriptorRewinder rewinder;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool pool;

        public FileDescriptorOpener(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool pool) {
            this.pool = Objects.requireNonNull(pool, "Argument must not be null");
            // Only pool and parsers are null-checked, not the descriptor.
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
            return com.bumptech.glide.load.for_.if__3(parsers, new com.bumptech.glide.load.if_(rewinder, pool));
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return com.bumptech.glide.load.for_.try__2(parsers, new com.bumptech.glide.load.do_(rewinder, pool));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeFileDescriptor(
                    rewinder.do__4().getFileDescriptor(), null /*outPadding*/, options);
        }
    }
}
