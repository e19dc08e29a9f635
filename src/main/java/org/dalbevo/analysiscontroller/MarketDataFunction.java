package org.dalbevo.analysiscontroller;

import java.util.List;

import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;

/**
 * Market-wide series, such as an index, each stored as the price of its own symbol.
 */
public enum MarketDataFunction {
    SP500("S&P 500", "^GSPC");

    private final String name;
    private final MarketSymbol symbol;

    MarketDataFunction(String name, String symbol) {
        this.name = name;
        this.symbol = new MarketSymbol(symbol);
    }

    public String getName() {
        return name;
    }

    public void function(List<AnalysisGraphData> data, Database db) {
        db.addSeries(data, symbol, AnalysisGraphData.PRICE);
    }

    @Override
    public String toString() {
        return name;
    }
}
