/*
 * Builds and recognises Jetty buffers from fixed pairs of a kind code and a capacity. createA and
 * matchesA use kindCode with valueA. createB and matchesB use primaryKind with secondaryValue.
 * createFromInt uses kindB with a capacity the caller passes in. Each create method gets an
 * ordinal from EnumSupport.ordinal and chooses the wrapper in the same order. The two match
 * methods give the same answer for the buffers that their create method returns.
 */
package unnamed;

import org.eclipse.jetty.io.Buffer;
import org.eclipse.jetty.io.Buffers;
import org.eclipse.jetty.io.ByteArrayBuffer;
import org.eclipse.jetty.io.nio.DirectNIOBuffer;
import org.eclipse.jetty.io.nio.IndirectNIOBuffer;

/**
 * Each kind field selects one of three value wrappers by ordinal 0, 1 or 2: ByteArrayBuffer, DirectNIOBuffer
 * or IndirectNIOBuffer. Any other ordinal makes the create methods throw IllegalStateException.
 */
public abstract class AbstractTypedHolder implements Buffers {
    /**
     * The fields form three pairs: primaryKind with secondaryValue, kindCode with valueA, and
     * kindB alone. All are final, so each pair stays fixed for the holder's lifetime.
     */
    public final int primaryKind;
    public final int secondaryValue;
    public final int kindCode;
    public final int valueA;
    public final int kindB;

    public AbstractTypedHolder(int primaryKind, int secondaryValue, int kindCode, int valueA, int kindB) {
        this.primaryKind = primaryKind;
        this.secondaryValue = secondaryValue;
        this.kindCode = kindCode;
        this.valueA = valueA;
        this.kindB = kindB;
    }

    public final Buffer createA() {
        int k = EnumSupport.ordinal(this.kindCode);
        if (k == 0) return new ByteArrayBuffer(this.valueA);
        if (k == 1) return new DirectNIOBuffer(this.valueA);
        if (k == 2) return new IndirectNIOBuffer(this.valueA);
        throw new IllegalStateException();
    }

    /**
     * Only the buffer type is fixed here; the capacity comes from the argument. For example, if
     * kindB has ordinal 2, createFromInt(512) returns a 512-byte IndirectNIOBuffer.
     */
    public final Buffer createFromInt(int value) {
        int k = EnumSupport.ordinal(this.kindB);
        if (k == 0) return new ByteArrayBuffer(value);
        if (k == 1) return new DirectNIOBuffer(value);
        if (k == 2) return new IndirectNIOBuffer(value);
        throw new IllegalStateException();
    }

    public final Buffer createB() {
        int k = EnumSupport.ordinal(this.primaryKind);
        if (k == 0) return new ByteArrayBuffer(this.secondaryValue);
        if (k == 1) return new DirectNIOBuffer(this.secondaryValue);
        if (k == 2) return new IndirectNIOBuffer(this.secondaryValue);
        throw new IllegalStateException();
    }

    public final boolean matchesA(Buffer resourceSource) {
        // For ordinal 0 an instance that is also an IndirectNIOBuffer is rejected, so an IndirectNIOBuffer never
        // matches a plain kind. Ordinals outside 0 to 2 never match.
        return resourceSource.capacity() == this.valueA && (EnumSupport.ordinal(this.kindCode) != 0 ? EnumSupport.ordinal(this.kindCode) != 1 ? !(EnumSupport.ordinal(this.kindCode) != 2 || !(resourceSource instanceof IndirectNIOBuffer)) : resourceSource instanceof DirectNIOBuffer : resourceSource instanceof ByteArrayBuffer && !(resourceSource instanceof IndirectNIOBuffer));
    }

    public final boolean matchesB(Buffer resourceSource) {
        // This applies the same type test as matchesA, but to primaryKind and secondaryValue, and
        // the capacity check short-circuits first. For example, with secondaryValue 4096 and
        // ordinal 1, a DirectNIOBuffer of capacity 4096 matches and one of capacity 2048 does not.
        return resourceSource.capacity() == this.secondaryValue && (EnumSupport.ordinal(this.primaryKind) != 0 ? EnumSupport.ordinal(this.primaryKind) != 1 ? !(EnumSupport.ordinal(this.primaryKind) != 2 || !(resourceSource instanceof IndirectNIOBuffer)) : resourceSource instanceof DirectNIOBuffer : resourceSource instanceof ByteArrayBuffer && !(resourceSource instanceof IndirectNIOBuffer));
    }
}
