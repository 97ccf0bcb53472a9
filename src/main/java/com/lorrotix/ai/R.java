package com.lorrotix.ai;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int anim_loading = 2130771980;
        public static int anim_loading2 = 2130771981;

        private anim() {
        }
    }

    public static final class attr {
        public static int RadiusImageViewStyle = 2130903040;
        public static int borderColor = 2130903160;
        public static int borderWidth = 2130903163;
        public static int bottomLeftRadius = 2130903167;
        public static int bottomRightRadius = 2130903169;
        public static int cornesRadius = 2130903390;
        public static int gradientAngle = 2130903582;
        public static int gradientCenterColor = 2130903583;
        public static int gradientCenterX = 2130903584;
        public static int gradientCenterY = 2130903585;
        public static int gradientEndColor = 2130903586;
        public static int gradientOrientation = 2130903587;
        public static int gradientRadius = 2130903588;
        public static int gradientStartColor = 2130903589;
        public static int gradientType = 2130903590;
        public static int gradientUseLevel = 2130903591;
        public static int img_radius = 2130903643;
        public static int isCircle = 2130903654;
        public static int isOval = 2130903659;
        public static int isTouchSelectModeEnabled = 2130903660;
        public static int placeholderImage = 2130903992;
        public static int roundBottomLeft = 2130904042;
        public static int roundBottomRight = 2130904043;
        public static int roundTopLeft = 2130904045;
        public static int roundTopRight = 2130904046;
        public static int selectedBorderColor = 2130904059;
        public static int selectedBorderWidth = 2130904060;
        public static int selectedMaskColor = 2130904061;
        public static int shapeType = 2130904076;
        public static int solidColor = 2130904103;
        public static int strokeDashGap = 2130904203;
        public static int strokeDashWidth = 2130904204;
        public static int strokeSize = 2130904205;
        public static int stroke_Color = 2130904207;
        public static int topLeftRadius = 2130904382;
        public static int topRightRadius = 2130904383;
        public static int touchSolidColor = 2130904387;

        private attr() {
        }
    }

    public static final class color {
        public static int bgColor = 2131034152;
        public static int bgColor_blue = 2131034153;
        public static int bgColor_f1 = 2131034154;
        public static int bgColor_f8 = 2131034155;
        public static int bgColor_gary = 2131034156;
        public static int bgColor_green = 2131034157;
        public static int bgColor_red = 2131034158;
        public static int black = 2131034159;
        public static int textColor333 = 2131034948;
        public static int textColor_666 = 2131034949;
        public static int textColor_999 = 2131034950;
        public static int textColor_aaa = 2131034951;
        public static int textColor_blue = 2131034952;
        public static int textColor_blue2 = 2131034953;
        public static int textColor_blue_20 = 2131034954;
        public static int textColor_blue_60 = 2131034955;
        public static int textColor_ccc = 2131034956;
        public static int transparency = 2131034959;
        public static int white = 2131034988;
        public static int white_30 = 2131034989;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_history_title = 2131165307;
        public static int bg_img_dowload = 2131165308;
        public static int bg_markdown_item = 2131165309;
        public static int bg_rv = 2131165310;
        public static int bg_white_copy_bg = 2131165311;
        public static int bg_white_yuan = 2131165312;
        public static int cb_select = 2131165322;
        public static int ic_launcher_background = 2131165339;
        public static int ic_launcher_foreground = 2131165340;
        public static int se_img_ratio_select = 2131165511;
        public static int voice_btn = 2131165537;
        public static int voice_btn_selector = 2131165538;
        public static int voice_btn_unselector = 2131165539;

        private drawable() {
        }
    }

    public static final class id {
        public static int BL_TR = 2131230721;
        public static int BOTTOM_TOP = 2131230724;
        public static int BR_TL = 2131230725;
        public static int LEFT_RIGHT = 2131230730;
        public static int LINE = 2131230731;
        public static int LINEAR_GRADIENT = 2131230732;
        public static int OVAL = 2131230736;
        public static int RIGHT_LEFT = 2131230737;
        public static int RING = 2131230738;
        public static int TL_BR = 2131230745;
        public static int TOP_BOTTOM = 2131230746;
        public static int TR_BL = 2131230749;
        public static int cb = 2131230857;
        public static int cl = 2131230874;
        public static int cl1 = 2131230875;
        public static int cl_audio_upload = 2131230876;
        public static int cl_file_result = 2131230877;
        public static int cl_file_upload = 2131230878;
        public static int cl_img_ratio = 2131230879;
        public static int cl_input = 2131230880;
        public static int cl_input_content = 2131230881;
        public static int cl_more = 2131230882;
        public static int cl_record = 2131230883;
        public static int cl_root = 2131230884;
        public static int cl_welcome = 2131230885;
        public static int et_input = 2131230958;
        public static int et_invitation = 2131230959;
        public static int et_passcode = 2131230960;
        public static int et_phone = 2131230961;
        public static int gline = 2131230989;
        public static int iv = 2131231023;
        public static int iv1 = 2131231024;
        public static int iv2 = 2131231025;
        public static int iv_ai_input_logo = 2131231030;
        public static int iv_audio = 2131231031;
        public static int iv_avatar = 2131231032;
        public static int iv_back = 2131231033;
        public static int iv_bg = 2131231034;
        public static int iv_code = 2131231035;
        public static int iv_copy = 2131231036;
        public static int iv_delete_audio = 2131231037;
        public static int iv_delete_file = 2131231038;
        public static int iv_delete_img = 2131231039;
        public static int iv_download = 2131231040;
        public static int iv_edit = 2131231041;
        public static int iv_file = 2131231043;
        public static int iv_history = 2131231044;
        public static int iv_img_upload = 2131231046;
        public static int iv_more = 2131231047;
        public static int iv_new = 2131231048;
        public static int iv_popup_bg = 2131231053;
        public static int iv_record = 2131231054;
        public static int iv_send = 2131231055;
        public static int iv_settings = 2131231056;
        public static int iv_stop = 2131231057;
        public static int iv_title_bg = 2131231058;
        public static int iv_voice = 2131231060;
        public static int linear = 2131231078;
        public static int main = 2131231087;
        public static int markdown_rv = 2131231088;
        public static int radial = 2131231236;
        public static int refresh = 2131231244;
        public static int rv = 2131231258;
        public static int rv_img = 2131231259;
        public static int rv_img_input = 2131231260;
        public static int rv_img_w_h_ratio = 2131231261;
        public static int rv_main = 2131231262;
        public static int state = 2131231325;
        public static int sweep = 2131231338;
        public static int table_layout = 2131231340;
        public static int text = 2131231354;
        public static int textView = 2131231361;
        public static int text_cell = 2131231363;
        public static int tip1 = 2131231377;
        public static int tl = 2131231383;
        public static int tv = 2131231403;
        public static int tv1 = 2131231404;
        public static int tv2 = 2131231405;
        public static int tv_audio_info = 2131231409;
        public static int tv_audio_name = 2131231410;
        public static int tv_cancel = 2131231411;
        public static int tv_city_code = 2131231412;
        public static int tv_code = 2131231413;
        public static int tv_confirm = 2131231414;
        public static int tv_content = 2131231415;
        public static int tv_copy = 2131231416;
        public static int tv_desc = 2131231420;
        public static int tv_email_login = 2131231423;
        public static int tv_file_info = 2131231425;
        public static int tv_file_name = 2131231426;
        public static int tv_img_content1 = 2131231428;
        public static int tv_img_content2 = 2131231429;
        public static int tv_img_content3 = 2131231430;
        public static int tv_info = 2131231431;
        public static int tv_login = 2131231432;
        public static int tv_logout = 2131231433;
        public static int tv_name = 2131231435;
        public static int tv_new = 2131231436;
        public static int tv_record = 2131231439;
        public static int tv_requestions = 2131231440;
        public static int tv_save = 2131231441;
        public static int tv_send = 2131231443;
        public static int tv_time = 2131231445;
        public static int tv_tip = 2131231446;
        public static int tv_title = 2131231447;
        public static int tv_value = 2131231449;
        public static int tv_voice = 2131231450;
        public static int v = 2131231464;
        public static int v1 = 2131231465;
        public static int v2 = 2131231466;
        public static int v3 = 2131231467;
        public static int v4 = 2131231468;
        public static int vp = 2131231483;
        public static int web_view = 2131231485;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_history = 2131427373;
        public static int activity_invitation_code = 2131427374;
        public static int activity_login = 2131427376;
        public static int activity_login_email = 2131427377;
        public static int activity_main = 2131427378;
        public static int activity_settings = 2131427379;
        public static int activity_splash = 2131427380;
        public static int activity_web = 2131427381;
        public static int adapter_default_entry = 2131427382;
        public static int adapter_table_block = 2131427383;
        public static int emptylayout_history = 2131427400;
        public static int emptylayout_main = 2131427401;
        public static int fragment_history = 2131427403;
        public static int item_history = 2131427406;
        public static int item_img = 2131427407;
        public static int item_img_w_h_ratio = 2131427408;
        public static int item_input_file = 2131427409;
        public static int item_language = 2131427410;
        public static int item_last = 2131427411;
        public static int item_main_ai_audio = 2131427412;
        public static int item_main_ai_file = 2131427413;
        public static int item_main_ai_img_build = 2131427414;
        public static int item_main_ai_text = 2131427415;
        public static int item_main_ai_voice = 2131427416;
        public static int item_main_self_audio = 2131427417;
        public static int item_main_self_build_ai_img = 2131427418;
        public static int item_main_self_file = 2131427419;
        public static int item_main_self_text = 2131427420;
        public static int item_main_self_voice = 2131427421;
        public static int item_settings = 2131427422;
        public static int layout_img_loading = 2131427423;
        public static int pop_web = 2131427491;
        public static int popup_copy = 2131427492;
        public static int popup_delete_history = 2131427493;
        public static int popup_image = 2131427494;
        public static int popup_language = 2131427495;
        public static int popup_permission = 2131427497;
        public static int popup_protocol = 2131427498;
        public static int popup_remove_account = 2131427499;
        public static int popup_tip = 2131427500;
        public static int view_loading_ai_img = 2131427539;
        public static int view_table_entry_cell = 2131427540;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg1 = 2131623936;
        public static int bg_center = 2131623937;
        public static int bg_left = 2131623938;
        public static int bg_qdt = 2131623939;
        public static int bg_right = 2131623940;
        public static int bj = 2131623941;
        public static int chatting_send_pic_default = 2131623942;
        public static int ic_ai_scan_img = 2131623945;
        public static int ic_ai_water_tip = 2131623946;
        public static int ic_ai_water_tip_showing = 2131623947;
        public static int ic_audio_upload = 2131623948;
        public static int ic_avatar_default = 2131623949;
        public static int ic_back = 2131623950;
        public static int ic_back_white = 2131623951;
        public static int ic_build_img = 2131623952;
        public static int ic_camera = 2131623953;
        public static int ic_cb_selected = 2131623954;
        public static int ic_cb_unselect = 2131623955;
        public static int ic_copy = 2131623956;
        public static int ic_copy_darwable = 2131623957;
        public static int ic_delete = 2131623958;
        public static int ic_delete_upload = 2131623959;
        public static int ic_download = 2131623960;
        public static int ic_edit_white = 2131623961;
        public static int ic_file_upload = 2131623962;
        public static int ic_fold = 2131623963;
        public static int ic_history = 2131623964;
        public static int ic_img_loading_logo = 2131623965;
        public static int ic_img_wh_ratio_16_9 = 2131623966;
        public static int ic_img_wh_ratio_1_1 = 2131623967;
        public static int ic_img_wh_ratio_2_3 = 2131623968;
        public static int ic_img_wh_ratio_3_2 = 2131623969;
        public static int ic_img_wh_ratio_3_4 = 2131623970;
        public static int ic_img_wh_ratio_4_3 = 2131623971;
        public static int ic_img_wh_ratio_9_16 = 2131623972;
        public static int ic_input_more_audio = 2131623973;
        public static int ic_input_more_camera = 2131623974;
        public static int ic_input_more_file = 2131623975;
        public static int ic_input_more_img = 2131623976;
        public static int ic_keyboard = 2131623977;
        public static int ic_launcher = 2131623978;
        public static int ic_launcher_round = 2131623979;
        public static int ic_login_bg = 2131623980;
        public static int ic_login_popup = 2131623981;
        public static int ic_login_small_popup = 2131623982;
        public static int ic_main_bg = 2131623983;
        public static int ic_main_input_bg = 2131623984;
        public static int ic_more = 2131623985;
        public static int ic_msg_voice = 2131623986;
        public static int ic_new_alarm = 2131623987;
        public static int ic_next = 2131623988;
        public static int ic_no_data_history = 2131623989;
        public static int ic_record = 2131623990;
        public static int ic_requestions = 2131623991;
        public static int ic_select_more = 2131623992;
        public static int ic_send = 2131623993;
        public static int ic_settings = 2131623994;
        public static int ic_settings_feedback = 2131623995;
        public static int ic_settings_language = 2131623996;
        public static int ic_settings_private = 2131623997;
        public static int ic_settings_remove_account = 2131623998;
        public static int ic_settings_user = 2131623999;
        public static int ic_settings_version = 2131624000;
        public static int ic_settings_yqm = 2131624001;
        public static int ic_stop = 2131624002;
        public static int ic_voice = 2131624003;
        public static int img = 2131624004;
        public static int img_1 = 2131624005;
        public static int logo = 2131624006;
        public static int test1 = 2131624007;
        public static int test2 = 2131624008;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820585;
        public static int button_Loose_send = 2131820593;
        public static int button_press_say = 2131820594;
        public static int button_send_cancel = 2131820595;
        public static int button_send_msg = 2131820596;
        public static int button_unpress_stop = 2131820597;
        public static int language_en = 2131820620;
        public static int language_ft = 2131820621;
        public static int language_zh = 2131820622;
        public static int message_copy = 2131820661;
        public static int srl_footer_failed = 2131820817;
        public static int srl_footer_finish = 2131820818;
        public static int srl_footer_nothing = 2131820820;
        public static int srl_footer_pulling = 2131820821;
        public static int srl_footer_release = 2131820823;
        public static int srl_header_failed = 2131820824;
        public static int srl_header_finish = 2131820825;
        public static int srl_header_loading = 2131820826;
        public static int srl_header_pulling = 2131820827;
        public static int srl_header_refreshing = 2131820828;
        public static int srl_header_release = 2131820829;
        public static int srl_header_secondary = 2131820830;
        public static int srl_header_update = 2131820831;
        public static int str_permission_audio = 2131820833;
        public static int str_permission_camera = 2131820834;
        public static int str_permission_media = 2131820835;
        public static int text_ai_build_img = 2131820837;
        public static int text_aifn = 2131820838;
        public static int text_application_language = 2131820839;
        public static int text_application_version = 2131820840;
        public static int text_bcdxc = 2131820841;
        public static int text_cancel = 2131820842;
        public static int text_change_avatar = 2131820843;
        public static int text_comfirm = 2131820844;
        public static int text_copy_to_clip = 2131820845;
        public static int text_cxhd = 2131820846;
        public static int text_delete = 2131820847;
        public static int text_dqbbyjszxbb = 2131820848;
        public static int text_dqzzhdwt = 2131820849;
        public static int text_email_login = 2131820850;
        public static int text_ewmbcsb = 2131820851;
        public static int text_ewmscsb = 2131820852;
        public static int text_ewmycgbc = 2131820853;
        public static int text_feedback = 2131820854;
        public static int text_fscg = 2131820855;
        public static int text_fssb = 2131820856;
        public static int text_fwtk = 2131820857;
        public static int text_fytpwz = 2131820858;
        public static int text_get_passcode = 2131820859;
        public static int text_gwjlxzbzc = 2131820860;
        public static int text_history_alarm = 2131820861;
        public static int text_i_know = 2131820862;
        public static int text_img_recognition = 2131820863;
        public static int text_in_week = 2131820864;
        public static int text_login_now = 2131820865;
        public static int text_logout = 2131820866;
        public static int text_look_avatar = 2131820867;
        public static int text_new = 2131820868;
        public static int text_no_mail = 2131820869;
        public static int text_on_week = 2131820870;
        public static int text_phone_login = 2131820871;
        public static int text_please_input_email = 2131820872;
        public static int text_please_input_passcode = 2131820873;
        public static int text_please_input_pohone = 2131820874;
        public static int text_private_protocol = 2131820875;
        public static int text_protocol1 = 2131820876;
        public static int text_protocol2 = 2131820877;
        public static int text_protocol22 = 2131820878;
        public static int text_protocol3 = 2131820879;
        public static int text_protocol4 = 2131820880;
        public static int text_protocol5 = 2131820881;
        public static int text_protocol6 = 2131820882;
        public static int text_protocol7 = 2131820883;
        public static int text_protocol8 = 2131820884;
        public static int text_qsrsjh = 2131820885;
        public static int text_qsryqm = 2131820886;
        public static int text_qsryzm = 2131820887;
        public static int text_qsrzqdsjh = 2131820888;
        public static int text_qxydbty = 2131820889;
        public static int text_remove_account = 2131820890;
        public static int text_remove_account_cancel = 2131820891;
        public static int text_remove_account_confirm = 2131820892;
        public static int text_remove_account_tip = 2131820893;
        public static int text_resend = 2131820894;
        public static int text_resend_countdown = 2131820895;
        public static int text_send_file_error_tip_content = 2131820896;
        public static int text_send_file_name_error_tip_content = 2131820897;
        public static int text_send_file_path_error_tip_content = 2131820898;
        public static int text_send_file_size_error_tip_content = 2131820899;
        public static int text_settings = 2131820900;
        public static int text_sqshz = 2131820901;
        public static int text_start_new_alarm = 2131820902;
        public static int text_take_recognition = 2131820903;
        public static int text_tip1 = 2131820904;
        public static int text_tip2 = 2131820905;
        public static int text_tip3 = 2131820906;
        public static int text_tip4 = 2131820907;
        public static int text_tip5 = 2131820908;
        public static int text_tip6 = 2131820909;
        public static int text_today = 2131820910;
        public static int text_tpms = 2131820911;
        public static int text_tqwz = 2131820912;
        public static int text_twsbdyjh = 2131820913;
        public static int text_user_protocol = 2131820914;
        public static int text_version_update = 2131820915;
        public static int text_voice_lenght_short = 2131820916;
        public static int text_voice_max_lenght_tip = 2131820917;
        public static int text_wdlj = 2131820918;
        public static int text_wj = 2131820919;
        public static int text_wyydbty = 2131820920;
        public static int text_y = 2131820921;
        public static int text_yplj = 2131820922;
        public static int text_yqm = 2131820923;
        public static int text_ystk = 2131820924;
        public static int text_yyxx = 2131820925;
        public static int text_zbzcgwjlx = 2131820926;
        public static int text_zwlshh = 2131820927;
        public static int text_zxuqbjj = 2131820928;
        public static int text_zzhdz = 2131820929;
        public static int time_Afternoon = 2131820930;
        public static int time_Early_Morning = 2131820931;
        public static int time_Evening = 2131820932;
        public static int time_Morning = 2131820933;
        public static int time_Noon = 2131820934;
        public static int time_before_yesterday = 2131820935;
        public static int time_friday = 2131820936;
        public static int time_in_1month = 2131820937;
        public static int time_in_1week = 2131820938;
        public static int time_in_1year = 2131820939;
        public static int time_in_3day = 2131820940;
        public static int time_in_3month = 2131820941;
        public static int time_in_halfyear = 2131820942;
        public static int time_just_now = 2131820943;
        public static int time_monday = 2131820944;
        public static int time_saturday = 2131820945;
        public static int time_sunday = 2131820946;
        public static int time_thursday = 2131820947;
        public static int time_tuesday = 2131820948;
        public static int time_wednesday = 2131820949;
        public static int time_year_ago = 2131820950;
        public static int time_yesterday = 2131820951;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Aiandroidchina = 2131886156;
        public static int Theme_Aiandroidchina = 2131886619;

        private style() {
        }
    }

    public static final class styleable {
        public static int RadiusImageView_borderColor = 0;
        public static int RadiusImageView_borderWidth = 1;
        public static int RadiusImageView_img_radius = 2;
        public static int RadiusImageView_isCircle = 3;
        public static int RadiusImageView_isOval = 4;
        public static int RadiusImageView_isTouchSelectModeEnabled = 5;
        public static int RadiusImageView_placeholderImage = 6;
        public static int RadiusImageView_roundBottomLeft = 7;
        public static int RadiusImageView_roundBottomRight = 8;
        public static int RadiusImageView_roundTopLeft = 9;
        public static int RadiusImageView_roundTopRight = 10;
        public static int RadiusImageView_selectedBorderColor = 11;
        public static int RadiusImageView_selectedBorderWidth = 12;
        public static int RadiusImageView_selectedMaskColor = 13;
        public static int ShapeConstraintLayout_bottomLeftRadius = 0;
        public static int ShapeConstraintLayout_bottomRightRadius = 1;
        public static int ShapeConstraintLayout_cornesRadius = 2;
        public static int ShapeConstraintLayout_gradientAngle = 3;
        public static int ShapeConstraintLayout_gradientCenterColor = 4;
        public static int ShapeConstraintLayout_gradientCenterX = 5;
        public static int ShapeConstraintLayout_gradientCenterY = 6;
        public static int ShapeConstraintLayout_gradientEndColor = 7;
        public static int ShapeConstraintLayout_gradientOrientation = 8;
        public static int ShapeConstraintLayout_gradientRadius = 9;
        public static int ShapeConstraintLayout_gradientStartColor = 10;
        public static int ShapeConstraintLayout_gradientType = 11;
        public static int ShapeConstraintLayout_gradientUseLevel = 12;
        public static int ShapeConstraintLayout_shapeType = 13;
        public static int ShapeConstraintLayout_solidColor = 14;
        public static int ShapeConstraintLayout_strokeDashGap = 15;
        public static int ShapeConstraintLayout_strokeDashWidth = 16;
        public static int ShapeConstraintLayout_strokeSize = 17;
        public static int ShapeConstraintLayout_stroke_Color = 18;
        public static int ShapeConstraintLayout_topLeftRadius = 19;
        public static int ShapeConstraintLayout_topRightRadius = 20;
        public static int ShapeConstraintLayout_touchSolidColor = 21;
        public static int ShapeEditText_bottomLeftRadius = 0;
        public static int ShapeEditText_bottomRightRadius = 1;
        public static int ShapeEditText_cornesRadius = 2;
        public static int ShapeEditText_gradientAngle = 3;
        public static int ShapeEditText_gradientCenterColor = 4;
        public static int ShapeEditText_gradientCenterX = 5;
        public static int ShapeEditText_gradientCenterY = 6;
        public static int ShapeEditText_gradientEndColor = 7;
        public static int ShapeEditText_gradientOrientation = 8;
        public static int ShapeEditText_gradientRadius = 9;
        public static int ShapeEditText_gradientStartColor = 10;
        public static int ShapeEditText_gradientType = 11;
        public static int ShapeEditText_gradientUseLevel = 12;
        public static int ShapeEditText_shapeType = 13;
        public static int ShapeEditText_solidColor = 14;
        public static int ShapeEditText_strokeDashGap = 15;
        public static int ShapeEditText_strokeDashWidth = 16;
        public static int ShapeEditText_strokeSize = 17;
        public static int ShapeEditText_stroke_Color = 18;
        public static int ShapeEditText_topLeftRadius = 19;
        public static int ShapeEditText_topRightRadius = 20;
        public static int ShapeEditText_touchSolidColor = 21;
        public static int ShapeLinearLayout_bottomLeftRadius = 0;
        public static int ShapeLinearLayout_bottomRightRadius = 1;
        public static int ShapeLinearLayout_cornesRadius = 2;
        public static int ShapeLinearLayout_gradientAngle = 3;
        public static int ShapeLinearLayout_gradientCenterColor = 4;
        public static int ShapeLinearLayout_gradientCenterX = 5;
        public static int ShapeLinearLayout_gradientCenterY = 6;
        public static int ShapeLinearLayout_gradientEndColor = 7;
        public static int ShapeLinearLayout_gradientOrientation = 8;
        public static int ShapeLinearLayout_gradientRadius = 9;
        public static int ShapeLinearLayout_gradientStartColor = 10;
        public static int ShapeLinearLayout_gradientType = 11;
        public static int ShapeLinearLayout_gradientUseLevel = 12;
        public static int ShapeLinearLayout_shapeType = 13;
        public static int ShapeLinearLayout_solidColor = 14;
        public static int ShapeLinearLayout_strokeDashGap = 15;
        public static int ShapeLinearLayout_strokeDashWidth = 16;
        public static int ShapeLinearLayout_strokeSize = 17;
        public static int ShapeLinearLayout_stroke_Color = 18;
        public static int ShapeLinearLayout_topLeftRadius = 19;
        public static int ShapeLinearLayout_topRightRadius = 20;
        public static int ShapeLinearLayout_touchSolidColor = 21;
        public static int ShapeRelativeLayout_bottomLeftRadius = 0;
        public static int ShapeRelativeLayout_bottomRightRadius = 1;
        public static int ShapeRelativeLayout_cornesRadius = 2;
        public static int ShapeRelativeLayout_gradientAngle = 3;
        public static int ShapeRelativeLayout_gradientCenterColor = 4;
        public static int ShapeRelativeLayout_gradientCenterX = 5;
        public static int ShapeRelativeLayout_gradientCenterY = 6;
        public static int ShapeRelativeLayout_gradientEndColor = 7;
        public static int ShapeRelativeLayout_gradientOrientation = 8;
        public static int ShapeRelativeLayout_gradientRadius = 9;
        public static int ShapeRelativeLayout_gradientStartColor = 10;
        public static int ShapeRelativeLayout_gradientType = 11;
        public static int ShapeRelativeLayout_gradientUseLevel = 12;
        public static int ShapeRelativeLayout_shapeType = 13;
        public static int ShapeRelativeLayout_solidColor = 14;
        public static int ShapeRelativeLayout_strokeDashGap = 15;
        public static int ShapeRelativeLayout_strokeDashWidth = 16;
        public static int ShapeRelativeLayout_strokeSize = 17;
        public static int ShapeRelativeLayout_stroke_Color = 18;
        public static int ShapeRelativeLayout_topLeftRadius = 19;
        public static int ShapeRelativeLayout_topRightRadius = 20;
        public static int ShapeRelativeLayout_touchSolidColor = 21;
        public static int ShapeTextView_bottomLeftRadius = 0;
        public static int ShapeTextView_bottomRightRadius = 1;
        public static int ShapeTextView_cornesRadius = 2;
        public static int ShapeTextView_gradientAngle = 3;
        public static int ShapeTextView_gradientCenterColor = 4;
        public static int ShapeTextView_gradientCenterX = 5;
        public static int ShapeTextView_gradientCenterY = 6;
        public static int ShapeTextView_gradientEndColor = 7;
        public static int ShapeTextView_gradientOrientation = 8;
        public static int ShapeTextView_gradientRadius = 9;
        public static int ShapeTextView_gradientStartColor = 10;
        public static int ShapeTextView_gradientType = 11;
        public static int ShapeTextView_gradientUseLevel = 12;
        public static int ShapeTextView_shapeType = 13;
        public static int ShapeTextView_solidColor = 14;
        public static int ShapeTextView_strokeDashGap = 15;
        public static int ShapeTextView_strokeDashWidth = 16;
        public static int ShapeTextView_strokeSize = 17;
        public static int ShapeTextView_stroke_Color = 18;
        public static int ShapeTextView_topLeftRadius = 19;
        public static int ShapeTextView_topRightRadius = 20;
        public static int ShapeTextView_touchSolidColor = 21;
        public static int ShapeView_bottomLeftRadius = 0;
        public static int ShapeView_bottomRightRadius = 1;
        public static int ShapeView_cornesRadius = 2;
        public static int ShapeView_gradientAngle = 3;
        public static int ShapeView_gradientCenterColor = 4;
        public static int ShapeView_gradientCenterX = 5;
        public static int ShapeView_gradientCenterY = 6;
        public static int ShapeView_gradientEndColor = 7;
        public static int ShapeView_gradientOrientation = 8;
        public static int ShapeView_gradientRadius = 9;
        public static int ShapeView_gradientStartColor = 10;
        public static int ShapeView_gradientType = 11;
        public static int ShapeView_gradientUseLevel = 12;
        public static int ShapeView_shapeType = 13;
        public static int ShapeView_solidColor = 14;
        public static int ShapeView_strokeDashGap = 15;
        public static int ShapeView_strokeDashWidth = 16;
        public static int ShapeView_strokeSize = 17;
        public static int ShapeView_stroke_Color = 18;
        public static int ShapeView_topLeftRadius = 19;
        public static int ShapeView_topRightRadius = 20;
        public static int ShapeView_touchSolidColor = 21;
        public static int[] RadiusImageView = {R.attr.borderColor, R.attr.borderWidth, R.attr.img_radius, R.attr.isCircle, R.attr.isOval, R.attr.isTouchSelectModeEnabled, R.attr.placeholderImage, R.attr.roundBottomLeft, R.attr.roundBottomRight, R.attr.roundTopLeft, R.attr.roundTopRight, R.attr.selectedBorderColor, R.attr.selectedBorderWidth, R.attr.selectedMaskColor};
        public static int[] ShapeConstraintLayout = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};
        public static int[] ShapeEditText = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};
        public static int[] ShapeLinearLayout = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};
        public static int[] ShapeRelativeLayout = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};
        public static int[] ShapeTextView = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};
        public static int[] ShapeView = {R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornesRadius, R.attr.gradientAngle, R.attr.gradientCenterColor, R.attr.gradientCenterX, R.attr.gradientCenterY, R.attr.gradientEndColor, R.attr.gradientOrientation, R.attr.gradientRadius, R.attr.gradientStartColor, R.attr.gradientType, R.attr.gradientUseLevel, R.attr.shapeType, R.attr.solidColor, R.attr.strokeDashGap, R.attr.strokeDashWidth, R.attr.strokeSize, R.attr.stroke_Color, R.attr.topLeftRadius, R.attr.topRightRadius, R.attr.touchSolidColor};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int provider_paths = 2132017154;

        private xml() {
        }
    }
}
