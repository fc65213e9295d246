// Stand-in for Cling's org.fourthline.cling.model.types.UnsignedIntegerFourBytes (Cling is not served):
// an unsigned 32-bit UPnP value (ui4), such as an action's InstanceID.
package org.fourthline.cling.model.types;

public final class UnsignedIntegerFourBytes {
    private final long value;

    public UnsignedIntegerFourBytes(long value) {
        if (value < 0 || value > 0xFFFFFFFFL) throw new NumberFormatException("Value out of range for ui4: " + value);
        this.value = value;
    }

    public UnsignedIntegerFourBytes(String value) {
        this(Long.parseLong(value.trim()));
    }

    public Long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedIntegerFourBytes && ((UnsignedIntegerFourBytes) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
