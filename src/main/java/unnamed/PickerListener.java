/*
 * Callback interface: picker receives a map, a tag and a word; ticker takes nothing.
 */
package unnamed;

import java.util.Map;

public interface PickerListener {
    public void picker(Map<String, String> s, String tag, String word);
    public void ticker();
}
