/*
 * A serializable ticker string; isEqual compares the strings and returns false for null, while
 * equals is left as identity.
 */
package org.dalbevo.database;

import java.io.Serializable;

public class MarketSymbol implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String symbol;

    public MarketSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isEqual(MarketSymbol other) {
        return (other != null) && symbol.equals(other.symbol);
    }

    @Override
    public String toString() {
        return symbol;
    }
}
