/*
 * Shows a page of recommended apps in a WebView with JavaScript enabled. The address comes from
 * StaticValues, and a fixed page keyed by this app's package name is used when that address is
 * empty.
 */
package com.ixvovan.appcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvovan.core.StaticValues;

public class ActivityWebPage extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        final WebView webView = findViewById(R.id.webView);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String moreUrl = StaticValues.getMoreAppAddress();
        final String POLECANE = "https://cdn.more-apps.example/polecane.php?app_id=";
        // A null or empty address from StaticValues selects the fallback, with the package name
        // appended as app_id.
        if(TextUtils.isEmpty(moreUrl)) {
            moreUrl = POLECANE + getApplicationInfo().packageName;
        }
        webView.loadUrl(moreUrl);
    }
}
