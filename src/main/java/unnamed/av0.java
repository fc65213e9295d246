/*
 * An immutable record of a remote controller's package name, process id and user id.
 */
package unnamed;

/**
 * A remote media-session user: package name, pid and uid of the controller.
 */
public class av0 {
    public final String packageName;
    public final int pid;
    public final int uid;

    public av0(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
