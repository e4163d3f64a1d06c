/*
 * Runs once at process start: after the base class setup it fills in this app's intent actions and
 * application id, reads the category id from resources into a shared static, then starts image
 * loading, Firebase and crash reporting.
 */
package com.fenneza.hdwallpapersbycategory;

import com.ixvovan.appcore.ApplicationBase;
import com.ixvovan.core.StaticValues;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

public class AppBase extends ApplicationBase {
    @Override
    public void onCreate() {
        super.onCreate();

        mMainIntentAction = "com.ixvovan.cracked_heart_background.itemsList";
        mPreviewIntentAction = "com.ixvovan.cracked_heart_background.previewActivity";
        mApplicationId = "com.ixvovan.cracked_heart_background";

        StaticValues.AppCategoryId = getResources().getInteger(R.integer.application_category);

        // Fresco has to be initialized before any Drawee view is inflated, so it is done here at
        // process start.
        Fresco.initialize(this);
        FirebaseApp.initializeApp(this);

        AppCenter.start(this, "APP_CENTER_APP_SECRET", Crashes.class);

    }
}
