/*
 * There is no equals override, so markers match by identity; toString wraps the symbol, as in
 * "<NULL>".
 */
package unnamed;

/**
 * A named marker value, compared by identity.
 */
public final class StateMarker {
    public final String symbol;
    public final int kind;

    public StateMarker(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
