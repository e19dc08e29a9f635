/*
 * Records one data series the user asked for: a symbol, one of three function kinds (analysis,
 * market data or financial tag), a number of years back, and hold and normalized flags.
 * callFunction sets the database start date and runs the chosen function, which appends series to
 * the shared list. It then flags the newly added entries and can recolor the first of them. The
 * static helpers reset the plotted flag, change the years, or empty a list of actions.
 */
package org.dalbevo.analysiswindow;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.dalbevo.analysiscontroller.AnalysisFunction;
import org.dalbevo.analysiscontroller.AnalysisGraphData;
import org.dalbevo.analysiscontroller.MarketDataFunction;
import org.dalbevo.analysisdata.AnalysisDataValuation;
import org.dalbevo.database.Database;
import org.dalbevo.database.MarketSymbol;
import org.dalbevo.databaselocal.DatabaseTag;

/**
 *
 * This class represent the action the user does to an element.
 */
public class UserInputAction implements Serializable {
	/**
	 * A fixed value, so stored instances keep deserializing as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 615518089663563581L;
	// This is the function to call, and the status of this function.
	private Boolean plotted = false;
	private Boolean hold;
	private Boolean normalized;
	// These are the functions that can be called
	private AnalysisFunction functionAnalysis;
	private MarketDataFunction functionMarketData;
	private DatabaseTag functionFinancial;
	// This is the symbol associated with the function
	private MarketSymbol symbol;
	private Integer years;

	/**
	 * Each constructor sets one function field and leaves the other two null, so callFunction runs
	 * only that function and getDataSeriesName reports its name.
	 */
	public UserInputAction(MarketSymbol symbol, Boolean hold, Boolean normalized,
			DatabaseTag functionFinancial, int years) {
		this.hold = hold;
		this.normalized = normalized;
		this.functionAnalysis = null;
		this.functionMarketData = null;
		this.functionFinancial = functionFinancial;
		this.symbol = symbol;
		this.years = years;
	}

	public UserInputAction(MarketSymbol symbol, Boolean hold, Boolean normalized,
			AnalysisFunction functionAnalysis, int years) {
		this.hold = hold;
		this.normalized = normalized;
		this.functionAnalysis = functionAnalysis;
		this.functionMarketData = null;
		this.functionFinancial = null;
		this.symbol = symbol;
		this.years = years;
	}

	public UserInputAction(MarketSymbol symbol, Boolean hold, Boolean normalized,
			MarketDataFunction functionMarketData, int years) {
		this.hold = hold;
		this.normalized = normalized;
		this.functionAnalysis = null;
		this.functionMarketData = functionMarketData;
		this.functionFinancial = null;
		this.symbol = symbol;
		this.years = years;
	}

	public MarketSymbol getSymbol() {
		return this.symbol;
	}

	public void callFunction(Database db, List<AnalysisGraphData> data,
			Boolean changeColor) {
		// The size before the call marks where the new series start, so series already in the list
		// keep their flags. For example, with 3 entries before the call and 2 added, indices 3 and
		// 4 are flagged and index 3 is recolored.
		int previousSize = data.size();
		// Start date is the given number of years back from today
		Calendar cal = Calendar.getInstance();
		// For example, years = 5 moves the start date five years back from the current moment.
		cal.add(Calendar.YEAR, -this.years);
		db.setStartDate(new java.sql.Date(cal.getTimeInMillis()));
		if (this.functionAnalysis != null) {
			this.functionAnalysis.function(data, db, symbol);
		}
		if (this.functionMarketData != null) {
			this.functionMarketData.function(data, db);
		}
		if (this.functionFinancial != null) {
			AnalysisDataValuation.getData(data, db, symbol, functionFinancial);
		}
		// Returns without setting plotted only when the list is empty as a whole; a non-empty list
		// that gained nothing still counts as plotted.
		if (data.isEmpty()) {
			return;
		}
		for (int i = previousSize; i < data.size(); i++) {
			// hold and normalized are unboxed here, so they must not be null.
			if (hold) {
				data.get(i).setPropertyHold(true);
			}
			if (normalized) {
				data.get(i).setPropertyNormalized(true);
			}
		}
		// The size check keeps get from going out of range when the function added nothing.
		if (changeColor && previousSize < data.size()) {
			data.get(previousSize).changeColor();
		}
		this.plotted = true;
	}

	public int getYearsToDisplay() {
		return this.years;
	}

	public String getDataSeriesName() {
		if (this.functionAnalysis != null) {
			return this.functionAnalysis.getName();
		} else if (this.functionMarketData != null) {
			return this.functionMarketData.getName();
		} else if (this.functionFinancial != null) {
			return this.functionFinancial.getDatabaseName();
		}
		// An empty string when no function field is set.
		return "";
	}

	public static void markAllAsNotPlotted(List<UserInputAction> actions) {
		Iterator<UserInputAction> iterator = actions.iterator();
		while (iterator.hasNext()) {
			iterator.next().clearPlotted();
		}
	}
	
	public static void setAllYearsToDisplay(List<UserInputAction> actions, int years) {
		Iterator<UserInputAction> iterator = actions.iterator();
		while (iterator.hasNext()) {
			// Writes the field directly; the new value takes effect on the next callFunction.
			iterator.next().years = years;
		}
	}

	public static void clearAllActions(final List<UserInputAction> actions) {
		actions.clear();
	}

	public Boolean isPlotted() {
		return this.plotted;
	}

	public void clearPlotted() {
		this.plotted = false;
	}

	public Boolean getHold() {
		return this.hold;
	}

	public void clearHold() {
		this.hold = false;
	}
}
