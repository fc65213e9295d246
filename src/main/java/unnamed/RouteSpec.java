/*
 * Transforms a Resource of type T for a Context, given two int arguments.
 */
package unnamed;

import android.content.Context;

public interface RouteSpec<T> extends MapperSpec
{
    Resource<T> transform(final Context p0, final Resource<T> p1, final int p2, final int p3);
}
