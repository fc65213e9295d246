/*
 * Keeps a copy-on-write list of ChangeListeners and turns container changes into listener
 * callbacks, logging each add and remove at debug level when logging is on. addContainer fires
 * onStateChanged, removeContainer fires remove, notifyAdded fires onAdded and notifyRemoved fires
 * onUpdated. The callbacks take no arguments, so a listener learns only that a change happened,
 * not which object changed. The replace and update methods first work out what differs between old
 * and new values, then call the add and remove methods for each difference.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.EventListener;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs container changes and forwards them to the registered {@link ChangeListener}s.
 */
public final class ListenerRegistry2 {
    public static final Logger2 LOGGER;
    public final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        String name = ListenerRegistry2.class.getName();
        // The logger is named after the fully qualified class name and is created once for all
        // instances.
        LOGGER = LoggerFactory.getLogger(name);
    }

    public final void addContainer(Object obj, Object obj2, String str) {
        if (LOGGER.isEnabled()) {
            Logger2 logger2 = LOGGER;
            // The message is built only inside the enabled check, so disabled logging costs only
            // that check.
            logger2.debug("Container " + obj + " + " + obj2 + " as " + str);
        }
        if (this.listeners != null) {
            WeakReference weakReference = new WeakReference(obj);
            WeakReference weakReference2 = new WeakReference(obj2);
            for (int i = 0; i < ObjectLists.size2(this.listeners); i++) {
                ((ChangeListener) ObjectLists.get2(this.listeners, i)).onStateChanged();
            }
        }
    }

    public final void removeContainer(Object obj, Object obj2, String str) {
        if (LOGGER.isEnabled()) {
            Logger2 logger2 = LOGGER;
            logger2.debug("Container " + obj + " - " + obj2 + " as " + str);
        }
        if (this.listeners != null) {
            WeakReference weakReference = new WeakReference(obj);
            WeakReference weakReference2 = new WeakReference(obj2);
            for (int i = 0; i < ObjectLists.size2(this.listeners); i++) {
                ((ChangeListener) ObjectLists.get2(this.listeners, i)).remove();
            }
        }
    }

    /**
     * Nothing happens when old and new are equal. A null old value means add only, and a null new
     * value means remove only. For old A and new B with z true, the order is removeContainer(A),
     * onUpdated, onAdded, then addContainer(B).
     */
    public final void replaceContainer(Object obj, Object obj2, Object obj3, String str, boolean z) {
        if (obj2 != null && !obj2.equals(obj3)) {
            removeContainer(obj, obj2, str);
            if (z) {
                notifyRemoved(obj2);
            }
        }
        if (obj3 != null && !obj3.equals(obj2)) {
            if (z) {
                notifyAdded(obj3);
            }
            addContainer(obj, obj3, str);
        }
    }

    /**
     * Same diff as updateContainersImpl but without the onAdded and onUpdated notifications.
     */
    public final void updateContainers(Object obj, Object[] objArr, Object[] objArr2, String str) {
        updateContainersImpl(obj, objArr, objArr2, str, false);
    }

    /**
     * Builds a copy of the new array in which entries also found in the old array are nulled, and
     * nulls those matches inside the caller's old array in place. It then removes the remaining
     * old entries from last to first, and adds the remaining new entries from first to last.
     * Example: old [A,B] and new [B,C] leave old as [A,null] and the add list as [null,C], so A is
     * removed and C is added.
     */
    public final void updateContainersImpl(Object obj, Object[] objArr, Object[] objArr2, String str, boolean z) {
        Object[] objArr3 = null;
        if (objArr2 != null) {
            Object[] objArr4 = new Object[objArr2.length];
            int length = objArr2.length;
            while (true) {
                int i = length - 1;
                if (length <= 0) {
                    break;
                }
                boolean z2 = true;
                if (objArr != null) {
                    int length2 = objArr.length;
                    // Entries present in both arrays are cleared from the old one and not re-added
                    while (true) {
                        int i2 = length2 - 1;
                        if (length2 > 0) {
                            // The new entry is the receiver of equals, so null entries in the new
                            // array never match and are never added. Every equal old entry is
                            // cleared, so for new [B,B] against old [B], one B is still added.
                            if (objArr2[i] != null && objArr2[i].equals(objArr[i2])) {
                                objArr[i2] = null;
                                length2 = i2;
                                z2 = false;
                            } else {
                                length2 = i2;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (z2) {
                    objArr4[i] = objArr2[i];
                }
                length = i;
            }
            objArr3 = objArr4;
        }
        if (objArr != null) {
            int length3 = objArr.length;
            while (true) {
                int i3 = length3 - 1;
                if (length3 <= 0) {
                    break;
                }
                // Skips old entries cleared by the match pass above, along with any nulls that
                // were already there.
                if (objArr[i3] != null) {
                    removeContainer(obj, objArr[i3], str);
                    if (z) {
                        notifyRemoved(objArr[i3]);
                    }
                }
                length3 = i3;
            }
        }
        if (objArr3 != null) {
            for (int i4 = 0; i4 < objArr3.length; i4++) {
                if (objArr3[i4] != null) {
                    if (z) {
                        notifyAdded(objArr3[i4]);
                    }
                    addContainer(obj, objArr3[i4], str);
                }
            }
        }
    }

    public final void notifyAdded(Object obj) {
        if (this.listeners != null) {
            for (int i = 0; i < ObjectLists.size2(this.listeners); i++) {
                ((ChangeListener) ObjectLists.get2(this.listeners, i)).onAdded();
            }
        }
    }

    public final void notifyRemoved(Object obj) {
        if (this.listeners != null) {
            for (int i = 0; i < ObjectLists.size2(this.listeners); i++) {
                ((ChangeListener) ObjectLists.get2(this.listeners, i)).onUpdated();
            }
        }
    }

    /**
     * Works like replaceContainer with the role fixed to "handler" and no add or remove
     * notifications.
     */
    public final void replaceHandler(Object obj, Object obj2, Object obj3) {
        if (obj2 != null && !obj2.equals(obj3)) {
            removeContainer(obj, obj2, "handler");
        }
        if (obj3 != null && !obj3.equals(obj2)) {
            addContainer(obj, obj3, "handler");
        }
    }

    public interface ChangeListener extends EventListener {
        void onAdded();

        void onUpdated();

        void remove();

        void onStateChanged();
    }
}
