package com.cylaza;

public final class R {
    public static final class anim {
        public static final int pulltorefresh_in_from_bottom=0x7f040006;
        public static final int pulltorefresh_in_from_top=0x7f040007;
        public static final int pulltorefresh_out_to_bottom=0x7f040008;
        public static final int pulltorefresh_out_to_top=0x7f040009;
        public static final int upimg_anim_dialog=0x7f040011;
    }
    public static final class attr {
        public static final int collapsed_height=0x7f010013;
        public static final int drag_scroll_start=0x7f010014;
        public static final int max_drag_scroll_speed=0x7f010015;
        public static final int float_background_color=0x7f010016;
        public static final int remove_mode=0x7f010017;
        public static final int track_drag_sort=0x7f010018;
        public static final int float_alpha=0x7f010019;
        public static final int slide_shuffle_speed=0x7f01001a;
        public static final int remove_animation_duration=0x7f01001b;
        public static final int drop_animation_duration=0x7f01001c;
        public static final int drag_enabled=0x7f01001d;
        public static final int sort_enabled=0x7f01001e;
        public static final int remove_enabled=0x7f01001f;
        public static final int drag_start_mode=0x7f010020;
        public static final int drag_handle_id=0x7f010021;
        public static final int fling_handle_id=0x7f010022;
        public static final int click_remove_id=0x7f010023;
        public static final int use_default_controller=0x7f010024;
        public static final int drag_edge=0x7f010025;
        public static final int show_mode=0x7f010026;
        public static final int imageLeft=0x7f010027;
        public static final int imageRight=0x7f010028;
        public static final int imageLeft_percent=0x7f010029;
        public static final int imageRight_percent=0x7f01002a;
        public static final int textLeft=0x7f01002b;
        public static final int textLeft_Size=0x7f01002c;
        public static final int textLeft_Color=0x7f01002d;
        public static final int textRight=0x7f01002e;
        public static final int textRight_Size=0x7f01002f;
        public static final int textRight_Color=0x7f010030;
        public static final int textCenter=0x7f010031;
        public static final int centerView_Clickable=0x7f010032;
        public static final int menuText_isBlod=0x7f010033;
        public static final int menuTextSize=0x7f010034;
        public static final int menuTextColor=0x7f010035;
        public static final int menuImageSizePercent=0x7f010036;
        public static final int menuPaddingPercent=0x7f010037;
        public static final int menuPaddinghorizontalPercent=0x7f010038;
        public static final int menuPaddinghorizontal=0x7f010039;
        public static final int menuButtomLineColor=0x7f01003a;
        public static final int menuButtomLineSize=0x7f01003b;
        public static final int dotImageMargin=0x7f01006b;
        public static final int dotImageSize=0x7f01006c;
        public static final int dotImage=0x7f01006d;
        public static final int perventValue=0x7f01006e;
        public static final int RepeatView_orientation=0x7f01006f;
        public static final int RepeatView_image=0x7f010070;
        public static final int sidebar_textColor=0x7f010071;
        public static final int sidebar_textColor_selected=0x7f010072;
        public static final int sidebar_textSizepercent=0x7f010073;
        public static final int sidebar_textSizepercent_selected=0x7f010074;
        public static final int sidebar_textIsbold=0x7f010075;
        public static final int sidebar_textMaxSize=0x7f010076;
        /**  CircleImageView    */
        public static final int civ_border_width=0x7f010091;
        public static final int civ_border_color=0x7f010092;
        public static final int civ_border_overlay=0x7f010093;
        public static final int civ_fill_color=0x7f010094;
        /**  RulerView    */
        public static final int ruler_valueStart=0x7f010080;
        public static final int ruler_valueEnd=0x7f010081;
        public static final int ruler_valueCurrent=0x7f010082;
        public static final int ruler_valueUnit=0x7f010083;
        public static final int ruler_valueUnitMarkNums=0x7f010084;
        public static final int ruler_flingSpeed=0x7f010085;
        public static final int ruler_unitWidth=0x7f010086;
        public static final int ruler_currentMarkHeight=0x7f010087;
        public static final int ruler_currentMarkWidth=0x7f010088;
        public static final int ruler_currentMarkColor=0x7f010089;
        public static final int ruler_markTextSize=0x7f01008a;
        public static final int ruler_shaderColor_drak=0x7f01008b;
        public static final int ruler_shaderColor_little=0x7f01008c;
        public static final int ruler_markHeight=0x7f01008d;
        public static final int ruler_markWidth=0x7f01008e;
        public static final int ruler_smallMarkWidth=0x7f01008f;
        public static final int ruler_smallMarkHeight=0x7f010090;
        /**  wheelviewAttr    */
        public static final int wheel_textcolor_current=0x7f01004a;
        public static final int wheel_textcolor_drak=0x7f01004b;
        public static final int wheel_textcolor_little=0x7f01004c;
        public static final int wheel_skiplinecolor=0x7f01004d;
        public static final int wheel_textsize=0x7f01004e;
        public static final int wheel_text_lineSpacing=0x7f01004f;
        public static final int wheel_text_rowSpacing=0x7f010050;
        public static final int wheel_text_Skew_End=0x7f010051;
        public static final int wheel_text_Skew_Start=0x7f010052;
        public static final int wheel_tag_text=0x7f010053;
        public static final int wheel_tag_size=0x7f010054;
        public static final int wheel_tag_percent=0x7f010055;
        public static final int wheel_tag_color=0x7f010056;
        public static final int wheel_flingspeed=0x7f010057;
        public static final int wheel_x_skewing=0x7f010058;
        public static final int wheel_centerX_percent=0x7f010059;
        public static final int wheel_zoom_textsize=0x7f01005a;
        public static final int wheel_zoom_width=0x7f01005b;
        public static final int wheel_isCyclic=0x7f01005c;
        public static final int wheel_isAdjustTextSkew=0x7f01005d;
        public static final int wheel_algin_type=0x7f01005e;
        /** PullToRefresh    */
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrMode=0x7f010004;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrDrawableBottom=0x7f010012;
        /** flowgrid    */
        public static final int flow_column_count=0x7f01005f;
        public static final int flow_dividerHeight=0x7f010060;
        public static final int flow_column_offset=0x7f010061;
        public static final int flow_dividerColor=0x7f010062;
        /** StaggeredGrid    */
        public static final int column_count=0x7f010063;
        public static final int column_count_portrait=0x7f010064;
        public static final int column_count_landscape=0x7f010065;
        public static final int item_margin=0x7f010066;
        public static final int grid_paddingLeft=0x7f010067;
        public static final int grid_paddingRight=0x7f010068;
        public static final int grid_paddingTop=0x7f010069;
        public static final int grid_paddingBottom=0x7f01006a;
        public static final int tagtv_textPadding=0x7f010077;
        public static final int tagtv_textColor=0x7f010078;
        public static final int tagtv_textSize=0x7f010079;
        public static final int tagtv_lineSpacing=0x7f01007a;
        public static final int tagtv_icon=0x7f01007b;
        public static final int tagtv_iconPadding=0x7f01007c;
        public static final int tagtv_iconWidth=0x7f01007d;
        public static final int tagtv_iconHeight=0x7f01007e;
        public static final int tagtv_iconAlginType=0x7f01007f;
    /**  SlidingMenu    */
    public static final int sliding_isGestureEnable=0x7f01003f;
    public static final int sliding_isFullScreen=0x7f010040;
    public static final int sliding_leftPercent=0x7f010041;
    public static final int sliding_rightPercent=0x7f010042;
    public static final int sliding_clickWidth=0x7f010043;
    public static final int sliding_clickHeight=0x7f010044;
    public static final int sliding_leftSize=0x7f010045;
    public static final int sliding_shaderSize=0x7f010046;
    public static final int sliding_shaderImage=0x7f010047;
    public static final int sliding_rightSize=0x7f010048;
    public static final int sliding_type=0x7f010049;
    /** FloatView    */
    public static final int floatview_isEnableFloat=0x7f01003c;
    public static final int floatview_widthPercent=0x7f01003d;
    public static final int floatview_heightPercent=0x7f01003e;
    }
    public static final class color {
        /** zxing */
        public static final int zxing_viewfinder_frame=0x7f08000d;
        public static final int zxing_viewfinder_mask=0x7f08000e;
        public static final int zxing_viewfinder_des_color=0x7f08000f;
        public static final int zxing_result_view=0x7f080010;
        public static final int zxing_possible_result_points=0x7f080011;
        public static final int zxing_corner_color=0x7f080012;
        public static final int zxing_gallery_errordecode_color=0x7f080013;
        public static final int zxing_gallery_decoding_color=0x7f080014;
        public static final int zxing_viewfinder_text_color=0x7f080015;
    
