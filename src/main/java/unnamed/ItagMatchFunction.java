/*
 * Maps one JSON entry to a built format, or to null when its itag differs from the target or
 * reading the entry fails, so a stream of entries can be filtered down to one format.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Function;

// Builds a format only for the entry whose itag matches the target
public final class ItagMatchFunction implements Function {
    public final FormatBuilder builder;
    public final int targetItag;
    public final String label;
    public final String suffix;

    public ItagMatchFunction(FormatBuilder builder, int targetItag, String label, String suffix) {
        this.builder = builder;
        this.targetItag = targetItag;
        this.label = label;
        this.suffix = suffix;
    }

    @Override
    public final Object apply(Object res) {
        FormatBuilder builder = this.builder;
        int targetItag = this.targetItag;
        String label = this.label;
        String suffix = this.suffix;
        JsonObject2 jo = (JsonObject2) res;

        try {
            // An IOException or RedirectException from the lookup or the build is swallowed and
            // yields null, the same result as a mismatch.
            VideoSelector selector = VideoSelector.fromItag(jo.getInt("itag"));
            if (selector.itag == targetItag)
                return builder.buildFormat(label, jo, selector, selector.itag, suffix);
        } catch (IOException | RedirectException ignored) {
        }

        return null;
    }
}
