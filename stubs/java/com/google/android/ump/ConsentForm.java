// Stand-in for the UMP consent SDK (com.google.android.ump), written from its callers: no consent
// network; consent is gathered locally and kept in the app's default preferences.
package com.google.android.ump;

/** Holds the callback of a shown consent form. */
public final class ConsentForm {
    private ConsentForm() {}

    public interface OnConsentFormDismissedListener {
        /** [formError] is null when the form was shown (or not needed) without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
