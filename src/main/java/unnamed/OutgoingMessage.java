package unnamed;

/** A message that {@link Connection#send} sends; its callers read nothing of it. */
public interface OutgoingMessage {
}
