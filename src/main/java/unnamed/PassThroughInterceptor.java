package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stateless singleton that returns the payload unchanged.
 */
public final class PassThroughInterceptor implements PayloadInterceptor {
    public static final PassThroughInterceptor INSTANCE = new PassThroughInterceptor();

    @Override
    public final Payload intercept(Payload payload) {
        WeakHashMap<View, ViewState> viewMap = ViewCompat.viewStates;
        return payload;
    }
}
