/*
 * A Runnable that chooses one small deferred job by kind and casts the held object to the type
 * that job needs. A mismatched kind and object pair fails with ClassCastException when run is
 * called, not at construction. Most branches reset a list selection, refresh an adapter, or hide a
 * spinner and show an error toast. Others show a popup dialog, shut down a Spider, or run a
 * wrapped Runnable at background priority.
 */
package unnamed;

import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.ixtevex.android.tv.ui.custom.CustomTypeView;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.ixtevex.quickjs.crawler.Spider;

import org.chromium.net.AndroidTelephonyManagerBridge;

public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object object;

    public TaskRunnable2(Object obj, int kind) {
        this.kind = kind;
        this.object = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((CustomTypeView) this.object).busy = false;
                break;
            }
            case 1: {
                PopupView view = ((PopupLauncher) this.object).view;
                // The dialog is built only when none is attached yet and an activity exists, so
                // repeated runs do not stack dialogs.
                if (view.dialogHolder == null && App.instance.activity != null) {
                    // The view is detached from its current parent before ConfirmDialogHolder
                    // receives it, because Android refuses to add a view that still has a parent.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    ConfirmDialogHolder viewHolder = new ConfirmDialogHolder(view);
                    WindowManager.LayoutParams attributes = viewHolder.dialog.getWindow().getAttributes();
                    // Each dimension is 80 percent of the screen, for example 864 by 1536 on a
                    // 1080 by 1920 screen.
                    attributes.height = (int) (Dimens.getScreenHeight() * 0.80f);
                    attributes.width = (int) (Dimens.getScreenWidth() * 0.80f);
                    viewHolder.dialog.getWindow().setAttributes(attributes);
                    viewHolder.dialog.getWindow().setDimAmount(0f);
                    viewHolder.dialog.show();

                    // Storing the holder makes the null check above fail on later runs. The view's
                    // pending task is then removed from the queue.
                    view.dialogHolder = viewHolder;
                    App.removeCallbacks(view.pendingTask);
                }
                break;
            }
            case 2: {
                ((CityPickerDialog.CityAdapter) this.object).notifyDataSetChanged();
                break;
            }
            case 3: {
                ((CityPickerDialog.DistrictAdapter) this.object).notifyDataSetChanged();
                break;
            }
            case 4: {
                ((CityPickerDialog.ProvinceAdapter) this.object).notifyDataSetChanged();
                break;
            }
            case 5: {
                ((ProgressBar) ((SearchCallback) this.object).dialog.binding.loadingProgress).setVisibility(View.GONE);
                ((LinearLayout) ((SearchCallback) this.object).dialog.binding.emptyState).setVisibility(View.VISIBLE);
                ToastLogger.show("解析搜索结果失败");
                break;
            }
            case 6: {
                ((ProgressBar) ((EpisodeListFetcher) this.object).owner.binding.loadingProgress).setVisibility(View.GONE);
                ToastLogger.show("获取集数失败，请重试");
                break;
            }
            case 7: {
                ((CustomRecyclerView) ((LanguageDialog) this.object).binding.recyclerView).setSelectedItem(NullChecks.getSelectedIndex());
                break;
            }
            case 8: {
                ((CustomRecyclerView) ((MealDialog) this.object).binding.recycler).setSelectedItem(0);
                break;
            }
            case 9: {
                PreferenceStore preferenceStore = (PreferenceStore) this.object;
                CustomRecyclerView recyclerView = (CustomRecyclerView) preferenceStore.binding.recycler;
                TrackAdapter adapter = preferenceStore.adapter;
                // The position stays 0 when the list is empty or no track is selected; otherwise
                // the first selected track wins.
                int position = 0;
                for (int i = 0; i < adapter.tracks.size(); i++) {
                    if (((TrackItem) adapter.tracks.get(i)).selected) {
                        position = i;
                        break;
                    }
                }
                recyclerView.setSelectedItem(position);
                break;
            }
            case 10: {
                ((CustomVerticalGridView) ((GridPage) this.object).binding.recyclerView).moveToPosition(0);
                break;
            }
            case 11: {
                ((PendingAction) this.object).perform();
                break;
            }
            case 12: {
                Spider spider = (Spider) this.object;
                // The executor is stopped first, interrupting running tasks, so that no queued
                // task starts against a destroyed context.
                spider.executor.shutdownNow();
                spider.context.destroy();
                break;
            }
            case 13: {
                ((FileChooserDialog) this.object).fileList.setSelection(0);
                break;
            }
            case 14: {
                Runnable runnable = (Runnable) this.object;
                // This lowers the priority of whichever thread calls run, and the priority stays
                // lowered after the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
                break;
            }
            default: {
                // Kind 15 and every unlisted value pass the object to
                // AndroidTelephonyManagerBridge.do__4.
                AndroidTelephonyManagerBridge.do__4((AndroidTelephonyManagerBridge) this.object);
                break;
            }
        }
    }
}
