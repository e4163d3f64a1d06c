package com.ixvovan.core;

import com.ixvovan.core.models.response.ServerResponse;
import com.obsavo.wallpaper_support.helpers.AdAvailableOption;

/**
 * Process-wide settings: the app's category and language set at start-up, and the ad settings
 * copied from the server config by setServerConfig. The ad values keep their defaults (ads off)
 * until a config has been received.
 */
public class StaticValues {
    /**
     * 0 marks the main screen; a positive id selects a single category.
     */
    public static int AppCategoryId = 0;
    /**
     * Base URL of the backend, used by NetworkModule for the default Retrofit.
     */
    public static String ServerAddress = "http://localhost:8187/";
    public static String Language = "en";

    /**
     * Page selections between fullscreen ads; 0 disables them.
     */
    public static int fullAdsInterval = 0;
    public static AdAvailableOption downloadAdsState = AdAvailableOption.OFF;
    public static AdAvailableOption adsSetState = AdAvailableOption.OFF;
    public static AdAvailableOption adsShareState = AdAvailableOption.OFF;
    /**
     * Milliseconds the message before a preview ad is shown.
     */
    public static long adsBeforeMessageTime = 0L;
    /**
     * Milliseconds the message before an ad around set/download/share is shown.
     */
    public static long adsFullUstawPreloadMilisekund = 0L;

    private static String moreAppAddress = null;
    private static boolean isLowMemory = false;

    public static void setIsLowMemory(boolean lowMemory) {
        isLowMemory = lowMemory;
    }

    /**
     * Copies the ad settings and the more-apps address out of the server config.
     */
    public static void setServerConfig(ServerResponse serverResponse) {
        fullAdsInterval = serverResponse.getFullAdsInterval();
        downloadAdsState = serverResponse.getDownloadAdsState();
        adsSetState = serverResponse.getAdsSetState();
        adsShareState = serverResponse.getAdsShareState();
        adsBeforeMessageTime = serverResponse.getAdsBeforeMessageTime();
        adsFullUstawPreloadMilisekund = serverResponse.getAdsFullUstawPreloadMilisekund();
        moreAppAddress = serverResponse.getMoreAppAddress();
    }

    /**
     * Null until a config arrives; callers fall back to their own address then.
     */
    public static String getMoreAppAddress() {
        return moreAppAddress;
    }
}
