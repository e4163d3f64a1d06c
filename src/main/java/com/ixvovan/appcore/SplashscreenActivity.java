/*
 * Shows the splash layout, then opens the main screen by one of two routes chosen from
 * StaticValues.AppCategoryId and isCardApp. The ping route asks the server for its configuration
 * and stores what comes back: wallpapers in WallpaperHolder, the config in StaticValues, servers
 * in serversProvider and ad settings in the app component. It then opens the main screen without
 * animation. The other route loads categories and opens the main screen five seconds after that
 * load ends. refreshAction and onNetworkConnect restart the ping.
 */
package com.ixvovan.appcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvovan.appcore.dagger.AppComponent;
import com.ixvovan.appcore.dagger.AppComponentKt;
import com.ixvovan.appcore.dagger.ServersProvider;
import com.ixvovan.appcore.util.BaseActivity;
import com.ixvovan.core.StaticValues;
import com.ixvovan.core.communication.server.ServerConfigParam;
import com.ixvovan.core.communication.server.ServerConfigServerQuery;
import com.ixvovan.core.communication.wallpapers.WallpaperHolder;
import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.managers.CategoriesManager;
import com.ixvovan.core.models.Category;
import com.ixvovan.core.models.response.ServerResponse;
import com.obsavo.operators.actions.ParametrizedAction;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.obsavo.network.experimental.builder.OperationBuilderImpl;

public class SplashscreenActivity extends BaseActivity {
    @Inject
    ServersProvider serversProvider;
    /**
     * Used only by the categories route; it is held in a field so that onDestroy can remove this
     * same instance from the handler.
     */
    Runnable runnable = () -> {
        startActivity(ApplicationBase.getMainIntent(SplashscreenActivity.this));
        finish();
    };
    /**
     * Built during field initialisation, so the delayed runnable runs on the looper of the thread
     * that creates the activity.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationBase base = (ApplicationBase) getApplication();
        // Injection must come before runPingTask, because the ping's result callback writes to
        // serversProvider.
        base.getDaggerComponent().inject(this);
        setContentView(R.layout.activity_splashscreen);
        loadSplash();
        // Example: an AppCategoryId of 0 with isCardApp() true pings; 0 with false, or any
        // negative id, loads categories; any positive id pings.
        boolean mainScreen = StaticValues.AppCategoryId == 0;
        boolean card = false;
        if (mainScreen && isCardApp()) {
            card = true;
        }
        if (StaticValues.AppCategoryId > 0 || card) {
            runPingTask();
        } else {
            CategoriesManager.getInstance().getCategories(new IContentLoaderCallback<List<Category>>() {
                @Override
                public void onStartLoading() {
                }

                @Override
                public void onLoadEnded(boolean loadedSuccess, List<Category> data) {
                    // Runs whether or not the load succeeded and ignores the data; five seconds
                    // becomes 5000 ms.
                    handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(5));
                }
            });
        }
    }

    /**
     * Subclasses return true to send the AppCategoryId 0 case down the ping route.
     */
    protected boolean isCardApp() {
        return false;
    }

    private void runPingTask() {
        downloadData(getString(R.string.connect1), getString(R.string.connect2), this);
    }

    private void downloadData(String connect1, String connect2, Context context) {
        // Only the address passed as connect1 goes into the request; connect2 matters only for the
        // fallback call.
        ServerConfigParam params = new ServerConfigParam(connect1);
        new OperationBuilderImpl().forQuery(ServerConfigServerQuery.Companion.getDefinition()).onResult(serverResponse -> {
            // The four lists are stored under the keys new, top, like and download.
            WallpaperHolder.INSTANCE.addWallpapers("new", serverResponse.getNewWallpapers());
            WallpaperHolder.INSTANCE.addWallpapers("top", serverResponse.getTopWallpapers());
            WallpaperHolder.INSTANCE.addWallpapers("like", serverResponse.getLikeWallpapers());
            WallpaperHolder.INSTANCE.addWallpapers("download", serverResponse.getDownloadWallpapers());
            StaticValues.setServerConfig(serverResponse);
            serversProvider.setCurrentServer(serverResponse.defaultServer);
            serversProvider.setServers(serverResponse.serverAddressList);
            // The ad settings go to providers taken from the app-wide component rather than from
            // injected fields.
            AppComponent component = AppComponentKt.getDaggerAppComponent();
            component.getAdsTimeProvider().changeDefaultBreak(serverResponse.getReklama_full_opcja_przerwa_sekund());
            component.getAdsPatternProvider().changePattern(serverResponse.getReklama_full_opcja_pokaz());
            // The action ignores its argument, so null is passed.
            runMainActivity().execute(null);

        }).onFailure(call -> {
            // Offline failures, and a failure of the fallback too, show a message instead of
            // retrying; refreshAction or onNetworkConnect start the ping again.
            if (!ApplicationBase.isOnline()) {
                showNoInternetMessage();
            } else if (connect1 != connect2) {
                // retry once with the fallback address
                downloadData(connect2, connect2, context);
            } else {
                // both addresses failed: the message's refresh button starts the ping again
                showNoInternetMessage();
            }

        }).skipProgress().build().execute(params);
    }

    /**
     * Hook for subclasses to fill the splash layout; it runs after setContentView and before
     * either route starts.
     */
    protected void loadSplash() {}

    @Override
    protected void onDestroy() {
        // A splash closed before the delay ends opens no main screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void refreshAction() {
        runPingTask();
    }

    /**
     * Builds the action that the ping route runs on success; it ignores the response it receives.
     */
    private ParametrizedAction<ServerResponse> runMainActivity() {
        return (serverResponse) -> {
            Intent mainIntent = ApplicationBase.getMainIntent(this);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mainIntent);
            finish();
        };
    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        runPingTask();
    }
}
