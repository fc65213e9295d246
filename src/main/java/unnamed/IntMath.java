/*
 * Integer helpers: divide rounds p/q according to a RoundingMode, and unsignedModulo maps any int
 * into the range 0 to 65535.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntMath {
    public static int divide(int p, int q, RoundingMode roundingMode) {
        Objects.requireNonNull(roundingMode);
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so mod carries the sign of p and an exact result
        // returns early.
        int div = p / q;
        int mod = p - (q * div);
        if (mod == 0) {
            return div;
        }
        boolean increment = true;
        // +1 or -1, the sign of the exact quotient
        int signum = (p ^ q) >> 31 | 1;
        switch (roundingMode) {
            case UNNECESSARY:
                Assertions2.check(mod == 0);
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            case UP:
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP: {
                int absRem = Math.abs(mod);
                // Positive when the remainder is more than half the divisor and zero at exactly
                // half. For p=7, q=2: div 3, absRem 1, 1-(2-1)=0, and HALF_EVEN raises the odd 3
                // to 4.
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor != 0) {
                    increment = cmpRemToHalfDivisor > 0;
                } else {
                    increment = roundingMode == RoundingMode.HALF_UP
                            || (roundingMode == RoundingMode.HALF_EVEN && (div & 1) != 0);
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    public static int unsignedModulo(int i) {
        // For example, -1 % 65536 is -1, so 65535 is returned.
        int i2 = i % 65536;
        return i2 < 0 ? i2 + 65536 : i2;
    }
}
