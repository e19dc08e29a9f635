package org.dalbevo.database;

import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Currency;
import java.util.List;

import org.dalbevo.analysiscontroller.AnalysisGraphData;
import org.jfree.data.time.Day;
import org.openide.modules.Places;

/**
 * The local market database: dated values, each of a named series of a symbol.
 * Its URL is the setting dalbevo.database, else the file market in the user directory.
 */
public class Database {
    private final Connection connection;
    private Date startDate;

    public Database() {
        try {
            connection = DriverManager.getConnection(System.getProperty("dalbevo.database",
                    "jdbc:h2:" + new File(Places.getUserDirectory(), "market")));
            connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/org/dalbevo/database/schema.sql'");
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Adds the named series of the symbol from the start date on, if it has values.
     */
    public void addSeries(List<AnalysisGraphData> data, MarketSymbol symbol, String name) {
        try (PreparedStatement query = connection.prepareStatement("SELECT QUOTE_DATE, AMOUNT, CURRENCY FROM MARKET_DATA"
                + " WHERE SYMBOL = ? AND SERIES = ? AND QUOTE_DATE >= ? ORDER BY QUOTE_DATE")) {
            query.setString(1, symbol.toString());
            query.setString(2, name);
            query.setDate(3, startDate);
            ResultSet rows = query.executeQuery();
            AnalysisGraphData series = null;
            while (rows.next()) {
                if (series == null) {
                    series = new AnalysisGraphData(symbol, name, Currency.getInstance(rows.getString(3)));
                    data.add(series);
                }
                series.getValues().add(new Day(rows.getDate(1)), rows.getDouble(2));
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
