/*
 * Runs one of several unrelated jobs chosen by taskType, casting its three untyped arguments to
 * whatever that job expects. Case 0 looks up an emoji font provider, gives it the executor and
 * starts a load, and reports any failure to the callback. The other cases forward an error to an
 * adapter, notify a controller, fire a query callback, or restart a WebLoader.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    /**
     * Picks the branch in run: 0, 1, 3 and 4 have their own cases, and 2 or any other value falls
     * to the WebLoader default.
     */
    public final int taskType;
    /**
     * Meaning depends on taskType; a set of arguments that does not match the chosen case throws
     * ClassCastException inside run.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                EmojiCompatInitializer.if_ config = (EmojiCompatInitializer.if_) this.arg0;
                androidx.emoji2.text.for_.goto_ callback = (androidx.emoji2.text.for_.goto_) this.arg1;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg2;
                // This check sits outside the try, so a null config escapes run as a
                // NullPointerException instead of reaching the callback.
                Objects.requireNonNull(config);

                try {
                    androidx.emoji2.text.for_.for__2 provider = androidx.emoji2.text.do_.do__4(config.do__4);
                    // A missing provider becomes an exception, so the catch below reports it like
                    // any other failure.
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    androidx.emoji2.text.case_.if_ holder = (androidx.emoji2.text.case_.if_) provider.do__4;
                    // The executor is stored under the holder's lock object before the load starts
                    // with a listener that wraps the same callback and executor.
                    synchronized (holder.new__3) {
                        holder.case__3 = executor;
                    }

                    provider.do__4.do__4(new androidx.emoji2.text.new_(callback, executor));
                } catch (Throwable e) {
                    callback.do__4(e);
                    executor.shutdown();
                }
                break;
            }

            case 1: {
                SourceAdapter.SourceHolder holder = (SourceAdapter.SourceHolder) this.arg0;
                SourceAdapter adapter = (SourceAdapter) this.arg1;
                Exception exception = (Exception) this.arg2;
                adapter.onError(holder.position, holder.key, exception);
                break;
            }

            case 3: {
                ConfigController.ConfigTask task = (ConfigController.ConfigTask) this.arg0;
                ProgramItem item = (ProgramItem) this.arg1;
                ItemCallback callback = (ItemCallback) this.arg2;
                ConfigController controller = task.controller;
                int value = TaskUtils.level;
                controller.notifyChanged();
                task.controller.notifyItemChanged(item, callback);
                break;
            }

            case 4: {
                CancellableCursor cursor = (CancellableCursor) this.arg0;
                LabelSource labelSource = (LabelSource) this.arg1;
                InterceptorProgram program = (InterceptorProgram) this.arg2;
                NullChecks.bridge(cursor, "this$0");
                NullChecks.bridge(labelSource, "$query");
                NullChecks.bridge(program, "$queryInterceptorProgram");
                QueryDatabase.Callback query = cursor.signal;
                labelSource.getLabel();
                query.onQuery();
                break;
            }

            default: {
                WebLoader loader = (WebLoader) this.arg0;
                Map headers = (Map) this.arg1;
                String userAgent = (String) this.arg2;
                String tag = WebLoader.TAG;
                Objects.requireNonNull(loader);
                App app = App.instance;
                // A ticker of 0 forces the system WebView, and any other value removes that
                // forcing.
                if (NullChecks.ticker() == 0) {
                    QbSdk.forceSysWebView();
                } else {
                    QbSdk.unForceSysWebView();
                }
                // Builds a fresh WebLoader on the app instance, reusing the old loader's key, url,
                // script and callback with this task's headers and user agent.
                new WebLoader(app).start(loader.key, loader.url, headers, userAgent, loader.script, loader.callback, false);
                break;
            }
        }
    }

    public EmojiInitTask(Object arg0, Object arg1, Object arg2, int taskType) {
        this.taskType = taskType;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
