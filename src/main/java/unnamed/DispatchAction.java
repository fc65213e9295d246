/*
 * Holds up to three captured arguments and a kind code, and serves as both a one-argument callback
 * and a result handler, casting the captured arguments by kind at each entry point. In invoke,
 * kind 0 prepares the EventTarget passed in and binds a listener and format to it, while any other
 * kind finishes it. In handle, kind 2 sends a HomeActivity to a route, and any other kind opens a
 * local file in VideoActivity.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

// kind selects which of the captured calls is run
public final class DispatchAction implements
        ListenerRegistry.Callback2, DispatchHandler {

    public final Object firstArg;
    public final Object secondArg;

    public final Object thirdArg;
    public final int kind;

    @Override
    public final void invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // These casts throw ClassCastException if the captured arguments do not have the
                // types that kind 0 expects.
                EventTarget.Listener listener = (EventTarget.Listener) firstArg;
                FormatInfo format = (FormatInfo) secondArg;
                EventTarget eventTarget = (EventTarget) arg;
                eventTarget.prepare();
                eventTarget.binder(listener, format);
                return;
            default:
                ((EventTarget) arg).finish();
        }
    }

    /**
     * The result flag and both lists are not read by either branch, so only the captured arguments
     * decide what happens.
     */
    @Override
    public final void handle(boolean result, List first, List second) {
        switch (this.kind) {
            case 2:
                HomeActivity activity = (HomeActivity) firstArg;
                Route route = (Route) this.secondArg;
                String extra = (String) this.thirdArg;
                int helper = HomeActivity.helper;
                activity.intent(route, extra);
                return;
            default:
                PlayerSession playerSession = (PlayerSession) firstArg;
                String filePath = (String) this.secondArg;
                String name = (String) this.thirdArg;
                int linker = VideoActivity.linker;
                VideoActivity.open(playerSession, "push_agent", FragmentVisibilityUtils.concatPair("file://", filePath), name, null, null, true, false, false);
        }
    }

    public DispatchAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

}