        /** dialog */
        public static final int zxing_cratedialog_color=0x7f080016;
        public static final int zxing_cratedialog_bgcolor=0x7f080017;
        public static final int AllTransparent=0x7f080018;
        public static final int xlistview_completelinecolor=0x7f08001a;
        public static final int base_dialog_bgcolor=0x7f080019;
        
    
        /** menutop */
        public static final int menutop_bottomline_color=0x7f08001b;
        public static final int menutop_background_color=0x7f08001c;
        public static final int menutop_textcenter_color=0x7f08001d;
        public static final int menutop_textsider_color=0x7f08001e;
    
        /**  Base    */
        public static final int base_listview_divider_color=0x7f08001f;
        
        public static final int  upimg_submit_topline_color=0x7f080020;
        public static final int  upimg_submit_textcolor=0x7f080021;
        public static final int  upimg_pictureselectdialog_textcolor=0x7f080022;
        public static final int  upimg_compress_progress_textcolor=0x7f080023;
        public static final int lineedittext_textcolor=0x7f080024;
    }

    public static final class dimen{
        public static final int pulltorefresh_indicator_right_padding=0x7f090005;
        public static final int pulltorefresh_indicator_internal_padding=0x7f090006;
        public static final int xlistview_completelinesize=0x7f090007;
        
