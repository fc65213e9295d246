/*
 * Lazily builds one cached identifier record per process and returns a string taken from it.
 * getCuid loads the record once through the singleton, whose constructor creates the stores from
 * the application context. loadOrCreateInfo tries the primary store, then a file in the app's
 * files directory, then findInfoFor, and finally creates a new record. Each of these paths queues
 * a CuidUploadTask, and getCuid may also queue a CuidNotifyTask while pendingCallback is set.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CuidManager {
    public final Context appContext;

    public static volatile CuidManager instance;
    public static com.baidu.mobstat.av.a cachedCuidInfo;
    public com.baidu.mobstat.ak idProvider;
    public com.baidu.mobstat.av infoStore;
    public com.baidu.mobstat.au fallbackStore;
    /**
     * With core size zero, maximum one and an unbounded queue, at most one worker thread exists,
     * so queued tasks run one at a time in submission order.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    public static CompletionCallback pendingCallback;

    public interface CompletionCallback {
        void onComplete();
    }

    public static String getCuid(Context context) {
        // Double-checked load: only the first caller builds the record, under the same class lock
        // that getInstance uses.
        if(cachedCuidInfo == null) {
            synchronized (com.baidu.mobstat.aq.class) {
                if (cachedCuidInfo == null) {
                    long beforeLoad = SystemClock.uptimeMillis();
                    cachedCuidInfo = CuidManager.getInstance(context).loadOrCreateInfo();
                    long afterLoad = SystemClock.uptimeMillis();
                }
            }
        }

        CuidManager instance = CuidManager.getInstance(context);
        Objects.requireNonNull(instance);
        com.baidu.mobstat.av.a info = cachedCuidInfo;
        // The callback is cleared when the record is missing, f() is true or g() is empty;
        // otherwise the notify task runs after any queued upload task.
        if (pendingCallback != null) {
            if (info == null || info.f() || TextUtils.isEmpty(info.g())) {
                pendingCallback = null;
            } else {
                instance.executor.execute(new CuidNotifyTask(info));
            }
        }

        return cachedCuidInfo.k();
    }

    public CuidManager(Context context) {
        appContext = context.getApplicationContext();
        idProvider = new com.baidu.mobstat.ak();
        infoStore = new com.baidu.mobstat.av(appContext, new com.baidu.mobstat.ap(appContext), idProvider);
        fallbackStore = new com.baidu.mobstat.au(appContext, idProvider);
    }

    public static CuidManager getInstance(final Context context) {
        // Every call takes the lock, so construction happens at most once and later contexts are
        // ignored.
        synchronized (com.baidu.mobstat.aq.class) {
            if (instance == null) {
                instance = new CuidManager(context);
            }
            return instance;
        }
    }

    public final com.baidu.mobstat.av.a findInfoFor(String id) {
        // Primary lookup first; only on a miss is the fallback record used. A record whose a
        // equals id is rejected: id "x" with record.a "x" gives null, while a null id accepts any
        // record whose a is non-null.
        com.baidu.mobstat.av.a infoFromInfoStore = infoStore.c(id);
        if (infoFromInfoStore == null) {
            com.baidu.mobstat.aq record = fallbackStore.a((String) null);
            if (record != null && !TextUtils.equals(id, record.a)) {
                infoFromInfoStore = infoStore.a(record);
            } else {
                infoFromInfoStore = null;
            }
        }

        return infoFromInfoStore;
    }

    public final com.baidu.mobstat.av.a loadOrCreateInfo() {
        infoStore.c();

        com.baidu.mobstat.av.a infoFromInfoStore;
        boolean hasValidInfo;

        try {
            infoFromInfoStore = infoStore.a();
            if(infoFromInfoStore == null) {
                // Fall back to the record kept in the app's files directory
                File file = new File(appContext.getFilesDir(), "libcuid.so");
                if(file.exists()) {
                    byte[] buffer = com.baidu.mobstat.at.a(file);
                    com.baidu.mobstat.aq record = com.baidu.mobstat.aq.b(buffer);
                    if(record != null) {
                        infoFromInfoStore = infoStore.a(record);
                    } else {
                        infoFromInfoStore = null;
                    }
                } else {
                    infoFromInfoStore = null;
                }
            }

            // Valid only if d() holds and e() is non-empty and differs from av.b().
            hasValidInfo = infoFromInfoStore != null
                    && infoFromInfoStore.d()
                    && !TextUtils.isEmpty(infoFromInfoStore.e())
                    && !TextUtils.equals(infoFromInfoStore.e(), com.baidu.mobstat.av.b());

            if (hasValidInfo) {
                // The returned record is the one found for the loaded record's a() key, or a new
                // one; it gets a(false) and the loaded record's k() before being queued.
                com.baidu.mobstat.av.a infoFromFallbackStore = findInfoFor(infoFromInfoStore.a());
                if(infoFromFallbackStore == null) {
                    infoFromFallbackStore = infoStore.b(null);
                }

                infoFromFallbackStore.a(false);
                infoFromFallbackStore.a(infoFromInfoStore.k());

                synchronized(this) {
                    executor.execute(new CuidUploadTask(this, infoFromFallbackStore));
                }

                return infoFromFallbackStore;
            } else {
                // A non-null but invalid loaded record is kept; otherwise findInfoFor(null) is
                // tried, then a new record.
                if(infoFromInfoStore == null) {
                    infoFromInfoStore = findInfoFor(null);
                }

                if (infoFromInfoStore == null) {
                    infoFromInfoStore = infoStore.b(null);
                }

                synchronized (this) {
                    executor.execute(new CuidUploadTask(this, infoFromInfoStore));
                }


                return infoFromInfoStore;
            }
        } catch (Throwable e) {
            // Any failure from the stores or the file read calls d() and is rethrown unchanged to
            // getCuid.
            infoStore.d();
            throw e;
        }
    }
}
