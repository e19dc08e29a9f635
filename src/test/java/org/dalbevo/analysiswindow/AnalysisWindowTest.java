/*
 * Runs analysis windows end to end on an in-memory H2 database seeded with three closing prices.
 * Helpers open a placed window for a symbol and click Add for a function; tests check chart
 * values, the alerts label, robot-driven drag and drop, and saving and reopening windows.
 */
package org.dalbevo.analysiswindow;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.dalbevo.analysiscontroller.AnalysisFunction;
import org.dalbevo.analysiscontroller.MarketDataFunction;
import org.dalbevo.database.Database;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

import static org.junit.Assert.*;

public class AnalysisWindowTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // A fresh temporary user directory holds the save file.
        System.setProperty("netbeans.user", Files.createTempDirectory("user").toString());
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so each
        // window's Database sees these rows.
        System.setProperty("dalbevo.database", "jdbc:h2:mem:market;DB_CLOSE_DELAY=-1");
        // Its constructor runs the schema script, so the table exists before the insert.
        new Database();
        // A closes at 50 three years ago and 80 today; the index closes at 9 today.
        DriverManager.getConnection(System.getProperty("dalbevo.database")).createStatement().execute("INSERT INTO"
                + " MARKET_DATA VALUES ('A', 'close', DATEADD(YEAR, -3, CURRENT_DATE), 50, 'USD'), ('A', 'close',"
                + " CURRENT_DATE, 80, 'USD'), ('^GSPC', 'close', CURRENT_DATE, 9, 'USD')");
    }

    private static AnalysisWindowTopComponent window(String symbol, int y) {
        AnalysisWindowTopComponent window = new AnalysisWindowTopComponent();
        window.open();
        SwingUtilities.getWindowAncestor(window).setBounds(0, y, 700, 300);
        window.symbolField.setText(symbol);
        // Same as pressing Enter, which sets the symbol unless the text is blank.
        window.symbolField.postActionEvent();
        return window;
    }

    private static void add(AnalysisWindowTopComponent window, Object function) throws Exception {
        // Runs on the event thread and waits, so plotting is done before the chart is read.
        SwingUtilities.invokeAndWait(() -> {
            window.functions.setSelectedItem(function);
            window.addButton.doClick();
        });
    }

    @Test
    public void eachAddOpensANewActiveWindow() {
        new AddAnalysisWindowAction().actionPerformed(null);
        TopComponent first = TopComponent.getRegistry().getActivated();
        new AddAnalysisWindowAction().actionPerformed(null);
        assertNotSame(first, TopComponent.getRegistry().getActivated());
        assertEquals("Analysis Window", first.getName());
    }

    @Test
    public void plotsFunctionsOfTheSymbol() throws Exception {
        AnalysisWindowTopComponent window = window("A", 0);
        add(window, AnalysisFunction.PRICE);
        window.normalized.setSelected(true);
        add(window, MarketDataFunction.SP500);
        XYDataset shown = window.graph.getChart().getXYPlot().getDataset();
        // With five years, series 0 is A's price from 50 and series 1 is the index, normalized so
        // its 9 becomes 100.
        assertEquals(50.0, shown.getYValue(0, 0), 0);
        assertEquals(100.0, shown.getYValue(1, 0), 0);
        // A one-year span drops the point from three years back, leaving 80 first.
        SwingUtilities.invokeAndWait(() -> window.years.setValue(1));
        assertEquals(80.0, shown.getYValue(0, 0), 0);
    }

    @Test
    public void alertsOnlyForThePlainPrice() throws Exception {
        AnalysisWindowTopComponent window = window("A", 0);
        add(window, AnalysisFunction.PRICE);
        assertEquals("Alerts in USD", window.alerts.getText());
        window.normalized.setSelected(true);
        add(window, AnalysisFunction.PRICE);
        assertEquals("No alerts", window.alerts.getText());
    }

    private static void drag(AnalysisWindowTopComponent from, AnalysisWindowTopComponent to) throws Exception {
        // The source is raised last so the press lands on its field.
        SwingUtilities.getWindowAncestor(to).toFront();
        SwingUtilities.getWindowAncestor(from).toFront();
        Robot robot = new Robot();
        robot.setAutoDelay(50);
        robot.waitForIdle();
        Point start = from.symbolField.getLocationOnScreen();
        Point end = to.symbolField.getLocationOnScreen();
        robot.mouseMove(start.x + 5, start.y + 5);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 9; i++) {
            // Nine steps take the pointer from 4 pixels right of the press to 9 and 5 pixels
            // inside the target field.
            robot.mouseMove(start.x + 9 + (end.x - start.x) * i / 9, start.y + 5 + (end.y - start.y) * i / 9);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    @Test
    public void dragsTheSymbolOntoAnotherWindowOnly() throws Exception {
        AnalysisWindowTopComponent from = window("A", 0);
        AnalysisWindowTopComponent to = window(" ", 320);
        add(from, AnalysisFunction.PRICE);
        // Dragging from a window with no symbol, or onto the same window, must leave from's one
        // action alone.
        drag(window(" ", 640), from);
        drag(from, from);
        assertEquals(1, from.actions.size());
        drag(from, to);
        assertEquals("A", to.getStockSymbol().toString());
        assertSame(to, TopComponent.getRegistry().getActivated());
    }

    @Test
    public void savesTheOpenWindowsAndReopensThem() throws Exception {
        new ArrayList<>(TopComponent.getRegistry().getOpened()).forEach(TopComponent::close);
        AnalysisWindowTopComponent window = window("A", 0);
        add(window, AnalysisFunction.PRICE);
        SwingUtilities.invokeAndWait(() -> {});
        // The file must already exist after Add; deleting it leaves the stop hook's save as the
        // only source for Restore.
        assertTrue(new File(System.getProperty("netbeans.user"), "analysiswindows.ser").delete());
        new AnalysisWindowOnStop().run();
        SwingUtilities.invokeAndWait(() -> {});
        window.close();
        SwingUtilities.invokeAndWait(new AnalysisWindowTopComponent.Restore());
        // Other windows were closed at the start, so the first opened one is the restored window.
        window = (AnalysisWindowTopComponent) TopComponent.getRegistry().getOpened().iterator().next();
        assertEquals("A", window.getStockSymbol().toString());
        assertEquals(1, window.data.size());
    }
}
