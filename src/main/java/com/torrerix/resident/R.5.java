package com.torrerix.resident;

/*
 * The nested styleable class holds the attribute index constants and the
 * attribute id arrays for the custom views.
 */
public final class R {
    public static final class styleable {
        public static final int SlidingMenu_sliding_clickHeight = 5;
        public static final int SlidingMenu_sliding_clickWidth = 4;
        public static final int SlidingMenu_sliding_isFullScreen = 1;
        public static final int SlidingMenu_sliding_isGestureEnable = 0;
        public static final int SlidingMenu_sliding_leftPercent = 2;
        public static final int SlidingMenu_sliding_leftSize = 6;
        public static final int SlidingMenu_sliding_rightPercent = 3;
        public static final int SlidingMenu_sliding_rightSize = 9;
        public static final int SlidingMenu_sliding_shaderImage = 8;
        public static final int SlidingMenu_sliding_shaderSize = 7;
        public static final int SlidingMenu_sliding_type = 10;
        public static final int TagTextView_tagtv_textPadding = 0;
        public static final int TagTextView_tagtv_textColor = 1;
        public static final int TagTextView_tagtv_textSize = 2;
        public static final int TagTextView_tagtv_lineSpacing = 3;
        public static final int TagTextView_tagtv_icon = 4;
        public static final int TagTextView_tagtv_iconPadding = 5;
        public static final int TagTextView_tagtv_iconWidth = 6;
        public static final int TagTextView_tagtv_iconHeight = 7;
        public static final int TagTextView_tagtv_iconAlginType = 8;
        public static final int WheelView_wheel_textcolor_current = 0;
        public static final int WheelView_wheel_textcolor_drak = 1;
        public static final int WheelView_wheel_textcolor_little = 2;
        public static final int WheelView_wheel_skiplinecolor = 3;
        public static final int WheelView_wheel_textsize = 4;
        public static final int WheelView_wheel_text_lineSpacing = 5;
        public static final int WheelView_wheel_text_rowSpacing = 6;
        public static final int WheelView_wheel_text_Skew_End = 7;
        public static final int WheelView_wheel_text_Skew_Start = 8;
        public static final int WheelView_wheel_tag_text = 9;
        public static final int WheelView_wheel_tag_size = 10;
        public static final int WheelView_wheel_tag_percent = 11;
        public static final int WheelView_wheel_tag_color = 12;
        public static final int WheelView_wheel_flingspeed = 13;
        public static final int WheelView_wheel_x_skewing = 14;
        public static final int WheelView_wheel_centerX_percent = 15;
        public static final int WheelView_wheel_zoom_textsize = 16;
        public static final int WheelView_wheel_zoom_width = 17;
        public static final int WheelView_wheel_isCyclic = 18;
        public static final int WheelView_wheel_isAdjustTextSkew = 19;
        public static final int WheelView_wheel_algin_type = 20;
        public static final int StaggeredGridView_column_count = 0;
        public static final int StaggeredGridView_column_count_portrait = 1;
        public static final int StaggeredGridView_column_count_landscape = 2;
        public static final int StaggeredGridView_item_margin = 3;
        public static final int StaggeredGridView_grid_paddingLeft = 4;
        public static final int StaggeredGridView_grid_paddingRight = 5;
        public static final int StaggeredGridView_grid_paddingTop = 6;
        public static final int StaggeredGridView_grid_paddingBottom = 7;
        public static final int FlowGridView_flow_column_count = 0;
        public static final int FlowGridView_flow_dividerHeight = 1;
        public static final int FlowGridView_flow_column_offset = 2;
        public static final int FlowGridView_flow_dividerColor = 3;
        public static final int DotTabStripView_dotImageMargin = 0;
        public static final int DotTabStripView_dotImageSize = 1;
        public static final int DotTabStripView_dotImage = 2;
        public static final int Percent_Value_perventValue = 0;
        public static final int RepeatView_RepeatView_orientation = 0;
        public static final int RepeatView_RepeatView_image = 1;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int FloatView_floatview_isEnableFloat = 0;
        public static final int FloatView_floatview_widthPercent = 1;
        public static final int FloatView_floatview_heightPercent = 2;
        public static final int MenuTopView_imageLeft = 0;
        public static final int MenuTopView_imageRight = 1;
        public static final int MenuTopView_imageLeft_percent = 2;
        public static final int MenuTopView_imageRight_percent = 3;
        public static final int MenuTopView_textLeft = 4;
        public static final int MenuTopView_textLeft_Size = 5;
        public static final int MenuTopView_textLeft_Color = 6;
        public static final int MenuTopView_textRight = 7;
        public static final int MenuTopView_textRight_Size = 8;
        public static final int MenuTopView_textRight_Color = 9;
        public static final int MenuTopView_textCenter = 10;
        public static final int MenuTopView_centerView_Clickable = 11;
        public static final int MenuTopView_menuText_isBlod = 12;
        public static final int MenuTopView_menuTextSize = 13;
        public static final int MenuTopView_menuTextColor = 14;
        public static final int MenuTopView_menuImageSizePercent = 15;
        public static final int MenuTopView_menuPaddingPercent = 16;
        public static final int MenuTopView_menuPaddinghorizontalPercent = 17;
        public static final int MenuTopView_menuPaddinghorizontal = 18;
        public static final int MenuTopView_menuButtomLineColor = 19;
        public static final int MenuTopView_menuButtomLineSize = 20;
        public static final int ProtocolView_value = 0;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int RulerView_ruler_valueStart = 0;
        public static final int RulerView_ruler_valueEnd = 1;
        public static final int RulerView_ruler_valueCurrent = 2;
        public static final int RulerView_ruler_valueUnit = 3;
        public static final int RulerView_ruler_valueUnitMarkNums = 4;
        public static final int RulerView_ruler_flingSpeed = 5;
        public static final int RulerView_ruler_unitWidth = 6;
        public static final int RulerView_ruler_currentMarkHeight = 7;
        public static final int RulerView_ruler_currentMarkWidth = 8;
        public static final int RulerView_ruler_currentMarkColor = 9;
        public static final int RulerView_ruler_markTextSize = 10;
        public static final int RulerView_ruler_shaderColor_drak = 11;
        public static final int RulerView_ruler_shaderColor_little = 12;
        public static final int RulerView_ruler_markHeight = 13;
        public static final int RulerView_ruler_markWidth = 14;
        public static final int RulerView_ruler_smallMarkWidth = 15;
        public static final int RulerView_ruler_smallMarkHeight = 16;
        public static final int SideBar_sidebar_textColor = 0;
        public static final int SideBar_sidebar_textColor_selected = 1;
        public static final int SideBar_sidebar_textSizepercent = 2;
        public static final int SideBar_sidebar_textSizepercent_selected = 3;
        public static final int SideBar_sidebar_textIsbold = 4;
        public static final int SideBar_sidebar_textMaxSize = 5;
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;
        public static final int[] WheelView = {
            2130772042, 2130772043, 2130772044, 2130772045,
            2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
            2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057,
            2130772058, 2130772059, 2130772060, 2130772061, 2130772062
        };
        public static final int[] DragSortListView = {
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
            2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
            2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
            2130772002, 2130772003, 2130772004
        };
        public static final int[] SideBar = {
            2130772081, 2130772082, 2130772083, 2130772084, 2130772085,
            2130772086
        };
        public static final int[] SwipeLayout = {
            2130772005, 2130772006
        };
        public static final int[] MenuTopView = {
            2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
            2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
            2130772017, 2130772018, 2130772019, 2130772020, 2130772021,
            2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
            2130772027
        };
        public static final int[] FloatView = {
            2130772028, 2130772029, 2130772030
        };
        public static final int[] SlidingMenu = {
            2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
            2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
            2130772041
        };
        public static final int[] CircleImageView = {
            2130772113, 2130772114, 2130772115, 2130772116
        };
        public static final int[] StaggeredGridView = {
            2130772067, 2130772068, 2130772069, 2130772070, 2130772071,
            2130772072, 2130772073, 2130772074
        };
        public static final int[] ProtocolView = {
            2130772117
        };
        public static final int[] FlowGridView = {
            2130772063, 2130772064, 2130772065, 2130772066
        };
        public static final int[] Percent_Value = {
            2130772078
        };
        public static final int[] RepeatView = {
            2130772079, 2130772080
        };
        public static final int[] DotTabStripView = {
            2130772075, 2130772076, 2130772077
        };
        public static final int[] RulerView = {
            2130772096, 2130772097, 2130772098, 2130772099, 2130772100,
            2130772101, 2130772102, 2130772103, 2130772104, 2130772105,
            2130772106, 2130772107, 2130772108, 2130772109, 2130772110,
            2130772111, 2130772112
        };
        public static final int[] PullToRefresh = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
            2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
            2130771983, 2130771984, 2130771985, 2130771986
        };
    }
}
