package unnamed;

/** Marks the screen that can offer RestoreDialog: the home, at a start-up that found no config. */
public interface RestoreHost {
}