        /** menutop */
        public static final int menutop_height=0x7f090009;
        public static final int menutop_padding=0x7f09000a;
        public static final int menutop_textsize=0x7f09000b;
        public static final int menutop_textsize_small=0x7f09000c;
        public static final int menutop_bottomline_size=0x7f09000d;
        
        public static final int base_listview_divider_size=0x7f090003;
        public static final int base_listview_scrollbar_size=0x7f090004;
        
        public static final int  upimg_submit_line_size=0x7f090008;

        /** zxing    */
        public static final int zxing_laser_size=0x7f09000e;
        public static final int zxing_laser_step=0x7f09000f;
        public static final int zxing_border_size=0x7f090010;
        public static final int zxing_corner_strokesize=0x7f090011;
        public static final int zxing_corner_lenght=0x7f090012;
    }
    
    public static final class drawable{
        /** zxing    */
        public static final int zxing_barcode_cancle_selector=0x7f0202bd;
        public static final int zxing_barcode_cancel_normal=0x7f0202bb;
        public static final int zxing_barcode_cancel_pressed=0x7f0202bc;
        public static final int zxing_barcode_gallery_selector=0x7f0202be;
        public static final int zxing_barcode_laser=0x7f0202bf;
        public static final int zxing_barcode_local_pic_bg_normal=0x7f0202c0;
        public static final int zxing_barcode_local_pic_bg_pressed=0x7f0202c1;
        public static final int zxing_barcode_torch_off=0x7f0202c2;
        public static final int zxing_barcode_torch_on=0x7f0202c3;
        public static final int zxing_barcode_torch_selector=0x7f0202c4;
        
        public static final int community_photo_delete_btn=0x7f02006e;
        public static final int clearedittext_close=0x7f020046;
        public static final int ic_launcher=0x7f0200ed;
        
        
        public static final int common_scrollbar=0x7f02005a;
        public static final int toasttip_fail=0x7f020236;
        public static final int toasttip_success=0x7f020237;
        
        public static final int pulltorefresh_indicator_bg_top = 0x7f0201bd;
        public static final int pulltorefresh_indicator_bg_bottom = 0x7f0201bc;
        public static final int pulltorefresh_indicator_arrow = 0x7f0201bb;
        public static final int pulltorefresh_default_ptr_flip = 0x7f0201b9;
        public static final int pulltorefresh_default_ptr_rotate = 0x7f0201ba;
        public static final int xlistview_arrow_down = 0x7f0202a4;
        public static final int xlistview_arrow_up = 0x7f0202a5;
        public static final int upimg_default_nodata=0x7f02028a;
        public static final int upimg_image_selector=0x7f020290;
        public static final int upimg_image_selected=0x7f02028f;
        public static final int upimg_image_unselected=0x7f020291;
        public static final int upimg_addpic_unfocused=0x7f020288;
        public static final int upimg_menutop_left=0x7f020292;
        public static final int upimg_btn=0x7f020289;
        public static final int upimg_dialog=0x7f02028b;
        public static final int upimg_dialog_middle=0x7f02028d;
        public static final int upimg_dialog_top=0x7f02028e;
        public static final int upimg_dialog_bottom=0x7f02028c;
    }
    
    
    /** type:layout   */
    public static final class layout{
        public static final int common_dynamicadapter_item=0x7f030035;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300e0;
        public static final int pull_to_refresh_header_vertical = 0x7f0300e1;
        public static final int pull_to_refresh_tag = 0x7f0300e2;
        public static final int xlistview_header = 0x7f030136;
        public static final int xlistview_footer = 0x7f030135;
        
        
        /** 相册  */
        public static final int upimg_adaper_item=0x7f030124;
        public static final int upimg_popupwindows=0x7f03012a;
        public static final int upimg_publish_item=0x7f03012d;
        public static final int upimg_dialog_compress=0x7f030127;
        
