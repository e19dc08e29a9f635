/*
 * Returns localized strings for the analysis window's action names, component title and hint. Each
 * static method looks up one fixed key with NbBundle, resolved against this class's package.
 */
package org.dalbevo.analysiswindow;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_AddAnalysisWindowAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_AddAnalysisWindowAction");
    }

    static String CTL_AnalysisWindowAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_AnalysisWindowAction");
    }

    static String CTL_AnalysisWindowTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_AnalysisWindowTopComponent");
    }

    static String HINT_AnalysisWindowTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_AnalysisWindowTopComponent");
    }

    /**
     * Cannot be instantiated; only the static accessors are meant to be used.
     */
    private Bundle() {}
}
