package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Builds a T from a Context and names the factory classes it depends on.
 */
public interface ProviderFactory<T> {
    T create(Context context);

    List<Class<? extends ProviderFactory<?>>> dependencies();
}
