package unnamed;

public final class StringBufferAdapter extends AppendableWriter {
    public final StringBuffer buffer;

    public StringBufferAdapter(int capacity) {
        this(new StringBuffer(capacity));
    }

    // Lets the public constructor keep a reference to the buffer it hands to the superclass
    private StringBufferAdapter(StringBuffer stringBuffer) {
        super(stringBuffer);
        this.buffer = stringBuffer;
    }

    @Override
    public final String toString() {
        // Flushes first so the returned text includes everything written so far.
        flushPending();
        return this.buffer.toString();
    }
}
