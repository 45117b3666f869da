package com.p435465329.rxk;

public final class R {
  private R() {}

  public static final class anim {
    public static final int download_confirm_dialog_slide_right_in = 0x7f01001c;
    public static final int download_confirm_dialog_slide_up = 0x7f01001d;
    public static final int nav_anim_in = 0x7f010022;
    public static final int nav_anim_out = 0x7f010023;

    private anim() {}
  }

  public static final class array {
    public static final int directions = 0x7f030000;
    public static final int provinces = 0x7f030001;

    private array() {}
  }

  public static final class attr {
    /**  背景颜色 
     */
    public static final int bg_color = 0x7f040068;
    /**  边距离边缘 
     */
    public static final int margin_lean_side = 0x7f04029a;
    /**  最大值 
     */
    public static final int maxValue = 0x7f0402c7;
    /**  最小值 
     */
    public static final int minValue = 0x7f0402d3;
    /**  枚举位置 
     */
    public static final int position = 0x7f040336;
    /**  边长 
     */
    public static final int side_length = 0x7f04037a;
    /**  文字 
     */
    public static final int text = 0x7f0403d9;
    /**  文字颜色 
     */
    public static final int text_color = 0x7f040417;
    /**  文字大小 
     */
    public static final int text_size = 0x7f040418;
    /**  单位 
     */
    public static final int unit = 0x7f04045e;

    private attr() {}
  }

  public static final class color {
    public static final int bg = 0x7f060021;
    public static final int black = 0x7f060022;
    public static final int color_divider = 0x7f060034;
    public static final int color_icon = 0x7f060035;
    public static final int dialog_bg = 0x7f060067;
    public static final int mode_bg_normal = 0x7f060211;
    public static final int mode_bg_select = 0x7f060212;
    public static final int nav_select_color = 0x7f060246;
    public static final int purple_200 = 0x7f060251;
    public static final int purple_500 = 0x7f060252;
    public static final int purple_700 = 0x7f060253;
    public static final int speed_blue = 0x7f06025b;
    public static final int speed_yellow = 0x7f06025c;
    public static final int sub_title = 0x7f06025d;
    public static final int sub_view_bg = 0x7f06025e;
    public static final int teal_200 = 0x7f060265;
    public static final int teal_700 = 0x7f060266;
    public static final int text_color = 0x7f06026a;
    public static final int white = 0x7f06026d;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;
    public static final int activity_vertical_margin = 0x7f070053;
    public static final int dp_10 = 0x7f070097;
    public static final int dp_14 = 0x7f070098;
    public static final int dp_20 = 0x7f070099;
    public static final int dp_30 = 0x7f07009a;
    public static final int dp_5 = 0x7f07009d;
    public static final int fab_margin = 0x7f07009e;
    public static final int nav_header_height = 0x7f070230;
    public static final int nav_header_vertical_spacing = 0x7f070231;

    private dimen() {}
  }

