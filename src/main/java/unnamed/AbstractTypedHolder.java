package unnamed;

/**
 * Each kind field selects one of three value wrappers by ordinal 0, 1 or 2: PlainValue, IntValue
 * or WideValue. Any other ordinal makes the create methods throw IllegalStateException.
 */
public abstract class AbstractTypedHolder implements ValueHolder {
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

    public final ResourceSource createA() {
        int k = EnumSupport.ordinal(this.kindCode);
        if (k == 0) return new PlainValue(this.valueA);
        if (k == 1) return new IntValue(this.valueA);
        if (k == 2) return new WideValue(this.valueA);
        throw new IllegalStateException();
    }

    /**
     * Uses kindB for the wrapper type but takes the value from the caller instead of a stored
     * field.
     */
    public final ResourceSource createFromInt(int value) {
        int k = EnumSupport.ordinal(this.kindB);
        if (k == 0) return new PlainValue(value);
        if (k == 1) return new IntValue(value);
        if (k == 2) return new WideValue(value);
        throw new IllegalStateException();
    }

    /**
     * Pairs primaryKind with secondaryValue, the counterpart of createA, which pairs kindCode with
     * valueA.
     */
    public final ResourceSource createB() {
        int k = EnumSupport.ordinal(this.primaryKind);
        if (k == 0) return new PlainValue(this.secondaryValue);
        if (k == 1) return new IntValue(this.secondaryValue);
        if (k == 2) return new WideValue(this.secondaryValue);
        throw new IllegalStateException();
    }

    public final boolean matchesA(ResourceSource resourceSource) {
        // For ordinal 0 an instance that is also a WideValue is rejected, so a WideValue never
        // matches a plain kind. Ordinals outside 0 to 2 never match.
        return resourceSource.getValue() == this.valueA && (EnumSupport.ordinal(this.kindCode) != 0 ? EnumSupport.ordinal(this.kindCode) != 1 ? !(EnumSupport.ordinal(this.kindCode) != 2 || !(resourceSource instanceof WideValue)) : resourceSource instanceof IntValue : resourceSource instanceof PlainValue && !(resourceSource instanceof WideValue));
    }

    public final boolean matchesB(ResourceSource resourceSource) {
        // Same check as matchesA, against secondaryValue and primaryKind.
        return resourceSource.getValue() == this.secondaryValue && (EnumSupport.ordinal(this.primaryKind) != 0 ? EnumSupport.ordinal(this.primaryKind) != 1 ? !(EnumSupport.ordinal(this.primaryKind) != 2 || !(resourceSource instanceof WideValue)) : resourceSource instanceof IntValue : resourceSource instanceof PlainValue && !(resourceSource instanceof WideValue));
    }
}