        public static final int upimg_bucket_fragment=0x7f030125;
        public static final int upimg_bucket_item=0x7f030126;
        public static final int upimg_image_fragment=0x7f030128;
        public static final int upimg_image_item=0x7f030129;
        public static final int upimg_act=0x7f030123;
        
        /**  upimg  testact  */
        public static final int upimg_publish_act=0x7f03012b;
        public static final int upimg_publish_appact=0x7f03012c;
        
        /**   zxing   */
        public static final int zxing_dialog=0x7f030140;
        public static final int zxing_gallery=0x7f030141;
        public static final int zxing_create=0x7f03013f;
        public static final int zxing_camera=0x7f03013e;
        public static final int zxing_popup=0x7f030142;
        
    }
    
    
    public static final class  id{
        public static final int decode=0x7f0a000e;
        public static final int decode_failed=0x7f0a000f;
        public static final int decode_succeeded=0x7f0a0010;
        public static final int encode_failed = 0x7f0a0011;
        public static final int encode_succeeded = 0x7f0a0012;
        public static final int launch_product_query = 0x7f0a0013;
        public static final int quit = 0x7f0a0014;
        public static final int restart_preview = 0x7f0a0015;
        public static final int return_scan_result = 0x7f0a0016;
        public static final int search_book_contents_failed = 0x7f0a0017;
        public static final int search_book_contents_succeeded = 0x7f0a0018;
        
        /** base    */
        public static final int gridview=0x7f0a0000;
        public static final int webview=0x7f0a0001;
        public static final int scrollview=0x7f0a0002;
        public static final int viewpager=0x7f0a0003;
        /** menu top    */
        public static final int menutop_left = 0x7f0a0004;
        public static final int menutop_right = 0x7f0a0005;
        public static final int menutop_center=0x7f0a0006;
        public static final int mymenutop=0x7f0a0007;
        
        public static final int slidingmenu_left=0x7f0a0009;
        public static final int slidingmenu_center=0x7f0a0008;
        public static final int slidingmenu_right=0x7f0a000a;
        public static final int slidingmenu_clickleft=0x7f0a000b;
        public static final int slidingmenu_clickright=0x7f0a000c;
        
        public static final int auto_focus = 0x7f0a000d;
        public static final int both = 0x7f0a0019;
        public static final int disabled = 0x7f0a001a;
        public static final int manualOnly = 0x7f0a001b;
        public static final int pullDownFromTop = 0x7f0a001c;
        public static final int pullFromEnd = 0x7f0a001d;
        public static final int pullFromStart = 0x7f0a001e;
        public static final int pullUpFromBottom = 0x7f0a001f;

        
        public static final int completeTV = 0x7f0a02ee;
        public static final int xlistview_header_content = 0x7f0a02ea;
        public static final int xlistview_header_text = 0x7f0a03cb;
        public static final int xlistview_header_progressbar = 0x7f0a03cf;
        public static final int xlistview_header_arrow = 0x7f0a03ce;
        public static final int xlistview_header_hint_textview = 0x7f0a03cc;
        public static final int xlistview_header_time = 0x7f0a03cd;
        public static final int xlistview_footer_content = 0x7f0a03c5;
        public static final int xlistview_footer_text = 0x7f0a03c6;
        public static final int xlistview_footer_arrow = 0x7f0a03ca;
        public static final int xlistview_footer_progressbar = 0x7f0a03c9;
        public static final int xlistview_footer_hint_textview = 0x7f0a03c7;
        public static final int xlistview_footer_time = 0x7f0a03c8;
        public static final int pull_to_refresh_image = 0x7f0a02e8;
        public static final int pull_to_refresh_progress = 0x7f0a02e9;
        public static final int pull_to_refresh_header_text = 0x7f0a02eb;
        public static final int pull_to_refresh_text = 0x7f0a02ec;
        public static final int pull_to_refresh_sub_text = 0x7f0a02ed;
    
        
        public static final int dialogloading_text= 0x7f0a00f7;
        public static final int dynamic_linearlayout= 0x7f0a00f8;
        public static final int flip = 0x7f0a0020;
        public static final int rotate = 0x7f0a0021;
        
        public static final int pull_out = 0x7f0a002c;
        public static final int lay_down = 0x7f0a002b;
        public static final int fl_inner=0x7f0a02e7;
        
