package unnamed;

import kotlin.jvm.functions.Function1;

public final class TickerFilter extends ArityLambda implements Function1 {

    public final CharSequence filter;

    public TickerFilter(CharSequence charSequence) {
        super(1);
        this.filter = charSequence;
    }

    @Override
    public final Object invoke(Object o) {
        IndexRange item = (IndexRange) o;
        CommonUtils.checkParameter(item, "it");
        return StringHelpers.substring(this.filter, item);
    }
}
