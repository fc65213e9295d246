/*
 * Callback that receives a single int value through onValue.
 */
package unnamed;

public interface IntCallback {
	void onValue(int i);
}
