/*
 * Builds a window with a toolbar for symbol, function, years and flags above a chart. Each Add
 * stores a UserInputAction; plot fetches series for actions not yet plotted into data, redraws the
 * graph and lets the validator update the alerts label. A new symbol, a new span or Clear empties
 * data and replots. A global event saves every open window's symbol and actions to one file, which
 * Restore reads when the main window shows.
 */
package org.dalbevo.analysiswindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.TransferHandler;

import org.dalbevo.analysiscontroller.AnalysisFunction;
import org.dalbevo.analysiscontroller.AnalysisGraph;
import org.dalbevo.analysiscontroller.AnalysisGraphData;
import org.dalbevo.analysiscontroller.MarketDataFunction;
import org.dalbevo.centrallookup.CentralLookup;
import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseTag;
import org.openide.modules.Places;
import org.openide.util.Exceptions;
import org.openide.windows.OnShowing;
import org.openide.windows.TopComponent;

/**
 * A window that plots functions of a market symbol.
 */
public final class AnalysisWindowTopComponent extends TopComponent {
    static {
        // Registered once per class, not per window, so each event writes one file covering all
        // open windows.
        CentralLookup.getDefault().addPropertyChangeListener(event -> {
            if (event.getPropertyName().equals("EVENT_SERIALIZE_ANALYSIS_WINDOWS")) {
                save();
            }
        });
    }
    private final Database db = new Database();
    private final HasPriceValidator validator = new HasPriceValidator();
    final List<UserInputAction> actions = new ArrayList<>();
    /**
     * Filled only by plot and emptied only by replot.
     */
    final List<AnalysisGraphData> data = new ArrayList<>();
    private MarketSymbol stockSymbol;
    final JTextField symbolField = new JTextField(8);
    /**
     * All constants of the three function kinds share one list, so addAction tells them apart by
     * type.
     */
    final JComboBox<Object> functions = new JComboBox<>(Stream.of(AnalysisFunction.values(),
            MarketDataFunction.values(), DatabaseTag.values()).flatMap(Arrays::stream).toArray());
    final JCheckBox hold = new JCheckBox("Hold");
    final JCheckBox normalized = new JCheckBox("Normalized");
    final JSpinner years = new JSpinner(new SpinnerNumberModel(5, 1, 50, 1));
    final JButton addButton = new JButton("Add");
    final JButton clearButton = new JButton("Clear");
    final JLabel alerts = new JLabel("No alerts");
    final AnalysisGraph graph = new AnalysisGraph();

