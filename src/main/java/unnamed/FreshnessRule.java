/*
 * Scores an item 1 when more than maxAge milliseconds of elapsed realtime have passed since
 * construction or isValid is false, and 2 otherwise.
 */
package unnamed;

import android.os.SystemClock;

public final class FreshnessRule extends Policy.Rule {
  public final long maxAge = 2;
  public long createdAt = SystemClock.elapsedRealtime();

  @Override public final int evaluate(Object item) {
    BaseInterpolator age = (BaseInterpolator) item;
    try {
      return SystemClock.elapsedRealtime() - createdAt > maxAge
                     || !age.isValid() ? 1 : 2;
    } catch (Exception e) {
      // Any exception thrown by isValid also scores 1.
      return 1;
    }
  }
}
