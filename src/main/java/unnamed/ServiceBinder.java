/*
 * An Android Binder subclass that adds no members to Binder.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
