package com.selsaza.core;

public final class R {

    public static final class attr {
        public static final int lib_aspectRatio = 2130771985;
        public static final int lib_autoScroll = 2130772455;
        public static final int lib_background2 = 2130772452;
        public static final int lib_bottomLeftRadius = 2130772433;
        public static final int lib_bottomRightRadius = 2130772434;
        public static final int lib_divider = 2130772432;
        public static final int lib_dividerHeight = 2130772431;
        public static final int lib_dragAutoKeepSide = 2130772429;
        public static final int lib_dragViewId = 2130772428;
        public static final int lib_gradientCenterColor = 2130772447;
        public static final int lib_gradientCenterColor2 = 2130772448;
        public static final int lib_gradientEndColor = 2130772449;
        public static final int lib_gradientEndColor2 = 2130772450;
        public static final int lib_gradientStartColor = 2130772445;
        public static final int lib_gradientStartColor2 = 2130772446;
        public static final int lib_interval = 2130772456;
        public static final int lib_isExpand = 2130772427;
        public static final int lib_orientation = 2130772451;
        public static final int lib_parentIsRefresh = 2130772457;
        public static final int lib_radius = 2130772435;
        public static final int lib_scrollable = 2130772454;
        public static final int lib_solidColor = 2130772438;
        public static final int lib_solidColor2 = 2130772439;
        public static final int lib_src2 = 2130772430;
        public static final int lib_status = 2130771986;
        public static final int lib_strokeColor = 2130772440;
        public static final int lib_strokeColor2 = 2130772441;
        public static final int lib_strokeDashGap = 2130772443;
        public static final int lib_strokeDashWidth = 2130772442;
        public static final int lib_strokeWidth = 2130772444;
        public static final int lib_textColor2 = 2130772453;
        public static final int lib_topLeftRadius = 2130772436;
        public static final int lib_topRightRadius = 2130772437;
    }

    public static final class color {
        public static final int lib_bg_gray = 2131624105;
        public static final int lib_bg_green = 2131624106;
        public static final int lib_bg_red = 2131624107;
        public static final int lib_black = 2131624108;
        public static final int lib_blue = 2131624109;
        public static final int lib_brown = 2131624110;
        public static final int lib_cyan = 2131624111;
        public static final int lib_deep_sky_blue = 2131624112;
        public static final int lib_driver = 2131624113;
        public static final int lib_font_black = 2131624114;
        public static final int lib_font_black_light = 2131624115;
        public static final int lib_font_blue = 2131624116;
        public static final int lib_font_gray = 2131624117;
        public static final int lib_font_green = 2131624118;
        public static final int lib_font_red = 2131624119;
        public static final int lib_gold = 2131624120;
        public static final int lib_gray = 2131624121;
        public static final int lib_green = 2131624122;
        public static final int lib_medium_purple = 2131624123;
        public static final int lib_navy = 2131624124;
        public static final int lib_olive = 2131624125;
        public static final int lib_orange = 2131624126;
        public static final int lib_pink = 2131624127;
        public static final int lib_purple = 2131624128;
        public static final int lib_red = 2131624129;
        public static final int lib_salmon = 2131624130;
        public static final int lib_spring_green = 2131624131;
        public static final int lib_tan = 2131624132;
        public static final int lib_tomato = 2131624133;
        public static final int lib_translucent = 2131624134;
        public static final int lib_transparent = 2131624135;
        public static final int lib_turquoise = 2131624136;
        public static final int lib_violet = 2131624137;
        public static final int lib_white = 2131624138;
        public static final int lib_yellow = 2131624139;
    }

    public static final class id {
        public static final int bl_tr = 2131755136;
        public static final int bottom_top = 2131755137;
        public static final int br_tl = 2131755138;
        public static final int checked = 2131755057;
        public static final int enabled = 2131755058;
        public static final int left_right = 2131755139;
        public static final int lib_content = 2131755018;
        public static final int pressed = 2131755059;
        public static final int right_left = 2131755140;
        public static final int selected = 2131755060;
        public static final int tl_br = 2131755141;
        public static final int top_bottom = 2131755142;
        public static final int tr_bl = 2131755143;
    }

