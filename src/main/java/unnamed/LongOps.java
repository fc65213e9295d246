/*
 * Long arithmetic and bitwise operations, plus a count, a sign test and wrapping of a long into
 * MediaFormat2.
 */
package unnamed;

public interface LongOps {
   long and(long a, long b);

   long or(long a, long b);

   long negate(long value);

   boolean isNegative();

   long subtract(long a, long b);

   long count();

   long add(long a, long b);

   long multiply(long a, long b);

   long abs(long value);

   MediaFormat2 wrap(long value);
}