        public   static final int none=0x7f0a002d;
        public   static final int horizontal=0x7f0a002f;
        public   static final int vertical=0x7f0a0030;
        public   static final int center=0x7f0a002e;
        public   static final int top=0x7f0a002a;
        public   static final int bottom=0x7f0a0027;
        public   static final int left=0x7f0a0028;
        public   static final int right=0x7f0a0029;
        
        
        /** drag handle type   */
        public static final int clickRemove=0x7f0a0022;
        public static final int flingRemove=0x7f0a0023;
        public static final int onDown=0x7f0a0024;
        public static final int onLongPress=0x7f0a0025;
        public static final int onMove=0x7f0a0026;
        
        public static final int  upimg_container=0x7f0a03a8;;
        public static final int  upimg_container_compress=0x7f0a03a9;;
        public static final int  upimg_gridview=0x7f0a03ab;
        public static final int  upimg_noscrollgridview=0x7f0a0055;
        public static final int  upimg_image=0x7f0a03aa;
        public static final int  upimg_name=0x7f0a03ac;;
        public static final int  upimg_count=0x7f0a03ad;;
        public static final int  upimg_bgselect=0x7f0a03b0;
        public static final int  upimg_btn=0x7f0a03af;
        public static final int  upimg_dialog_text=0x7f0a03ae;
        public static final int  upimg_text=0x7f0a03b4;
        public static final int  upimg_popupwindows_layout=0x7f0a01cc;;
        public static final int  upimg_popupwindows_photo=0x7f0a03b2;
        public static final int  upimg_popupwindows_camera=0x7f0a03b1;;
        public static final int  upimg_popupwindows_cancel=0x7f0a03b3;
        
        /** zxing    */
        public static final int  btn_scan_barcode =0x7f0a03ed;
        public static final int  tv_scan_result=0x7f0a03ee;
        public static final int  btn_add_qrcode =0x7f0a03f0;
        public static final int  et_qr_string =0x7f0a03ef;
        public static final int  iv_qr_image =0x7f0a03f1;
        public static final int  preview_view =0x7f0a03e5;
        public static final int  viewfinder_view=0x7f0a03e6;
        public static final int  zxing_btn_cancel =0x7f0a03e7;
        public static final int  zxing_btn_Light =0x7f0a03e8;
        public static final int  zxing_btn_gallery =0x7f0a03e9;
        public static final int  zxing_frame=0x7f0a03ea;
        public static final int zxing_galleryview = 0x7f0a03ec;
        public static final int zxing_textdes = 0x7f0a03eb;
        
        
        public static final int zxing_gallery_image = 0x7f0a03f5;
        public static final int zxing_gallery_decoding = 0x7f0a03f7;
        public static final int zxing_gallery_errordecode = 0x7f0a03f6;
        public static final int zxing_gallery_container = 0x7f0a03f4;
        public static final int zxing_popupdismiss = 0x7f0a03f8;
        public static final int zxing_image=0x7f0a03f2;
        public static final int zxing_imagelogo=0x7f0a03f3;
    }
    
    /**  res/raw    */
    public static final class raw{
        /** zxing    */
        public static final int zxing_beep=0x7f050000;
    }
    
    /**  res/value/string    */
    public static final class string{
        public static final int app_name=0x7f060000;
        
        public static final int pull_to_refresh_form_top_pull_label = 0x7f060052;
        public static final int pull_to_refresh_form_top_release_label = 0x7f060053;
        public static final int pull_to_refresh_form_top_refreshing_label = 0x7f060054;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060055;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f060056;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060057;
        public static final int xlistview_header_hint_normal = 0x7f060058;
        public static final int xlistview_header_hint_ready = 0x7f060059;
        public static final int xlistview_header_hint_loading = 0x7f06005a;
        public static final int xlistview_header_last_time = 0x7f06005b;
        public static final int xlistview_footer_hint_normal = 0x7f06005c;
        public static final int xlistview_footer_hint_ready = 0x7f06005d;
        public static final int xlistview_footer_hint_nomoredata = 0x7f06005e;
        
        public static final int upimg_compress_progress_text=0x7f06005f;
        /** zxing    */
        public static final int zxing_des=0x7F060060;
        
    }
    
    /**  res/value/style    */
    public static final class style{
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        
        public static final int pullToRefreshText=0x7f07000f;
        public static final int listStyle=0x7f070010;
        public static final int scrollStyle=0x7f070011;
        public static final int listStyle_NoDivider=0x7f070012;
        public static final int dialogStyle_floating=0x7f070013;
        public static final int dialogStyle_floating_bgdark=0x7f070014;
        public static final int dialogStyle_fullscreen=0x7f070015;
    }
    
    /**  res/value/styleable    */
    public static final class styleable{
        
