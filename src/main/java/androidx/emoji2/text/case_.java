/*
 * Loads the emoji font metadata off the calling thread: load stores the callback under the lock
 * new__3 and calls for__3, which returns at once if the callback has been cleared and otherwise
 * starts a thread named EmojiCompatInitializer that runs DispatchRunnable6 with this loader and
 * kind 2. new__3 asks the provider helper for the request's fonts and returns the first one,
 * throwing when the status code is non-zero or the list is null or empty. if__3 clears the
 * callback under the same lock, so a for__3 call after it starts no thread.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import unnamed.DispatchRunnable6;

/**
 * Stand-in for emoji2's font-request metadata loader, not the library's own code: written under
 * androidx.emoji2.text only so that first-commit code that names it compiles (the served library
 * keeps its class private or under another name).
 * Holds the project's copy of emoji2's font-request metadata loader (the library keeps its own
 * package-private): it fetches the emoji font from a font provider on a background thread and hands
 * the metadata to the loader callback (DispatchRunnable6 kind 2 does the building).
 */
public final class case_ {
    public static final class if_ {
        /** The lock of the callback. */
        public final Object new__3 = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback goto__2;
        public final FontRequestEmojiCompatConfig.FontProviderHelper for__3;
        public final Context do__4;
        public final FontRequest request;

        public if_(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
            // Only the application context is kept, so the loader does not hold on to the context
            // the caller passed in.
            this.do__4 = context.getApplicationContext();
            this.request = request;
            this.for__3 = helper;
        }

        /** Starts the load for the callback, unless the load was cleared meanwhile. */
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            synchronized (new__3) {
                goto__2 = callback;
            }
            for__3();
        }

        /** Runs the build on its own thread. */
        public void for__3() {
            synchronized (new__3) {
                // The null check is done under the lock, but the thread is started outside it, so
                // the lock is never held while a thread starts.
                if (goto__2 == null) return;
            }
            new Thread(new DispatchRunnable6(this, 2), "EmojiCompatInitializer").start();
        }

        /** The font the provider gives for the request; a failed fetch throws. */
        public FontsContractCompat.FontInfo new__3() throws PackageManager.NameNotFoundException {
            FontsContractCompat.FontFamilyResult result = for__3.fetchFonts(do__4, request);
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Ends the load: the callback is dropped. */
        public void if__3() {
            synchronized (new__3) {
                goto__2 = null;
            }
        }
    }
}
