package unnamed;

import java.math.BigInteger;

/**
 * Key parameters made of three big integers and an additional parameter object.
 */
public final class CurveKey implements KeyParams {
    public BigInteger modulus;

    public BigInteger generator;

    public BigInteger order;

    public ByteKey curve;

    /**
     * Two keys are equal if their three integer parameters are equal.
     *
     * @param other The object to compare with this key
     * @return true if the objects are equal, false otherwise
     */
    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null.
        if (!(other instanceof CurveKey)) {
            return false;
        }
        
        CurveKey otherKey = (CurveKey) other;
        // curve plays no part in equality, so two keys that differ only in curve are equal. All
        // three integers must be non-null, or this throws.
        return otherKey.modulus.equals(this.modulus) &&
               otherKey.generator.equals(this.generator) &&
               otherKey.order.equals(this.order);
    }

    /**
     * Returns a hash code based on the three integer parameters.
     *
     * @return A hash code value for this object
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals and leaves out curve, which keeps the hash
        // consistent with equality.
        return modulus.hashCode() ^ 
               generator.hashCode() ^ 
               order.hashCode();
    }

    public CurveKey(BigInteger modulus, BigInteger generator, BigInteger order, ByteKey curve) {
        this.order = order;
        this.modulus = modulus;
        this.generator = generator;
        this.curve = curve;
    }
}
