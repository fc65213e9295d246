/*
 * Delivers a font result to every consumer waiting under key in FontLoader2.pendingRequests.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyedDispatcher implements androidx.core.util.Consumer {
    public final String key;

    public KeyedDispatcher(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object value) {
        ArrayList orDefault;
        FontLoader2.FontResult fontResult = (FontLoader2.FontResult) value;
        // The waiting list is removed under the lock and its consumers are called after the lock
        // is released, so each list is delivered once; a missing list means nothing happens.
        synchronized (FontLoader2.lock) {
            MultiValueMap<String, ArrayList<androidx.core.util.Consumer<FontLoader2.FontResult>>> multiValueMap = FontLoader2.pendingRequests;
            orDefault = multiValueMap.getOrDefault(this.key, null);
            if (orDefault == null) {
                return;
            }
            multiValueMap.remove(this.key);
        }
        for (int i = 0; i < orDefault.size(); i++) {
            ((androidx.core.util.Consumer) orDefault.get(i)).accept(fontResult);
        }
    }
}
