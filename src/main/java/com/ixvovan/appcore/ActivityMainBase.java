/*
 * Base for the app's main screens. It runs fullscreen and fetches a list of ads in the background,
 * once when created and again on every back press, keeping the latest list in exitResponse for
 * subclasses. On resume it rechecks connectivity through ApplicationBase and shows the no-internet
 * message when offline.
 */
package com.ixvovan.appcore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.dagger.AppComponentKt;
import com.ixvovan.appcore.preview.BasePreviewActivity;
import com.ixvovan.core.models.response.AppAdResponse;
import com.ixvovan.core.repositories.retrofit.AppAdRepository;
import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;

import java.util.List;
import java.util.Random;

import pl.obsavo.network.experimental.builder.OperationBuilderImpl;

@SuppressWarnings("WeakerAccess")
public abstract class ActivityMainBase<T extends ViewBinding> extends BasePreviewActivity<T> {


    private boolean mIsFirstBackClick = true;
    protected List<AppAdResponse> exitResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is added before super.onCreate so the window already has it when the
        // base class sets up its content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        tryLoadExitMessage();
    }

    private void tryLoadExitMessage() {
        final OperationBuilderImpl builder = new OperationBuilderImpl();
        // Fills the polecane_wyjdz string by replacing [LICZNIK] with a random number from 0 to 99
        // and [JEZYK] with the device language. A result overwrites exitResponse, a failure leaves
        // the previous list in place, and no progress is shown.
        builder.forService(AppAdRepository.class)
                .executeMethod((appAdRepository, ignored) -> appAdRepository
                        .getAdApp(getString(R.string.polecane_wyjdz)
                                .replace("[LICZNIK]", String.valueOf(new Random().nextInt(100)))
                                .replace("[JEZYK]", AppComponentKt.getDaggerAppComponent().getDeviceLanguage())))
                .onResult(exitResponse -> {
                    ActivityMainBase.this.exitResponse = exitResponse;
                }).onFailure(failure -> {

        })
                .skipProgress()
                .build()
                .execute(null);
    }

    @Override
    public void onBackPressed() {
        // The counter is kept under EXIT_COUNTER in shared preferences, so the count carries
        // across launches; super is not called here.
        getRunCount().raiseCounter();
        tryLoadExitMessage();
    }

    private void goToWallpaperUrl(String url) {
        finish();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFirstBackClick = true;
        isOnline = ApplicationBase.isOnline();
        if (!isOnline) {
            showNoInternetMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new counter object is made on every call, but its state lives in the preferences store, so
     * all instances see the same count.
     */
    public SharedPreferencesCounter getRunCount() {
        return new SharedPreferencesCounter("EXIT_COUNTER", new Store(this));
    }
}
