/*
 * Holds three untyped slots (added, active, manager) whose contents depend on kind or on the
 * four-argument constructor, and each method casts them to its own types. One set of methods keeps
 * a fragment registry: added is a list of fragments, active maps each who string to its record,
 * and manager retains fragments. Other methods reuse the slots as atomic byte counters, a drawable
 * transformer, a spider cache, a template formatter or a view-binding root. A method works only on
 * an instance whose slots hold the types it casts to; otherwise it throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.media3.common.util.ParsableByteArray;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.crypto.cipher.NativeGCMCipher;
import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class FragmentStore implements Transformer, ViewBinding {

    public final Object added;

    public final Object active;

    /**
     * Left null by the int constructor except for kinds 10 and 11.
     */
    public Object manager; // Nullable

    public final int kind;

    /**
     * Stores the three objects unchecked; the caller must match them to the casts of the methods
     * it will use.
     */
    public FragmentStore(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.added = obj;
        this.active = obj2;
        this.manager = obj3;
    }

    /**
     * Kind 10 gets a 6-byte ParsableByteArray and two byte arrays, 11 gets three AtomicLongs, 4
     * gets a ConcurrentHashMap and a LoaderState, and any other kind gets an ArrayList and a
     * HashMap.
     */
    public FragmentStore(int i) throws IllegalAccessException, InstantiationException {
        this.kind = i;
        
        if (kind == 10) {
            added = new ParsableByteArray(6);
            active = new byte[8];
            manager = new byte[4];
        } else if (kind == 11) {
            added = new AtomicLong();
            active = new AtomicLong();
            manager = new AtomicLong();
        } else if (kind != 4) {
            added = new ArrayList();
            active = new HashMap();
        } else {
            active = new LoaderState(0);
            added = new ConcurrentHashMap();
        }
    }

    /**
     * Yields one entry per map value, including null for entries cleared by removeActiveFragment,
     * in HashMap iteration order.
     */
    public final List getActiveFragmentList() {
        ArrayList arrayList = new ArrayList();
        for (FragmentRecord b : (Collection<FragmentRecord>) ((HashMap) active).values()) {
            arrayList.add(b != null ? b.fragment : null);
        }
        return arrayList;
    }

    /**
     * Every kind returns the same cast, so added must hold a LinearLayout.
     */
    @Override
    public final View getRoot() {
        switch (kind) {
            case 5:
                return asLinearLayout();
            case 6:
                return asLinearLayout();
            case 7:
                return asLinearLayout();
            case 8:
                return asLinearLayout();
            default:
                return asLinearLayout();
        }
    }

    public final LinearLayout asLinearLayout() {
        switch (kind) {
            case 5:
                return (LinearLayout) added;
            case 6:
                return (LinearLayout) added;
            case 7:
                return (LinearLayout) added;
            case 8:
                return (LinearLayout) added;
            default:
                return (LinearLayout) added;
        }
    }

    @Override
    public final Resource transform(Resource observable, DecodeOptions request) {

        Drawable drawable = (Drawable) observable.get();

        // Bitmaps go to the active transformer after wrapping with the pool; GIF drawables
        // go to manager; any other drawable yields null.
        if ((drawable instanceof BitmapDrawable)) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            // The bitmap is wrapped with added as its BitmapPool into a new resource, and that new
            // resource, not the original, goes to the active transformer.
            return ((Transformer) this.active).transform(ResourceFactory.create(bd.getBitmap(), (BitmapPool) this.added), request);
        }
        if ((drawable instanceof GifDrawable)) {
            return ((Transformer) this.manager).transform(observable, request);
        }
        return null;
    }

    /**
     * Depth-first search: a record whose fragment's who does not match is searched through that
     * fragment's host store, and the first non-null hit wins. Null entries are skipped.
     */
    public final FragmentInfo findFragmentByWho(String str) {
        for (FragmentRecord b : (Collection<FragmentRecord>) ((HashMap) this.active).values()) {
            if (b != null) {
                FragmentInfo fragment = b.fragment;
                if (!str.equals(fragment.who)) {
                    fragment = fragment.host.fragmentStore.findFragmentByWho(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public final void addActiveFragment(FragmentRecord b) {
        FragmentInfo fragment = b.fragment;
        // A who that already maps to a record keeps its old record, so duplicates are ignored
        // silently.
        if (containsActive(fragment.who)) {
            return;
        }
        ((HashMap) this.active).put(fragment.who, b);
        if (LogGate.isLoggable(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public final void removeActiveFragment(FragmentRecord b) {
        FragmentInfo fragment = b.fragment;
        // Retained fragments are passed to manager before their entry is cleared.
        if (fragment.retainInstance) {
            ((FragmentRetainer) this.manager).fragment(fragment);
        }
        // The key is kept with a null value rather than removed, and removeEmptyEntries purges it
        // later. Logging happens only if a non-null record was replaced.
        if (((HashMap) this.active).put(fragment.who, null) == null) {
            return;
        }
        if (LogGate.isLoggable(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Unlike getActiveFragmentList, this skips nulls and returns records rather than fragments.
     */
    public final List getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentRecord b : (Collection<FragmentRecord>) ((HashMap) this.active).values()) {
            if (b != null) {
                arrayList.add(b);
            }
        }
        return arrayList;
    }

    /**
     * A key whose value was nulled counts as absent.
     */
    public final boolean containsActive(String str) {
        return ((HashMap) this.active).get(str) != null;
    }

    public final FragmentRecord getActiveFragment(String str) {
        return (FragmentRecord) ((HashMap) this.active).get(str);
    }

    /**
     * active tracks the running total, which negative amounts lower; manager sums only positive
     * amounts; added keeps the peak total. For example, adding 100, then -40, then 70 gives totals
     * 100, 60, 130, sums 100, 100, 170, and peaks 100, 100, 130.
     */
    public final void addAllocatedBytes(long j) {
        long addAndGet = ((AtomicLong) active).addAndGet(j);
        if (j > 0) {
            ((AtomicLong) manager).addAndGet(j);
        }
        AtomicLong atomicLong = (AtomicLong) this.added;
        long j2;
        // raise the stored maximum unless it is already higher
        do {
            j2 = atomicLong.get();
        } while (addAndGet > j2 && !atomicLong.compareAndSet(j2, addAndGet));
    }

    /**
     * Without a siteKey, returns the spider cached in added under the key held in manager, or null
     * if none is cached.
     */
    public final Spider createSpider(Map map) {
        if (!map.containsKey("siteKey")) {
            return (Spider) ((ConcurrentHashMap) this.added).get((String) this.manager);
        }
        SiteConfig site = SiteRepository.Holder.instance.getSite((String) map.get("siteKey"));
        // An empty site gets a SpiderNull instead of a real spider.
        return site.isEmpty() ? new SpiderNull() : SiteRepository.Holder.instance.createSpider(site);
    }

    /**
     * Feeds the authenticated data in a fixed order of b, b2, then all of bArr. GCM authenticates
     * these bytes in sequence, so the same order must be used on both sides or the tag check
     * fails.
     */
    public final void feedCipher(NativeGCMCipher nativeGCMCipher, byte b, byte b2, byte[] bArr) throws CipherException {
        byte[] bArr2 = {b};
        byte[] bArr3 = {b2};
        nativeGCMCipher.updateAad(bArr2, 1);
        nativeGCMCipher.updateAad(bArr3, 1);
        nativeGCMCipher.updateAad(bArr, bArr.length);
    }

    /**
     * An empty list returns the shared immutable empty list. Otherwise the list is copied under
     * the same lock addFragment uses, so callers iterate a snapshot.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.added).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (((ArrayList) this.added)) {
            return new ArrayList((ArrayList) this.added);
        }
    }

    /**
     * added holds one more literal segment than active has codes, and manager holds one format
     * string per code. Code 1 inserts str, 2 formats j, 3 formats i, and 4 formats j2; any other
     * code inserts nothing. For example, added ["a/","/b/",".m4s"], active [1,3], manager
     * [null,"%05d"], str "x" and i 7 give "a/x/b/00007.m4s".
     */
    public final String formatTemplate(String str, long j, int i, long j2) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < ((List) this.active).size(); i2++) {
            sb.append((String) ((List) this.added).get(i2));
            if (((Integer) ((List) this.active).get(i2)).intValue() == 1) {
                sb.append(str);
            } else if (((Integer) ((List) this.active).get(i2)).intValue() == 2) {
                sb.append(String.format(Locale.US, (String) ((List) this.manager).get(i2), Long.valueOf(j)));
            } else if (((Integer) ((List) this.active).get(i2)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) ((List) this.manager).get(i2), Integer.valueOf(i)));
            } else if (((Integer) ((List) this.active).get(i2)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) ((List) this.manager).get(i2), Long.valueOf(j2)));
            }
        }
        // Appends the trailing segment; added must have size active.size()+1 or this index throws.
        sb.append((String) ((List) this.added).get(((List) this.active).size()));
        return sb.toString();
    }

    public final FragmentInfo getFragment(String str) {
        FragmentRecord b = (FragmentRecord) ((HashMap) this.active).get(str);
        if (b != null) {
            return b.fragment;
        }
        return null;
    }

    /**
     * A fragment already present throws IllegalStateException. Otherwise it is appended under the
     * list lock and then flagged as added.
     */
    public final void addFragment(FragmentInfo fragment) {
        if (((ArrayList) this.added).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList) this.added)) {
            ((ArrayList) this.added).add(fragment);
        }
        fragment.added = true;
    }

    /**
     * Drops every key whose value was nulled by removeActiveFragment.
     */
    public final void removeEmptyEntries() {
        ((HashMap) this.active).values().removeAll(Collections.singleton(null));
    }
}
