/*
 * Extends the androidx FontInfo only to keep resultCode as a public field; every value also goes
 * to the superclass.
 */
package unnamed;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** One font file that a provider returned, with the provider's result code (0 when usable). */
public final class FontInfo extends FontsContractCompat.FontInfo {
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        this.resultCode = resultCode;
    }
}
