package symbols;

public final class EmptyValue {
    public final String symbol;

    public EmptyValue(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