    public static final class string {
        public static final int lib_gridLayoutManager = 2131296472;
        public static final int lib_linearLayoutManager = 2131296473;
        public static final int lib_staggeredGridLayoutManager = 2131296474;
    }

    public static final class style {
        public static final int lib_base_listView = 2131427873;
        public static final int lib_base_theme = 2131427874;
        public static final int lib_dialog_NoTitle = 2131427875;
        public static final int lib_dialog_fullscreen = 2131427876;
        public static final int lib_dialog_fullscreenTransparent = 2131427877;
        public static final int lib_startActivity_slide_animation = 2131427878;
    }

    public static final class styleable {
        public static final int Lib_AbsListView_lib_isExpand = 0;
        public static final int Lib_Widget_FrameLayout_lib_aspectRatio = 0;
        public static final int Lib_Widget_FrameLayout_lib_dragViewId = 1;
        public static final int Lib_Widget_FrameLayout_lib_dragAutoKeepSide = 2;
        public static final int Lib_Widget_ImageView_lib_status = 0;
        public static final int Lib_Widget_ImageView_lib_src2 = 1;
        public static final int Lib_Widget_LinearLayout_lib_aspectRatio = 0;
        public static final int Lib_Widget_LinearLayout_lib_dividerHeight = 1;
        public static final int Lib_Widget_LinearLayout_lib_divider = 2;
        public static final int Lib_Widget_RelativeLayout_lib_aspectRatio = 0;
        public static final int[] Lib_AbsListView = {2130772427};
        public static final int[] Lib_Widget_FrameLayout = {2130771985, 2130772428, 2130772429};
        public static final int[] Lib_Widget_ImageView = {2130771986, 2130772430};
        public static final int[] Lib_Widget_LinearLayout = {2130771985, 2130772431, 2130772432};
        public static final int[] Lib_Widget_RelativeLayout = {2130771985};
        public static final int Lib_Widget_TextView_lib_status = 0;
        public static final int Lib_Widget_TextView_lib_bottomLeftRadius = 1;
        public static final int Lib_Widget_TextView_lib_bottomRightRadius = 2;
        public static final int Lib_Widget_TextView_lib_radius = 3;
        public static final int Lib_Widget_TextView_lib_topLeftRadius = 4;
        public static final int Lib_Widget_TextView_lib_topRightRadius = 5;
        public static final int Lib_Widget_TextView_lib_solidColor = 6;
        public static final int Lib_Widget_TextView_lib_solidColor2 = 7;
        public static final int Lib_Widget_TextView_lib_strokeColor = 8;
        public static final int Lib_Widget_TextView_lib_strokeColor2 = 9;
        public static final int Lib_Widget_TextView_lib_strokeDashWidth = 10;
        public static final int Lib_Widget_TextView_lib_strokeDashGap = 11;
        public static final int Lib_Widget_TextView_lib_strokeWidth = 12;
        public static final int Lib_Widget_TextView_lib_gradientStartColor = 13;
        public static final int Lib_Widget_TextView_lib_gradientStartColor2 = 14;
        public static final int Lib_Widget_TextView_lib_gradientCenterColor = 15;
        public static final int Lib_Widget_TextView_lib_gradientCenterColor2 = 16;
        public static final int Lib_Widget_TextView_lib_gradientEndColor = 17;
        public static final int Lib_Widget_TextView_lib_gradientEndColor2 = 18;
        public static final int Lib_Widget_TextView_lib_orientation = 19;
        public static final int Lib_Widget_TextView_lib_background2 = 20;
        public static final int Lib_Widget_TextView_lib_textColor2 = 21;
        public static final int[] Lib_Widget_TextView = {2130771986, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453};
        public static final int Lib_Widget_ViewPager_lib_aspectRatio = 0;
        public static final int Lib_Widget_ViewPager_lib_scrollable = 1;
        public static final int Lib_Widget_ViewPager_lib_autoScroll = 2;
        public static final int Lib_Widget_ViewPager_lib_interval = 3;
        public static final int Lib_Widget_ViewPager_lib_parentIsRefresh = 4;
        public static final int[] Lib_Widget_ViewPager = {2130771985, 2130772454, 2130772455, 2130772456, 2130772457};
    }

    public static final class xml {
        public static final int lib_provider_paths = 2131230720;
    }
}
