package com.ixvovan.core.models.response;

import com.ixvovan.core.models.Wallpaper;
import com.obsavo.wallpaper_support.helpers.AdAvailableOption;

import java.io.Serializable;
import java.util.List;

/**
 * The server config (Gson): the image servers, the wallpaper lists as parallel per-field lists
 * (id, up, down, x, y, pos) under the prefixes new_, top_, like_ and download_, and the ad
 * settings.
 */
public class ServerResponse {
    public ServerAddress defaultServer;
    public List<ServerAddress> serverAddressList;

    private List<Integer> new_id, new_up, new_down, new_x, new_y, new_pos;
    private List<Integer> top_id, top_up, top_down, top_x, top_y, top_pos;
    private List<Integer> like_id, like_up, like_down, like_x, like_y, like_pos;
    private List<Integer> download_id, download_up, download_down, download_x, download_y, download_pos;

    /**
     * Seconds between fullscreen ads.
     */
    private int reklama_full_opcja_przerwa_sekund;
    /**
     * Show pattern like "1,0,0" (1 = show, 0 = skip).
     */
    private String reklama_full_opcja_pokaz;
    private int fullAdsInterval;
    private AdAvailableOption downloadAdsState = AdAvailableOption.OFF;
    private AdAvailableOption adsSetState = AdAvailableOption.OFF;
    private AdAvailableOption adsShareState = AdAvailableOption.OFF;
    private long adsBeforeMessageTime;
    private long adsFullUstawPreloadMilisekund;
    private String moreAppAddress;

    public List<Wallpaper> getNewWallpapers() {
        return WallpaperListHelperKt.getWallpapers(new_id, new_up, new_down, new_x, new_y, new_pos);
    }

    public List<Wallpaper> getTopWallpapers() {
        return WallpaperListHelperKt.getWallpapers(top_id, top_up, top_down, top_x, top_y, top_pos);
    }

    public List<Wallpaper> getLikeWallpapers() {
        return WallpaperListHelperKt.getWallpapers(like_id, like_up, like_down, like_x, like_y, like_pos);
    }

    public List<Wallpaper> getDownloadWallpapers() {
        return WallpaperListHelperKt.getWallpapers(download_id, download_up, download_down, download_x, download_y, download_pos);
    }

    public int getReklama_full_opcja_przerwa_sekund() {
        return reklama_full_opcja_przerwa_sekund;
    }

    public String getReklama_full_opcja_pokaz() {
        return reklama_full_opcja_pokaz;
    }

    public int getFullAdsInterval() {
        return fullAdsInterval;
    }

    public AdAvailableOption getDownloadAdsState() {
        return downloadAdsState;
    }

    public AdAvailableOption getAdsSetState() {
        return adsSetState;
    }

    public AdAvailableOption getAdsShareState() {
        return adsShareState;
    }

    public long getAdsBeforeMessageTime() {
        return adsBeforeMessageTime;
    }

    public long getAdsFullUstawPreloadMilisekund() {
        return adsFullUstawPreloadMilisekund;
    }

    public String getMoreAppAddress() {
        return moreAppAddress;
    }

    /**
     * One image server: URL templates holding [ID], the status file used for pinging (first line
     * "ok") and the ping in ms under which the server is taken at once. Serializable and stored as
     * Gson JSON by PrefsManager.
     */
    public static class ServerAddress implements Serializable {
        private static final long serialVersionUID = 1L;
        private static final String ID = "[ID]";

        public String address;
        public String img_big;
        public String img_download;
        public String img_set;
        public String img_share;
        public String server_status;
        public long pingMin;

        public ServerAddress(String address) {
            this.address = address;
        }

        /**
         * For Gson, so fields missing from the JSON keep their defaults.
         */
        private ServerAddress() {
        }

        public String getWallpaperMax(int id) {
            return fill(img_big, id);
        }

        public String getWallpaperDownload(int id) {
            return fill(img_download, id);
        }

        public String getWallpaperSet(int id) {
            return fill(img_set, id);
        }

        public String getWallpaperShare(int id) {
            return fill(img_share, id);
        }

        private static String fill(String template, int id) {
            return template == null ? null : template.replace(ID, String.valueOf(id));
        }
    }
}
