/*
 * A registry of typed subscriptions grouped under string keys. listForKey creates or returns a
 * key's list, and findSubscriberTypes searches all lists for matching result types. keys keeps the
 * keys in the order they were first used, and that order decides the order of results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventBus {
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<Subscription<?, ?>>> subscribers = new HashMap<>();

    public final synchronized <T, R> List<Class<R>> findSubscriberTypes(Class<T> eventType, Class<R> resultType) {
        ArrayList<Class<R>> resultTypes;
        resultTypes = new ArrayList<>();
        // Walks keys rather than the map so results follow key registration order; a subscription
        // counts when its eventType accepts the given type and its resultType is a subtype of the
        // requested one, for example a subscription for Object events returning String matches a
        // String event with CharSequence requested.
        for (String key : this.keys) {
            List<Subscription<?, ?>> value = this.subscribers.get(key);
            if (value != null) {
                for (Subscription subscription : value) {
                    boolean eventResultAssignable = subscription.eventType.isAssignableFrom(eventType) && resultType.isAssignableFrom(subscription.resultType);
                    // Each result type is added at most once, even when several subscriptions
                    // under different keys produce it.
                    if (eventResultAssignable && !resultTypes.contains(subscription.resultType)) {
                        resultTypes.add(subscription.resultType);
                    }
                }
            }
        }
        return resultTypes;
    }

    /**
     * Registers the key on first use and creates its list lazily, returning the stored list itself
     * so callers add subscriptions by changing it directly.
     */
    public final synchronized List<Subscription<?, ?>> listForKey(String key) {
        List<Subscription<?, ?>> arrayList;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        arrayList = this.subscribers.get(key);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.subscribers.put(key, arrayList);
        }
        return arrayList;
    }

    public static final class Subscription<T, R> {
        public final Class<T> eventType;
        public final Class<R> resultType;
        public final ResourceDecoder<T, R> handler;

        public Subscription(Class<T> eventType, Class<R> resultType, ResourceDecoder<T, R> handler) {
            this.eventType = eventType;
            this.resultType = resultType;
            this.handler = handler;
        }
    }
}
