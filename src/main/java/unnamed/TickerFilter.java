/*
 * Kotlin function that maps an IntRange to the slice of filter it covers, using
 * StringsKt.substring with the range, whose end is inclusive; for filter "abcdef" and range 1..3
 * it returns "bcd".
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class TickerFilter extends Lambda implements Function1 {

    public final CharSequence filter;

    public TickerFilter(CharSequence charSequence) {
        super(1);
        this.filter = charSequence;
    }

    @Override
    public final Object invoke(Object o) {
        IntRange item = (IntRange) o;
        // A null range fails here.
        CommonUtils.checkParameter(item, "it");
        return StringsKt.substring(this.filter, item);
    }
}
