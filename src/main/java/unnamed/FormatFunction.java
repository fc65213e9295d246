/*
 * Adapts FormatHelper.format to a Function by binding the owner and name, with the kind fixed to
 * "formats" and the mode to 2.
 */
package unnamed;

import java.util.function.Function;

public final class FormatFunction implements Function {
    public final FormatHelper owner;
    public final String name;
    public final String kind = "formats";
    public final int mode = 2;

    public FormatFunction(FormatHelper owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object apply(Object input) {
        // The input must be a Pair2, or the cast throws ClassCastException.
        return FormatHelper.format(this.owner, this.name, this.kind, this.mode, (Pair2) input);
    }
}
