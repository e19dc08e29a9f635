/*
 * Pairs a list of symbols with the object a drag came from; isEmpty is true only for a null list,
 * so an empty list counts as present.
 */
package org.dalbevo.utils;

import java.util.List;

import org.dalbevo.database.MarketSymbol;

public class MyTransferableDataWrapper {
    private final List<MarketSymbol> data;
    private final Object source;

    public MyTransferableDataWrapper(List<MarketSymbol> data, Object source) {
        this.data = data;
        this.source = source;
    }

    public List<MarketSymbol> getData() {
        return data;
    }

    public Object getSource() {
        return source;
    }

    public boolean isEmpty() {
        return data == null;
    }
}