  public static final class drawable {
    public static final int background_circle = 0x7f08005a;
    public static final int background_down = 0x7f08005b;
    public static final int bg_searchview = 0x7f08005c;
    public static final int btn_circle = 0x7f080063;
    public static final int choice_city_line = 0x7f080068;
    public static final int choice_city_shape = 0x7f080069;
    public static final int custom_dialog_bg = 0x7f08007d;
    public static final int dialog_shape_sheet_bg = 0x7f080083;
    public static final int divider = 0x7f080084;
    public static final int divider_ver = 0x7f080085;
    public static final int download_confirm_background_confirm = 0x7f080086;
    public static final int download_confirm_background_landscape = 0x7f080087;
    public static final int download_confirm_background_portrait = 0x7f080088;
    public static final int empty_shape = 0x7f080089;
    public static final int flag_china = 0x7f08008a;
    public static final int flag_eu = 0x7f08008b;
    public static final int flag_india = 0x7f08008c;
    public static final int flag_japan = 0x7f08008d;
    public static final int flag_russia = 0x7f08008e;
    public static final int flag_satellite_used = 0x7f08008f;
    public static final int flag_unknown = 0x7f080090;
    public static final int flag_us = 0x7f080091;
    public static final int ic_angle = 0x7f0800ad;
    public static final int ic_down = 0x7f0800af;
    public static final int ic_download_confirm_close = 0x7f0800b0;
    public static final int ic_excel = 0x7f0800b1;
    public static final int ic_full = 0x7f0800b2;
    public static final int ic_home_black_24dp = 0x7f0800b3;
    public static final int ic_launcher_background = 0x7f0800b5;
    public static final int ic_launcher_foreground = 0x7f0800b6;
    public static final int ic_loading = 0x7f0800b7;
    public static final int ic_location = 0x7f0800b8;
    public static final int ic_mark = 0x7f0800bc;
    public static final int ic_menu_camera = 0x7f0800bd;
    public static final int ic_menu_gallery = 0x7f0800be;
    public static final int ic_menu_slideshow = 0x7f0800bf;
    public static final int ic_mode_auto = 0x7f0800c0;
    public static final int ic_mode_auto_select = 0x7f0800c1;
    public static final int ic_mode_dark = 0x7f0800c2;
    public static final int ic_mode_dark_select = 0x7f0800c3;
    public static final int ic_mode_light = 0x7f0800c4;
    public static final int ic_mode_light_select = 0x7f0800c5;
    public static final int ic_mode_select = 0x7f0800c6;
    public static final int ic_no_location_permission = 0x7f0800cb;
    public static final int ic_no_location_service = 0x7f0800cc;
    public static final int ic_post = 0x7f0800cd;
    public static final int ic_privacy = 0x7f0800ce;
    public static final int ic_right = 0x7f0800cf;
    public static final int ic_search = 0x7f0800d0;
    public static final int ic_share = 0x7f0800d1;
    public static final int ic_specific = 0x7f0800d2;
    public static final int ic_transform = 0x7f0800d3;
    public static final int ic_yes = 0x7f0800d4;
    public static final int input_shape = 0x7f0800d5;
    public static final int load_anim = 0x7f0800d6;
    public static final int loading_dialog_bg = 0x7f0800d7;
    public static final int logo = 0x7f0800d8;
    public static final int map_btn_shape = 0x7f0800e1;
    public static final int map_icon_normal = 0x7f0800e2;
    public static final int md_divider = 0x7f0800ed;
    public static final int mode_auto_select = 0x7f0800ee;
    public static final int mode_bg_select = 0x7f0800ef;
    public static final int mode_dark_select = 0x7f0800f0;
    public static final int mode_light_select = 0x7f0800f1;
    public static final int permission_btn_bg = 0x7f080109;
    public static final int side_nav_bar = 0x7f08010a;
    public static final int tip_bg = 0x7f08010d;
    public static final int tip_up_img = 0x7f08010e;

    private drawable() {}
  }

