package org.dalbevo.centrallookup;

import java.beans.PropertyChangeSupport;

/**
 * The one application-wide place where modules announce events to each other.
 */
public class CentralLookup extends PropertyChangeSupport {
    private static final CentralLookup DEFAULT = new CentralLookup();

    private CentralLookup() {
        super(CentralLookup.class);
    }

    public static CentralLookup getDefault() {
        return DEFAULT;
    }

    public void generalFirePropertyChange(String propertyName) {
        firePropertyChange(propertyName, null, null);
    }
}
