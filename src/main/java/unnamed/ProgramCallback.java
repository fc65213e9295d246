package unnamed;

/** Receives a program task's result once (SwitchRunnable kind 5). */
public interface ProgramCallback {
    void onResult(Object result);
}
