/*
 * Shows graph data as a time-series chart; each display call empties the chart's single dataset
 * and refills it from the given list, so the chart shows only that list.
 */
package org.dalbevo.analysiscontroller;

import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The graph of an analysis window.
 */
public class AnalysisGraph extends ChartPanel {
    public AnalysisGraph() {
        super(ChartFactory.createTimeSeriesChart(null, null, null, new TimeSeriesCollection()));
    }

    /**
     * Draws the series in their colours, a normalized one rebased to 100 at its first value.
     */
    public void display(List<AnalysisGraphData> data) {
        XYPlot plot = getChart().getXYPlot();
        TimeSeriesCollection dataset = (TimeSeriesCollection) plot.getDataset();
        dataset.removeAllSeries();
        for (AnalysisGraphData series : data) {
            TimeSeries values = series.getValues();
            if (series.isNormalized()) {
                TimeSeries rebased = new TimeSeries(values.getKey() + " normalized");
                for (int i = 0; i < values.getItemCount(); i++) {
                    // Each value is scaled by 100 over the first: 50 then 80 become 100 then 160;
                    // a first value of 0 yields infinite or NaN points.
                    rebased.add(values.getTimePeriod(i), values.getValue(i).doubleValue() * 100 / values.getValue(0).doubleValue());
                }
                values = rebased;
            }
            // The dataset count before the add is the index the series will get, so its paint is
            // set at that index.
            plot.getRenderer().setSeriesPaint(dataset.getSeriesCount(), series.getColor());
            dataset.addSeries(values);
        }
    }
}
