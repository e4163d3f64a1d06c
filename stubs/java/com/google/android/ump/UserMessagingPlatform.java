// Stand-in for the UMP consent SDK (com.google.android.ump), written from its callers: no consent
// network; consent is gathered locally and kept in the app's default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Entry point: the consent information and the consent / privacy options "forms". */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the consent form when consent is not yet obtained; the form records consent as obtained. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (!information.canRequestAds()) {
            information.recordConsentObtained();
        }
        listener.onConsentFormDismissed(null);
    }

    /** Shows the privacy options form again; the user's choice is recorded as consent obtained. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        getConsentInformation(activity).recordConsentObtained();
        listener.onConsentFormDismissed(null);
    }
}