  public static final class id {
    public static final int action_nav_home_to_agreementFragment = 0x7f090047;
    public static final int action_nav_home_to_mapFragment = 0x7f090048;
    public static final int action_nav_home_to_satelliteFragment = 0x7f090049;
    public static final int action_nav_home_to_speedFragment = 0x7f09004a;
    public static final int action_nav_search_to_cityChoiceFragment = 0x7f09004b;
    public static final int action_privacy = 0x7f090300;
    public static final int action_satelliteFragment_to_speedFragment = 0x7f09004c;
    public static final int action_settings_no_location = 0x7f09004d;
    public static final int action_settings_no_prem = 0x7f09004e;
    public static final int action_share = 0x7f090301;
    public static final int ad_advertiser = 0x7f090052;
    public static final int ad_app_icon = 0x7f090053;
    public static final int ad_body = 0x7f090054;
    public static final int ad_call_to_action = 0x7f090055;
    public static final int ad_close = 0x7f090056;
    public static final int ad_headline = 0x7f090057;
    public static final int ad_linear1 = 0x7f090058;
    public static final int ad_media = 0x7f090059;
    public static final int ad_price = 0x7f09005a;
    public static final int ad_stars = 0x7f09005b;
    public static final int ad_store = 0x7f09005c;
    public static final int address_address = 0x7f090302;
    public static final int address_city = 0x7f090303;
    public static final int address_edit = 0x7f09005e;
    public static final int address_info = 0x7f090304;
    public static final int address_loading = 0x7f090305;
    public static final int address_post = 0x7f090306;
    public static final int address_post_con = 0x7f090307;
    public static final int address_search_btn = 0x7f09005f;
    public static final int address_text = 0x7f090060;
    public static final int address_trans = 0x7f090308;
    public static final int admob_layout = 0x7f090063;
    public static final int admob_native_view = 0x7f090064;
    public static final int agreementFragment = 0x7f090065;
    public static final int alt_satellite = 0x7f09006a;
    public static final int alt_val = 0x7f09006b;
    public static final int app_bar_main = 0x7f090072;
    public static final int app_info = 0x7f090073;
    public static final int app_loading = 0x7f090074;
    public static final int app_logo = 0x7f090075;
    public static final int app_name = 0x7f090076;
    public static final int app_size = 0x7f090077;
    public static final int appbar = 0x7f090078;
    public static final int batch_item_loading = 0x7f090082;
    public static final int batch_item_text = 0x7f090083;
    public static final int batch_liner_loading = 0x7f090084;
    public static final int batch_recycler = 0x7f090085;
    public static final int bd_lat = 0x7f090309;
    public static final int bd_lat_con = 0x7f09030a;
    public static final int bd_lon = 0x7f09030b;
    public static final int bd_lon_con = 0x7f09030c;
    public static final int bottom_view = 0x7f09008b;
    public static final int btn_address = 0x7f09030d;
    public static final int btn_map = 0x7f09030e;
    public static final int btn_stop = 0x7f09030f;
    public static final int button1 = 0x7f090310;
    public static final int button2 = 0x7f090311;
    public static final int button3 = 0x7f090312;
    public static final int card1_sub = 0x7f090099;
    public static final int card1_title = 0x7f09009a;
    public static final int card2_group1 = 0x7f09009b;
    public static final int card2_group2 = 0x7f09009c;
    public static final int card2_lat = 0x7f09009d;
    public static final int card2_lat_du = 0x7f09009e;
    public static final int card2_lat_fen = 0x7f09009f;
    public static final int card2_lat_miao = 0x7f0900a0;
    public static final int card2_lat_title = 0x7f0900a1;
    public static final int card2_lon = 0x7f0900a2;
    public static final int card2_lon_du = 0x7f0900a3;
    public static final int card2_lon_fen = 0x7f0900a4;
    public static final int card2_lon_miao = 0x7f0900a5;
    public static final int card2_lon_title = 0x7f0900a6;
    public static final int card2_search_btn = 0x7f0900a7;
    public static final int card2_subtitle = 0x7f0900a8;
    public static final int card2_title = 0x7f0900a9;
    public static final int card2_tran_btn = 0x7f0900aa;
    public static final int card2_type = 0x7f0900ab;
    public static final int choice_city_btn = 0x7f0900ba;
    public static final int choice_city_recycler = 0x7f0900bb;
    public static final int choice_city_search = 0x7f0900bc;
    public static final int cityChoiceFragment = 0x7f0900bf;
    public static final int city_recycler = 0x7f090313;
    public static final int city_search = 0x7f090314;
    public static final int city_toolbar = 0x7f090315;
    public static final int column_line = 0x7f0900c6;
    public static final int compass_text = 0x7f0900c7;
    public static final int configs_view = 0x7f0900c9;
    public static final int convert_lat = 0x7f090316;
    public static final int convert_lon = 0x7f090317;
    public static final int convert_trans = 0x7f090318;
    public static final int convert_type = 0x7f090319;
    public static final int coord_rg = 0x7f09031a;
    public static final int coord_type = 0x7f09031b;
    public static final int cord_address = 0x7f09031c;
    public static final int cord_btn = 0x7f09031d;
    public static final int cord_convert = 0x7f09031e;
    public static final int cord_info = 0x7f09031f;
    public static final int cord_lat = 0x7f090320;
    public static final int cord_loading = 0x7f090321;
    public static final int cord_lon = 0x7f090322;
    public static final int cord_post = 0x7f090323;
    public static final int cord_post_con = 0x7f090324;
    public static final int cord_type = 0x7f090325;
    public static final int custom_ad = 0x7f0900d7;
    public static final int custom_container = 0x7f0900d8;
    public static final int dialog_btn_share = 0x7f0900e7;
    public static final int dialog_cancel = 0x7f0900e9;
    public static final int dialog_link = 0x7f0900ea;
    public static final int dialog_market = 0x7f0900eb;
    public static final int dialog_message = 0x7f0900ec;
    public static final int dialog_negative = 0x7f0900ed;
    public static final int dialog_positive = 0x7f0900ee;
    public static final int dialog_post_code_val = 0x7f0900ef;
    public static final int dialog_title = 0x7f0900f0;
    public static final int download_confirm_close = 0x7f0900f8;
    public static final int download_confirm_confirm = 0x7f0900f9;
    public static final int download_confirm_content = 0x7f0900fa;
    public static final int download_confirm_holder = 0x7f0900fb;
    public static final int download_confirm_progress_bar = 0x7f0900fc;
    public static final int download_confirm_reload_button = 0x7f0900fd;
    public static final int download_confirm_root = 0x7f0900fe;
    public static final int drawer_layout = 0x7f090107;
    public static final int edit_address = 0x7f090326;
    public static final int edit_du = 0x7f090327;
    public static final int edit_fen = 0x7f090328;
    public static final int edit_lat = 0x7f090329;
    public static final int edit_lon = 0x7f09032a;
    public static final int edit_miao = 0x7f09032b;
    public static final int edit_num = 0x7f09032c;
    public static final int excel_btn = 0x7f090113;
    public static final int excel_choice = 0x7f090114;
    public static final int excel_down = 0x7f090115;
    public static final int express_ad_container = 0x7f09032d;
    public static final int gc_lat_click = 0x7f0902d0;
    public static final int gc_lon_click = 0x7f0902d1;
    public static final int gc_tran_lat = 0x7f0902d2;
    public static final int gc_tran_lon = 0x7f0902d3;
    public static final int home_address = 0x7f090133;
    public static final int home_con = 0x7f09032e;
    public static final int home_coordinate = 0x7f09032f;
    public static final int home_lat = 0x7f090330;
    public static final int home_lat_click = 0x7f090331;
    public static final int home_latlng = 0x7f090134;
    public static final int home_loading = 0x7f090332;
    public static final int home_locType = 0x7f090333;
    public static final int home_lon = 0x7f090334;
    public static final int home_lon_click = 0x7f090335;
    public static final int home_post_code = 0x7f090135;
    public static final int home_post_code_liner = 0x7f090136;
    public static final int home_post_code_val = 0x7f090137;
    public static final int home_recycler = 0x7f090336;
    public static final int home_time = 0x7f090337;
    public static final int home_trans = 0x7f090338;
    public static final int imageView = 0x7f090141;
    public static final int img_1 = 0x7f090142;
    public static final int img_2 = 0x7f090143;
    public static final int img_3 = 0x7f090144;
    public static final int iner_alt = 0x7f090147;
    public static final int info_address = 0x7f090149;
    public static final int info_corner_label = 0x7f09014a;
    public static final int info_map = 0x7f09014b;
    public static final int info_none = 0x7f09014c;
    public static final int info_recycler = 0x7f09014d;
    public static final int item_info = 0x7f090339;
    public static final int item_title = 0x7f09033a;
    public static final int lat_val = 0x7f090155;
    public static final int layer_title = 0x7f090156;
    public static final int left_bottom = 0x7f09015a;
    public static final int left_top = 0x7f09015b;
    public static final int line1 = 0x7f09015e;
    public static final int liner_alt = 0x7f090161;
    public static final int liner_lat = 0x7f090162;
    public static final int liner_lon = 0x7f090163;
    public static final int liner_sate = 0x7f090164;
    public static final int liner_satellite = 0x7f090165;
    public static final int liner_speed = 0x7f090166;
    public static final int loading_icon = 0x7f09016d;
    public static final int lon_val = 0x7f090171;
    public static final int main_tab = 0x7f09033b;
    public static final int main_toolbar = 0x7f09033c;
    public static final int mapFragment = 0x7f090173;
    public static final int mapView = 0x7f0902d4;
    public static final int map_address = 0x7f0902d5;
    public static final int map_back = 0x7f0902d6;
    public static final int map_config_btn = 0x7f090174;
    public static final int map_convert = 0x7f0902d7;
    public static final int map_coordinate = 0x7f0902d8;
    public static final int map_full_btn = 0x7f090175;
    public static final int map_lat = 0x7f0902d9;
    public static final int map_lat_click = 0x7f0902da;
    public static final int map_layout = 0x7f090176;
    public static final int map_lon = 0x7f0902db;
    public static final int map_lon_click = 0x7f0902dc;
    public static final int map_ned = 0x7f090177;
    public static final int map_nested = 0x7f090178;
    public static final int map_post = 0x7f0902dd;
    public static final int map_reLocation = 0x7f0902de;
    public static final int map_recycler = 0x7f090179;
    public static final int map_view = 0x7f09017a;
    public static final int mobile_navigation = 0x7f090194;
    public static final int mode_auto = 0x7f090195;
    public static final int mode_dark = 0x7f090196;
    public static final int mode_light = 0x7f090197;
    public static final int module_city_item_text = 0x7f090198;
    public static final int module_city_subtitle = 0x7f090199;
    public static final int native_3img = 0x7f0901b9;
    public static final int native_3img_ad_container = 0x7f0901ba;
    public static final int native_ad_container = 0x7f0901bb;
    public static final int native_desc = 0x7f0901bc;
    public static final int native_down = 0x7f0901bd;
    public static final int native_img_poster = 0x7f0901be;
    public static final int native_logo = 0x7f0901bf;
    public static final int native_media_media = 0x7f0901c0;
    public static final int native_title = 0x7f0901c1;
    public static final int nav_agreement = 0x7f0901c2;
    public static final int nav_angle = 0x7f0901c3;
    public static final int nav_angle_switch = 0x7f0901c4;
    public static final int nav_home = 0x7f0901c6;
    public static final int nav_host_fragment_content_main = 0x7f0901c8;
    public static final int nav_mode = 0x7f0901c9;
    public static final int nav_mode_info = 0x7f0901ca;
    public static final int nav_post_code = 0x7f0901cb;
    public static final int nav_privacy = 0x7f0901cc;
    public static final int nav_search = 0x7f0901cd;
    public static final int nav_share = 0x7f0901ce;
    public static final int nav_specific = 0x7f0901cf;
    public static final int nav_transformation = 0x7f0901d0;
    public static final int nav_view = 0x7f0901d1;
    public static final int negative_btn = 0x7f0901d9;
    public static final int network_adapter_status = 0x7f0901da;
    public static final int network_class_name = 0x7f0901db;
    public static final int network_ext = 0x7f0901dc;
    public static final int network_name = 0x7f0901dd;
    public static final int network_posid = 0x7f0901de;
    public static final int no_data = 0x7f0901e4;
    public static final int no_input = 0x7f0901e5;
    public static final int perm_d_info = 0x7f0901fd;
    public static final int perm_d_neg = 0x7f0901fe;
    public static final int perm_d_pos = 0x7f0901ff;
    public static final int perm_d_title = 0x7f090200;
    public static final int positive_btn = 0x7f090203;
    public static final int post_code_liner = 0x7f090205;
    public static final int post_code_recycler = 0x7f090206;
    public static final int post_code_val = 0x7f090207;
    public static final int post_item_address = 0x7f090208;
    public static final int post_zipcode = 0x7f090209;
    public static final int privacyFragment = 0x7f09020a;
    public static final int privacy_left = 0x7f09033d;
    public static final int privacy_right = 0x7f09033e;
    public static final int privacy_text = 0x7f09020b;
    public static final int privacy_web = 0x7f09020c;
    public static final int privacy_toolbar = 0x7f0902c3;
    public static final int rg_bd = 0x7f09033f;
    public static final int rg_gps = 0x7f090340;
    public static final int rg_ot = 0x7f090341;
    public static final int right_bottom = 0x7f090215;
    public static final int right_top = 0x7f090218;
    public static final int sate_chart = 0x7f09021c;
    public static final int sate_found = 0x7f09021d;
    public static final int sate_switch = 0x7f09021e;
    public static final int sate_used = 0x7f09021f;
    public static final int sate_val = 0x7f090220;
    public static final int satelliteFragment = 0x7f090221;
    public static final int satellite_cloud_recycler = 0x7f090222;
    public static final int satellite_country_flag = 0x7f090223;
    public static final int satellite_country_name = 0x7f090224;
    public static final int satellite_country_val = 0x7f090225;
    public static final int satellite_val = 0x7f090226;
    public static final int share_apk = 0x7f09023e;
    public static final int share_btn = 0x7f09023f;
    public static final int share_link = 0x7f090240;
    public static final int skip_view = 0x7f090342;
    public static final int speedFragment = 0x7f090254;
    public static final int speed_direction = 0x7f090255;
    public static final int speed_distance = 0x7f090256;
    public static final int speed_gps_info = 0x7f090257;
    public static final int speed_sate_view = 0x7f090258;
    public static final int speed_speed = 0x7f090259;
    public static final int speed_trend = 0x7f09025a;
    public static final int speed_val = 0x7f09025b;
    public static final int splash_app_name = 0x7f09025c;
    public static final int splash_container = 0x7f09025d;
    public static final int splash_logo = 0x7f09025e;
    public static final int sub_title = 0x7f090271;
    public static final int t = 0x7f090275;
    public static final int t1 = 0x7f090276;
    public static final int t2 = 0x7f090277;
    public static final int t3 = 0x7f090278;
    public static final int tip = 0x7f09029c;
    public static final int tip_btn = 0x7f09029d;
    public static final int tip_text = 0x7f09029e;
    public static final int toolbar = 0x7f0902a3;
    public static final int tran_type_btn = 0x7f0902a7;
    public static final int transform_btn = 0x7f0902a8;
    public static final int transform_recycler = 0x7f0902a9;
    public static final int version_text = 0x7f0902b8;
    public static final int viewPage = 0x7f090343;
    public static final int web_progress = 0x7f0902c1;
    public static final int webview = 0x7f0902c2;
    public static final int wg_lat_click = 0x7f0902df;
    public static final int wg_lon_click = 0x7f0902e0;
    public static final int wg_tran_lat = 0x7f0902e1;
    public static final int wg_tran_lon = 0x7f0902e2;

