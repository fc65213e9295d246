package unnamed;

/** Listener held by a ListenerHost. */
public interface HostListener {
}
