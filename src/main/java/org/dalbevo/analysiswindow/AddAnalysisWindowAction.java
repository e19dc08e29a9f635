package org.dalbevo.analysiswindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class AddAnalysisWindowAction implements ActionListener {
    @Override
	public void actionPerformed(ActionEvent e) {
        // Every invocation creates a fresh window; existing analysis windows are never reused.
        AnalysisWindowTopComponent analysis = new AnalysisWindowTopComponent();
        analysis.open();
        analysis.requestActive();

    }
}
