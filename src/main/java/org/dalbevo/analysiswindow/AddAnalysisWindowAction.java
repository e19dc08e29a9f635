/*
 * Adds a Window menu entry whose label comes from the bundle key CTL_AddAnalysisWindowAction. Each
 * time the entry is chosen, it builds a new analysis window, opens it and makes it the active
 * window.
 */
package org.dalbevo.analysiswindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

@ActionID(category = "Window", id = "org.dalbevo.analysiswindow.AddAnalysisWindowAction")
@ActionRegistration(displayName = "#CTL_AddAnalysisWindowAction")
@ActionReference(path = "Menu/Window", position = 100)
public final class AddAnalysisWindowAction implements ActionListener {
    @Override
	public void actionPerformed(ActionEvent e) {
        // A new instance is made on every call, so choosing the entry again opens a separate
        // window instead of reusing one.
        AnalysisWindowTopComponent analysis = new AnalysisWindowTopComponent();
        analysis.open();
        analysis.requestActive();

    }
}
