package unnamed;

/**
 * Represents a command or action.
 */
public interface Executable2 {

  /** Executes the associated command or action. */
  void execute();
}
