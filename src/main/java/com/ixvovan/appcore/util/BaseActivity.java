/*
 * Base of the app's activities: keeps an online flag, shows a no-internet message (with buttons to
 * open the Wi-Fi settings or retry through refreshAction), and while the activity lives follows
 * the network, calling onNetworkConnect when it comes back.
 */
package com.ixvovan.appcore.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvovan.appcore.R;

public abstract class BaseActivity extends AppCompatActivity {

    /** Whether the device was online when last checked. */
    protected boolean isOnline = true;

    @Nullable
    private AlertDialog noInternetDialog;

    @Nullable
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnline = checkOnline();
        registerNetworkCallback();
    }

    @Override
    protected void onDestroy() {
        unregisterNetworkCallback();
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
        super.onDestroy();
    }

    /** Shows (once at a time) the message that there is no internet connection. */
    public void showNoInternetMessage() {
        if (isFinishing() || (noInternetDialog != null && noInternetDialog.isShowing())) {
            return;
        }
        noInternetDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.toast_no_internet_connection)
                .setPositiveButton(R.string.setup_wifi, (dialog, which) -> {
                    try {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (ActivityNotFoundException ignored) {
                        // no settings screen to open
                    }
                })
                .setNegativeButton(R.string.menu_refresh, (dialog, which) -> refreshAction())
                .create();
        noInternetDialog.show();
    }

    /** Called by the message's refresh button. */
    protected void refreshAction() {
    }

    /** Called on the main thread when the network comes back. */
    public void onNetworkConnect() {
        if (noInternetDialog != null) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
        Toast.makeText(this, R.string.toast_internet_connection_resume, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    private boolean checkOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return true;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void registerNetworkCallback() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                runOnUiThread(() -> {
                    if (isOnline || isFinishing()) return;
                    isOnline = true;
                    onNetworkConnect();
                });
            }

            @Override
            public void onLost(@NonNull Network network) {
                runOnUiThread(() -> isOnline = false);
            }
        };
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.registerDefaultNetworkCallback(callback);
            } else {
                manager.registerNetworkCallback(new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback);
            }
            networkCallback = callback;
        } catch (RuntimeException ignored) {
            // no permission to follow the network: the flag is then only set by subclasses
        }
    }

    private void unregisterNetworkCallback() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && networkCallback != null) {
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
                // already unregistered
            }
        }
        networkCallback = null;
    }
}
