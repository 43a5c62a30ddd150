/*
 * Maps each view and resource identifier name to an int, which findViewById uses to pick a view
 * out of an inflated layout. The fields are constants with no code around them, and javac inlines
 * each one into its readers, so changing a number needs those readers rebuilt. findViewById
 * returns null when a layout holds no view carrying the given identifier, so a handle that does
 * not match the current layout fails only at runtime. The values are not sorted, and they fall
 * into two separate numeric ranges.
 */
package com.zaltedex.mpos.sdk;

public final class R$id {
    /**
     * Neither name order nor declaration order follows the numbers. For example, action_bar is
     * 2131034154, yet the action_bar_activity_content on the next line is lower, at 2131034133.
     * Numbers should therefore never be compared or used to infer position.
     */
    public static final int action_bar = 2131034154;
    public static final int action_bar_activity_content = 2131034133;
    public static final int action_bar_container = 2131034153;
    public static final int action_bar_overlay_layout = 2131034157;
    public static final int action_bar_root = 2131034152;
    public static final int action_bar_subtitle = 2131034161;
    public static final int action_bar_title = 2131034160;
    public static final int action_context_bar = 2131034155;
    public static final int action_menu_divider = 2131034134;
    public static final int action_menu_presenter = 2131034135;
    public static final int action_mode_close_button = 2131034162;
    public static final int activity_chooser_view_content = 2131034163;
    /**
     * Words like always, never, ifRoom and withText are handles of the same kind as the view
     * fields. They sit in the low range that runs from normal at 2131034112 up to search_voice_btn
     * at 2131034185.
     */
    public static final int always = 2131034123;
    public static final int beginning = 2131034129;
    public static final int both = 2131034141;
    public static final int checkbox = 2131034171;
    public static final int collapseActionView = 2131034125;
    public static final int default_activity_button = 2131034166;
    public static final int dialog = 2131034126;
    public static final int disableHome = 2131034120;
    public static final int disabled = 2131034138;
    public static final int dropdown = 2131034127;
    public static final int edit_query = 2131034174;
    public static final int end = 2131034131;
    public static final int expand_activities_button = 2131034164;
    public static final int expanded_menu = 2131034170;
    public static final int flip = 2131034146;
    public static final int gridview = 2131034147;
    public static final int home = 2131034132;
    public static final int homeAsUp = 2131034117;
    public static final int icon = 2131034168;
    public static final int ifRoom = 2131034122;
    public static final int image = 2131034165;
    /**
     * imgBarcode begins the second range, which runs from fl_inner at 2131035520 up to
     * sdk_right_button at 2131035680. No field in this class takes a value between the two ranges.
     */
    public static final int imgBarcode = 2131035617;
    public static final int iv_arrow = 2131035640;
    public static final int iv_ok = 2131035643;
    public static final int listMode = 2131034113;
    public static final int list_item = 2131034167;
    public static final int llTips = 2131035616;
    public static final int llTitle = 2131035619;
    public static final int manualOnly = 2131034142;
    public static final int middle = 2131034130;
    public static final int never = 2131034121;
    public static final int none = 2131034128;
    public static final int normal = 2131034112;
    public static final int progress_circular = 2131034136;
    public static final int progress_horizontal = 2131034137;
    public static final int pullDownFromTop = 2131034143;
    public static final int pullFromEnd = 2131034140;
    public static final int pullFromStart = 2131034139;
    public static final int pullUpFromBottom = 2131034144;
    public static final int radio = 2131034173;
    public static final int rightPanel = 2131035641;
    public static final int rotate = 2131034145;
    public static final int scl = 2131035599;
    public static final int scrollview = 2131034149;
    public static final int search_badge = 2131034176;
    public static final int search_bar = 2131034175;
    public static final int search_button = 2131034177;
    public static final int search_close_btn = 2131034182;
    public static final int search_edit_frame = 2131034178;
    public static final int search_go_btn = 2131034184;
    public static final int search_mag_icon = 2131034179;
    public static final int search_plate = 2131034180;
    public static final int search_src_text = 2131034181;
    public static final int search_voice_btn = 2131034185;
    public static final int shortcut = 2131034172;
    public static final int showCustom = 2131034119;
    public static final int showHome = 2131034116;
    public static final int showTitle = 2131034118;
    public static final int split_action_bar = 2131034156;
    public static final int submit_area = 2131034183;
    public static final int tabMode = 2131034114;
    public static final int title = 2131034169;
    public static final int top_action_bar = 2131034158;
    public static final int up = 2131034159;
    public static final int useLogo = 2131034115;
    public static final int webview = 2131034148;
    public static final int withText = 2131034124;
    /**
     * Three names here, sdk_alert_org, sdk_green_ok and sdk_pos_m35, share their names with fields
     * in R$drawable but hold other numbers. Because both are plain ints, the compiler will not
     * catch one used in place of the other.
     */
    public static final int sdk_alert_org = 2131035604;
    public static final int sdk_green_ok = 2131035601;
    public static final int sdk_tv_check_ok = 2131035602;
    public static final int sdk_tv_time = 2131035664;
    public static final int sdk_tv_status = 2131035665;
    public static final int sdk_tv_beneficiary = 2131035608;
    public static final int sdk_tv_car_license = 2131035609;
    public static final int sdk_tv_pay_money = 2131035610;
    public static final int sdk_tv_salesman = 2131035611;
    public static final int sdk_et_payor = 2131035614;
    public static final int sdk_rl_payor = 2131035613;
    public static final int sdk_title_bar = 2131035598;
    public static final int sdk_title_pbar = 2131035671;
    public static final int sdk_title_txt = 2131035669;
    public static final int sdk_title_logo = 2131035668;
    public static final int rl_top = 2131035662;
    public static final int sdk_title_line = 2131035672;
    public static final int sdk_title_left_btn = 2131035667;
    public static final int sdk_title_right_btn = 2131035670;
    public static final int sdk_bt_confirm = 2131035615;
    public static final int sdk_iv_switch = 2131035612;
    public static final int sdk_tv_pay_status = 2131035629;
    public static final int sdk_tv_pay_time = 2131035630;
    public static final int sdk_tv_order_id = 2131035627;
    public static final int sdk_tv_device_number = 2131035623;
    public static final int sdk_bt_make_order = 2131035633;
    public static final int sdk_tv_iss_name = 2131035631;
    public static final int sdk_tv_card_num = 2131035632;
    public static final int sdk_tv_custom_name = 2131035635;
    public static final int sdk_bt_make_signature = 2131035634;
    public static final int sdk_tv_pay_number = 2131035606;
    public static final int sdk_tv_verification_code = 2131035607;
    public static final int sdk_tv_check_fail = 2131035605;
    public static final int sdk_rl_check_fail = 2131035603;
    public static final int sdk_tv_terminal_id = 2131035636;
    public static final int sdk_rl_is_connected = 2131035637;
    public static final int sdk_tv_is_connected = 2131035639;
    /**
     * The pull_to_refresh handles together with fl_inner take 2131035520 through 2131035524 in a
     * row. They are the lowest values in the second range.
     */
    public static final int pull_to_refresh_image = 2131035521;
    public static final int pull_to_refresh_progress = 2131035522;
    public static final int pull_to_refresh_text = 2131035523;
    public static final int pull_to_refresh_sub_text = 2131035524;
    public static final int fl_inner = 2131035520;
    public static final int sdk_pos_m35 = 2131035624;
    public static final int txtDevice = 2131035661;
    public static final int txtMac = 2131035659;
    public static final int txtName = 2131035658;
    public static final int lvBth = 2131035621;
    public static final int lvDevice = 2131035625;
    public static final int tvPrice = 2131035647;
    public static final int tv_name = 2131035644;
    public static final int tvCardBankIssuing = 2131035646;
    public static final int tv_card_number = 2131035645;
    public static final int tv_pay_number = 2131035648;
    public static final int tv_car_license = 2131035650;
    public static final int btnArrRight = 2131035660;
    public static final int signatureView1 = 2131035654;
    public static final int btnReSign = 2131035655;
    public static final int signatureViewGroup = 2131035652;
    public static final int transaction_info = 2131035653;
    public static final int main = 2131035666;
    public static final int sdk_card_iss_name = 2131035663;
    public static final int lv_record = 2131035626;
    public static final int sdk_tv_device_number_key = 2131035638;
    public static final int tv_beneficiary = 2131035649;
    public static final int tv_salesman = 2131035651;
    /**
     * The eight dialog handles fill 2131035673 through 2131035680 with no gaps. sdk_dialog_title
     * is the lowest, then come the divider, message, content view, button group and left button,
     * and sdk_right_button is the highest.
     */
    public static final int sdk_dialog_message = 2131035675;
    public static final int sdk_dialog_split_v = 2131035679;
    public static final int dialog_button_group = 2131035677;
    public static final int sdk_dialog_content_view = 2131035676;
    public static final int sdk_dialog_title = 2131035673;
    public static final int sdk_dialog_divider = 2131035674;
    public static final int sdk_left_button = 2131035678;
    public static final int sdk_right_button = 2131035680;
    public static final int btnOk = 2131035642;
    public static final int cv_top = 2131035656;
    public static final int empty_view = 2131035622;
    public static final int msg = 2131035657;
    public static final int pbarSching = 2131035620;
    public static final int sdk_rl_check_ok = 2131035600;
    public static final int sdk_tv_serials_number = 2131035628;
    /**
     * txtTitle1 at 2131035618 sits between llTips at 2131035616 and llTitle at 2131035619.
     * 2131035617 is imgBarcode, so the four fields form a consecutive run.
     */
    public static final int txtTitle1 = 2131035618;
}
