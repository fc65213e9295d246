/*
 * Holds up to three captured objects plus an integer, and runs one of five unrelated tasks. These
 * are: sending a built buffer to a dispatcher's target, writing bytes to a sender, running a
 * callable on a sink's executor and returning its result, swapping a holder's list and refreshing
 * it, or starting playback on a video activity. The fields are cast to the types each task expects
 * only inside run, so wrong constructor arguments fail with ClassCastException when run is called,
 * not when the object is built. Any kind other than 0 to 3 runs the playback branch.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    public TaskRunner(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    // kind selects which of the captured tasks runs
    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ResultDispatcher dispatcher = (ResultDispatcher) this.first;
            ResultCollector.OutputBuffer outputBuffer = (ResultCollector.OutputBuffer) this.second;
            CallbackHost.PlayerListener playerListener = (CallbackHost.PlayerListener) this.third;
            dispatcher.target.deliver(outputBuffer.build(), playerListener);
        } else if (i == 1) {
            androidx.media3.exoplayer.rtsp.else_.case_ sender = (androidx.media3.exoplayer.rtsp.else_.case_) this.first;
            byte[] data = (byte[]) this.second;
            Objects.requireNonNull(sender);
            try {
                // A failed write is not rethrown; the catch only checks a field for null, and only
                // when the flag it reads is false.
                sender.final__2.write(data);
            } catch (Exception e) {
                if (!sender.this$0.return__2) {
                    Objects.requireNonNull(sender.this$0.final__2);
                }
            }
        } else if (i == 2) {
            RenderSink sink = (RenderSink) this.first;
            ResultCallback callback = (ResultCallback) this.second;
            Callable callable = (Callable) this.third;
            Objects.requireNonNull(sink);
            try {
                if (!Thread.interrupted()) {
                    // get blocks this thread for up to 30000 ms. A timeout throws
                    // TimeoutException, which has no SourceException cause, so the catch below
                    // delivers an empty DetailData.
                    callback.onResult((DetailData) sink.executor.submit(callable).get(30000L, TimeUnit.MILLISECONDS));
                }
            } catch (Throwable e) {
                // Thread.interrupted also clears the interrupt flag. An interruption, whether
                // thrown or pending, suppresses the callback entirely.
                if (!(e instanceof InterruptedException) && !Thread.interrupted()) {
                    // A SourceException cause is turned into a message result; any other error
                    // yields an empty DetailData.
                    callback.onResult(e.getCause() instanceof SourceException ? DetailData.ofMessage(e.getCause().getMessage()) : new DetailData());
                    e.printStackTrace();
                }
            }
        } else if (i == 3) {
            PrivateHolder holder = (PrivateHolder) this.first;
            List list = (List) this.second;
            String str = (String) this.third;
            // The list is assigned before notifyDataSetChanged so that the refresh reads the new
            // items.
            holder.items = list;
            holder.notifyDataSetChanged();
            Log.d("RankingActivity", str + " 排行榜数据设置完成，共 " + list.size() + " 项");
        } else {
            VideoActivity videoActivity = (VideoActivity) this.first;
            SiteConfig headerInfo = (SiteConfig) this.second;
            String value = (String) this.third;
            int flags = VideoActivity.flags;
            Objects.requireNonNull(videoActivity);
            try {
                videoActivity.player.play(headerInfo, value, true);
            } catch (Throwable ignored) {
            }
        }
    }
}