    private id() {}
  }

  public static final class layout {
    public static final int activity_agreement = 0x7f0c001c;
    public static final int activity_choice_city = 0x7f0c00c0;
    public static final int activity_main = 0x7f0c001d;
    public static final int activity_main_tabs = 0x7f0c00c1;
    public static final int activity_map = 0x7f0c00b0;
    public static final int activity_mediation_test = 0x7f0c001e;
    public static final int activity_privacy = 0x7f0c001f;
    public static final int activity_splash = 0x7f0c0020;
    public static final int address_title = 0x7f0c0021;
    public static final int altitude_dialog = 0x7f0c0022;
    public static final int app_bar_main = 0x7f0c0023;
    public static final int batch_transform_item = 0x7f0c0024;
    public static final int batch_transform_loading = 0x7f0c0025;
    public static final int bottom_mode_dialog = 0x7f0c0026;
    public static final int cat_popup_item = 0x7f0c002a;
    public static final int choice_city_item = 0x7f0c002b;
    public static final int choice_city_subtitle = 0x7f0c002c;
    public static final int content_main = 0x7f0c002d;
    public static final int convert_layout = 0x7f0c00b1;
    public static final int custom_dialog_layout = 0x7f0c002f;
    public static final int custom_native_ad = 0x7f0c0030;
    public static final int dialog_permission_layout = 0x7f0c0040;
    public static final int dialog_share = 0x7f0c0041;
    public static final int dialog_update = 0x7f0c0042;
    public static final int download_confirm_dialog = 0x7f0c0043;
    public static final int fragment_address = 0x7f0c00c2;
    public static final int fragment_agreement = 0x7f0c0044;
    public static final int fragment_choice_city = 0x7f0c0045;
    public static final int fragment_convert = 0x7f0c00c3;
    public static final int fragment_coordinate = 0x7f0c00c4;
    public static final int fragment_home = 0x7f0c0046;
    public static final int fragment_home_tabs = 0x7f0c00c5;
    public static final int fragment_map = 0x7f0c0047;
    public static final int fragment_privacy = 0x7f0c0048;
    public static final int fragment_satellite = 0x7f0c0049;
    public static final int fragment_search = 0x7f0c004a;
    public static final int fragment_speed = 0x7f0c004b;
    public static final int fragment_transformation = 0x7f0c004c;
    public static final int home_item = 0x7f0c00c6;
    public static final int item_layer = 0x7f0c004d;
    public static final int item_network = 0x7f0c004e;
    public static final int latlon_item = 0x7f0c004f;
    public static final int loading_dialog = 0x7f0c0050;
    public static final int map_share_btn = 0x7f0c0054;
    public static final int native_admob = 0x7f0c0080;
    public static final int nav_header_main = 0x7f0c0081;
    public static final int permiss_layout = 0x7f0c00c7;
    public static final int post_dialog = 0x7f0c0088;
    public static final int post_dialog_item = 0x7f0c0089;
    public static final int post_empty = 0x7f0c008a;
    public static final int privacy_dialog = 0x7f0c008b;
    public static final int satellite_country_item = 0x7f0c008c;
    public static final int search_info_dialog = 0x7f0c008d;
    public static final int transform_dialog = 0x7f0c00a1;

