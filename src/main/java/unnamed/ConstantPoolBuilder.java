package unnamed;

import org.mozilla.javascript.ObjToIntMap;
import org.mozilla.javascript.UintMap;

/**
 * Constant pool of a class file. Entries are written into
 * <code>buffer</code>; the value and tag of each index are kept.
 */
public final class ConstantPoolBuilder {

    public UintMap fieldRefs = new UintMap();
    public ObjToIntMap utf8Map = new ObjToIntMap();
    public ObjToIntMap methodRefs = new ObjToIntMap();
    public ObjToIntMap wstringMap = new ObjToIntMap();
    public ObjToIntMap classMap = new ObjToIntMap();
    public UintMap constantObjects;
    public UintMap constantTags;
    public ClassFileWriter pool;       // class file writer
    public int nextIndex;
    public byte[] buffer;
    public int bufferLength;

    public final short classRef(String name) {
        int index = classMap.get(name, -1);
        if (index == -1) {
            // Convert dot into slash before the class name is written.
            String classFileName;
            // Only a dot after the first character triggers conversion. Both the dotted and
            // slashed spellings end up mapped to one index, so "a.B" and "a/B" share a single
            // Class entry.
            if (name.indexOf('.') > 0) {
                classFileName = name.replace('.', '/');
                // Check for an existing class reference
                index = classMap.get(classFileName, -1);
                if (index != -1)
                    // A class reference has already been written with this name
                    classMap.put(name, index);
            } else {
                classFileName = name;
            }
            if (index == -1) {
                // Make sure there is a Utf8 reference to the name
                short utf8_ref = utf8Ref(classFileName);

                // Write a reference to the Utf8 reference just created (tag 7: Class)
                ensureCapacity(3);
                buffer[bufferLength++] = 7;
                bufferLength = ClassFileWriter.putShort(utf8_ref, buffer, bufferLength);

                index = nextIndex++;
                classMap.put(classFileName, index);
                if (!name.equals(classFileName)) {
                    // Make sure the original value will have an entry in the table
                    classMap.put(name, index);
                }
            }
        }

        // Remember the value and tag of the entry
        putConstant(index, name);
        constantTags.put(index, 7);
        return (short) index;
    }

    public final short utf8Ref(String string) {
        int index = utf8Map.get(string, -1);

        if (index == -1) {
            boolean tooBig = false;
            int strLen = string.length();

            if (strLen <= 0xFFFF) {
                // at most three bytes per char, plus the tag and the length
                ensureCapacity(strLen * 3 + 3);

                // tag 1: Utf8
                buffer[bufferLength] = 1;

                // leave space for the length
                int pos = bufferLength + 1 + 2;

                // reuse the writer's char buffer, growing it when needed
                char[] chars = pool.ensure;
                if (strLen > chars.length) {
                    int newLength = chars.length * 2;
                    pool.ensure = new char[strLen > newLength ? strLen : newLength];
                }
                chars = pool.ensure;
                string.getChars(0, strLen, chars, 0);

                // modified UTF-8: '\0' takes two bytes
                for (int j = 0; j != strLen; ++j) {
                    char c = chars[j];
                    if (c != 0 && c <= 0x7F) {
                        buffer[pos++] = (byte) c;
                    } else if (c <= 0x7FF) {
                        buffer[pos++] = (byte) (c >> 6 | 0xC0);
                        buffer[pos++] = (byte) (c & 0x3F | 0x80);
                    } else {
                        buffer[pos++] = (byte) (c >> 12 | 0xE0);
                        buffer[pos++] = (byte) (c >> 6 & 0x3F | 0x80);
                        buffer[pos++] = (byte) (c & 0x3F | 0x80);
                    }
                }

                int encodedLength = pos - (bufferLength + 1 + 2);
                // The byte count can exceed 65535 even when the char count does not. For example,
                // 30000 chars of 0x800 or above need 90000 bytes. In that case bufferLength is not
                // advanced, the written bytes are discarded, and the call throws.
                if (encodedLength <= 0xFFFF) {
                    // fill in the length
                    buffer[bufferLength + 1] = (byte) (encodedLength >>> 8);
                    buffer[bufferLength + 2] = (byte) encodedLength;
                    bufferLength = pos;

                    index = nextIndex++;
                    utf8Map.put(string, index);
                } else {
                    tooBig = true;
                }
            } else
                tooBig = true;
            if (tooBig)
                throw new IllegalArgumentException("Too big string");
        }

        // Remember the value and tag of the entry
        putConstant(index, string);
        constantTags.put(index, 1);
        return (short) index;
    }

    public ConstantPoolBuilder(ClassFileWriter writer) {
        new ObjToIntMap();
        constantObjects = new UintMap();
        constantTags = new UintMap();
        pool = writer;
        // Index 0 is never handed out.
        nextIndex = 1;  // the range for the reference indexes is 1..(2^16 - 1)
        buffer = new byte[256];
        bufferLength = 0;
    }

    /**
     * Returns the end of the longest part of <code>string</code> from
     * <code>start</code> whose encoding fits into 65535 bytes.
     */
    public final int maxFittingEnd(String string, int start, int end) {
        // At most three bytes per char, so up to 21845 chars always fit without scanning.
        if ((end - start) * 3 <= 65535)
            return end;
        // Returns the index of the first char that no longer fits in the 65535-byte budget.
        for (int i = start, splitAt = 65535; i != end; i++) {
            char c = string.charAt(i);
            if (c == 0 || c > 127) {
                if (c >= 2047)
                    splitAt -= 3;
                else
                    splitAt -= 2;
            } else {
                splitAt--;
            }
            if (splitAt < 0)
                return i;
        }
        return end;
    }

    /** Stores the value of the constant at the given index. */
    public final void putConstant(int index, Object constantValue) {
        constantObjects.put(index, constantValue);
    }

    /**
     * Both Utf8 entries are written before this entry starts, so their bytes are not interleaved
     * with it. Entries are not cached: every call appends a new NameAndType entry and takes a new
     * index.
     */
    public final short nameAndTypeRef(String name, String type) {
        final short nameRef = utf8Ref(name);
        final short typeRef = utf8Ref(type);

        ensureCapacity(5);

        // tag 12: NameAndType
        buffer[bufferLength++] = 12;
        bufferLength = ClassFileWriter.putShort(nameRef, buffer, bufferLength);
        bufferLength = ClassFileWriter.putShort(typeRef, buffer, bufferLength);
        int result = nextIndex;
        constantTags.put(result, 12);
        ++nextIndex;
        return (short) result;
    }

    /**
     * Grows to at least double the current size, keeping the first bufferLength bytes.
     */
    public final void ensureCapacity(int extraSpace) {
        int capacity = bufferLength + extraSpace;
        if (capacity > buffer.length) {
            int newCapacity = buffer.length * 2;
            byte[] newBuffer = new byte[capacity > newCapacity ? capacity : newCapacity];
            System.arraycopy(buffer, 0, newBuffer, 0, bufferLength);
            buffer = newBuffer;
        }
    }

    public final Object getConstant(int index) {
        return constantObjects.getObject(index);
    }

}
