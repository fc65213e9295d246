/*
 * ArrayList whose get returns null for any index at or past the end. Negative indexes still reach
 * ArrayList.get and throw.
 */
package unnamed;

import java.util.ArrayList;

public final class SafeList extends ArrayList<Object> {
    public SafeList() {
    }

    @Override
  public Object get(int i) {
    return i < size() ? super.get(i) : null;
  }

}
