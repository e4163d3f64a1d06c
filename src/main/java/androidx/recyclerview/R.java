package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int item_touch_helper_previous_elevation = 2131230987;
    }

    public static final class dimen {
        private dimen() {}

        public static int fastscroll_default_thickness = 2131099797;
        public static int fastscroll_margin = 2131099798;
        public static int fastscroll_minimum_range = 2131099799;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099807;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099808;
        public static int item_touch_helper_swipe_escape_velocity = 2131099809;
    }

    public static final class attr {
        private attr() {}

        public static int fastScrollEnabled = 2130903422;
        public static int fastScrollHorizontalThumbDrawable = 2130903423;
        public static int fastScrollHorizontalTrackDrawable = 2130903424;
        public static int fastScrollVerticalThumbDrawable = 2130903425;
        public static int fastScrollVerticalTrackDrawable = 2130903426;
        public static int layoutManager = 2130903551;
        public static int recyclerViewStyle = 2130903809;
        public static int reverseLayout = 2130903816;
        public static int spanCount = 2130903873;
        public static int stackFromEnd = 2130903884;
    }

    public static final class styleable {
        private styleable() {}

        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = new int[] {
                16842948, // RecyclerView_android_orientation
                16842987, // RecyclerView_android_clipToPadding
                16842993, // RecyclerView_android_descendantFocusability
                2130903422, // RecyclerView_fastScrollEnabled
                2130903423, // RecyclerView_fastScrollHorizontalThumbDrawable
                2130903424, // RecyclerView_fastScrollHorizontalTrackDrawable
                2130903425, // RecyclerView_fastScrollVerticalThumbDrawable
                2130903426, // RecyclerView_fastScrollVerticalTrackDrawable
                2130903551, // RecyclerView_layoutManager
                2130903816, // RecyclerView_reverseLayout
                2130903873, // RecyclerView_spanCount
                2130903884  // RecyclerView_stackFromEnd
        };
    }
}
