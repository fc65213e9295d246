package unnamed;

/**
 * One entry of a loaded list (ListLoader.Callback.onLoaded) and of a BoundedList.
 */
public final class ListItem {
}
