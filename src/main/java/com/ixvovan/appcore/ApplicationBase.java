/*
 * Sets up the process for the whole app. attachBaseContext installs MultiDex, starts crash
 * reporting and registers push notifications with a callback that turns a token into a
 * registration URL. onCreate then stores the instance in a static field, builds and registers the
 * Dagger component, clears stored files, sets up the ActiveAndroid database, measures the screen
 * and flags low-memory devices. Most static helpers read mContext or mScreenSize, so they work
 * only after onCreate has run.
 */
package com.ixvovan.appcore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.ixvovan.appcore.dagger.AppComponent;
import com.ixvovan.appcore.dagger.AppComponentKt;
import com.ixvovan.appcore.dagger.DaggerAppComponent;
import com.ixvovan.core.StaticValues;
import com.ixvovan.core.models.Favorites;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;
import com.obsavo.android.dagger.DaggerProvider;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import pl.obsavo.network.dagger.NetworkModule;
import pl.obsavo.notifications.WPNotification;

@SuppressWarnings("WeakerAccess")
public abstract class ApplicationBase extends Application {

    private AppComponent daggerComponent;
    /**
     * Assigned in onCreate; isOnline, screenInch and getRestartIntent dereference it, and
     * getContext returns null before then.
     */
    private static ApplicationBase mContext;

    protected static String mPreviewIntentAction;
    protected static String mMainIntentAction;
    protected static String mApplicationId;

    /**
     * mScreenInches starts at 1 and mScreenSize stays null until screenInch runs.
     */
    private static double mScreenInches = 1;
    private static int[] mScreenSize;
    private static GoogleAnalytics analytics;

    public AppComponent getDaggerComponent() {
        return daggerComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during the rest of startup.
        MultiDex.install(this);
        AppCenter.start(this,
                "<APP_CENTER_SECRET>",
                Crashes.class);
        WPNotification.INSTANCE.init(
                this,
                R.drawable.ic_launcher,
                WPNotification.INSTANCE.getDefaultStartIntent(this),
                new Function1<String, String>() {
                    @Override
                    public String invoke(String token) {
                        // Given the push token, this returns the registration URL with query
                        // parameters for application_category, the token, the device id, the
                        // current HH:mm time and the default locale.
                        String url = "https://push-server.example" + "/andro/powiadomienia_push.php?opcja=dodaj";
                        url += "&applicationId=" + base.getResources().getInteger(R.integer.application_category);
                        url += "&tokenFCM=" + token;
                        url += "&id_tel=" + getUniqueAppId();
                        url += "&godzina=" + getTime();
                        url += "&jezyk=" + Locale.getDefault();
                        return url;
                    }
                });
    }

    public static String getTime() {
        Date currentTime = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(currentTime);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate because screenInch below reads it through
        // getContext.
        mContext = this;

        daggerComponent = DaggerAppComponent
                .builder()
                .application(this)
                .fileModule(new FileManagerModule("WallEpic"))
                .networkModule(new NetworkModule(StaticValues.ServerAddress, false, 10000L)).build();
        DaggerProvider.INSTANCE.initComponent(daggerComponent);
        daggerComponent.getFileManager().clearFilesOnStart();
        StaticValues.Language = Locale.getDefault().getLanguage();
        Configuration.Builder activeAndroidBuilder =
                new Configuration.Builder(this);
        activeAndroidBuilder.addModelClass(Favorites.class);
        // Favorites is the only model class registered with ActiveAndroid.
        ActiveAndroid.initialize(activeAndroidBuilder.create());

        screenInch();

        long maxMemory = Runtime.getRuntime().maxMemory();

        // The limit is 50,000,000 bytes of heap: a 32 MB heap (33,554,432 bytes) is flagged, while
        // a 48 MB heap (50,331,648 bytes) is not.
        if (maxMemory < 50000000) {
            StaticValues.setIsLowMemory(true);
        }

        Log.v("onCreate", "maxMemory:" + maxMemory);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getContext() {
        return mContext;
    }

    /*
    return true if is online
     */
    public static boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        boolean isOnLine;
        SparseBooleanArray infoArray = new SparseBooleanArray();
        NetworkInfo activeNetwork;
        boolean isConnected;
        // The active network is read four times and stored under keys 0 to 3. The result is true
        // if any read reports connected or connecting, and false if none do, including when there
        // is no active network.
        for (int i = 0; i < 4; i++)
        {
            activeNetwork = conMgr.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            infoArray.put(i,  isConnected);
        }
        if (infoArray.indexOfValue (true) < 0) {//jesli zadna z opcji nie jest dostepna
            isOnLine = false;
        } else {
            isOnLine = true;

        }
        return isOnLine;
    }

    public static Intent getMainIntent(Context context) {
        return new Intent(mMainIntentAction);
    }

    public static Intent getPreviewIntent(Context context) {
        return new Intent(mPreviewIntentAction);
    }

    public static void screenInch(){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        mScreenSize = getRealDeviceSizeInPixels();
        // Diagonal in inches by Pythagoras: 1080 x 1920 pixels at 400 dpi gives 2.7 and 4.8
        // inches, and sqrt(7.29 + 23.04) ≈ 5.51.
        final double x = Math.pow(mScreenSize[0] / dm.xdpi, 2);
        final double y = Math.pow(mScreenSize[1] / dm.ydpi, 2);
        mScreenInches = Math.sqrt(x + y);
    }

    public static int[] getRealDeviceSizeInPixels() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        int widthPixels;
        int heightPixels;

        // getMetrics gives the size available to apps. The reflective getRealSize call then
        // replaces it with the full display size, and if the lookup or call fails, the metrics
        // values are kept.
        display.getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            widthPixels = realSize.x;
            heightPixels = realSize.y;
        } catch (Exception ignored) {
        }
        return new int[]{widthPixels, heightPixels};
    }

    /*
    return id of device
     */
    public static String getUniqueAppId() {
        return AppComponentKt.getDaggerAppComponent().getUniqueAppId();
    }

    public static int getAppId() {
        return getContext().getResources().getInteger(R.integer.application_category);
    }

    /* szerokosc ekranu zaokraglona w gore do pelnych setek */
    public static int getScreenWidth() {
        // Rounds up to the next multiple of 100 by integer division: 1080 gives 1179 / 100 * 100 =
        // 1100, while 1000 stays 1000. It needs mScreenSize to have been filled by screenInch.
        return (mScreenSize[0] + 99) / 100 * 100;
    }

    /*Zwraca rozmiar ekranu w PX*/
    public static int[] getScreenSizeInPx() {
        // Returns the stored array itself, so a caller that writes into it changes the size seen
        // by getScreenWidth.
        return mScreenSize;
    }

    public static int getScreenInch() {
        // Truncates and then adds one: 5.51 gives 6, an exact 6.0 gives 7, and the starting value
        // 1 gives 2.
        return (int)mScreenInches + 1;
    }

    public static ApplicationBase getApplicationBase() {
        return mContext;
    }

    public static Intent getRestartIntent() {
        Intent i = mContext.getPackageManager().getLaunchIntentForPackage(
                mApplicationId);
        // setFlags replaces any flags already on the launch intent with these two.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }
}
