package com.ixvovan.appcore;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int fancy_img = 2130903417;
        public static int fancy_selected_img = 2130903418;
        public static int fancy_selected_text = 2130903419;
        public static int fancy_side = 2130903420;
        public static int fancy_text = 2130903421;
        public static int metaButtonBarButtonStyle = 2130903683;
        public static int metaButtonBarStyle = 2130903684;
    }

    public static final class color {
        private color() {}

        public static int black_overlay = 2131034145;
        public static int dialogTextColor = 2131034212;
        public static int dialogTextColor_pressed = 2131034213;
        public static int image_button_off = 2131034224;
        public static int image_button_on = 2131034225;
        public static int selected_element = 2131034328;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
        public static int btnSize = 2131099735;
        public static int max_exit_size = 2131099845;
        public static int navigation_drawer_width = 2131100041;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_background = 2131165272;
        public static int btn_cancel_background = 2131165276;
        public static int btn_exit_background = 2131165281;
        public static int button_background = 2131165286;
        public static int exit_background = 2131165315;
        public static int exit_window_background = 2131165316;
        public static int fancy_button_text_background = 2131165317;
        public static int gwi1a = 2131165322;
        public static int ic_cancel = 2131165323;
        public static int ic_exit = 2131165325;
        public static int ic_launcher = 2131165327;
        public static int preloader = 2131165380;
        public static int ramka = 2131165381;
        public static int settings_svgrepo_com = 2131165382;
    }

    public static final class id {
        private id() {}

        public static int btn_cancel = 2131230828;
        public static int btn_close = 2131230829;
        public static int btn_exit = 2131230831;
        public static int container = 2131230872;
        public static int content = 2131230873;
        public static int fancy_image = 2131230932;
        public static int fancy_text = 2131230933;
        public static int guideline = 2131230960;
        public static int guideline2 = 2131230961;
        public static int imageSplash = 2131230975;
        public static int imageView = 2131230976;
        public static int imgAppAd1 = 2131230977;
        public static int imgAppAd2 = 2131230978;
        public static int imgAppAd3 = 2131230979;
        public static int left = 2131230992;
        public static int menu_clear = 2131231025;
        public static int menu_consents = 2131231026;
        public static int menu_contact = 2131231027;
        public static int menu_privacy_policy = 2131231028;
        public static int preloader = 2131231107;
        public static int rate_view = 2131231114;
        public static int right = 2131231119;
        public static int suggestions = 2131231187;
        public static int textView3 = 2131231215;
        public static int title = 2131231227;
        public static int txt_suggestion = 2131231242;
        public static int waiting_icon = 2131231257;
        public static int webView = 2131231261;
    }

    public static final class integer {
        private integer() {}

        public static int application_category = 2131296259;
    }

    public static final class layout {
        private layout() {}

        public static int activity_splashscreen = 2131427359;
        public static int activity_wallpaper_preview = 2131427360;
        public static int activity_webpage = 2131427361;
        public static int exit_view = 2131427381;
        public static int exit_with_rate = 2131427382;
        public static int exit_with_suggestions = 2131427383;
        public static int fancy_button = 2131427384;
        public static int fancy_button_left = 2131427385;
    }

    public static final class menu {
        private menu() {}

        public static int settings_menu = 2131492864;
    }

    public static final class raw {
        private raw() {}

        public static int privacy_policy = 2131623937;
    }

    public static final class string {
        private string() {}

        public static int adMob = 2131689499;
        public static int adMobFullscreen = 2131689500;
        public static int after_download_snackbar_action = 2131689502;
        public static int after_download_snackbar_message = 2131689503;
        public static int app_name = 2131689506;
        public static int clear_all_data = 2131689514;
        public static int connect1 = 2131689534;
        public static int connect2 = 2131689535;
        public static int consents = 2131689536;
        public static int contact = 2131689537;
        public static int dialog_btn_cancel = 2131689540;
        public static int dialog_button_exit = 2131689541;
        public static int dialog_button_quit = 2131689542;
        public static int dialog_button_rate = 2131689543;
        public static int dialog_message_prepare = 2131689544;
        public static int dialog_message_quit_question = 2131689545;
        public static int google_analytisc = 2131689556;
        public static int load_ads = 2131689564;
        public static int menu_refresh = 2131689585;
        public static int no_favorites_message = 2131689624;
        public static int no_permission = 2131689625;
        public static int polecane_wyjdz = 2131689642;
        public static int privacy_policy = 2131689643;
        public static int przejdz_do_tapety = 2131689645;
        public static int setup_wifi = 2131689654;
        public static int setwall_download = 2131689655;
        public static int setwall_favourite = 2131689656;
        public static int setwall_home_screen = 2131689657;
        public static int setwall_lock_screen = 2131689658;
        public static int setwall_other = 2131689659;
        public static int setwall_remove_favourite = 2131689660;
        public static int setwall_share = 2131689661;
        public static int share_text = 2131689662;
        public static int splash_please_wait = 2131689663;
        public static int toast_added_to_favorites = 2131689665;
        public static int toast_after_set = 2131689666;
        public static int toast_internet_connection_resume = 2131689667;
        public static int toast_moreapps = 2131689668;
        public static int toast_mostfavorited = 2131689669;
        public static int toast_mylike = 2131689670;
        public static int toast_news = 2131689671;
        public static int toast_no_internet_connection = 2131689672;
        public static int toast_removed_from_favorites = 2131689673;
        public static int toast_thebest = 2131689674;
        public static int toast_topdownload = 2131689675;
        public static int zglos_lubi = 2131689677;
        public static int zglos_pobierz = 2131689678;
        public static int zglos_set = 2131689679;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131755016;
        public static int ButtonBar = 2131755237;
        public static int ButtonBarButton = 2131755238;
        public static int FullscreenActionBarStyle = 2131755244;
        public static int FullscreenTheme = 2131755245;
        public static int OptionMenuButtonStyle = 2131755259;
        public static int PreviewButtonStyle = 2131755274;
    }

    public static final class xml {
        private xml() {}

        public static int global_tracker = 2131886080;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ButtonBarContainerTheme = new int[] {
                2130903683,
                2130903684
        };

        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        public static int[] FancyButton = new int[] {
                2130903417,
                2130903418,
                2130903419,
                2130903420,
                2130903421
        };

        public static int FancyButton_fancy_img = 0;
        public static int FancyButton_fancy_selected_img = 1;
        public static int FancyButton_fancy_selected_text = 2;
        public static int FancyButton_fancy_side = 3;
        public static int FancyButton_fancy_text = 4;
    }
}
