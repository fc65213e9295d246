/*
 * Runs permission requests through a fragment's activity result launcher and hands each answer to
 * PermissionSyncTask on the main thread. requestNow stores the request (pb) and the step (task)
 * before it launches, so the answer finds them, and isReady guards the paths that need both.
 * canvas checks every permission the request holds again after a settings screen and feeds the
 * result to the same task as a normal answer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The hidden fragment a permission request (ProgressTask) asks through. It holds the request (pb)
 * and its current step (task) until the answers come back, and handles them on the main thread.
 */
public class Cache2 extends Fragment {
    /** Read by the actions before they use an instance. */
    public static final int STABLE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressTask pb;
    public Task task;

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created and before it starts, as the activity result API requires.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            grantResults -> post(new PermissionSyncTask(this, grantResults)));

    public void requestNow(ProgressTask pb, Task task, Collection<String> permissions) {
        this.pb = pb;
        this.task = task;
        permissionsLauncher.launch(permissions.toArray(new String[0]));
    }

    /** Runs action on the main thread after what is queued there. */
    public void post(Function0<?> action) {
        handler.post(action::invoke);
    }

    /** Whether a request is held; answers reaching a recreated fragment find none and are dropped. */
    public boolean isReady() {
        return pb != null && task != null;
    }

    public boolean shouldShowRationale(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public Context hostContext() {
        return requireContext();
    }

    /** Puts permission among those the request asks for; the step asks for it when it starts. */
    public void requestPermission(String permission) {
        // pb must be set, as requestNow sets it. Otherwise this throws NullPointerException.
        pb.permissions.add(permission);
    }

    /**
     * Back from a settings screen: every asked permission is checked again as it now stands, the
     * sets are updated as for a request's answers (PermissionSyncTask) and the step finishes.
     */
    public void canvas() {
        if (!isReady()) {
            return;
        }
        Map<String, Boolean> now = new LinkedHashMap<>();
        for (String permission : pb.permissions) {
            // Each answer is the grant state as SenderChecker reports it now; the user is not
            // asked again.
            now.put(permission, SenderChecker.hasPermission(hostContext(), permission));
        }
        new PermissionSyncTask(this, now).invoke();
    }
}
