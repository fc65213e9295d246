package com.baidu.mobstat;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): the CUID info store,
 * kept in preferences. c() and d() take and release its lock.
 */
public final class av {
    public final ap store;
    public final ak idProvider;
    public final ReentrantLock lock = new ReentrantLock();

    public av(Context context, ap store, ak idProvider) {
        this.store = store;
        this.idProvider = idProvider;
    }

    /** The value that marks a CUID as not yet made. */
    public static String b() {
        return "0";
    }

    public void c() {
        lock.lock();
    }

    public void d() {
        if (lock.isHeldByCurrentThread()) lock.unlock();
    }

    /** The stored info, or null when none is stored. */
    public a a() {
        String id = store.prefs.getString("id", null);
        if (TextUtils.isEmpty(id)) return null;
        a info = new a(id, store.prefs.getString("cuid", null));
        info.notified = store.prefs.getBoolean("notified", false);
        return info;
    }

    public a a(aq record) {
        return record == null ? null : new a(record.a, record.cuid);
    }

    /** New info with the given id, or a new id when it is null. */
    public a b(String id) {
        a info = new a(id != null ? id : idProvider.newId(), null);
        info.h();
        return info;
    }

    /** The stored info when its id is the one asked for. */
    public a c(String id) {
        a info = a();
        return info != null && id != null && id.equals(info.a()) ? info : null;
    }

    public void a(a info, boolean write, boolean notified) {
        if (!write) return;
        store.prefs.edit().putString("id", info.id).putString("cuid", info.cuid)
                .putBoolean("notified", info.notified || notified).commit();
    }

    public void a(a info) {
        a(info, true, false);
    }

    /** One device's CUID info: an id and the CUID made from it. */
    public final class a {
        public final String id;
        public String cuid;
        public boolean notified;

        public a(String id, String cuid) {
            this.id = id;
            this.cuid = cuid;
        }

        public String a() {
            return id;
        }

        public boolean d() {
            return !TextUtils.isEmpty(id);
        }

        public String e() {
            return cuid;
        }

        public boolean f() {
            return notified;
        }

        public String g() {
            return cuid;
        }

        /** Makes the CUID from the id. */
        public void h() {
            cuid = id + "|" + Integer.toHexString(id.hashCode());
        }

        public aq i() {
            return new aq(id, cuid);
        }

        public String k() {
            return cuid;
        }

        public void a(boolean notified) {
            this.notified = notified;
        }

        public void a(String cuid) {
            if (!TextUtils.isEmpty(cuid)) this.cuid = cuid;
        }
    }
}