        public static final int[] Percent_Value=new int[]{R.attr.perventValue};
        public static final int Percent_Value_perventValue=0x00;
        
        public static final int[] DragSortListView = { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                    0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                    0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024 };
        public static final int DragSortListView_collapsed_height = 0x0;
        public static final int DragSortListView_drag_scroll_start = 0x1;
        public static final int DragSortListView_max_drag_scroll_speed = 0x2;
        public static final int DragSortListView_float_background_color = 0x3;
        public static final int DragSortListView_remove_mode = 0x4;
        public static final int DragSortListView_track_drag_sort = 0x5;
        public static final int DragSortListView_float_alpha = 0x6;
        public static final int DragSortListView_slide_shuffle_speed = 0x7;
        public static final int DragSortListView_remove_animation_duration = 0x8;
        public static final int DragSortListView_drop_animation_duration = 0x9;
        public static final int DragSortListView_drag_enabled = 0xa;
        public static final int DragSortListView_sort_enabled = 0xb;
        public static final int DragSortListView_remove_enabled = 0xc;
        public static final int DragSortListView_drag_start_mode = 0xd;
        public static final int DragSortListView_drag_handle_id = 0xe;
        public static final int DragSortListView_fling_handle_id = 0xf;
        public static final int DragSortListView_click_remove_id = 0x10;
        public static final int DragSortListView_use_default_controller = 0x11;

        public static final int[] SwipeLayout = { 0x7f010025, 0x7f010026 };
        public static final int SwipeLayout_drag_edge = 0x0;
        public static final int SwipeLayout_show_mode = 0x1;

        /** wheelView    */
        public static final int[] WheelView = { 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,0x7f01004e,0x7f01004f,0x7f010050,0x7f010051,0x7f010052,0x7f010053,
        	0x7f010054,0x7f010055,0x7f010056,0x7f010057,0x7f010058,0x7f010059,0x7f01005a,0x7f01005b,0x7f01005c,0x7f01005d,0x7f01005e};
        public static final int[] RulerView={0x7f010080,0x7f010081,0x7f010082,0x7f010083,0x7f010084,0x7f010085,0x7f010086,0x7f010087,0x7f010088,0x7f010089,0x7f01008A,0x7f01008B,0x7f01008C,0x7f01008D,0x7f01008E,0x7f01008F,0x7f010090};
        public static final int WheelView_wheel_textcolor_current=0x00;
        public static final int WheelView_wheel_textcolor_drak=0x01;
        public static final int WheelView_wheel_textcolor_little=0x02;
        public static final int WheelView_wheel_skiplinecolor=0x03;
        public static final int WheelView_wheel_textsize=0x04;
        public static final int WheelView_wheel_text_lineSpacing=0x05;
        public static final int WheelView_wheel_text_rowSpacing=0x06;
        public static final int WheelView_wheel_text_Skew_End=0x07;
        public static final int WheelView_wheel_text_Skew_Start=0x08;
        public static final int WheelView_wheel_tag_text=0x09;
        public static final int WheelView_wheel_tag_size=0x0A;
        public static final int WheelView_wheel_tag_percent=0x0B;
        public static final int WheelView_wheel_tag_color=0x0C;
        public static final int WheelView_wheel_flingspeed=0x0D;
        public static final int WheelView_wheel_x_skewing=0x0E;
        public static final int WheelView_wheel_centerX_percent=0x0F;
        public static final int WheelView_wheel_zoom_textsize=0x10;
        public static final int WheelView_wheel_zoom_width=0x11;
        public static final int WheelView_wheel_isCyclic=0x12;
        public static final int WheelView_wheel_isAdjustTextSkew=0x13;
        public static final int WheelView_wheel_algin_type=0x14;
        
        public static final int RulerView_ruler_valueStart=0x00;
        public static final int RulerView_ruler_valueEnd=0x01;
        public static final int RulerView_ruler_valueCurrent=0x02;
        public static final int RulerView_ruler_valueUnit=0x03;
        public static final int RulerView_ruler_valueUnitMarkNums=0x04;
        public static final int RulerView_ruler_flingSpeed=0x05;
        public static final int RulerView_ruler_unitWidth=0x06;
        public static final int RulerView_ruler_currentMarkHeight=0x07;
        public static final int RulerView_ruler_currentMarkWidth=0x08;
        public static final int RulerView_ruler_currentMarkColor=0x09;
        public static final int RulerView_ruler_markTextSize=0x0A;
        public static final int RulerView_ruler_shaderColor_drak=0x0B;
        public static final int RulerView_ruler_shaderColor_little=0x0C;
        public static final int RulerView_ruler_markHeight=0x0D;
        public static final int RulerView_ruler_markWidth=0x0E;
        public static final int RulerView_ruler_smallMarkWidth=0x0F;
        public static final int RulerView_ruler_smallMarkHeight=0x10;

