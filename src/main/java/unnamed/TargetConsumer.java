/*
 * Event that dispatches to one of two listener callbacks, chosen by index: onPrimaryEvent for 0
 * and onSecondaryEvent otherwise.
 */
package unnamed;

public final class TargetConsumer implements ListenerGroup.Event {
    public final int index;
    public final EventListener.Source consumer;
    public final EventInfo callback;
    public final EventData provider;

    public TargetConsumer(EventListener.Source consumer, EventInfo callback, EventData provider, int i) {
        this.index = i;
        this.consumer = consumer;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void invoke(Object object) {
        // Any nonzero index, negatives included, takes the secondary branch; an object that is not
        // an EventListener throws a ClassCastException.
        switch (index) {
            case 0:
                ((EventListener) object).onPrimaryEvent();
                break;
            default:
                ((EventListener) object).onSecondaryEvent();
                break;
        }
    }
}
