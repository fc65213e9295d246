/*
 * query fetches fonts for the request through FontsContractCompat, copies each returned androidx
 * FontInfo into this package's FontInfo, and wraps the copies with the fetch status code in a
 * TrackGroupHolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

/** Asks the font provider named by a request for its fonts (through androidx.core's FontsContractCompat). */
public final class FontProvider {
    private FontProvider() {
    }

    public static TrackGroupHolder query(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        // No cancellation signal is passed. If the provider package is missing,
        // NameNotFoundException goes up to the caller.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null,
                new androidx.core.provider.FontRequest(request.providerAuthority, request.providerPackage,
                        request.query, request.certificates));
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        FontInfo[] infos = null;
        // When the result has no font array, infos stays null and is passed on as null.
        if (fonts != null) {
            infos = new FontInfo[fonts.length];
            for (int i = 0; i < fonts.length; i++) {
                FontsContractCompat.FontInfo f = fonts[i];
                infos[i] = new FontInfo(f.getUri(), f.getTtcIndex(), f.getWeight(), f.isItalic(), f.getResultCode());
            }
        }
        return new TrackGroupHolder(result.getStatusCode(), infos);
    }
}
