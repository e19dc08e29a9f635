package org.dalbevo.analysiswindow;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.dalbevo.database.MarketSymbol;
import org.dalbevo.utils.MyTransferable;
import org.dalbevo.utils.MyTransferableDataWrapper;

/**
*
* This class is required for the drag and drop feature between windows.
*/
public class AnalysisWindowDragDropTransferHandler extends TransferHandler {
	public AnalysisWindowDragDropTransferHandler() {
		super();
	}

	/**
	 * Indicate source actions supported (copy)
	 */
	@Override
	public int getSourceActions(final JComponent c) {
		// Move is not offered, so the source window keeps its symbol after a drag.
		return TransferHandler.COPY;
	}

	/**
	 * Nothing to undo after export, since a copy leaves the source window unchanged.
	 */
	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {}

	/**
	 * Create a transferable for the drag from the analysis window
	 */
	@Override
	protected Transferable createTransferable(JComponent c) {
		// The drag component must sit exactly two levels inside the top component, otherwise this
		// cast throws.
		AnalysisWindowTopComponent top = (AnalysisWindowTopComponent) c.getParent().getParent();
        MarketSymbol stockSymbol = top.getStockSymbol();

        // A window without a symbol still exports, carrying null data together with its source
        // window.
        if (stockSymbol == null) {
            return new MyTransferable(null, top);
        }

        List<MarketSymbol> symbols = new ArrayList<>();
        symbols.add(stockSymbol);
        return new MyTransferable(symbols, top);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}

		Transferable transferable = support.getTransferable();
		List<MarketSymbol> symbols = null;
		try {
			MyTransferableDataWrapper data =
				(MyTransferableDataWrapper) transferable.getTransferData(MyTransferable.MY_FLAVOR);
			symbols = data.getData();
		} catch (UnsupportedFlavorException | IOException ex) {
			return false;
		}

		AnalysisWindowTopComponent topComponent = (AnalysisWindowTopComponent) support.getComponent().getParent().getParent();
		// A null or empty list is refused; from a multi-symbol drop only the first symbol is used.
		if ((symbols != null) && !symbols.isEmpty()) {
			// Set the new symbol (or overwrite previous)
			topComponent.setNewSymbol(symbols.get(0));
			topComponent.requestActive();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canImport(TransferSupport support) {
		if (!support.isDrop()) { // only drop supported, no paste
			return false;
		}

		// Try to extract the source, pick the proper data flavor
		MyTransferableDataWrapper dataWrapper = null;
		try {
			Transferable tr = support.getTransferable();
			dataWrapper = (MyTransferableDataWrapper) tr.getTransferData(MyTransferable.MY_FLAVOR);
			if (dataWrapper.isEmpty()) {
				return false;
			}
		} catch (UnsupportedFlavorException | IOException ex) {
			return false;
		}
		// Don't import if exactly same source and dest
		if (dataWrapper.getSource() == support.getComponent().getParent().getParent()) {
			return false;
		}

		return support.isDataFlavorSupported(MyTransferable.MY_FLAVOR);
	}

}
