/*
 * Holds one plotted series: the symbol, series name and currency it came from, its dated values,
 * and display settings. The database fills the values after construction, and the graph reads
 * values, colour and the normalized flag.
 */
package org.dalbevo.analysiscontroller;

import java.awt.Color;
import java.util.Currency;

import org.dalbevo.database.MarketSymbol;
import org.jfree.data.time.TimeSeries;

/**
 * One series of the graph: the dated values of a symbol, and how they are drawn.
 */
public class AnalysisGraphData {
    // The series name of a symbol's closing prices
    public static final String PRICE = "close";
    private static final Color[] PALETTE = {Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA};
    /**
     * Static, so changeColor steps through the palette across all series in turn, not per series.
     */
    private static int nextColor;
    private final MarketSymbol symbol;
    private final String name;
    private final Currency currency;
    private final TimeSeries values;
    private Color color = PALETTE[0];
    private boolean hold;
    private boolean normalized;

    public AnalysisGraphData(MarketSymbol symbol, String name, Currency currency) {
        this.symbol = symbol;
        this.name = name;
        this.currency = currency;
        // The key joins symbol and name, such as "A close"; the graph appends " normalized" to a
        // rebased copy.
        this.values = new TimeSeries(symbol + " " + name);
    }

    public MarketSymbol getSymbol() {
        return symbol;
    }

    public Currency getCurrency() {
        return currency;
    }

    public TimeSeries getValues() {
        return values;
    }

    public Color getColor() {
        return color;
    }

    public boolean canSetAlerts() {
        // Only the closing-price series allows alerts.
        return PRICE.equals(name);
    }

    /**
     * The database holds no converted series.
     */
    public boolean isOriginalCurrency() {
        return true;
    }

    public boolean isNormalized() {
        return normalized;
    }

    public void setPropertyHold(boolean hold) {
        this.hold = hold;
    }

    public void setPropertyNormalized(boolean normalized) {
        this.normalized = normalized;
    }

    public void changeColor() {
        color = PALETTE[nextColor++ % PALETTE.length];
    }
}
