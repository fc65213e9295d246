package unnamed;

/**
 * Type of several screen fields that only the guard shims read (BuildFlags, ActivityCallHelper,
 * ActivityBridge); no caller uses a member of it, so it holds none.
 */
public class smooth {
}
