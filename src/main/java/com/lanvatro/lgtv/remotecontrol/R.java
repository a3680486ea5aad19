package com.lanvatro.lgtv.remotecontrol;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class color {

        public static final int bg_bottom_navigation = 0x7f060021;
        public static final int bg_feedback = 0x7f060022;
        public static final int bg_imageview_remote = 0x7f060023;
        public static final int bg_main = 0x7f060024;
        public static final int bg_splash1 = 0x7f060025;
        public static final int bg_view_line_horizontal = 0x7f060026;
        public static final int black = 0x7f060027;
        public static final int bnv_selected = 0x7f060028;
        public static final int bnv_unselected = 0x7f060029;
        public static final int color_blue_end = 0x7f06004f;
        public static final int color_blue_start = 0x7f060050;
        public static final int color_button_default = 0x7f060051;
        public static final int color_button_default_2 = 0x7f060052;
        public static final int color_button_default_3 = 0x7f060053;
        public static final int color_button_power = 0x7f060054;
        public static final int color_click_button = 0x7f060055;
        public static final int color_control_power_end = 0x7f060056;
        public static final int color_control_power_start = 0x7f060057;
        public static final int color_control_reconnect_end = 0x7f060058;
        public static final int color_control_reconnect_start = 0x7f060059;
        public static final int color_control_test_end = 0x7f06005a;
        public static final int color_control_test_start = 0x7f06005b;
        public static final int color_green_end = 0x7f06005c;
        public static final int color_green_start = 0x7f06005d;
        public static final int color_ic_ir = 0x7f06005e;
        public static final int color_item_my_remote = 0x7f06005f;
        public static final int color_number_end = 0x7f060060;
        public static final int color_number_start = 0x7f060061;
        public static final int color_red_end = 0x7f060062;
        public static final int color_red_start = 0x7f060063;
        public static final int color_underline_edittext = 0x7f060064;
        public static final int color_working_end = 0x7f060065;
        public static final int color_working_start = 0x7f060066;
        public static final int color_yellow_end = 0x7f060067;
        public static final int color_yellow_start = 0x7f060068;
        public static final int custom_navigation_bottom = 0x7f060074;
        public static final int green = 0x7f0600a3;
        public static final int green_blur = 0x7f0600a4;
        public static final int ic_launcher_background = 0x7f0600a7;
        public static final int line_vertical = 0x7f0600a8;
        public static final int line_vertical1 = 0x7f0600a9;
        public static final int pb_progress = 0x7f060349;
        public static final int purple_200 = 0x7f060353;
        public static final int purple_500 = 0x7f060354;
        public static final int purple_700 = 0x7f060355;
        public static final int tablayout_border = 0x7f060362;
        public static final int tablayout_color = 0x7f060363;
        public static final int teal_200 = 0x7f060364;
        public static final int teal_700 = 0x7f060365;
        public static final int text_red = 0x7f060366;
        public static final int text_submit = 0x7f060367;
        public static final int text_yes = 0x7f060368;
        public static final int underlined_tab = 0x7f06036b;
        public static final int white = 0x7f06036c;
        public static final int white_60 = 0x7f06036d;
        public static final int white_80 = 0x7f06036e;

        private color() {}
    }

    public static final class drawable {

        public static final int bg_splash = 0x7f08007d;
        public static final int ic_add_app = 0x7f0800d8;
        public static final int ic_back = 0x7f0800dd;
        public static final int ic_back_control = 0x7f0800de;
        public static final int ic_bg_remote = 0x7f0800df;
        public static final int ic_close = 0x7f0800e3;
        public static final int ic_close_red = 0x7f0800e4;
        public static final int ic_control = 0x7f0800e5;
        public static final int ic_feedback = 0x7f0800e8;
        public static final int ic_forward = 0x7f0800e9;
        public static final int ic_guide = 0x7f08010a;
        public static final int ic_guide_white = 0x7f08010b;
        public static final int ic_home = 0x7f08010c;
        public static final int ic_keyboard = 0x7f08010d;
        public static final int ic_launcher_background = 0x7f080110;
        public static final int ic_launcher_foreground = 0x7f080111;
        public static final int ic_left = 0x7f080112;
        public static final int ic_logo = 0x7f080113;
        public static final int ic_menu_down = 0x7f08011d;
        public static final int ic_menu_left = 0x7f08011e;
        public static final int ic_menu_ok = 0x7f08011f;
        public static final int ic_menu_right = 0x7f080120;
        public static final int ic_menu_up = 0x7f080121;
        public static final int ic_minus = 0x7f080122;
        public static final int ic_more = 0x7f080123;
        public static final int ic_mute = 0x7f0801a9;
        public static final int ic_pause = 0x7f0801aa;
        public static final int ic_play = 0x7f0801ab;
        public static final int ic_plus = 0x7f0801ac;
        public static final int ic_power_mini = 0x7f0801ad;
        public static final int ic_privacy = 0x7f0801ae;
        public static final int ic_reconnect = 0x7f0801af;
        public static final int ic_remote = 0x7f0801b0;
        public static final int ic_review_app = 0x7f0801b1;
        public static final int ic_rewind = 0x7f0801b2;
        public static final int ic_right = 0x7f0801b3;
        public static final int ic_setting = 0x7f0801b5;
        public static final int ic_share = 0x7f0801b6;
        public static final int ic_source = 0x7f0801b7;
        public static final int ic_touchpad = 0x7f0801b8;
        public static final int ic_wifi = 0x7f0801c2;
        public static final int selector_button_blue = 0x7f080252;
        public static final int selector_button_close = 0x7f080253;
        public static final int selector_button_green = 0x7f080254;
        public static final int selector_button_item_remote = 0x7f080255;
        public static final int selector_button_item_remote_ads = 0x7f080256;
        public static final int selector_button_menu_remote = 0x7f080257;
        public static final int selector_button_minus = 0x7f080258;
        public static final int selector_button_number_control = 0x7f080259;
        public static final int selector_button_number_control_2 = 0x7f08025a;
        public static final int selector_button_open_email_facebook = 0x7f08025b;
        public static final int selector_button_plus = 0x7f08025c;
        public static final int selector_button_red = 0x7f08025d;
        public static final int selector_button_remote = 0x7f08025e;
        public static final int selector_button_use_ir_mode = 0x7f08025f;
        public static final int selector_button_yellow = 0x7f080260;
        public static final int selector_control_test = 0x7f080261;
        public static final int selector_control_test_ir = 0x7f080262;
        public static final int selector_dialog_feedback_bot = 0x7f080263;
        public static final int selector_dialog_feedback_top = 0x7f080264;
        public static final int selector_edittext_feedback = 0x7f080265;
        public static final int selector_image_power = 0x7f080266;
        public static final int selector_image_view_power = 0x7f080267;
        public static final int selector_image_view_remote = 0x7f080268;
        public static final int selector_image_view_remote_2 = 0x7f080269;
        public static final int shape_ads_top = 0x7f08026a;
        public static final int shape_button_ads_medium = 0x7f08026b;
        public static final int shape_button_ads_square = 0x7f08026c;
        public static final int shape_ic_ir = 0x7f08026d;
        public static final int shape_icon_ads = 0x7f08026e;
        public static final int shape_ir_info = 0x7f08026f;
        public static final int shape_media_view_ads = 0x7f080270;
        public static final int shape_tablayout = 0x7f080271;
        public static final int shape_tv_working = 0x7f080272;
        public static final int shape_view_ads_native = 0x7f080273;
        public static final int shape_view_touchpad = 0x7f080274;

        private drawable() {}
    }

    public static final class font {

        public static final int roboto_regular = 0x7f090000;

        private font() {}
    }

    public static final class id {

        public static final int abl_control = 0x7f0a000e;
        public static final int abl_ir_not_sp = 0x7f0a000f;
        public static final int abl_select_device = 0x7f0a0010;
        public static final int abl_select_remote = 0x7f0a0011;
        public static final int abl_select_tv_ir = 0x7f0a0012;
        public static final int bnv_menu_main = 0x7f0a0071;
        public static final int bt_3d_remote = 0x7f0a007c;
        public static final int bt_ad_call_to_action = 0x7f0a007d;
        public static final int bt_blue = 0x7f0a007e;
        public static final int bt_call_action = 0x7f0a007f;
        public static final int bt_cancel_send_code = 0x7f0a0080;
        public static final int bt_cancel_send_reviews_app = 0x7f0a0081;
        public static final int bt_exit_remote = 0x7f0a0082;
        public static final int bt_fav_remote = 0x7f0a0083;
        public static final int bt_green = 0x7f0a0084;
        public static final int bt_info_remote = 0x7f0a0085;
        public static final int bt_input_remote = 0x7f0a0086;
        public static final int bt_list_control = 0x7f0a0087;
        public static final int bt_menu_remote = 0x7f0a0088;
        public static final int bt_not_exit = 0x7f0a0089;
        public static final int bt_not_working = 0x7f0a008a;
        public static final int bt_number_0 = 0x7f0a008b;
        public static final int bt_number_1 = 0x7f0a008c;
        public static final int bt_number_2 = 0x7f0a008d;
        public static final int bt_number_3 = 0x7f0a008e;
        public static final int bt_number_4 = 0x7f0a008f;
        public static final int bt_number_5 = 0x7f0a0090;
        public static final int bt_number_6 = 0x7f0a0091;
        public static final int bt_number_7 = 0x7f0a0092;
        public static final int bt_number_8 = 0x7f0a0093;
        public static final int bt_number_9 = 0x7f0a0094;
        public static final int bt_open_email = 0x7f0a0095;
        public static final int bt_open_email_guide = 0x7f0a0096;
        public static final int bt_open_facebook = 0x7f0a0097;
        public static final int bt_open_facebook_guide = 0x7f0a0098;
        public static final int bt_open_google_play = 0x7f0a0099;
        public static final int bt_red = 0x7f0a009a;
        public static final int bt_send_code = 0x7f0a009b;
        public static final int bt_send_feedback = 0x7f0a009c;
        public static final int bt_smart_remote = 0x7f0a009d;
        public static final int bt_ttx = 0x7f0a009e;
        public static final int bt_working = 0x7f0a009f;
        public static final int bt_yellow = 0x7f0a00a0;
        public static final int bt_yes_exit = 0x7f0a00a1;
        public static final int cl_1 = 0x7f0a00d0;
        public static final int cl_2 = 0x7f0a00d1;
        public static final int cl_3 = 0x7f0a00d2;
        public static final int cl_4 = 0x7f0a00d3;
        public static final int cl_5 = 0x7f0a00d4;
        public static final int cl_bottom_rgyb = 0x7f0a00d5;
        public static final int cl_contain_add_app = 0x7f0a00d6;
        public static final int cl_contain_bottom = 0x7f0a00d7;
        public static final int cl_contain_feedback = 0x7f0a00d8;
        public static final int cl_contain_guide = 0x7f0a00d9;
        public static final int cl_contain_home = 0x7f0a00da;
        public static final int cl_contain_mode = 0x7f0a00db;
        public static final int cl_contain_mute = 0x7f0a00dc;
        public static final int cl_contain_power = 0x7f0a00dd;
        public static final int cl_contain_privacy = 0x7f0a00de;
        public static final int cl_contain_reconnect = 0x7f0a00df;
        public static final int cl_contain_remote = 0x7f0a00e0;
        public static final int cl_contain_touch_pad = 0x7f0a00e1;
        public static final int cl_content = 0x7f0a00e2;
        public static final int cl_control_by_ir = 0x7f0a00e3;
        public static final int cl_control_by_wifi = 0x7f0a00e4;
        public static final int cl_device = 0x7f0a00e5;
        public static final int cl_irr = 0x7f0a00e6;
        public static final int cl_review_app = 0x7f0a00e7;
        public static final int cl_share_app = 0x7f0a00e8;
        public static final int et_device_name_user = 0x7f0a012f;
        public static final int et_keyboard = 0x7f0a0130;
        public static final int et_model_name_user = 0x7f0a0131;
        public static final int fl_ad_placeholder_main = 0x7f0a0141;
        public static final int fl_ad_placeholder_remote_test = 0x7f0a0142;
        public static final int fl_ad_placeholder_search = 0x7f0a0143;
        public static final int fl_ad_placeholder_select = 0x7f0a0144;
        public static final int ib_backward = 0x7f0a015e;
        public static final int ib_close_feedback = 0x7f0a015f;
        public static final int ib_forward = 0x7f0a0160;
        public static final int ib_mute_remote = 0x7f0a0161;
        public static final int ib_pause = 0x7f0a0162;
        public static final int ib_start = 0x7f0a0163;
        public static final int iv_ad_app_icon = 0x7f0a0175;
        public static final int iv_back_guide = 0x7f0a0176;
        public static final int iv_back_home = 0x7f0a0177;
        public static final int iv_back_ir = 0x7f0a0178;
        public static final int iv_back_remote = 0x7f0a0179;
        public static final int iv_back_search_device = 0x7f0a017a;
        public static final int iv_back_select_device = 0x7f0a017b;
        public static final int iv_back_touchpad = 0x7f0a017c;
        public static final int iv_bg_menu = 0x7f0a017d;
        public static final int iv_ch_down_remote = 0x7f0a017e;
        public static final int iv_ch_up_remote = 0x7f0a017f;
        public static final int iv_guide_select_device = 0x7f0a0180;
        public static final int iv_home_remote = 0x7f0a0181;
        public static final int iv_home_touchpad = 0x7f0a0182;
        public static final int iv_icon_guide = 0x7f0a0183;
        public static final int iv_icon_ir = 0x7f0a0184;
        public static final int iv_icon_reconnect = 0x7f0a0185;
        public static final int iv_log_splash = 0x7f0a0186;
        public static final int iv_logo_ads = 0x7f0a0187;
        public static final int iv_menu_down = 0x7f0a0188;
        public static final int iv_menu_left = 0x7f0a0189;
        public static final int iv_menu_ok = 0x7f0a018a;
        public static final int iv_menu_right = 0x7f0a018b;
        public static final int iv_menu_up = 0x7f0a018c;
        public static final int iv_more = 0x7f0a018d;
        public static final int iv_more_1 = 0x7f0a018e;
        public static final int iv_more_add_app = 0x7f0a018f;
        public static final int iv_more_app = 0x7f0a0190;
        public static final int iv_next = 0x7f0a0191;
        public static final int iv_power = 0x7f0a0192;
        public static final int iv_power_on_remote = 0x7f0a0193;
        public static final int iv_prev = 0x7f0a0194;
        public static final int iv_privacy = 0x7f0a0195;
        public static final int iv_review = 0x7f0a0196;
        public static final int iv_share = 0x7f0a0197;
        public static final int iv_support = 0x7f0a0198;
        public static final int iv_volume_down_remote = 0x7f0a0199;
        public static final int iv_volume_up_remote = 0x7f0a019a;
        public static final int ll_contain_title = 0x7f0a01ab;
        public static final int ll_contain_working = 0x7f0a01ac;
        public static final int ll_controls = 0x7f0a01ad;
        public static final int ll_open_control = 0x7f0a01ae;
        public static final int ll_submit = 0x7f0a01af;
        public static final int mn_control = 0x7f0a01d2;
        public static final int mn_remote = 0x7f0a01d3;
        public static final int mn_setting = 0x7f0a01d4;
        public static final int mn_touchpad = 0x7f0a01d5;
        public static final int mv_ads = 0x7f0a022a;
        public static final int nad_view = 0x7f0a022b;
        public static final int nsv_controls = 0x7f0a023e;
        public static final int nsv_controls_view = 0x7f0a023f;
        public static final int pb_loader = 0x7f0a025d;
        public static final int pb_loader_search_device = 0x7f0a025e;
        public static final int pb_test = 0x7f0a025f;
        public static final int rv_wifi_device = 0x7f0a0279;
        public static final int tb_control = 0x7f0a02d1;
        public static final int tb_ir_not_sp = 0x7f0a02d2;
        public static final int tb_select_device = 0x7f0a02d3;
        public static final int tb_wifi = 0x7f0a02d4;
        public static final int tl_remote_control = 0x7f0a02ec;
        public static final int tv_ad_body = 0x7f0a02fc;
        public static final int tv_ad_headline = 0x7f0a02fd;
        public static final int tv_content_reviews_app = 0x7f0a02fe;
        public static final int tv_content_splash = 0x7f0a02ff;
        public static final int tv_des_ads = 0x7f0a0300;
        public static final int tv_device = 0x7f0a0301;
        public static final int tv_device_name_user = 0x7f0a0302;
        public static final int tv_guide_1 = 0x7f0a0303;
        public static final int tv_guide_2 = 0x7f0a0304;
        public static final int tv_guide_connect_device = 0x7f0a0305;
        public static final int tv_ip = 0x7f0a0306;
        public static final int tv_ir_info = 0x7f0a0307;
        public static final int tv_model_name_user = 0x7f0a0308;
        public static final int tv_name_ads = 0x7f0a0309;
        public static final int tv_not_sp_ir = 0x7f0a030a;
        public static final int tv_protocol = 0x7f0a030b;
        public static final int tv_question_ir = 0x7f0a030c;
        public static final int tv_search_device = 0x7f0a030d;
        public static final int tv_select_tv = 0x7f0a030e;
        public static final int tv_title_exit = 0x7f0a030f;
        public static final int tv_title_feedback = 0x7f0a0310;
        public static final int tv_title_feedback_1 = 0x7f0a0311;
        public static final int tv_title_question = 0x7f0a0312;
        public static final int tv_title_remote_control = 0x7f0a0313;
        public static final int tv_title_reviews_app = 0x7f0a0314;
        public static final int tv_title_search_device = 0x7f0a0315;
        public static final int tv_title_select_device_wifi = 0x7f0a0316;
        public static final int tv_title_splash = 0x7f0a0317;
        public static final int tv_user_guide_1 = 0x7f0a0318;
        public static final int tv_user_guide_2 = 0x7f0a0319;
        public static final int tv_user_guide_3 = 0x7f0a031a;
        public static final int v_1 = 0x7f0a0320;
        public static final int v_2 = 0x7f0a0321;
        public static final int v_3 = 0x7f0a0322;
        public static final int v_4 = 0x7f0a0323;
        public static final int v_5 = 0x7f0a0324;
        public static final int v_bottom = 0x7f0a0325;
        public static final int v_home = 0x7f0a0326;
        public static final int v_line = 0x7f0a0327;
        public static final int v_line_ir = 0x7f0a0328;
        public static final int v_main = 0x7f0a0329;
        public static final int v_main_1 = 0x7f0a032a;
        public static final int v_power = 0x7f0a032b;
        public static final int v_touch_pad = 0x7f0a032c;
        public static final int vp2_main = 0x7f0a0337;
        public static final int vp2_power = 0x7f0a0338;

        private id() {}
    }

    public static final class layout {

        public static final int activity_device_search = 0x7f0d001c;
        public static final int activity_ir_control_test = 0x7f0d001d;
        public static final int activity_ir_not_support = 0x7f0d001e;
        public static final int activity_main = 0x7f0d001f;
        public static final int activity_select_tv_remote_type = 0x7f0d0020;
        public static final int activity_splash_screen = 0x7f0d0021;
        public static final int activity_user_guide = 0x7f0d0022;
        public static final int dialog_exit_app = 0x7f0d003d;
        public static final int dialog_feedback = 0x7f0d003e;
        public static final int dialog_keyboard = 0x7f0d003f;
        public static final int dialog_not_working = 0x7f0d0040;
        public static final int dialog_reviews_app = 0x7f0d0041;
        public static final int fragment_control = 0x7f0d0044;
        public static final int fragment_remote = 0x7f0d0045;
        public static final int fragment_setting = 0x7f0d0046;
        public static final int fragment_touch_pad = 0x7f0d0047;
        public static final int item_control_test = 0x7f0d0049;
        public static final int item_devices = 0x7f0d004a;
        public static final int layout_ads_native_custom = 0x7f0d004b;
        public static final int layout_ads_native_custom_medium = 0x7f0d004c;
        public static final int layout_ads_native_main_activity = 0x7f0d004d;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_bnv = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;

        private mipmap() {}
    }

    public static final class string {

        public static final int app_name = 0x7f13001c;
        public static final int default_web_client_id = 0x7f130072;
        public static final int gcm_defaultSenderId = 0x7f13007c;
        public static final int google_api_key = 0x7f13007d;
        public static final int google_app_id = 0x7f13007e;
        public static final int google_crash_reporting_api_key = 0x7f13007f;
        public static final int google_storage_bucket = 0x7f130080;
        public static final int hello_blank_fragment = 0x7f130081;
        public static final int hint_input_code = 0x7f130083;
        public static final int menu_control = 0x7f1300ad;
        public static final int menu_remote = 0x7f1300ae;
        public static final int menu_setting = 0x7f1300af;
        public static final int menu_touchpad = 0x7f1300b0;
        public static final int project_id = 0x7f130121;
        public static final int text_3d = 0x7f130131;
        public static final int text_add_app = 0x7f130132;
        public static final int text_ads = 0x7f130133;
        public static final int text_b = 0x7f130134;
        public static final int text_back = 0x7f130135;
        public static final int text_brand_name_add = 0x7f130136;
        public static final int text_cancel = 0x7f130137;
        public static final int text_ch = 0x7f130138;
        public static final int text_choose_tools = 0x7f130139;
        public static final int text_connec_lg = 0x7f13013a;
        public static final int text_connect_request = 0x7f13013b;
        public static final int text_content_reviews_app = 0x7f13013c;
        public static final int text_content_tv_not_working = 0x7f13013d;
        public static final int text_control_use_ir = 0x7f13013e;
        public static final int text_control_use_wifi = 0x7f13013f;
        public static final int text_device_found = 0x7f130140;
        public static final int text_device_search_title = 0x7f130141;
        public static final int text_email = 0x7f130142;
        public static final int text_email_device = 0x7f130143;
        public static final int text_email_sdk = 0x7f130144;
        public static final int text_email_title = 0x7f130145;
        public static final int text_exit = 0x7f130146;
        public static final int text_exit_app_title = 0x7f130147;
        public static final int text_facebook = 0x7f130148;
        public static final int text_fav = 0x7f130149;
        public static final int text_feedback = 0x7f13014a;
        public static final int text_g = 0x7f13014b;
        public static final int text_guide = 0x7f13014c;
        public static final int text_guide_1 = 0x7f13014d;
        public static final int text_guide_2 = 0x7f13014e;
        public static final int text_guide_connect_device = 0x7f13014f;
        public static final int text_guide_connect_samsung = 0x7f130150;
        public static final int text_guide_use_ir_mode = 0x7f130151;
        public static final int text_guide_user = 0x7f130152;
        public static final int text_info = 0x7f130153;
        public static final int text_input = 0x7f130154;
        public static final int text_input_code_lg = 0x7f130155;
        public static final int text_input_remote = 0x7f130156;
        public static final int text_iput_code = 0x7f130157;
        public static final int text_ir = 0x7f130158;
        public static final int text_ir_mode = 0x7f130159;
        public static final int text_ir_select = 0x7f13015a;
        public static final int text_list = 0x7f13015b;
        public static final int text_make_sure_the_TV_is_on = 0x7f13015c;
        public static final int text_menu = 0x7f13015d;
        public static final int text_no = 0x7f13015e;
        public static final int text_no_working = 0x7f13015f;
        public static final int text_number_0 = 0x7f130160;
        public static final int text_number_1 = 0x7f130161;
        public static final int text_number_2 = 0x7f130162;
        public static final int text_number_3 = 0x7f130163;
        public static final int text_number_4 = 0x7f130164;
        public static final int text_number_5 = 0x7f130165;
        public static final int text_number_6 = 0x7f130166;
        public static final int text_number_7 = 0x7f130167;
        public static final int text_number_8 = 0x7f130168;
        public static final int text_number_9 = 0x7f130169;
        public static final int text_off = 0x7f13016a;
        public static final int text_privacy = 0x7f13016b;
        public static final int text_r = 0x7f13016c;
        public static final int text_recommend = 0x7f13016d;
        public static final int text_reconnect = 0x7f13016e;
        public static final int text_request_connect_wifi = 0x7f13016f;
        public static final int text_results = 0x7f130170;
        public static final int text_review_app = 0x7f130171;
        public static final int text_review_app_5 = 0x7f130172;
        public static final int text_review_app_setting = 0x7f130173;
        public static final int text_reviews_app = 0x7f130174;
        public static final int text_search_samsung = 0x7f130175;
        public static final int text_searching_device = 0x7f130176;
        public static final int text_select_type = 0x7f130177;
        public static final int text_send = 0x7f130178;
        public static final int text_send_email = 0x7f130179;
        public static final int text_send_feedback = 0x7f13017a;
        public static final int text_send_reviews_app = 0x7f13017b;
        public static final int text_share_app = 0x7f13017c;
        public static final int text_share_app_title = 0x7f13017d;
        public static final int text_sleep = 0x7f13017e;
        public static final int text_smart = 0x7f13017f;
        public static final int text_support = 0x7f130180;
        public static final int text_support_feedback = 0x7f130181;
        public static final int text_title_connect_tv_lg = 0x7f130182;
        public static final int text_title_ir_infomation = 0x7f130183;
        public static final int text_title_question_ir = 0x7f130184;
        public static final int text_title_review_app = 0x7f130185;
        public static final int text_title_search = 0x7f130186;
        public static final int text_title_select_remote = 0x7f130187;
        public static final int text_title_share_app = 0x7f130188;
        public static final int text_tools = 0x7f130189;
        public static final int text_ttx = 0x7f13018a;
        public static final int text_tv = 0x7f13018b;
        public static final int text_tv_brand_user = 0x7f13018c;
        public static final int text_tv_model_user = 0x7f13018d;
        public static final int text_tv_not_working = 0x7f13018e;
        public static final int text_use_ir_mode_message = 0x7f13018f;
        public static final int text_use_smart_mode_message = 0x7f130190;
        public static final int text_user_guide = 0x7f130191;
        public static final int text_user_guide_1 = 0x7f130192;
        public static final int text_user_guide_2 = 0x7f130193;
        public static final int text_user_guide_3 = 0x7f130194;
        public static final int text_vol = 0x7f130195;
        public static final int text_wifi_not_connect = 0x7f130196;
        public static final int text_y = 0x7f130197;
        public static final int text_yes = 0x7f130198;
        public static final int text_yes_working = 0x7f130199;
        public static final int tv_content_splash = 0x7f13019a;
        public static final int tv_ir_content = 0x7f13019b;
        public static final int tv_ir_info = 0x7f13019c;
        public static final int tv_title_tv_test = 0x7f13019d;
        public static final int tv_working = 0x7f13019e;

        private string() {}
    }

    public static final class style {
        public static final int Theme_LgTVRemote = 0x7f140265;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;

        private xml() {}
    }
}
