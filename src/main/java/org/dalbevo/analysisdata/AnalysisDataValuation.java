/*
 * Appends a symbol's financial series, named by the tag's database name, to the graph data list
 * through the database; a series without rows adds nothing.
 */
package org.dalbevo.analysisdata;

import java.util.List;

import org.dalbevo.analysiscontroller.AnalysisGraphData;
import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseTag;

public class AnalysisDataValuation {
    public static void getData(List<AnalysisGraphData> data, Database db, MarketSymbol symbol, DatabaseTag tag) {
        db.addSeries(data, symbol, tag.getDatabaseName());
    }
}
