package unnamed;

/**
 * A {@link ValueBox} whose size is always 4.
 */
public final class FixedValueBox extends ValueBox {
	
	public FixedValueBox(ValueSource valueSource) {
		super(valueSource);
	}

	/**
	 * Fixed regardless of the ValueSource given to the parent.
	 */
	@Override
	public final int getSize() {
		return 4;
	}
}
