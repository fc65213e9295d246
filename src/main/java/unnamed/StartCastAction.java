/*
 * A one-argument function that fills a Details receiver, storing the uri in first and the title in
 * second, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartCastAction extends FunctionImpl implements Function1 {
    public StartCastAction(final String uri, final String title) {
        super(1);
        mIfUri = uri;
        mElseTitle = title;

    }
    public final String mIfUri;
    public final String mElseTitle;

    @Override
    public final Object invoke(final Object arg) {
        final Details receiver = (Details) arg;
        NullChecks.checkParameter(receiver, "$this$startCastActivity");
        receiver.first = mIfUri;
        receiver.second = mElseTitle;
        return Unit.INSTANCE;
    }
}
