/*
 * Shares one property-change hub; generalFirePropertyChange sends a bare name with null values,
 * which PropertyChangeSupport never suppresses as unchanged, so each call reaches every listener.
 */
package org.dalbevo.centrallookup;

import java.beans.PropertyChangeSupport;

/**
 * Application-wide events, by name.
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