        public static final int[] PullToRefresh={
        	0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005,
        	0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,
        	0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011,0x7f010012};
        public static final int PullToRefresh_ptrRefreshableViewBackground=0x00;
        public static final int PullToRefresh_ptrHeaderBackground=0x01;
        public static final int PullToRefresh_ptrHeaderTextColor=0x02;
        public static final int PullToRefresh_ptrHeaderSubTextColor=0x03;
        public static final int PullToRefresh_ptrMode=0x04;
        public static final int PullToRefresh_ptrShowIndicator=0x05;
        public static final int PullToRefresh_ptrDrawable=0x06;
        public static final int PullToRefresh_ptrDrawableStart=0x07;
        public static final int PullToRefresh_ptrDrawableEnd=0x08;
        public static final int PullToRefresh_ptrOverScroll=0x09;
        public static final int PullToRefresh_ptrHeaderTextAppearance=0x0A;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=0x0B;
        public static final int PullToRefresh_ptrAnimationStyle=0x0C;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=0x0D;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=0x0E;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=0x0F;
        public static final int PullToRefresh_ptrAdapterViewBackground=0x10;
        public static final int PullToRefresh_ptrDrawableTop=0x11;
        public static final int PullToRefresh_ptrDrawableBottom=0x12;

    	public static final int[] FlowGridView={0x7f01005F,0x7f010060,0x7f010061,0x7f010062};
    	public static final int FlowGridView_flow_column_count=0x00;
    	public static final int FlowGridView_flow_dividerHeight=0x01;
    	public static final int FlowGridView_flow_column_offset=0x02;
    	public static final int FlowGridView_flow_dividerColor=0x03;

    	public static final int[] StaggeredGridView={0x7f010063,0x7f010064,0x7f010065,//column count, portrait and landscape column count
										        0x7f010066,//item margin
										        0x7f010067,0x7f010068,//left and right padding
										        0x7f010069,0x7f01006A};//top and bottom padding
    	public static final int StaggeredGridView_column_count=0x00;
    	public static final int StaggeredGridView_column_count_portrait=0x01;
    	public static final int StaggeredGridView_column_count_landscape=0x02;
    	public static final int StaggeredGridView_item_margin=0x03;
    	public static final int StaggeredGridView_grid_paddingLeft=0x04;
    	public static final int StaggeredGridView_grid_paddingRight=0x05;
    	public static final int StaggeredGridView_grid_paddingTop=0x06;
    	public static final int StaggeredGridView_grid_paddingBottom=0x07;

        public static final int[] MenuTopView={
        	R.attr.imageLeft,R.attr.imageRight,R.attr.imageLeft_percent,R.attr.imageRight_percent,
        	R.attr.textLeft,R.attr.textLeft_Size,R.attr.textLeft_Color,
        	R.attr.textRight,R.attr.textRight_Size,R.attr.textRight_Color,
        	R.attr.textCenter,R.attr.centerView_Clickable,R.attr.menuText_isBlod,R.attr.menuTextSize,R.attr.menuTextColor,
        	R.attr.menuImageSizePercent,R.attr.menuPaddingPercent,R.attr.menuPaddinghorizontalPercent,R.attr.menuPaddinghorizontal,
        	R.attr.menuButtomLineColor,R.attr.menuButtomLineSize};
        public static final int MenuTopView_imageLeft=0x00;
        public static final int MenuTopView_imageRight=0x01;
        public static final int MenuTopView_imageLeft_percent=0x02;
        public static final int MenuTopView_imageRight_percent=0x03;
        
        public static final int MenuTopView_textLeft=0x04;
        public static final int MenuTopView_textLeft_Size=0x05;
        public static final int MenuTopView_textLeft_Color=0x06;
        public static final int MenuTopView_textRight=0x07;
        public static final int MenuTopView_textRight_Size=0x08;
        public static final int MenuTopView_textRight_Color=0x09;
        public static final int MenuTopView_textCenter=0x0A;
        public static final int MenuTopView_centerView_Clickable=0x0B;
        public static final int MenuTopView_menuText_isBlod=0x0C;
        public static final int MenuTopView_menuTextSize=0x0D;
        public static final int MenuTopView_menuTextColor=0x0E;
        public static final int MenuTopView_menuImageSizePercent=0x0F;
        public static final int MenuTopView_menuPaddingPercent=0x10;
        public static final int MenuTopView_menuPaddinghorizontalPercent=0x11;
        public static final int MenuTopView_menuPaddinghorizontal=0x12;
        public static final int MenuTopView_menuButtomLineColor=0x13;
        public static final int MenuTopView_menuButtomLineSize=0x14;

