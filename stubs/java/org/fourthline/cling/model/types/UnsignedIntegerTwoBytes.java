// Stand-in for Cling's org.fourthline.cling.model.types.UnsignedIntegerTwoBytes (Cling is not served):
// an unsigned 16-bit UPnP value (ui2), such as a RenderingControl volume.
package org.fourthline.cling.model.types;

/**
 * In this stub two values compare by identity, since it has no equals or hashCode; Cling's
 * unsigned integers compare by number.
 */
public final class UnsignedIntegerTwoBytes {
    private final long value;

    public UnsignedIntegerTwoBytes(long value) {
        if (value < 0 || value > 0xFFFFL) throw new NumberFormatException("Value out of range for ui2: " + value);
        this.value = value;
    }

    public UnsignedIntegerTwoBytes(String value) {
        this(Long.parseLong(value.trim()));
    }

    public Long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
