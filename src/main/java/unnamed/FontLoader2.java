/*
 * Loads typefaces through a font provider, with an in-memory cache keyed by a caller-supplied
 * string. loadFont checks the cache and then queries the provider. It reduces the query status and
 * each font's result code to one status, and on success builds and caches a Typeface. Results come
 * back as a FontResult carrying either a typeface with status 0 or no typeface with a nonzero
 * status. The single-thread executor, lock and pending-request map are created here, but loadFont
 * does not use them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader2 {
    public static final MemoryCache<String, Typeface> cache = new MemoryCache<>(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final MultiValueMap<String, ArrayList<androidx.core.util.Consumer<FontResult>>> pendingRequests;

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        // With no core threads and at most one worker, queued font work runs one task at a time on
        // an unbounded deque. An idle worker ends after 10 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new MultiValueMap<>();
    }

    /**
     * Joins the request identifier and the style number with a dash; identifier "x" and 1 give
     * "x-1".
     */
    public static String buildCacheKey(FontRequest fontRequest, int i) {
        return new StringBuilder().append(fontRequest.identifier).append("-").append(i).toString();
    }

    /**
     * The first argument is the cache key, and a hit returns at once without querying the
     * provider; the style number i only matters on a miss, when the typeface is built.
     */
    public static FontResult loadFont(String str, Context context, FontRequest fontRequest, int i) {
        Typeface typeface = cache.get(str);
        if (typeface != null) {
            return new FontResult(typeface);
        } else {
            TrackGroupHolder trackGroupHolder;
            try {
                trackGroupHolder = FontProvider.query(context, fontRequest);
            }
            catch (PackageManager.NameNotFoundException e) {
                // A provider package that cannot be found maps to status -1.
                return new FontResult(-1);
            }

            // 0 when every font was found; otherwise the first failure code (negative codes become -3)
            int queryStatus = trackGroupHolder.length;
            int status = 1;
            // For example, query status 0 with font codes 0 and 2 gives status 2, and codes 0 and
            // -5 give -3. A null or empty font array leaves status 1, and query status 1 gives -2.
            if (queryStatus == 0) {
                FontInfo[] fonts = trackGroupHolder.groups;
                if (fonts != null && fonts.length != 0) {
                    status = 0;
                    for (FontInfo font : fonts) {
                        int resultCode = font.resultCode;
                        if (resultCode != 0) {
                            status = resultCode < 0 ? -3 : resultCode;
                            break;
                        }
                    }
                }
            } else if (queryStatus == 1) {
                status = -2;
            } else {
                status = -3;
            }
            if (status != 0) {
                return new FontResult(status);
            }

            FontInfo[] fonts = trackGroupHolder.groups;
            // Only reached with status 0, so the font array here is non-null and non-empty.
            Typeface createdTypeface = TypefaceCreator.instance.createFromFontInfo(context, fonts, i);
            if (createdTypeface != null) {
                cache.put(str, createdTypeface);
                return new FontResult(createdTypeface);
            }

            // When no typeface can be built, the result is -3 and nothing is cached.
            return new FontResult(-3);
        }
    }

    /**
     * Only the typeface constructor sets status 0, so callers can test status before touching the
     * typeface.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int status;

        public FontResult(int status) {
            super();
            this.typeface = null;
            this.status = status;
        }

        @SuppressLint(value = {"WrongConstant"})
        public FontResult(Typeface typeface) {
            super();
            this.typeface = typeface;
            this.status = 0;
        }
    }
}
