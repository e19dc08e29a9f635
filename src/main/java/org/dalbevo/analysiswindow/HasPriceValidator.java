/*
 * Tracks whether price alerts can be shown for a window's symbol, and in which currency. update
 * scans the plotted series and, for each series of the symbol that allows alerts, either records
 * its currency and enables display, or clears both through reset. Every such decision fires a
 * property change to the listeners added through addCurrencyChangeListener.
 */
package org.dalbevo.analysiswindow;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import org.dalbevo.analysiscontroller.AnalysisGraph;
import org.dalbevo.analysiscontroller.AnalysisGraphData;
import org.dalbevo.database.MarketSymbol;

public class HasPriceValidator {
    private Currency currency = null;
    private Boolean canDisplay = false;

    private PropertyChangeListener currentListener;
    // Not private because we need to be able to add outside of this class
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public HasPriceValidator() {
        currentListener = null;
    }

    protected Currency getAlertsCurrency() {
        return currency;
    }

    protected Boolean canDisplayAlerts() {
        return canDisplay;
    }

    protected void reset() {
        currency = null;
        canDisplay = false;
        // The old value passed is null, so PropertyChangeSupport fires even when the currency was
        // already null; listeners hear about every reset.
        propertyChangeSupport.firePropertyChange("HasPriceValidator.reset()", null, currency);
    }

    /**
     * Later matching series overwrite earlier ones, so the last matching series in the list
     * decides the final state. A list with no matching series leaves the previous state untouched
     * and fires nothing.
     */
    protected void update(AnalysisGraph analysisGraph, List<AnalysisGraphData> data, MarketSymbol stockSymbol) {
        Iterator<AnalysisGraphData> iterator = data.iterator();
        while (iterator.hasNext()) {
            AnalysisGraphData series = iterator.next();
            // isEqual is called on stockSymbol, so it must not be null.
            if (stockSymbol.isEqual(series.getSymbol()) && (series.canSetAlerts())) {
                // Display is enabled only for a series that is not normalized and is shown in its
                // original currency.
                if ( (!series.isNormalized()) && (series.isOriginalCurrency())) {
                    currency = series.getCurrency();
                    canDisplay = true;
                    propertyChangeSupport.firePropertyChange("HasPriceValidator.update()", null, currency);
                } else {
                    reset();
                }
            }
        }
    }

    public void addCurrencyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
        // Only the most recently added listener is remembered, and that is the one
        // removeCurrencyChangeListener detaches.
        currentListener = listener;
    }

    void removeCurrencyChangeListener() {
        if (currentListener == null) {
            return;
        }
        propertyChangeSupport.removePropertyChangeListener(currentListener);
    }

}
