/*
 * Holds 253 public static final int constants, one per layout name, and nothing else: callers read
 * the fields directly, and there is no mutable state and no call order to respect. The names
 * appear in ascending character-code order, and the values climb by exactly one down that list,
 * from 2130903040 to 2130903292. Each field is a constant variable initialised with a literal, so
 * the Java compiler copies its value into every class that reads it. A changed value therefore
 * reaches those callers only after they are recompiled.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Declared final, so no subclass can add or shadow constants. Every field is static, so an
 * instance carries no state.
 */
public final class R$layout {
    /**
     * First and smallest value. Any later field equals 2130903040 plus its zero-based position in
     * the list; abc_action_menu_item_layout, ninth in the list, is 2130903040 + 8 = 2130903048.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * First name without the abc_ prefix. Its value 2130903064 is 2130903040 + 24, following the
     * 24 abc_ entries above, because "abc" sorts before "act".
     */
    public static final int activity_camera = 2130903064;
    public static final int activity_carkind_select = 2130903065;
    public static final int adaper_image_item = 2130903066;
    public static final int bank_list_layout = 2130903067;
    public static final int camp_check_dialog_view = 2130903068;
    public static final int camp_item = 2130903069;
    public static final int camp_item_cn = 2130903070;
    public static final int camp_percision_item = 2130903071;
    public static final int car_model_list_data = 2130903072;
    public static final int car_no = 2130903073;
    public static final int car_no_area = 2130903074;
    public static final int car_no_other = 2130903075;
    public static final int centent_view_list = 2130903076;
    public static final int check_code = 2130903077;
    public static final int claims_process_add = 2130903078;
    public static final int claims_process_data = 2130903079;
    public static final int claims_process_head = 2130903080;
    public static final int claims_process_list = 2130903081;
    public static final int common_menu = 2130903082;
    public static final int common_photo_data = 2130903083;
    public static final int common_popwindow_menu = 2130903084;
    public static final int common_webview = 2130903085;
    public static final int coust_precision_list_clause = 2130903086;
    public static final int custom_spinner_item = 2130903087;
    public static final int custom_spinner_item_layout = 2130903088;
    public static final int customer_add = 2130903089;
    public static final int customer_list = 2130903090;
    public static final int customer_list_data1 = 2130903091;
    public static final int customer_list_data2 = 2130903092;
    public static final int customer_menu = 2130903093;
    public static final int customer_service_add = 2130903094;
    public static final int customer_service_data = 2130903095;
    public static final int customer_service_head = 2130903096;
    public static final int customer_service_list = 2130903097;
    public static final int customer_spinner = 2130903098;
    public static final int customer_visit_add = 2130903099;
    public static final int customer_visit_list = 2130903100;
    public static final int customer_visit_list_data2 = 2130903101;
    public static final int dai_li_view = 2130903102;
    public static final int dashboard_add_more = 2130903103;
    public static final int dd_knowledge_mnue = 2130903104;
    /**
     * Used under its name as it stands. Its value 2130903105 is one above dd_knowledge_mnue and
     * one below floating_coefficient_information, matching its place in the name order.
     */
    public static final int ffff = 2130903105;
    public static final int floating_coefficient_information = 2130903106;
    public static final int foot = 2130903107;
    public static final int foot_view = 2130903108;
    public static final int formula_details_item = 2130903109;
    public static final int formulas_adapter_item = 2130903110;
    public static final int hand_ad = 2130903111;
    public static final int head = 2130903112;
    public static final int increment_popup_dialog = 2130903113;
    public static final int item = 2130903114;
    public static final int item_car_select = 2130903115;
    public static final int item_company_on = 2130903116;
    public static final int item_paynum_result = 2130903117;
    /**
     * Underscore has a lower character code than lower-case letters, so item_car_select
     * (2130903115), item_company_on (2130903116) and item_paynum_result (2130903117) come first,
     * and this name takes 2130903118.
     */
    public static final int itemsl_comany_one = 2130903118;
    public static final int knowledge_base_head = 2130903119;
    public static final int knowledge_base_list = 2130903120;
    public static final int knowledge_base_listview = 2130903121;
    public static final int knowledge_base_menu = 2130903122;
    public static final int legal_person = 2130903123;
    public static final int list_news = 2130903124;
    public static final int loaddings = 2130903125;
    public static final int loading = 2130903126;
    public static final int login = 2130903127;
    public static final int login_login = 2130903128;
    public static final int main = 2130903129;
    public static final int mental_heath_insurance = 2130903130;
    public static final int menu = 2130903131;
    public static final int message_dialog = 2130903132;
    public static final int million_medical_layout = 2130903133;
    public static final int million_policy_five = 2130903134;
    public static final int million_policy_four = 2130903135;
    public static final int million_policy_one = 2130903136;
    public static final int million_policy_six = 2130903137;
    public static final int million_policy_three = 2130903138;
    public static final int million_policy_two = 2130903139;
    public static final int my_info = 2130903140;
    public static final int my_policy_add = 2130903141;
    public static final int my_policy_empty_main = 2130903142;
    public static final int my_policy_list = 2130903143;
    public static final int my_policy_listview = 2130903144;
    public static final int my_policy_menu = 2130903145;
    public static final int my_policy_refresh_bar = 2130903146;
    /**
     * Follows the my_policy_ run (2130903141 to 2130903146) because "_" precedes "i", which gives
     * it 2130903147.
     */
    public static final int myinfo_head = 2130903147;
    public static final int natural_person = 2130903148;
    public static final int new_precision_cal_list_item = 2130903149;
    public static final int news_list_show = 2130903150;
    public static final int notification = 2130903151;
    public static final int notification_inc = 2130903152;
    public static final int o2o_webview = 2130903153;
    public static final int password_head = 2130903154;
    public static final int pay_item = 2130903155;
    public static final int performance_detail = 2130903156;
    public static final int performance_detail_data = 2130903157;
    public static final int performance_list = 2130903158;
    public static final int performance_list_data = 2130903159;
    public static final int policy_common_query = 2130903160;
    public static final int policy_common_query_ad = 2130903161;
    public static final int policy_data = 2130903162;
    public static final int policy_detail_pwindow = 2130903163;
    public static final int policy_detail_pwindow1 = 2130903164;
    public static final int policy_head = 2130903165;
    public static final int policy_kind_item = 2130903166;
    public static final int policy_list = 2130903167;
    /**
     * The prcisioncal_ names sort before the precision_ ones because "c" precedes "e" at the third
     * character. That is why 2130903168 and 2130903169 sit below precision_cal_car_search at
     * 2130903170.
     */
    public static final int prcisioncal_workoff_client = 2130903168;
    public static final int prcisioncal_workoff_flow = 2130903169;
    public static final int precision_cal_car_search = 2130903170;
    public static final int precision_cal_client = 2130903171;
    public static final int precision_cal_customer = 2130903172;
    public static final int precision_cal_end = 2130903173;
    public static final int precision_cal_end_item = 2130903174;
    public static final int precision_cal_end_more = 2130903175;
    public static final int precision_cal_end_more_item = 2130903176;
    public static final int precision_cal_flow = 2130903177;
    public static final int precision_cal_irs_update = 2130903178;
    public static final int precision_cal_irs_updates = 2130903179;
    public static final int precision_cal_kind = 2130903180;
    public static final int precision_cal_list = 2130903181;
    public static final int precision_cal_list_item = 2130903182;
    public static final int precision_cal_ningbo = 2130903183;
    public static final int precision_cal_select_query = 2130903184;
    public static final int precision_cal_special = 2130903185;
    public static final int precision_cal_traffic = 2130903186;
    public static final int precision_cal_traffic_beijing = 2130903187;
    public static final int precision_cal_traffic_ningbo = 2130903188;
    public static final int precision_cal_traffic_shanghai = 2130903189;
    public static final int precision_cal_traffic_tianjin = 2130903190;
    public static final int precision_cal_union = 2130903191;
    public static final int precision_carinfo = 2130903192;
    public static final int precision_carinfo_driv = 2130903193;
    public static final int precision_carinfo_driv_item = 2130903194;
    /**
     * The joined "precisioncal" sorts after every "precision_" name because "_" precedes "c", so
     * 2130903195 follows precision_carinfo_driv_item at 2130903194.
     */
    public static final int precisioncal_workoff_promissory = 2130903195;
    public static final int premium_cal = 2130903196;
    public static final int premium_cal_cho_ins = 2130903197;
    public static final int premium_cal_rote = 2130903198;
    public static final int premium_query_activity = 2130903199;
    public static final int premium_query_company_activity = 2130903200;
    public static final int premium_query_company_center = 2130903201;
    public static final int premium_query_company_one_activity = 2130903202;
    public static final int premium_query_company_third_activity = 2130903203;
    public static final int premium_query_item = 2130903204;
    public static final int progress_head = 2130903205;
    public static final int progress_info = 2130903206;
    public static final int progress_menu = 2130903207;
    public static final int pull_to_refresh_header_horizontal = 2130903208;
    public static final int pull_to_refresh_header_vertical = 2130903209;
    public static final int qrcode_layout = 2130903210;
    public static final int quote_menu = 2130903211;
    public static final int quote_price_check = 2130903212;
    public static final int quote_question_item = 2130903213;
    public static final int recognizee_added = 2130903214;
    public static final int ref = 2130903215;
    public static final int ref2 = 2130903216;
    public static final int remind_menu = 2130903217;
    public static final int remind_menu_list_data = 2130903218;
    public static final int remind_menu_webview = 2130903219;
    public static final int remind_new_list = 2130903220;
    public static final int remind_new_list_data = 2130903221;
    public static final int remind_notification_layout = 2130903222;
    public static final int risk_clause_add = 2130903223;
    public static final int risk_clause_data = 2130903224;
    public static final int risk_clause_head = 2130903225;
    public static final int risk_clause_list = 2130903226;
    public static final int salary_detail = 2130903227;
    public static final int salary_list = 2130903228;
    public static final int salary_list_data = 2130903229;
    public static final int salary_menu = 2130903230;
    /**
     * The 15 sdk_ names form the unbroken run 2130903231 to 2130903245, ending just before
     * sell_activities_add at 2130903246.
     */
    public static final int sdk_act_confirm_order = 2130903231;
    public static final int sdk_act_device_bluetooth_setting = 2130903232;
    public static final int sdk_act_device_link_mode_select = 2130903233;
    public static final int sdk_act_query_record = 2130903234;
    public static final int sdk_act_query_record_detail = 2130903235;
    public static final int sdk_act_swip_card = 2130903236;
    public static final int sdk_act_txn_sign = 2130903237;
    public static final int sdk_act_txn_work = 2130903238;
    public static final int sdk_com_loading = 2130903239;
    public static final int sdk_grey_line = 2130903240;
    public static final int sdk_item_bluetooth = 2130903241;
    public static final int sdk_item_device_setting_list = 2130903242;
    public static final int sdk_item_record = 2130903243;
    public static final int sdk_widget_com_title = 2130903244;
    public static final int sdk_widget_dialog = 2130903245;
    public static final int sell_activities_add = 2130903246;
    public static final int sell_activities_data = 2130903247;
    public static final int sell_activities_head = 2130903248;
    public static final int sell_activities_list = 2130903249;
    public static final int send_popwindow_menu = 2130903250;
    public static final int set_bg = 2130903251;
    public static final int set_content = 2130903252;
    public static final int set_feedback = 2130903253;
    public static final int set_help = 2130903254;
    public static final int set_info = 2130903255;
    public static final int set_menu = 2130903256;
    public static final int set_msg = 2130903257;
    public static final int set_msg_time = 2130903258;
    public static final int set_psw = 2130903259;
    public static final int set_title = 2130903260;
    public static final int show_quote_question = 2130903261;
    public static final int simple_tv = 2130903262;
    public static final int simple_tv2 = 2130903263;
    public static final int sper_ltem_view_aa = 2130903264;
    public static final int sper_ltem_view_bb = 2130903265;
    public static final int spinner_dialog = 2130903266;
    public static final int spinner_dropdown_item = 2130903267;
    public static final int submenu_head = 2130903268;
    public static final int support_simple_spinner_dropdown_item = 2130903269;
    public static final int switch_view = 2130903270;
    public static final int temple_submenu = 2130903271;
    public static final int temple_submenu_foot = 2130903272;
    public static final int under_writing_add = 2130903273;
    public static final int under_writing_data = 2130903274;
    public static final int under_writing_head = 2130903275;
    public static final int under_writing_list = 2130903276;
    public static final int under_xh_head = 2130903277;
    /**
     * The underweiting_ names come after under_xh_head (2130903277) because "_" precedes "w".
     */
    public static final int underweiting_failed = 2130903278;
    public static final int underweiting_succeed = 2130903279;
    public static final int underwriting_watting = 2130903280;
    public static final int undwrtstatus_detail_pwindow = 2130903281;
    public static final int undwrtstatus_detail_pwindow1 = 2130903282;
    public static final int undwrtstatus_result_item = 2130903283;
    public static final int update_password = 2130903284;
    public static final int veh_menu = 2130903285;
    public static final int violation_infomation_item = 2130903286;
    public static final int violation_information = 2130903287;
    public static final int wqs = 2130903288;
    public static final int xh_item_ac = 2130903289;
    public static final int xh_knowledge_mnue = 2130903290;
    public static final int xh_web_log_show = 2130903291;
    /**
     * Last and largest value: as the 253rd entry it is 2130903040 + 252 = 2130903292. No field
     * here holds a higher value.
     */
    public static final int zhifubao_webview = 2130903292;

    /**
     * Empty constructor: all content lives in the static fields, so an instance adds nothing.
     */
    public R$layout() {
    }
}
