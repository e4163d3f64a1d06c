// Stand-in for the UMP consent SDK (com.google.android.ump), written from its callers: no consent
// network; consent is gathered locally and kept in the app's default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/** The consent state of the app, kept in its default preferences. */
public final class ConsentInformation {
    static final String KEY_CONSENT_OBTAINED = "ump_consent_obtained";

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Updates the consent info (locally, so it always succeeds); the success is posted to the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         final OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    /** True once the consent form recorded the user's consent. */
    public boolean canRequestAds() {
        return preferences.getBoolean(KEY_CONSENT_OBTAINED, false);
    }

    void recordConsentObtained() {
        preferences.edit().putBoolean(KEY_CONSENT_OBTAINED, true).apply();
    }
}
