/*
 * Runs one of many small UI, player and library actions: kind picks the action and target is the
 * object it acts on. Each branch casts target to the type it needs, so kind and target must be
 * chosen together. Several branches reach non-public members of media3, SideSheetBehavior and
 * other library classes by name through LibraryCalls. Any throwable from a branch, checked or not,
 * leaves run unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.ViewDragHelper;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSession;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity$ConfigCallback;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity$Callback;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity$Callback;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class SwitchRunnable implements Runnable {
    /**
     * Chooses which branch of run() executes; target must have the type that branch casts to, or
     * run() ends in ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // One try covers the whole switch. Checked exceptions from reflective calls and close()
        // leave through rethrow, without a throws clause, which Runnable does not allow.
        try {
            switch (this.kind) {
                case 0:
                    PendingRunnable.Slot slot = (PendingRunnable.Slot) this.target;
                    Runnable runnable = slot.pending;
                    // The pending task is cleared only after it returns normally; if it throws,
                    // the slot still holds it and a later run calls it again.
                    if (runnable != null) {
                        runnable.run();
                        slot.pending = null;
                        return;
                    }
                    return;
                case 1:
                    ((Toolbar) this.target).invalidateMenu();
                    return;
                case 2:
                    ((VisibilityToggle) this.target).setActive(false);
                    return;
                case 3:
                    ((androidx.emoji2.text.case_.if_) this.target).for__3();
                    return;
                case 4:
                    DashMediaSource dashMediaSource = (DashMediaSource) this.target;
                    int i = TaskUtils.taskValue;
                    // processManifest is looked up by name with a single boolean parameter type,
                    // so the lookup fails if that signature changes.
                    LibraryCalls.invoke(DashMediaSource.class, dashMediaSource, "processManifest", new Class<?>[]{boolean.class}, false);
                    return;
                case 5:
                    ProgramController.ProgramTask programTask = (ProgramController.ProgramTask) this.target;
                    // The released flag makes the release happen at most once. The session is
                    // released before the task leaves its owner's list, and a throwing release
                    // leaves the task listed and unreleased.
                    if (!programTask.released) {
                        DrmSession session = programTask.session;
                        if (session != null) {
                            session.release(programTask.eventDispatcher);
                        }
                        programTask.controller.preacquiredTasks.remove(programTask);
                        programTask.released = true;
                        return;
                    }
                    return;
                case 6:
                    Refresher refresher = (Refresher) this.target;
                    // dirty is set before refresh() is called, so the refresh sees the flag
                    // already true.
                    refresher.dirty = true;
                    refresher.refresh();
                    return;
                case 7:
                    StateChange stateChange = (StateChange) this.target;
                    // A cancelled change is dropped silently. Otherwise a null listener fails fast
                    // with NullPointerException rather than being skipped.
                    if (!stateChange.cancelled) {
                        PlaybackState2.Listener listener = stateChange.listener;
                        Objects.requireNonNull(listener);
                        listener.onChanged(stateChange);
                        return;
                    }
                    return;
                case 8:
                    // PlayerControlView's speeds and progress update are private to it.
                    androidx.media3.ui.PlayerControlView uiTask = (androidx.media3.ui.PlayerControlView) this.target;
                    float[] values = (float[]) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, null, "PLAYBACK_SPEEDS");
                    LibraryCalls.invoke(androidx.media3.ui.PlayerControlView.class, uiTask, "updateProgress", new Class<?>[0]);
                    return;
                case 9:
                    // Writes on this thread with no diagnostics, not forced.
                    androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                    return;
                case 10:
                    NullChecks.checkNotNull(this.target);
                    NullChecks.checkParameter(null, "this$0");
                    throw null;
                case 11:
                    androidx.room.for_ observer = (androidx.room.for_) this.target;
                    // The observer lock is held across the whole reset, and the tables lock is
                    // taken inside it, so code holding both must take them in this same order. The
                    // flags are reset before goto__2 is closed. An IOException from close leaves
                    // both locks and exits through the outer rethrow.
                    synchronized (observer.class__2) {
                        observer.else__2 = false;
                        androidx.room.for_.if_ tables = observer.this__2;
                        synchronized (tables) {
                            // Every entry of if__3 becomes false and new__3 becomes true in one
                            // locked step.
                            Arrays.fill(tables.if__3, false);
                            tables.new__3 = true;
                        }
                        Closeable closeable = observer.goto__2;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 12:
                    SignalHost notifier = (SignalHost) this.target;
                    NullChecks.checkParameter(notifier, "this$0");
                    notifier.signal.fire();
                    return;
                case 14:
                    // SideSheetBehavior's settling tracker and the members read here are private
                    // to the library.
                    Object settling = this.target;
                    Class<?> settlingClass = settling.getClass();
                    // The posted flag is cleared first, so it is already false whichever branch
                    // below runs.
                    LibraryCalls.set(settlingClass, settling, "isContinueSettlingRunnablePosted", false);
                    ViewDragHelper dragHelper = (ViewDragHelper) LibraryCalls.get(SideSheetBehavior.class, LibraryCalls.get(settlingClass, settling, "this$0"), "viewDragHelper");
                    // The same targetState value feeds both the next settling step and the final
                    // setStateInternal call.
                    int settleTarget = (Integer) LibraryCalls.get(settlingClass, settling, "targetState");
                    // Keeps stepping while the drag helper reports more settling. Once it stops,
                    // the target state is set only when the state is 2 (settling).
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        LibraryCalls.invoke(settlingClass, settling, "continueSettlingToState", new Class<?>[]{int.class}, settleTarget);
                        return;
                    } else {
                        Object sideSheetBehavior = LibraryCalls.get(settlingClass, settling, "this$0");
                        // With any other state the target is left unapplied.
                        if ((Integer) LibraryCalls.get(SideSheetBehavior.class, sideSheetBehavior, "state") == 2) {
                            LibraryCalls.invoke(SideSheetBehavior.class, sideSheetBehavior, "setStateInternal", new Class<?>[]{int.class}, settleTarget);
                            return;
                        }
                        return;
                    }
                case 15:
                    ((PanelController) this.target).animateIcon(true);
                    return;
                case 16:
                    FocusState dropdown = (FocusState) this.target;
                    // The popup's current visibility drives both enabled and active, so the two
                    // are equal after this runs.
                    boolean isPopupShowing = dropdown.textView.isPopupShowing();
                    dropdown.setEnabled(isPopupShowing);
                    dropdown.active = isPopupShowing;
                    return;
                case 17:
                    ((TextInputLayout) this.target).getEditText().requestLayout();
                    return;
                case 18:
                    GbData.update((GbData) this.target);
                    return;
                case 19:
                    TickScheduler scheduler = (TickScheduler) this.target;
                    Ticker ticker = scheduler.ticker;
                    // tick runs only when a ticker is attached, but scheduleNext runs either way,
                    // so the cycle continues with no ticker. If tick throws, scheduleNext is
                    // skipped and the cycle stops.
                    if (ticker != null) {
                        ticker.tick();
                    }
                    scheduler.scheduleNext();
                    return;
                case 20:
                    Players players = (Players) this.target;
                    int i2 = Players.mode;
                    long j;
                    androidx.media3.exoplayer.ExoPlayer exo;
                    // ExoPlayer is used when isExo() holds and the player exists; otherwise IJK is
                    // tried, and if neither is usable position keeps its old value. For example,
                    // isExo() true with exo null falls through to the isIjk() check.
                    if (players.isExo() && (exo = players.exo) != null) {
                        j = exo.getCurrentPosition();
                    } else if (!players.isIjk()) {
                        return;
                    } else {
                        IjkVideoView ijkVideoView = players.ijk;
                        if (ijkVideoView == null) {
                            return;
                        }
                        j = ijkVideoView.getCurrentPosition();
                    }
                    players.position = j;
                    return;
                case 21:
                    ToastLogger.showToast(((Exception) this.target).getMessage());
                    return;
                case 22:
                    HomeActivity$ConfigCallback configCallback = (HomeActivity$ConfigCallback) this.target;
                    int i3 = HomeActivity.mode;
                    Objects.requireNonNull(configCallback.this$0);
                    // Nothing is shown while an update is available. Otherwise the notice text
                    // comes from the notice field of the custom_config JSON. The default "{}" is
                    // never parsed, and bad JSON is printed and leaves the text empty.
                    if (!SettingsManager.updateAvailable) {
                        Activity context = configCallback.this$0;
                        String config = SettingsManager.get("custom_config", "{}");
                        String string = "";
                        try {
                            if (!config.equals("{}")) {
                                string = new JSONObject(config).optString("notice", string);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The notice opens only when its text is non-empty and today's date,
                        // formatted yyyy-MM-dd in the default locale, differs from
                        // notice_disable_date. Storing today's date there hides the notice until
                        // the date changes.
                        if (!TextUtils.isEmpty(string) && !new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).equals((String) SettingsManager.get("notice_disable_date", ""))) {
                            context.startActivity(new Intent(context, NoticeCardActivity.class));
                            return;
                        }
                        return;
                    }
                    return;
                case 23:
                    // Shows a fixed short toast on the callback's activity.
                    Toast.makeText(((RankingActivity$Callback) this.target).activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                    return;
                case 24:
                    UserActivity userActivity = (UserActivity) this.target;
                    int i4 = UserActivity.mode;
                    Objects.requireNonNull(userActivity);
                    // The fetch result goes to a UserInfoCallback bound to this activity.
                    new UserApi().fetchUsers(new UserInfoCallback(userActivity));
                    return;
                case 25:
                    ((VideoActivity$Callback) this.target).val$binding.overlayControl.root.setVisibility(View.GONE);
                    return;
                case 26:
                    ((CityPickerDialog.CityAdapter) this.target).notifyDataSetChanged();
                    return;
                case 27:
                    RecyclerDialogPresenter gridScroller = (RecyclerDialogPresenter) this.target;
                    ((CustomRecyclerView) gridScroller.binding.recyclerView).scrollTo(gridScroller.adapter.getSelect());
                    return;
                case 28:
                    ListScroller listScroller = (ListScroller) this.target;
                    ((CustomRecyclerView) listScroller.binding.list).scrollTo(listScroller.item.index);
                    return;
                // Handles kind 13 and every kind not listed above, so target must then be a
                // ListSelector. indexOf gives -1 when the current item is not in the items list,
                // and that value reaches scrollTo unchanged.
                default:
                    ((ListSelector) this.target).binding.recycler
                            .scrollTo(PlaylistManager.Holder.INSTANCE.getItems().indexOf(PlaylistManager.Holder.INSTANCE.getCurrent()));
                    return;
            }
        } catch (Throwable th) {
            // th is thrown as is, never wrapped, so callers see the original exception type.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at run time, so nothing is checked and th propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }
}
