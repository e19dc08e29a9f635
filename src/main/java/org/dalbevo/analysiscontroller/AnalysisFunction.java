/*
 * Lists the per-symbol functions; calling function on a constant asks the database to append that
 * symbol's stored series, if it has rows, to the shared graph data list.
 */
package org.dalbevo.analysiscontroller;

import java.util.List;

import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;

/**
 * The functions of the quotes of one symbol.
 */
public enum AnalysisFunction {
    PRICE("Price");

    private final String name;

    AnalysisFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void function(List<AnalysisGraphData> data, Database db, MarketSymbol symbol) {
        db.addSeries(data, symbol, AnalysisGraphData.PRICE);
    }

    @Override
    public String toString() {
        return name;
    }
}
