/*
 * Holds 188 public static final int constants keyed by string name, again with no behaviour, no
 * mutable state and no call order. The names are in ascending character-code order, but unlike the
 * layout table the values do not follow that order. They spread across 2131361792 to 2131361979 in
 * runs of related names, so a value cannot be worked out from a field's position. Every value here
 * is above the largest layout value, 2130903292, so the two tables never share an int. As constant
 * variables they are copied into reading classes at compile time, so callers must be recompiled to
 * see a change.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Final and holding only static fields, like the layout table, so instances carry no state.
 */
public final class R$string {
    /**
     * Upper-case names come first because capitals have lower character codes than lower-case
     * letters. The four PUSH_ fields fill the run 2131361975 to 2131361978, near the top of the
     * range.
     */
    public static final int PUSH_APPID = 2131361975;
    public static final int PUSH_APPKEY = 2131361976;
    public static final int PUSH_APPSECRET = 2131361977;
    public static final int PUSH_GROUPID = 2131361978;
    public static final int abc_action_bar_home_description = 2131361793;
    public static final int abc_action_bar_up_description = 2131361794;
    public static final int abc_action_menu_overflow_description = 2131361795;
    /**
     * Smallest value in the class, 2131361792, although it is fourth by name.
     * abc_action_bar_home_description, first by name, is 2131361793, which shows that name order
     * and value order differ.
     */
    public static final int abc_action_mode_done = 2131361792;
    public static final int abc_activity_chooser_view_see_all = 2131361802;
    public static final int abc_activitychooserview_choose_application = 2131361801;
    public static final int abc_searchview_description_clear = 2131361798;
    public static final int abc_searchview_description_query = 2131361797;
    public static final int abc_searchview_description_search = 2131361796;
    public static final int abc_searchview_description_submit = 2131361799;
    public static final int abc_searchview_description_voice = 2131361800;
    public static final int abc_shareactionprovider_share_with = 2131361804;
    public static final int abc_shareactionprovider_share_with_application = 2131361803;
    public static final int action_settings = 2131361896;
    /**
     * Largest value, 2131361979, directly after PUSH_GROUPID's 2131361978 even though the two
     * names are far apart in the list.
     */
    public static final int actions = 2131361979;
    /**
     * apkUrl, httpUrl, httpUrlgts, httpUrllist and versionUrl fill the run 2131361954 to
     * 2131361958. By value their order is httpUrlgts, httpUrllist, httpUrl, versionUrl, apkUrl.
     */
    public static final int apkUrl = 2131361958;
    public static final int app_name = 2131361811;
    public static final int batch_no = 2131361870;
    /**
     * The eight car_no fields take the run 2131361946 to 2131361953 in their own order: car_no,
     * del, clean, default, confirm, cancel, area, other.
     */
    public static final int car_no = 2131361946;
    public static final int car_no_area = 2131361952;
    public static final int car_no_cancel = 2131361951;
    public static final int car_no_clean = 2131361948;
    public static final int car_no_confirm = 2131361950;
    public static final int car_no_default = 2131361949;
    public static final int car_no_del = 2131361947;
    public static final int car_no_other = 2131361953;
    public static final int check_reversal = 2131361860;
    public static final int consume = 2131361855;
    public static final int continue_trans = 2131361851;
    public static final int coupon_amount = 2131361838;
    public static final int coupon_consume_detail = 2131361841;
    public static final int coupon_sn_is_wrong = 2131361844;
    /**
     * device_I, device_II and device_III precede device_audio because upper-case "I" sorts before
     * "a". Their values 2131361817 to 2131361819 follow device_setting_title at 2131361816.
     */
    public static final int device_I = 2131361817;
    public static final int device_II = 2131361818;
    public static final int device_III = 2131361819;
    public static final int device_audio = 2131361821;
    public static final int device_bluetooth = 2131361822;
    public static final int device_bluetooth_open_device = 2131361823;
    public static final int device_detect_ing = 2131361824;
    public static final int device_link_ing = 2131361825;
    public static final int device_link_mode_null = 2131361831;
    public static final int device_not_detected = 2131361826;
    public static final int device_prompt_open_device = 2131361829;
    public static final int device_secret_key_download_ing = 2131361832;
    public static final int device_setting_communication = 2131361828;
    public static final int device_setting_ok = 2131361827;
    public static final int device_setting_title = 2131361816;
    public static final int device_unknown = 2131361820;
    /**
     * dialog_title, positive_button, negative_button and next_step take 2131361812 to 2131361815
     * in that order, between app_name's 2131361811 and device_setting_title's 2131361816.
     */
    public static final int dialog_title = 2131361812;
    public static final int drop_dowm = 2131361965;
    public static final int encrypt_pin_failed = 2131361854;
    public static final int flash_auto = 2131361942;
    public static final int flash_off = 2131361944;
    public static final int flash_on = 2131361943;
    public static final int hello = 2131361964;
    public static final int httpUrl = 2131361956;
    public static final int httpUrlgts = 2131361954;
    public static final int httpUrllist = 2131361955;
    /**
     * The image_type_ fields form five groups of nine (aspect, id, name, usage, value) over the
     * same nine suffixes. Each group is a run of nine consecutive values: id 2131361897 to
     * 2131361905, value 2131361906 to 2131361914, name 2131361915 to 2131361923, aspect 2131361924
     * to 2131361932, usage 2131361933 to 2131361941.
     */
    public static final int image_type_aspect_business_card = 2131361928;
    public static final int image_type_aspect_business_license = 2131361932;
    public static final int image_type_aspect_debit_card = 2131361930;
    public static final int image_type_aspect_driving_license = 2131361927;
    public static final int image_type_aspect_identify_negative = 2131361925;
    public static final int image_type_aspect_identify_positive = 2131361924;
    public static final int image_type_aspect_organizational_code = 2131361931;
    /**
     * In every group a suffix keeps the same offset from the group's first value, in the order
     * identify_positive, identify_negative, vehicle_license, driving_license, business_card,
     * plate, debit_card, organizational_code, business_license. plate is offset 5, so this field
     * is 2131361924 + 5 = 2131361929 and image_type_id_plate is 2131361897 + 5 = 2131361902.
     */
    public static final int image_type_aspect_plate = 2131361929;
    public static final int image_type_aspect_vehicle_license = 2131361926;
    public static final int image_type_id_business_card = 2131361901;
    public static final int image_type_id_business_license = 2131361905;
    public static final int image_type_id_debit_card = 2131361903;
    public static final int image_type_id_driving_license = 2131361900;
    public static final int image_type_id_identify_negative = 2131361898;
    public static final int image_type_id_identify_positive = 2131361897;
    public static final int image_type_id_organizational_code = 2131361904;
    public static final int image_type_id_plate = 2131361902;
    public static final int image_type_id_vehicle_license = 2131361899;
    public static final int image_type_name_business_card = 2131361919;
    public static final int image_type_name_business_license = 2131361923;
    public static final int image_type_name_debit_card = 2131361921;
    public static final int image_type_name_driving_license = 2131361918;
    public static final int image_type_name_identify_negative = 2131361916;
    public static final int image_type_name_identify_positive = 2131361915;
    public static final int image_type_name_organizational_code = 2131361922;
    public static final int image_type_name_plate = 2131361920;
    public static final int image_type_name_vehicle_license = 2131361917;
    public static final int image_type_usage_business_card = 2131361937;
    public static final int image_type_usage_business_license = 2131361941;
    public static final int image_type_usage_debit_card = 2131361939;
    public static final int image_type_usage_driving_license = 2131361936;
    public static final int image_type_usage_identify_negative = 2131361934;
    public static final int image_type_usage_identify_positive = 2131361933;
    public static final int image_type_usage_organizational_code = 2131361940;
    public static final int image_type_usage_plate = 2131361938;
    public static final int image_type_usage_vehicle_license = 2131361935;
    public static final int image_type_value_business_card = 2131361910;
    public static final int image_type_value_business_license = 2131361914;
    public static final int image_type_value_debit_card = 2131361912;
    public static final int image_type_value_driving_license = 2131361909;
    public static final int image_type_value_identify_negative = 2131361907;
    public static final int image_type_value_identify_positive = 2131361906;
    public static final int image_type_value_organizational_code = 2131361913;
    public static final int image_type_value_plate = 2131361911;
    public static final int image_type_value_vehicle_license = 2131361908;
    public static final int input_coupon_hint = 2131361840;
    public static final int input_coupon_id = 2131361837;
    public static final int input_coupon_id_title = 2131361835;
    public static final int invalid_discount_amount = 2131361842;
    public static final int invalid_transaction_request = 2131361843;
    public static final int loading = 2131361967;
    public static final int loading_post = 2131361830;
    /**
     * The login_label_ fields run from 2131361970 to 2131361974. login_label_tel holds the highest
     * of them, 2131361974, although it sorts second by name.
     */
    public static final int login_label_account = 2131361970;
    public static final int login_label_tel = 2131361974;
    public static final int login_label_type = 2131361971;
    public static final int login_label_type_psw = 2131361972;
    public static final int login_label_type_tel = 2131361973;
    public static final int mannual_input = 2131361834;
    public static final int menu_car = 2131361960;
    public static final int menu_kinds = 2131361962;
    public static final int menu_preson = 2131361961;
    public static final int menu_special = 2131361959;
    public static final int menu_tra = 2131361963;
    public static final int negative_button = 2131361814;
    public static final int next_step = 2131361815;
    public static final int ok = 2131361846;
    /**
     * The 17 passthrough_ fields fill 2131361877 to 2131361893 without gaps. The run starts at
     * passthrough_continue, not at passthrough_back, which is first by name.
     */
    public static final int passthrough_back = 2131361879;
    public static final int passthrough_back_reader = 2131361880;
    public static final int passthrough_back_reader_tip = 2131361881;
    public static final int passthrough_continue = 2131361877;
    public static final int passthrough_exchg_ok = 2131361893;
    public static final int passthrough_exchg_posp_send_err = 2131361892;
    public static final int passthrough_exchg_posp_send_ing = 2131361891;
    public static final int passthrough_exchg_recv_err = 2131361890;
    public static final int passthrough_switch_pos_disable = 2131361888;
    public static final int passthrough_switch_pos_err = 2131361886;
    public static final int passthrough_switch_pos_exit = 2131361884;
    public static final int passthrough_switch_pos_ing = 2131361883;
    public static final int passthrough_switch_pos_name = 2131361887;
    public static final int passthrough_switch_pos_ok = 2131361885;
    public static final int passthrough_switch_pos_tip = 2131361889;
    public static final int passthrough_tip = 2131361882;
    public static final int passthrough_what = 2131361878;
    public static final int please_input_trans_account = 2131361845;
    public static final int pls_sign = 2131361874;
    public static final int positive_button = 2131361813;
    public static final int posp_checkTerminal = 2131361850;
    public static final int posp_swipe = 2131361848;
    public static final int posp_swipe_timeout = 2131361849;
    public static final int premium_query_hint = 2131361969;
    /**
     * The print fields occupy 2131361861 to 2131361867. printing, last by name, holds the second
     * value, 2131361862, directly after print.
     */
    public static final int print = 2131361861;
    public static final int print_again = 2131361863;
    public static final int print_failed = 2131361865;
    public static final int print_reprint = 2131361866;
    public static final int print_succeed = 2131361864;
    public static final int print_transaction_or_reprint = 2131361867;
    public static final int printing = 2131361862;
    /**
     * The six pull_to_refresh_ labels take 2131361805 to 2131361810: first the plain three in
     * pull, release, refreshing order, then the from_bottom three in the same order. Each
     * from_bottom value is therefore its plain counterpart plus 3; for refreshing, 2131361807 + 3
     * = 2131361810.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361808;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361810;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361809;
    public static final int pull_to_refresh_pull_label = 2131361805;
    public static final int pull_to_refresh_refreshing_label = 2131361807;
    public static final int pull_to_refresh_release_label = 2131361806;
    public static final int qr_code_input = 2131361833;
    public static final int refund = 2131361856;
    public static final int release_update = 2131361966;
    public static final int reversal_failed = 2131361858;
    public static final int reversal_succeed = 2131361859;
    public static final int revocation = 2131361857;
    public static final int scan_coupon = 2131361894;
    public static final int scan_pay = 2131361895;
    public static final int scene_night = 2131361945;
    public static final int sdk_invalid_coupon = 2131361836;
    public static final int seen_more = 2131361968;
    public static final int send_sms_code_3 = 2131361875;
    public static final int send_sms_code_4 = 2131361876;
    public static final int sign_file_save_failed = 2131361872;
    public static final int sign_trans = 2131361871;
    public static final int sign_upload_ing = 2131361873;
    public static final int terminal_no = 2131361869;
    public static final int trace_no = 2131361868;
    /**
     * trans_succeed is 2131361852 and trans_failed is 2131361853, the reverse of their name order,
     * directly after continue_trans at 2131361851.
     */
    public static final int trans_failed = 2131361853;
    public static final int trans_succeed = 2131361852;
    public static final int transaction_is_busy = 2131361847;
    public static final int use_coupon = 2131361839;
    /**
     * Last by name but not by value: 2131361957 falls inside the URL run noted at apkUrl.
     */
    public static final int versionUrl = 2131361957;

    /**
     * Empty constructor: every constant is static, so an instance gives nothing the fields do not
     * already give.
     */
    public R$string() {
    }
}