    private layout() {}
  }

  public static final class menu {
    public static final int activity_main_drawer = 0x7f0d0000;
    public static final int bottom_nav_menu = 0x7f0d0001;
    public static final int main = 0x7f0d0002;
    public static final int menu_main = 0x7f0d0010;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;
    public static final int icon_openmap_mark = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static final int action_copy = 0x7f11001b;
    public static final int action_link = 0x7f11001c;
    public static final int action_mark = 0x7f11001d;
    public static final int action_settings = 0x7f11001e;
    public static final int action_settings_no_location = 0x7f11001f;
    public static final int action_settings_no_prem = 0x7f110020;
    public static final int adCode = 0x7f110120;
    public static final int add_device_permission_fail_tips = 0x7f110021;
    public static final int address = 0x7f110022;
    public static final int address_loading = 0x7f110023;
    public static final int altitude = 0x7f110024;
    public static final int apk_loading = 0x7f110026;
    public static final int apk_share_failed = 0x7f110027;
    public static final int app_name = 0x7f110028;
    public static final int batch_transform = 0x7f11002a;
    public static final int bd09ll = 0x7f110110;
    public static final int btn_start = 0x7f110121;
    public static final int btn_stop = 0x7f110122;
    public static final int button_allow = 0x7f110031;
    public static final int cancel = 0x7f110032;
    public static final int check_location_dialog_info = 0x7f110036;
    public static final int choice_city = 0x7f110038;
    public static final int copy_success = 0x7f11004c;
    public static final int country_russia = 0x7f11004e;
    public static final int dark_mode = 0x7f11004f;
    public static final int default_val = 0x7f110050;
    public static final int dialog_ok = 0x7f110051;
    public static final int east = 0x7f110052;
    public static final int follow_system_content = 0x7f11005a;
    public static final int gps_fix_acquired = 0x7f11005b;
    public static final int gps_fix_weak = 0x7f11005c;
    public static final int grs_country_cn = 0x7f11005d;
    public static final int grs_country_eu = 0x7f11005e;
    public static final int grs_country_in = 0x7f11005f;
    public static final int grs_country_jp = 0x7f110060;
    public static final int grs_country_known = 0x7f110061;
    public static final int grs_country_us = 0x7f110062;
    public static final int latitude = 0x7f110066;
    public static final int light_mode = 0x7f110067;
    public static final int location_permission_title = 0x7f110068;
    public static final int longitude = 0x7f110069;
    public static final int map = 0x7f110083;
    public static final int mc_wait_location_failed = 0x7f110098;
    public static final int menu_gallery = 0x7f110099;
    public static final int menu_home = 0x7f11009a;
    public static final int menu_slideshow = 0x7f11009b;
    public static final int mode_select = 0x7f11009c;
    public static final int nav_header_desc = 0x7f1100c3;
    public static final int nav_header_subtitle = 0x7f1100c4;
    public static final int nav_header_title = 0x7f1100c5;
    public static final int navigation_drawer_close = 0x7f1100c6;
    public static final int navigation_drawer_open = 0x7f1100c7;
    public static final int no_market = 0x7f1100c8;
    public static final int north = 0x7f1100c9;
    public static final int northeast = 0x7f1100ca;
    public static final int northwest = 0x7f1100cb;
    public static final int open_location_setting_dialog_msg = 0x7f1100d3;
    public static final int postCode = 0x7f110111;
    public static final int post_code = 0x7f1100d9;
    public static final int post_code1 = 0x7f1100da;
    public static final int postionInfo = 0x7f110123;
    public static final int press_again_exit = 0x7f1100db;
    public static final int privacy_agreement = 0x7f1100dc;
    public static final int privacy_info = 0x7f1100dd;
    public static final int privacy_statement = 0x7f1100de;
    public static final int privacy_statement_agreement = 0x7f1100df;
    public static final int radius = 0x7f110124;
    public static final int satellite = 0x7f1100e7;
    public static final int satellite_used = 0x7f1100e8;
    public static final int satellites_found = 0x7f1100e9;
    public static final int satellites_used = 0x7f1100ea;
    public static final int search = 0x7f1100eb;
    public static final int setting_location_permission = 0x7f1100ed;
    public static final int share = 0x7f1100ee;
    public static final int shareUrl = 0x7f110125;
    public static final int share_link = 0x7f1100ef;
    public static final int south = 0x7f1100f0;
    public static final int southeast = 0x7f1100f1;
    public static final int southwest = 0x7f1100f2;
    public static final int speed = 0x7f1100f3;
    public static final int tab_text_1 = 0x7f110126;
    public static final int tab_text_2 = 0x7f110127;
    public static final int tab_text_3 = 0x7f110128;
    public static final int tab_text_4 = 0x7f110129;
    public static final int transform = 0x7f1100f5;
    public static final int transformation = 0x7f1100f6;
    public static final int unknown = 0x7f110112;
    public static final int update_title = 0x7f1100f7;
    public static final int use_network_dialog_content_no_pressure = 0x7f1100f8;
    public static final int version = 0x7f1100f9;
    public static final int west = 0x7f1100fa;
    public static final int wgs84 = 0x7f110113;

