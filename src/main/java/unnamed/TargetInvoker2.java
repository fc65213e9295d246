/*
 * Adapts one stored target and argument to four callback interfaces. create builds a list of text
 * tracks, invoke forwards one event to a PlaybackListener, onResult applies a pending setting to a
 * SettingActivity, and run executes a script through OptRuntime. Each method casts target and
 * argument to its own types, so an instance works only for the callback it was built for.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.Arrays;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;

// Several small callbacks in one class; for invoke, kind selects which listener call is made.
public final class TargetInvoker2 implements ListenerGroup.Action, TrackChooser.VersionListener.Callback, Invoker, ContextAction {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TargetInvoker2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final List create(int index, Info version, int[] supports) {
        TrackChooser.Settings settings = (TrackChooser.Settings) this.target;
        String extra = (String) this.argument;
        // The array starts with room for four tracks and grows on demand; the check on the
        // constant 4 always passes.
        CollectionChecks.checkNonnegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int trackIndex = 0;
        int count = 0;
        // Makes one text track per index of version. supports is read at that same index, so it
        // needs at least version.length entries. Every track gets the same settings and extra
        // string.
        while (trackIndex < version.length) {
            TrackChooser.TextTrack track = new TrackChooser.TextTrack(index, version, trackIndex, settings, supports[trackIndex], extra);
            int newCount = count + 1;
            // The array grows only when full: adding a fifth track gives newCount 5 against length
            // 4, so the tracks are copied into an array of the size expandedCapacity picks.
            if (items.length < newCount) {
                items = Arrays.copyOf(items, FrozenCollection.Builder.expandedCapacity(items.length, newCount));
            }
            items[count] = track;
            trackIndex++;
            count = newCount;
        }
        // Only the first count slots become the list, so unused capacity is left out; a version of
        // length 0 gives an empty list.
        return FrozenList.fromArray(items, count);
    }

    @Override
    public final void invoke(Object provider) {
        // Each case casts target and argument to the types its listener call expects, so a kind
        // that doesn't match them fails with ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    StreamSource.Details details = (StreamSource.Details) this.argument;
                    ((PlaybackListener) provider).onStreamDetails(eventInfo, details);
                    return;
                }
            case 1:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    LoadEvent loadEvent = (LoadEvent) this.argument;
                    ((PlaybackListener) provider).onLoadEvent(eventInfo, loadEvent);
                    return;
                }
            case 2:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    String text = (String) this.argument;
                    ((PlaybackListener) provider).onTextEvent(eventInfo, text);
                    return;
                }
            case 3:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    PlaybackChange change = (PlaybackChange) this.argument;
                    ((PlaybackListener) provider).onPlaybackChange(eventInfo, change);
                    return;
                }
            // Cases 4, 5 and 8 pass nothing to the listener and leave target and argument unused.
            case 4:
                ((PlaybackListener) provider).onPlayerEvent();
                return;
            case 5:
                ((PlaybackListener) provider).onRendererEvent();
                return;
            case 6:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    StateChange change = (StateChange) this.argument;
                    ((PlaybackListener) provider).onStateChange(eventInfo, change);
                    return;
                }
            case 7:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    ((PlaybackListener) provider).onEvent(eventInfo);
                    return;
                }
            case 8:
                ((PlaybackListener) provider).onSessionEvent();
                return;
            // Any kind other than 0 to 8 lands here and treats argument as a TaskInfo.
            default:
                {
                    PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                    TaskInfo taskInfo = (TaskInfo) this.argument;
                    ((PlaybackListener) provider).onTaskInfo(eventInfo, taskInfo);
                    return;
                }
        }
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // The permission outcome and both lists are not read; the pending setting is applied
        // whatever was granted.
        SettingActivity activity = (SettingActivity) this.target;
        PendingSetting setting = (PendingSetting) this.argument;
        activity.applyPendingSetting(setting);
    }

    @Override
    public final Object run(Context context) {
        // target must be a String array and argument a Script; whatever do__4 returns is passed
        // back as is.
        return OptRuntime.do__4((String[]) this.target, (Script) this.argument, context);
    }
}
