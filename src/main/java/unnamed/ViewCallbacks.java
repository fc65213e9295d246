package unnamed;

/**
 * Callback types that views hand out.
 */
public final class ViewCallbacks {
    /**
     * Marks a pending state change of a view's behaviour (implemented by BottomSheetStateListener).
     */
    public interface Marker {
    }
}
