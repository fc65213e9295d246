/*
 * A bound Service that starts a ForceTV instance on bind and stops it on unbind. onBind loads the
 * native library named by the intent's scheme extra. It then starts the instance on the subclass's
 * port with a 20 MiB argument. Any load or start failure is swallowed, and the binder made in
 * onCreate is still returned.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.forcetech.android.ForceTV;

public abstract class ForceTvService extends Service {
    public ForceTV forceTv;

    public ServiceBinder binder;


    @Override
    public final IBinder onBind(Intent intent) {
        ForceTV tv = forceTv = new ForceTV();
        String scheme = intent.getStringExtra("scheme");
        int port = getPort();
        try {
            System.loadLibrary(scheme);
            tv.start(port, 20 * 1024 * 1024);

        } catch (Throwable ex) {
            // load or start failures are ignored
        }
        return binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // forceTv stays null if onBind never ran, hence the check.
        if (forceTv != null) {
            forceTv.stop();
        }
        return super.onUnbind(intent);
    }

    public abstract int getPort();

    @Override
    public final void onCreate() {
        super.onCreate();
        binder = new ServiceBinder();
    }

}
