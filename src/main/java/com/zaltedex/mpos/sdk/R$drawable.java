/*
 * Maps each drawable resource name to the integer handle that Android calls such as
 * setImageResource or Resources.getDrawable take, so Java code can name images, shapes and
 * selectors without string lookups. The class has no methods and computes nothing at runtime:
 * every field is a constant int, and javac copies such constants into each class that reads them,
 * so a changed number reaches a caller only once that caller is recompiled. The numbers must match
 * the resource table packaged with the code. A handle that names no packaged drawable makes
 * getDrawable throw Resources.NotFoundException, while one that names a different drawable quietly
 * shows the wrong picture.
 */
package com.zaltedex.mpos.sdk;

public final class R$drawable {
    /**
     * The first block runs in steps of one from 2130837505 to 2130837591, which gives 87 fields on
     * 87 lines. Its order by number is the same as its order by name, so a new name dropped into
     * the middle would push every later number up by one.
     */
    public static final int abc_ab_bottom_solid_dark_holo = 2130837505;
    public static final int abc_ab_bottom_solid_light_holo = 2130837506;
    public static final int abc_ab_bottom_transparent_dark_holo = 2130837507;
    public static final int abc_ab_bottom_transparent_light_holo = 2130837508;
    public static final int abc_ab_share_pack_holo_dark = 2130837509;
    public static final int abc_ab_share_pack_holo_light = 2130837510;
    public static final int abc_ab_solid_dark_holo = 2130837511;
    public static final int abc_ab_solid_light_holo = 2130837512;
    public static final int abc_ab_stacked_solid_dark_holo = 2130837513;
    public static final int abc_ab_stacked_solid_light_holo = 2130837514;
    public static final int abc_ab_stacked_transparent_dark_holo = 2130837515;
    public static final int abc_ab_stacked_transparent_light_holo = 2130837516;
    public static final int abc_ab_transparent_dark_holo = 2130837517;
    public static final int abc_ab_transparent_light_holo = 2130837518;
    public static final int abc_cab_background_bottom_holo_dark = 2130837519;
    public static final int abc_cab_background_bottom_holo_light = 2130837520;
    public static final int abc_cab_background_top_holo_dark = 2130837521;
    public static final int abc_cab_background_top_holo_light = 2130837522;
    public static final int abc_ic_ab_back_holo_dark = 2130837523;
    public static final int abc_ic_ab_back_holo_light = 2130837524;
    public static final int abc_ic_cab_done_holo_dark = 2130837525;
    public static final int abc_ic_cab_done_holo_light = 2130837526;
    public static final int abc_ic_clear = 2130837527;
    public static final int abc_ic_clear_disabled = 2130837528;
    public static final int abc_ic_clear_holo_light = 2130837529;
    public static final int abc_ic_clear_normal = 2130837530;
    public static final int abc_ic_clear_search_api_disabled_holo_light = 2130837531;
    public static final int abc_ic_clear_search_api_holo_light = 2130837532;
    public static final int abc_ic_commit_search_api_holo_dark = 2130837533;
    public static final int abc_ic_commit_search_api_holo_light = 2130837534;
    public static final int abc_ic_go = 2130837535;
    public static final int abc_ic_go_search_api_holo_light = 2130837536;
    public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837537;
    public static final int abc_ic_menu_moreoverflow_normal_holo_light = 2130837538;
    public static final int abc_ic_menu_share_holo_dark = 2130837539;
    public static final int abc_ic_menu_share_holo_light = 2130837540;
    public static final int abc_ic_search = 2130837541;
    public static final int abc_ic_search_api_holo_light = 2130837542;
    public static final int abc_ic_voice_search = 2130837543;
    public static final int abc_ic_voice_search_api_holo_light = 2130837544;
    public static final int abc_item_background_holo_dark = 2130837545;
    public static final int abc_item_background_holo_light = 2130837546;
    public static final int abc_list_divider_holo_dark = 2130837547;
    public static final int abc_list_divider_holo_light = 2130837548;
    public static final int abc_list_focused_holo = 2130837549;
    public static final int abc_list_longpressed_holo = 2130837550;
    public static final int abc_list_pressed_holo_dark = 2130837551;
    public static final int abc_list_pressed_holo_light = 2130837552;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
    public static final int abc_list_selector_background_transition_holo_light = 2130837554;
    public static final int abc_list_selector_disabled_holo_dark = 2130837555;
    public static final int abc_list_selector_disabled_holo_light = 2130837556;
    public static final int abc_list_selector_holo_dark = 2130837557;
    public static final int abc_list_selector_holo_light = 2130837558;
    public static final int abc_menu_dropdown_panel_holo_dark = 2130837559;
    public static final int abc_menu_dropdown_panel_holo_light = 2130837560;
    public static final int abc_menu_hardkey_panel_holo_dark = 2130837561;
    public static final int abc_menu_hardkey_panel_holo_light = 2130837562;
    public static final int abc_search_dropdown_dark = 2130837563;
    public static final int abc_search_dropdown_light = 2130837564;
    public static final int abc_spinner_ab_default_holo_dark = 2130837565;
    public static final int abc_spinner_ab_default_holo_light = 2130837566;
    public static final int abc_spinner_ab_disabled_holo_dark = 2130837567;
    public static final int abc_spinner_ab_disabled_holo_light = 2130837568;
    public static final int abc_spinner_ab_focused_holo_dark = 2130837569;
    public static final int abc_spinner_ab_focused_holo_light = 2130837570;
    public static final int abc_spinner_ab_holo_dark = 2130837571;
    public static final int abc_spinner_ab_holo_light = 2130837572;
    public static final int abc_spinner_ab_pressed_holo_dark = 2130837573;
    public static final int abc_spinner_ab_pressed_holo_light = 2130837574;
    public static final int abc_tab_indicator_ab_holo = 2130837575;
    public static final int abc_tab_selected_focused_holo = 2130837576;
    public static final int abc_tab_selected_holo = 2130837577;
    public static final int abc_tab_selected_pressed_holo = 2130837578;
    public static final int abc_tab_unselected_pressed_holo = 2130837579;
    public static final int abc_textfield_search_default_holo_dark = 2130837580;
    public static final int abc_textfield_search_default_holo_light = 2130837581;
    public static final int abc_textfield_search_right_default_holo_dark = 2130837582;
    public static final int abc_textfield_search_right_default_holo_light = 2130837583;
    public static final int abc_textfield_search_right_selected_holo_dark = 2130837584;
    public static final int abc_textfield_search_right_selected_holo_light = 2130837585;
    public static final int abc_textfield_search_selected_holo_dark = 2130837586;
    public static final int abc_textfield_search_selected_holo_light = 2130837587;
    public static final int abc_textfield_searchview_holo_dark = 2130837588;
    public static final int abc_textfield_searchview_holo_light = 2130837589;
    public static final int abc_textfield_searchview_right_holo_dark = 2130837590;
    public static final int abc_textfield_searchview_right_holo_light = 2130837591;
    /**
     * The numbers jump here from 2130837591 to 2130837620, and jump again further down. The gaps
     * are simply values that none of these fields use, so a number's position says nothing about
     * the value of its neighbour.
     */
    public static final int btn_left_select = 2130837620;
    /**
     * The two fields share a stem and differ by one (2130837656 and 2130837657). Either one can be
     * passed wherever an int drawable handle is expected.
     */
    public static final int default_ptr_flip = 2130837656;
    public static final int default_ptr_rotate = 2130837657;
    /**
     * The coupon pair (2130837697, 2130837698) and the three indicator fields (2130837699 to
     * 2130837701) form one unbroken run of five values.
     */
    public static final int icon_coupon_select = 2130837697;
    public static final int icon_coupon_unselect = 2130837698;
    public static final int indicator_arrow = 2130837699;
    public static final int indicator_bg_bottom = 2130837700;
    public static final int indicator_bg_top = 2130837701;
    /**
     * This field is out of numeric order: 2130837690 is lower than the 2130837701 just above it.
     * Nothing in the class depends on fields being declared in ascending order, so the place a
     * line sits in the list never decides its value.
     */
    public static final int ic_launcher = 2130837690;
    /**
     * The sdk_ block runs without a break from 2130837835 to 2130837923, 89 fields on 89 lines.
     * The names sdk_alert_org, sdk_green_ok and sdk_pos_m35 also appear in R$id with other
     * numbers. Both classes hold plain ints, so passing R$id.sdk_green_ok where a drawable is
     * expected still compiles but names a different resource.
     */
    public static final int sdk_alert_org = 2130837835;
    public static final int sdk_bg_digitpan = 2130837836;
    public static final int sdk_bg_divider_line = 2130837837;
    public static final int sdk_bg_divider_line_pressed = 2130837838;
    public static final int sdk_bg_divider_line_pressed_yellow = 2130837839;
    public static final int sdk_bg_divider_line_trans = 2130837840;
    public static final int sdk_bg_divider_line_white = 2130837841;
    public static final int sdk_bg_grey_trans = 2130837842;
    public static final int sdk_bg_swipe_wait = 2130837843;
    public static final int sdk_bg_title_split = 2130837844;
    public static final int sdk_btn_checkbox_off = 2130837845;
    public static final int sdk_btn_checkbox_off_disabled = 2130837846;
    public static final int sdk_btn_checkbox_on = 2130837847;
    public static final int sdk_btn_checkbox_on_disabled = 2130837848;
    public static final int sdk_btn_delete = 2130837849;
    public static final int sdk_btn_digit_del = 2130837850;
    public static final int sdk_btn_pos_mode = 2130837851;
    public static final int sdk_btn_qr = 2130837852;
    public static final int sdk_button = 2130837853;
    public static final int sdk_card_n = 2130837854;
    /**
     * A handle gives no hint of the resource's kind, whether a bitmap, a shape or a state list.
     * Any caller that needs a specific kind must learn it from the packaged resource, not from the
     * number.
     */
    public static final int sdk_dialog_bg_normal = 2130837855;
    public static final int sdk_dialog_button_colorlist = 2130837856;
    public static final int sdk_green_ok = 2130837857;
    public static final int sdk_head_admin = 2130837858;
    public static final int sdk_head_operator = 2130837859;
    public static final int sdk_ic_arrow_right = 2130837860;
    public static final int sdk_ic_back = 2130837861;
    public static final int sdk_ic_barcode = 2130837862;
    public static final int sdk_ic_clear = 2130837863;
    public static final int sdk_ic_ok_blue = 2130837864;
    public static final int sdk_ic_passth_arrow = 2130837865;
    public static final int sdk_ic_passth_dev = 2130837866;
    public static final int sdk_ic_passth_mob = 2130837867;
    public static final int sdk_ic_refresh = 2130837868;
    public static final int sdk_ic_tip = 2130837869;
    public static final int sdk_ic_txn_amt = 2130837870;
    public static final int sdk_ic_txn_pwd = 2130837871;
    public static final int sdk_input_dot = 2130837872;
    /**
     * The eight loading frames hold consecutive values, 2130837873 through 2130837880. For
     * example, sdk_loading0 + 3 works out to 2130837876, the same as sdk_loading3. That arithmetic
     * holds only while the frames keep this order and spacing.
     */
    public static final int sdk_loading0 = 2130837873;
    public static final int sdk_loading1 = 2130837874;
    public static final int sdk_loading2 = 2130837875;
    public static final int sdk_loading3 = 2130837876;
    public static final int sdk_loading4 = 2130837877;
    public static final int sdk_loading5 = 2130837878;
    public static final int sdk_loading6 = 2130837879;
    public static final int sdk_loading7 = 2130837880;
    public static final int sdk_logo = 2130837881;
    public static final int sdk_noimage = 2130837882;
    public static final int sdk_popup_bg = 2130837883;
    /**
     * The six numbered fields are also consecutive, from 2130837884 for sdk_pos_1 to 2130837889
     * for sdk_pos_6. The sdk_pos_audio, sdk_pos_bluetooth and sdk_pos_m35 entries continue the
     * same run up to 2130837892.
     */
    public static final int sdk_pos_1 = 2130837884;
    public static final int sdk_pos_2 = 2130837885;
    public static final int sdk_pos_3 = 2130837886;
    public static final int sdk_pos_4 = 2130837887;
    public static final int sdk_pos_5 = 2130837888;
    public static final int sdk_pos_6 = 2130837889;
    public static final int sdk_pos_audio = 2130837890;
    public static final int sdk_pos_bluetooth = 2130837891;
    public static final int sdk_pos_m35 = 2130837892;
    public static final int sdk_scan_cursor = 2130837893;
    public static final int sdk_select_off = 2130837894;
    public static final int sdk_select_on = 2130837895;
    /**
     * Each name in the selector run has a different number from the same name with shape in it.
     * For example, sdk_selector_btn_blue is 2130837905 and sdk_shape_btn_blue is 2130837913, so
     * swapping one for the other hands Android a different resource.
     */
    public static final int sdk_selector_bg_arrow_right = 2130837896;
    public static final int sdk_selector_bg_black = 2130837897;
    public static final int sdk_selector_bg_blue_light_light = 2130837898;
    public static final int sdk_selector_bg_grey_blue_light = 2130837899;
    public static final int sdk_selector_bg_list_item = 2130837900;
    public static final int sdk_selector_bg_list_item_yellow = 2130837901;
    public static final int sdk_selector_bg_trans_blue_dark = 2130837902;
    public static final int sdk_selector_bg_trans_blue_light = 2130837903;
    public static final int sdk_selector_border = 2130837904;
    public static final int sdk_selector_btn_blue = 2130837905;
    public static final int sdk_selector_btn_grey = 2130837906;
    public static final int sdk_selector_btn_orange = 2130837907;
    public static final int sdk_selector_checkbox = 2130837908;
    public static final int sdk_selector_swipe = 2130837909;
    /**
     * The shape run ends at 2130837923 with sdk_shape_solid_white, the last value in the unbroken
     * sdk_ block.
     */
    public static final int sdk_shape_border_blue = 2130837910;
    public static final int sdk_shape_border_grey = 2130837911;
    public static final int sdk_shape_btn_black = 2130837912;
    public static final int sdk_shape_btn_blue = 2130837913;
    public static final int sdk_shape_btn_blue_pressed = 2130837914;
    public static final int sdk_shape_btn_grey = 2130837915;
    public static final int sdk_shape_btn_grey_pressed = 2130837916;
    public static final int sdk_shape_btn_orange = 2130837917;
    public static final int sdk_shape_btn_orange_pressed = 2130837918;
    public static final int sdk_shape_btn_swipe = 2130837919;
    public static final int sdk_shape_btn_swipe_grey = 2130837920;
    public static final int sdk_shape_btn_swipe_pressed = 2130837921;
    public static final int sdk_shape_solid_grey = 2130837922;
    public static final int sdk_shape_solid_white = 2130837923;
    /**
     * The last field stands apart at 2130837975, well past the sdk_ block. Like every handle here,
     * it is valid only against the resource table it was built with.
     */
    public static final int sign_tip = 2130837975;
}
