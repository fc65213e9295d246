/*
 * Kotlin function object that writes the title and URL captured at construction into the third and
 * fourth fields of the Details receiver it is given, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CastActivityConfigurer extends FunctionImpl implements Function1 {
    public final String castTitle;
    public final String castUrl;

    @Override
    public final Object invoke(Object obj) {
        Details details = (Details) obj;
        Assertions2.checkParameterNotNull(details, "$this$startCastActivity");
        details.third = castTitle;
        details.fourth = castUrl;
        return Unit.INSTANCE;
    }

    public CastActivityConfigurer(String str, String str2) {
        // Arity 1 matches the single receiver argument that invoke takes.
        super(1);
        this.castTitle = str;
        this.castUrl = str2;
    }
}
