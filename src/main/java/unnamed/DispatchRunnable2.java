/*
 * Runs one of several deferred actions chosen by an integer mode, using four untyped captured
 * values that each branch casts to its own types. Mode 0 forwards an upstream-discarded media
 * event to a listener. Mode 1 opens the update screen with version details. Mode 2 runs a detail
 * query and then counts down a latch, and any other mode shows a weather failure dialog. The
 * constructor must get the values in the order and types the chosen branch expects, or run fails
 * with a cast error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.ixtevex.android.tv.ui.activity.UpdateActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 分发任务包装器2
 * 该类是一个Runnable实现，根据传入的模式参数执行不同的操作，
 * 包括任务分发、打开更新页面、执行请求和显示天气查询失败对话框
 */
public final class DispatchRunnable2 implements Runnable {

    // 第一个捕获参数，含义随模式而定
    public final Object first;
    // 第二个捕获参数，含义随模式而定
    public final Object second;
    // 第三个捕获参数，含义随模式而定
    public final Object third;
    // 第四个捕获参数，含义随模式而定
    public final Object fourth;
    // 模式标识符，用于确定要执行的具体任务类型
    public final int mode;

    @Override // java.lang.Runnable
    /**
     * 执行任务
     * 该方法会根据模式执行不同的操作
     */
    public final void run() {
        // Modes 0, 1 and 2 are matched exactly, and every other value, negative ones included,
        // falls to the dialog branch.
        switch (this.mode) {
            case 0:
                // 将任务交给协调器处理
                MediaSourceEventListener.EventDispatcher task = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener coordinator = (MediaSourceEventListener) this.second;
                MediaSource.MediaPeriodId listener = (MediaSource.MediaPeriodId) this.third;
                MediaLoadData response = (MediaLoadData) this.fourth;

                // The window index comes from the dispatcher itself, while the period id and load
                // data come from the captured values.
                coordinator.onUpstreamDiscarded(task.windowIndex, listener, response);
                return;
            case 1:
                // 打开应用更新页面
                SettingsManager upgradeController = (SettingsManager) this.first;
                Activity activity = (Activity) this.second;
                String version = (String) this.third;
                String desc = (String) this.fourth;

                // The enforce flag is read when run executes, not when the task is built, so a
                // later change on the manager is still passed on.
                int enforce = upgradeController.enforce;
                Intent intent = new Intent(activity, UpdateActivity.class);
                intent.putExtra("version", version);
                intent.putExtra("desc", desc);
                intent.putExtra("enforce", enforce);
                activity.startActivity(intent);
                return;
            case 2:
                // 执行请求，结束后释放计数器
                DetailController detailController = (DetailController) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                SourceItem sourceItem = (SourceItem) this.third;
                String query = (String) this.fourth;

                try {
                    detailController.query(sourceItem, query, false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Counting down in finally releases any thread waiting on the latch even when
                    // query throws. The exception is only printed, so the waiter cannot tell a
                    // failure from a success.
                    countDownLatch.countDown();
                }
                return;
            default:
                // 显示天气查询失败对话框
                ContextHolder contextHolder = (ContextHolder) this.first;
                String originalCity = (String) this.second;
                String originalError = (String) this.third;
                String fallbackError = (String) this.fourth;
                StringBuilder sb = new StringBuilder();
                sb.append("原城市和降级测试均失败\n\n原始错误：");
                sb.append(originalCity);
                sb.append(" - ");
                sb.append(originalError);
                sb.append("\n\n降级错误：北京 - ");
                // The returned string becomes the whole dialog message, with the original city and
                // error, the fallback error and the checklist text.
                String message = MiscHelpers.appendPair(sb, fallbackError, "\n\n建议检查：\n1. 网络连接\n2. API密钥是否正确\n3. API接口是否正常");
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(contextHolder.context, 0).setTitle("天气查询失败");
                // The message is set on the builder's params before create, so the built dialog
                // includes it.
                dialogBuilder.params.message = message;
                dialogBuilder.create();
                dialogBuilder.show();
                return;
        }
    }

    public DispatchRunnable2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
