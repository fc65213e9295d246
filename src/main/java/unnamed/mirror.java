package unnamed;

/**
 * Type of Video1Activity.mirrorView, which only ActivityCallHelper.mirrorViewOf reads; no caller
 * uses a member of it, so it holds none.
 */
public class mirror {
}
