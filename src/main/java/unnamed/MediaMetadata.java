/*
 * An immutable holder built from a mutable Builder: entries set fields on the builder, and build
 * copies the title into a new instance.
 */
package unnamed;

/** Descriptive data of a media item that metadata entries fill in. */
public final class MediaMetadata {
    public final CharSequence title;

    public MediaMetadata(Builder builder) {
        this.title = builder.title;
    }

    public static final class Builder {
        public CharSequence title;

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