    public AnalysisWindowTopComponent() {
        setName(Bundle.CTL_AnalysisWindowTopComponent());
        setToolTipText(Bundle.HINT_AnalysisWindowTopComponent());
        setLayout(new BorderLayout());
        JPanel bar = new JPanel();
        for (Component c : new Component[] {symbolField, functions, hold, normalized, years,
                addButton, clearButton, alerts}) {
            bar.add(c);
        }
        add(bar, BorderLayout.NORTH);
        add(graph, BorderLayout.CENTER);
        // Shows the alerts currency or No alerts whenever the validator reports a currency change.
        validator.addCurrencyChangeListener(event -> alerts.setText(validator.canDisplayAlerts()
                ? "Alerts in " + validator.getAlertsCurrency() : "No alerts"));
        symbolField.setTransferHandler(new AnalysisWindowDragDropTransferHandler());
        // A drag inside the field starts a copy drag through its handler, so the symbol can be
        // dropped on another window.
        symbolField.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                symbolField.getTransferHandler().exportAsDrag(symbolField, e, TransferHandler.COPY);
            }
        });
        // Enter with a non-blank entry sets the trimmed symbol; a blank entry is ignored.
        symbolField.addActionListener(e -> {
            if (!symbolField.getText().isBlank()) {
                setNewSymbol(new MarketSymbol(symbolField.getText().trim()));
            }
        });
        // Every action, held or not, gets the new span before all are refetched.
        years.addChangeListener(e -> {
            UserInputAction.setAllYearsToDisplay(actions, (Integer) years.getValue());
            replot();
        });
        addButton.addActionListener(e -> addAction());
        clearButton.addActionListener(e -> {
            UserInputAction.clearAllActions(actions);
            replot();
        });
    }

    private void addAction() {
        if (stockSymbol == null) {
            return;
        }
        Object function = functions.getSelectedItem();
        int span = (Integer) years.getValue();
        boolean held = hold.isSelected();
        boolean norm = normalized.isSelected();
        // Anything that is neither an AnalysisFunction nor a MarketDataFunction is cast to
        // DatabaseTag, the third kind in the list.
        UserInputAction action = function instanceof AnalysisFunction analysis
                ? new UserInputAction(stockSymbol, held, norm, analysis, span)
                : function instanceof MarketDataFunction market
                ? new UserInputAction(stockSymbol, held, norm, market, span)
                : new UserInputAction(stockSymbol, held, norm, (DatabaseTag) function, span);
        actions.add(action);
        // plot skips actions already marked as plotted, leaving their series in data.
        plot();
        new UserInputActionListListener().propertyChange(
                new PropertyChangeEvent(actions, "ListAddEvent", null, action));
    }

    /**
     * Draws the whole of data every time, then has the validator recheck alerts for the current
     * symbol.
     */
    private void plot() {
        for (UserInputAction action : actions) {
            if (!action.isPlotted()) {
                action.callFunction(db, data, true);
            }
        }
        graph.display(data);
        validator.update(graph, data, stockSymbol);
    }

    /**
     * Clearing data while flagging every action unplotted makes plot fetch all series again;
     * without the flags, plot would redraw an empty chart.
     */
    private void replot() {
        data.clear();
        UserInputAction.markAllAsNotPlotted(actions);
        plot();
    }

    MarketSymbol getStockSymbol() {
        return stockSymbol;
    }

    /**
     * Only held actions survive a symbol change; the validator is reset before replot so alerts
     * are judged afresh.
     */
    void setNewSymbol(MarketSymbol symbol) {
        stockSymbol = symbol;
        symbolField.setText(symbol.toString());
        validator.reset();
        actions.removeIf(action -> !action.getHold());
        replot();
    }

    @Override
    public int getPersistenceType() {
        // Persistence is handled by save and Restore instead of the window system.
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        validator.removeCurrencyChangeListener();
    }

    private static File file() {
        return new File(Places.getUserDirectory(), "analysiswindows.ser");
    }

    private static void save() {
        List<Object[]> windows = new ArrayList<>();
        for (TopComponent opened : TopComponent.getRegistry().getOpened()) {
            if (opened instanceof AnalysisWindowTopComponent window) {
                // Each window becomes a pair of its symbol, possibly null, and its action list, so
                // actions must be serializable.
                windows.add(new Object[] {window.stockSymbol, window.actions});
            }
        }
        // A failed write is printed, not thrown, so an I/O failure does not reach the event's
        // sender.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(windows);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @OnShowing
    public static class Restore implements Runnable {
        @Override
        public void run() {
            if (!file().exists()) {
                return;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                // The casts hold only for a file written by save.
                for (Object[] saved : (List<Object[]>) in.readObject()) {
                    AnalysisWindowTopComponent window = new AnalysisWindowTopComponent();
                    // A null symbol is skipped because setNewSymbol shows the symbol's text in the
                    // field.
                    if (saved[0] != null) {
                        window.setNewSymbol((MarketSymbol) saved[0]);
                    }
                    // Actions are added after setNewSymbol, whose filter drops unheld ones, so all
                    // saved actions survive and replot fetches them.
                    window.actions.addAll((List<UserInputAction>) saved[1]);
                    window.replot();
                    window.open();
                }
            } catch (IOException | ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
