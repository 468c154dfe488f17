/*
 * A marker compared by identity, printed as its symbol in angle brackets.
 */
package symbols;

public final class EmptyValue {
    private final String symbol;

    public EmptyValue(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
