/*
 * Wraps dragged symbols and their source for Swing drag and drop with one JVM-local flavor, so the
 * data stays within this Java process, and getTransferData hands back the object itself.
 */
package org.dalbevo.utils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.List;

import org.dalbevo.database.MarketSymbol;

/**
 * Carries dragged symbols between the windows of this application.
 */
public class MyTransferable extends MyTransferableDataWrapper implements Transferable {
    /**
     * The flavor's class is the wrapper this class extends, so returning this matches it.
     */
    public static final DataFlavor MY_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
            + ";class=" + MyTransferableDataWrapper.class.getName(), "Market symbols");

    public MyTransferable(List<MarketSymbol> symbols, Object source) {
        super(symbols, source);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {MY_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return MY_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}
