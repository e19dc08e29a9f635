/*
 * Reacts only to a ListAddEvent property change. It schedules an EVENT_SERIALIZE_ANALYSIS_WINDOWS
 * notification through the central lookup, to run later on the Swing event thread.
 */
package org.dalbevo.analysiswindow;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.dalbevo.centrallookup.CentralLookup;

public class UserInputActionListListener implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // equals is called on the property name, so an event with a null name throws a
        // NullPointerException.
        if (event.getPropertyName().equals("ListAddEvent")) {
            SwingUtilities.invokeLater(
                    new Runnable() {
                @Override
                        public void run() {
                    CentralLookup.getDefault().generalFirePropertyChange("EVENT_SERIALIZE_ANALYSIS_WINDOWS");
                }
            });
        }
    }
}