    private string() {}
  }

  public static final class style {
    public static final int DownloadConfirmDialogAnimationRight = 0x7f120117;
    public static final int DownloadConfirmDialogAnimationUp = 0x7f120118;
    public static final int DownloadConfirmDialogFullScreen = 0x7f120119;
    public static final int Theme_Coordinate = 0x7f1201f4;
    public static final int bottomDialog = 0x7f120402;
    public static final int circleImageStyle = 0x7f120403;
    public static final int customDialog = 0x7f120404;
    public static final int mySearch = 0x7f120405;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CornerLabelView = {
      0x7f040068, 0x7f04029a, 0x7f040336, 0x7f04037a,
      0x7f0403d9, 0x7f040417, 0x7f040418
    };
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#bg_color}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:bg_color
    */
    public static final int CornerLabelView_bg_color = 0;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#margin_lean_side}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:margin_lean_side
    */
    public static final int CornerLabelView_margin_lean_side = 1;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#position}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:position
    */
    public static final int CornerLabelView_position = 2;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#side_length}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:side_length
    */
    public static final int CornerLabelView_side_length = 3;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#text}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:text
    */
    public static final int CornerLabelView_text = 4;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#text_color}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:text_color
    */
    public static final int CornerLabelView_text_color = 5;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#text_size}
      attribute's value can be found in the {@link #CornerLabelView} array.
      @attr name com.p435465329.rxk:text_size
    */
    public static final int CornerLabelView_text_size = 6;
    /**  maxValue 最大值  minValue 最小值  unit 单位 
     */
    public static final int[] TrendView = {
      0x7f0402c7, 0x7f0402d3, 0x7f04045e
    };
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#maxValue}
      attribute's value can be found in the {@link #TrendView} array.
      @attr name com.p435465329.rxk:maxValue
    */
    public static final int TrendView_maxValue = 0;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#minValue}
      attribute's value can be found in the {@link #TrendView} array.
      @attr name com.p435465329.rxk:minValue
    */
    public static final int TrendView_minValue = 1;
    /**
      <p>This symbol is the offset where the {@link com.p435465329.rxk.R.attr#unit}
      attribute's value can be found in the {@link #TrendView} array.
      @attr name com.p435465329.rxk:unit
    */
    public static final int TrendView_unit = 2;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths = 0x7f140000;
    public static final int network_security_config = 0x7f140003;
    public static final int pangle_file_paths = 0x7f140004;

    private xml() {}
  }
}
