/*
 * Shared receive-content behavior that consumes nothing: onReceiveContent hands back the payload
 * unchanged, so the content goes on to the view's default handling.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

import java.util.WeakHashMap;

public final class PassThroughInterceptor implements OnReceiveContentViewBehavior {
    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        WeakHashMap<View, ViewState> viewMap = ViewCompat.viewStates;
        return payload;
    }
}
