package unnamed;

/** An event that {@link StateListener.Events#onEvent} receives; no member is read. */
public interface StateEvent {
}