    	public static final int[] DotTabStripView = {R.attr.dotImageMargin,R.attr.dotImageSize,R.attr.dotImage};
    	public static final int DotTabStripView_dotImageMargin=0x00;
    	public static final int DotTabStripView_dotImageSize=0x01;
    	public static final int DotTabStripView_dotImage=0x02;

        public static final int[] SlidingMenu={R.attr.sliding_isGestureEnable,R.attr.sliding_isFullScreen,
        	R.attr.sliding_leftPercent,R.attr.sliding_rightPercent,R.attr.sliding_clickWidth,R.attr.sliding_clickHeight,
        	R.attr.sliding_leftSize,R.attr.sliding_shaderSize,R.attr.sliding_shaderImage,R.attr.sliding_rightSize,R.attr.sliding_type};
    
        public static final int SlidingMenu_sliding_isGestureEnable=0x00;
        public static final int SlidingMenu_sliding_isFullScreen=0x01;
        public static final int SlidingMenu_sliding_leftPercent=0x02;
        public static final int SlidingMenu_sliding_rightPercent=0x03;
        public static final int SlidingMenu_sliding_clickWidth=0x04;
        public static final int SlidingMenu_sliding_clickHeight=0x05;
        public static final int SlidingMenu_sliding_leftSize=0x06;
        public static final int SlidingMenu_sliding_shaderSize=0x07;
        public static final int SlidingMenu_sliding_shaderImage=0x08;
        public static final int SlidingMenu_sliding_rightSize=0x09;
        public static final int SlidingMenu_sliding_type=0x0A;

        public static final int[] FloatView = {R.attr.floatview_isEnableFloat,R.attr.floatview_widthPercent,R.attr.floatview_heightPercent};
        public static final int FloatView_floatview_isEnableFloat = 0x0;
        public static final int FloatView_floatview_widthPercent = 0x1;
        public static final int FloatView_floatview_heightPercent = 0x2;

	    public final static int[] CircleImageView = {R.attr.civ_border_width, 
	    R.attr.civ_border_color, R.attr.civ_border_overlay, 
	    R.attr.civ_fill_color};
	    public final static int CircleImageView_civ_border_width = 0;
	    public final static int CircleImageView_civ_border_color = 1;
	    public final static int CircleImageView_civ_border_overlay = 2;
	    public final static int CircleImageView_civ_fill_color = 3;

    	public static final int[] RepeatView={R.attr.RepeatView_orientation,R.attr.RepeatView_image};
    	public static final int RepeatView_RepeatView_orientation=0x00;
    	public static final int RepeatView_RepeatView_image=0x01;

    	public static final int[] SideBar={
    		R.attr.sidebar_textColor,R.attr.sidebar_textColor_selected,R.attr.sidebar_textSizepercent,R.attr.sidebar_textSizepercent_selected,
    		R.attr.sidebar_textIsbold,R.attr.sidebar_textMaxSize};
    	public static final int SideBar_sidebar_textColor=0x00;
    	public static final int SideBar_sidebar_textColor_selected=0x01;
    	public static final int SideBar_sidebar_textSizepercent=0x02;
    	public static final int SideBar_sidebar_textSizepercent_selected=0x03;
    	public static final int SideBar_sidebar_textIsbold=0x04;
    	public static final int SideBar_sidebar_textMaxSize=0x05;
        
        public static final int[] TagTextView={
        	R.attr.tagtv_textPadding,
        	R.attr.tagtv_textColor,
        	R.attr.tagtv_textSize,
        	R.attr.tagtv_lineSpacing,
        	
        	R.attr.tagtv_icon,
        	R.attr.tagtv_iconPadding,
        	R.attr.tagtv_iconWidth,
        	R.attr.tagtv_iconHeight,
        	R.attr.tagtv_iconAlginType
        };
    
        public static final int TagTextView_tagtv_textPadding=0x00;
        public static final int TagTextView_tagtv_textColor=0x01;
        public static final int TagTextView_tagtv_textSize=0x02;
        public static final int TagTextView_tagtv_lineSpacing=0x03;
        
        public static final int TagTextView_tagtv_icon=0x04;
        public static final int TagTextView_tagtv_iconPadding=0x05;
        public static final int TagTextView_tagtv_iconWidth=0x06;
        public static final int TagTextView_tagtv_iconHeight=0x07;
        public static final int TagTextView_tagtv_iconAlginType=0x08;
    }
}
