package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Pairs an inner {@link MapperSpec} with an int tag; both take part in equality, hashing and the digest.
 */
public final class TaggedMapper implements MapperSpec {
    public final int tag;
    public final MapperSpec inner;

    public TaggedMapper(int i, MapperSpec mapperSpec) {
        tag = i;
        inner = mapperSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TaggedMapper)) {
            return false;
        }
        TaggedMapper taggedMapper = (TaggedMapper) obj;
        return tag == taggedMapper.tag && inner.equals(taggedMapper.inner);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields that equals compares, so equal instances also hash alike.
        return BitmapSizer.combineHash(inner, tag);
    }

    @Override // unnamed.MapperSpec
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        inner.updateDiskCacheKey(messageDigest);
        // The tag goes in after the inner digest as 4 big-endian bytes (tag 1 gives 00 00 00 01),
        // so reordering changes every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(tag).array());
    }
}
