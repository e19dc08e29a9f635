package org.dalbevo.analysiswindow;

import javax.swing.SwingUtilities;

import org.dalbevo.centrallookup.CentralLookup;
import org.openide.modules.OnStop;

/**
 *
 * This is the callback when the application is closing.
 * Ensures the last window is properly serialized.
 */
@OnStop
public class AnalysisWindowOnStop implements Runnable {
	@Override
	public void run() {
        // Posted to the event dispatch thread so the serialize event fires there, not on the
        // thread running the shutdown callback.
        SwingUtilities.invokeLater(
                new Runnable() {
            @Override
                    public void run() {
                CentralLookup.getDefault().generalFirePropertyChange("EVENT_SERIALIZE_ANALYSIS_WINDOWS");
            }
        });
	}
}
