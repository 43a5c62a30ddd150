/*
 * Defines 527 public static final int constants whose values form one unbroken ascending run from
 * 2130837504 to 2130838030, so every name has its own number. The class declares no methods and
 * holds no mutable state, and callers read each field through the class name. Every field is a
 * constant variable set from a literal, so the Java compiler copies its value into each class that
 * reads it; a changed number reaches such a caller only once that caller is recompiled. Values
 * rise in the character-code order of the field names, and the field a holds the lowest value even
 * though it is declared near the middle.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so the compiler supplies
 * a default one, although nothing here needs an instance. The $ is an ordinary identifier
 * character and part of the class name. Reading one of these fields does not run class
 * initialization, because Java treats a constant variable as a compile-time value. All values are
 * distinct, so any group of these fields can serve together as case labels of one switch. Two
 * fields sharing a value would make such a switch fail to compile.
 */
public final class R$drawable {
  /**
   * Any field's value minus 2130837504 gives its position in the run. Here 2130837505 − 2130837504
   * = 1; in hexadecimal the field is 0x7F020001 against a base of 0x7F020000. Each following
   * declaration adds one, without gaps, up to the last field.
   */
  public static final int abc_ab_bottom_solid_dark_holo = 2130837505;
  
  /**
   * Names that differ only in a dark or light ending sort next to each other, so each such pair
   * sits one apart with the dark form first: 2130837505 above versus 2130837506 here. The share
   * pack, solid and transparent pairs that follow repeat the pattern.
   */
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
  
  /**
   * When one stem has several endings, plain character order decides the numbers. abc_ic_clear
   * gets 2130837527, then _disabled 528, _holo_light 529 and _normal 530, so the bare stem comes
   * before its longer variants.
   */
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
   * add takes 2130837592, which is offset 88. The 87 fields with the abc_ prefix sort before it
   * and fill offsets 1 through 87 (2130837505 to 2130837591).
   */
  public static final int add = 2130837592;
  
  public static final int arrow_close = 2130837593;
  
  public static final int arrow_down = 2130837594;
  
  public static final int arrow_down_next = 2130837595;
  
  /**
   * arrow_down_next_2x (2130837596) follows arrow_down_next (2130837595) because a name that is a
   * prefix of another sorts first. Both come before arrow_open at 2130837597.
   */
  public static final int arrow_down_next_2x = 2130837596;
  
  public static final int arrow_open = 2130837597;
  
  public static final int arrow_up = 2130837598;
  
  public static final int astar_1 = 2130837599;
  
  public static final int astar_2 = 2130837600;
  
  /**
   * The six back_btn_ endings run black, blue, brown, gray, green, red, from 2130837601 to
   * 2130837606. set_title_ (2130837960 to 2130837965) and title_ (2130837991 to 2130837996) use
   * the same six endings in the same order. Each ending therefore has the same offset within its
   * group: green minus black is 605 − 601 = 4 here and 995 − 991 = 4 for title_. Any arithmetic
   * that maps one group onto another by a fixed difference relies on these exact values.
   */
  public static final int back_btn_black = 2130837601;
  
  public static final int back_btn_blue = 2130837602;
  
  public static final int back_btn_brown = 2130837603;
  
  public static final int back_btn_gray = 2130837604;
  
  public static final int back_btn_green = 2130837605;
  
  public static final int back_btn_red = 2130837606;
  
  public static final int back_main_a = 2130837607;
  
  public static final int bank = 2130837608;
  
  public static final int bg_btn = 2130837609;
  
  public static final int bg_login_code = 2130837610;
  
  public static final int bg_login_corner = 2130837611;
  
  public static final int bg_login_image = 2130837612;
  
  public static final int bg_spinner = 2130837613;
  
  public static final int bluearrow = 2130837614;
  
  public static final int box = 2130837615;
  
  public static final int bt_security_normal = 2130837616;
  
  public static final int bt_security_un = 2130837617;
  
  public static final int btn_blue_long = 2130837618;
  
  public static final int btn_blue_long_pressed = 2130837619;
  
  public static final int btn_left_select = 2130837620;
  
  public static final int btn_pan_shutter_holo = 2130837621;
  
  public static final int btn_pan_shutter_pressed_holo = 2130837622;
  
  public static final int btn_pop_bg = 2130837623;
  
  public static final int btn_shutter_pan = 2130837624;
  
  public static final int button = 2130837625;
  
  public static final int button_finished = 2130837626;
  
  public static final int button_finished_touched = 2130837627;
  
  public static final int button_red_bg = 2130837628;
  
  public static final int button_regist = 2130837629;
  
  public static final int button_touched = 2130837630;
  
  public static final int carprice_normal = 2130837631;
  
  public static final int carprice_pressed = 2130837632;
  
  /**
   * off sorts before on because f precedes n. In pairs with no other name between them, the on
   * form is the off form plus one: check_off 2130837633 and check_on 634, set_psw_off 958 and
   * set_psw_on 959, switch_bg_off 985 and switch_bg_on 986.
   */
  public static final int check_off = 2130837633;
  
  public static final int check_on = 2130837634;
  
  public static final int click_item1 = 2130837635;
  
  public static final int comm_bg = 2130837636;
  
  public static final int common_refresh = 2130837637;
  
  public static final int common_return = 2130837638;
  
  public static final int company = 2130837639;
  
  public static final int company_head = 2130837640;
  
  public static final int company_ydxs = 2130837641;
  
  public static final int company_ydxs1 = 2130837642;
  
  public static final int completed = 2130837643;
  
  public static final int config_bg = 2130837644;
  
  public static final int corners_bg = 2130837645;
  
  public static final int custmer_item1 = 2130837646;
  
  public static final int custmer_item2 = 2130837647;
  
  public static final int customer = 2130837648;
  
  /**
   * Each touched variant directly follows its plain form, since a name sorts before any longer
   * name it prefixes. customer_enterprise is 2130837649 and its touched form 650;
   * customer_personal is 651 and its touched form 652.
   */
  public static final int customer_enterprise = 2130837649;
  
  public static final int customer_enterprise_touched = 2130837650;
  
  public static final int customer_personal = 2130837651;
  
  public static final int customer_personal_touched = 2130837652;
  
  public static final int dailiren = 2130837653;
  
  public static final int dashboard_add_more_normal = 2130837654;
  
  public static final int dashboard_add_more_pressed = 2130837655;
  
  public static final int default_ptr_flip = 2130837656;
  
  public static final int default_ptr_rotate = 2130837657;
  
  public static final int default_welcome_bg = 2130837658;
  
  public static final int demo = 2130837659;
  
  public static final int detail = 2130837660;
  
  public static final int developing = 2130837661;
  
  public static final int dialog_bg_shape = 2130837662;
  
  public static final int down_arrow = 2130837663;
  
  public static final int edit_bg = 2130837664;
  
  public static final int edit_line_bg = 2130837665;
  
  public static final int fav = 2130837666;
  
  public static final int fav_highlight = 2130837667;
  
  public static final int female = 2130837668;
  
  /**
   * focus, focus_fail and focus_success hold 2130837669, 670 and 671. The order follows the
   * letters of the endings and nothing else.
   */
  public static final int focus = 2130837669;
  
  public static final int focus_fail = 2130837670;
  
  public static final int focus_success = 2130837671;
  
  public static final int formulas_btn_pressed = 2130837672;
  
  public static final int formulas_btn_unpressed = 2130837673;
  
  public static final int greenlight = 2130837674;
  
  public static final int gridview_bg = 2130837675;
  
  public static final int hand_data_1 = 2130837676;
  
  public static final int hand_data_2 = 2130837677;
  
  public static final int head_blue = 2130837678;
  
  public static final int head_red = 2130837679;
  
  public static final int head_refresh = 2130837680;
  
  public static final int ic_action_clear = 2130837681;
  
  public static final int ic_action_search = 2130837682;
  
  public static final int ic_back = 2130837683;
  
  public static final int ic_bg_top_white = 2130837684;
  
  public static final int ic_bg_top_white_n = 2130837685;
  
  public static final int ic_bg_top_white_p = 2130837686;
  
  public static final int ic_flash_auto = 2130837687;
  
  public static final int ic_flash_off = 2130837688;
  
  public static final int ic_flash_on = 2130837689;
  
  /**
   * ic_launcher (2130837690) and ic_launchers (2130837691) are separate constants one apart. A
   * reference with or without the trailing s compiles either way and simply yields the other
   * number.
   */
  public static final int ic_launcher = 2130837690;
  
  public static final int ic_launchers = 2130837691;
  
  public static final int ic_scene_night = 2130837692;
  
  public static final int ic_scene_normal = 2130837693;
  
  public static final int ic_select = 2130837694;
  
  public static final int icon = 2130837695;
  
  public static final int icon_01 = 2130837696;
  
  public static final int icon_coupon_select = 2130837697;
  
  public static final int icon_coupon_unselect = 2130837698;
  
  public static final int indicator_arrow = 2130837699;
  
  public static final int indicator_bg_bottom = 2130837700;
  
  public static final int indicator_bg_top = 2130837701;
  
  public static final int info = 2130837702;
  
  public static final int keyboard = 2130837703;
  
  public static final int keyboard_date = 2130837704;
  
  public static final int keyboard_picker = 2130837705;
  
  public static final int knowledge = 2130837706;
  
  public static final int knowledge_normal = 2130837707;
  
  public static final int knowledge_pressed = 2130837708;
  
  public static final int layout_bg = 2130837709;
  
  public static final int list_bg = 2130837710;
  
  public static final int list_exit = 2130837711;
  
  public static final int listview_one_bg = 2130837712;
  
  /**
   * loader_frame_1 through loader_frame_6 hold 2130837713 to 2130837718, so frame n equals
   * loader_frame_1 + (n − 1); frame 4 is 713 + 3 = 716. The run stops there: n = 7 gives
   * 2130837719, which is loading, not a seventh frame, so a computed frame number needs its own
   * bound check.
   */
  public static final int loader_frame_1 = 2130837713;
  
  public static final int loader_frame_2 = 2130837714;
  
  public static final int loader_frame_3 = 2130837715;
  
  public static final int loader_frame_4 = 2130837716;
  
  public static final int loader_frame_5 = 2130837717;
  
  public static final int loader_frame_6 = 2130837718;
  
  public static final int loading = 2130837719;
  
  public static final int login_bg = 2130837720;
  
  public static final int login_bt = 2130837721;
  
  public static final int login_check = 2130837722;
  
  public static final int login_delete = 2130837723;
  
  public static final int login_line = 2130837724;
  
  public static final int loginbg = 2130837725;
  
  public static final int logo_1 = 2130837726;
  
  public static final int long_box = 2130837727;
  
  public static final int main_background = 2130837728;
  
  /**
   * In character order digits come before the underscore. So main_background11 (2130837729) sits
   * between main_background (2130837728) and main_background_down (2130837730), and
   * main_background_top follows at 2130837731.
   */
  public static final int main_background11 = 2130837729;
  
  public static final int main_background_down = 2130837730;
  
  public static final int main_background_top = 2130837731;
  
  public static final int male = 2130837732;
  
  public static final int male_or_female = 2130837733;
  
  public static final int message_btn = 2130837734;
  
  public static final int message_btn_bg = 2130837735;
  
  public static final int message_btn_bg5 = 2130837736;
  
  public static final int message_btn_on = 2130837737;
  
  public static final int million_medical = 2130837738;
  
  public static final int my_policy = 2130837739;
  
  public static final int n_icon = 2130837740;
  
  public static final int nolines_minus = 2130837741;
  
  public static final int nolines_plus = 2130837742;
  
  public static final int o2o_exit = 2130837743;
  
  public static final int o2o_normal = 2130837744;
  
  public static final int o2o_pressed = 2130837745;
  
  public static final int phone = 2130837746;
  
  /**
   * The field a holds 2130837504, the lowest value in the class and one below
   * abc_ab_bottom_solid_dark_holo. Its place in the source, between phone (2130837746) and
   * policy_bfcx (2130837747), affects no value: those two neighbours stay consecutive, and moving
   * this line would change no number.
   */
  public static final int a = 2130837504;
  
  /**
   * policy_bfcx resumes the run at 2130837747, one above phone. Each later field again adds one,
   * up to the last declaration.
   */
  public static final int policy_bfcx = 2130837747;
  
  public static final int policy_bfcx_pressed = 2130837748;
  
  public static final int policy_item1 = 2130837749;
  
  public static final int policy_item2 = 2130837750;
  
  public static final int policy_item3 = 2130837751;
  
  public static final int policy_item33 = 2130837752;
  
  public static final int policy_item4 = 2130837753;
  
  public static final int policy_normal = 2130837754;
  
  public static final int policy_pressed = 2130837755;
  
  public static final int policy_query_off = 2130837756;
  
  public static final int policy_query_on = 2130837757;
  
  public static final int policy_tbcx_off = 2130837758;
  
  public static final int policy_tbcx_on = 2130837759;
  
  public static final int policy_xbcx_off = 2130837760;
  
  public static final int policy_xbcx_on = 2130837761;
  
  /**
   * Numbered copies break the simple off/on pairing. policy_xbrl_off is 2130837762,
   * policy_xbrl_off1 763, policy_xbrl_on 764 and policy_xbrl_on1 765, so here the on form is the
   * off form plus 2. By contrast, policy_query_off and policy_query_on (2130837756, 2130837757)
   * differ by 1.
   */
  public static final int policy_xbrl_off = 2130837762;
  
  public static final int policy_xbrl_off1 = 2130837763;
  
  public static final int policy_xbrl_on = 2130837764;
  
  public static final int policy_xbrl_on1 = 2130837765;
  
  public static final int pop_backgroud = 2130837766;
  
  public static final int pop_btn_bg = 2130837767;
  
  public static final int pop_btn_bg_on = 2130837768;
  
  public static final int pop_btn_bg_pressed = 2130837769;
  
  public static final int pop_menu_bg = 2130837770;
  
  public static final int poupwinview = 2130837771;
  
  public static final int precision_cal_list_item = 2130837772;
  
  public static final int progress_item1 = 2130837773;
  
  public static final int progress_item2 = 2130837774;
  
  public static final int progress_menu_jd_off = 2130837775;
  
  public static final int progress_menu_jd_on = 2130837776;
  
  public static final int progress_menu_mx_off = 2130837777;
  
  public static final int progress_menu_mx_on = 2130837778;
  
  public static final int progressbar = 2130837779;
  
  public static final int ps_dept_query = 2130837780;
  
  public static final int ps_dept_query_touched = 2130837781;
  
  public static final int push = 2130837782;
  
  public static final int radio = 2130837783;
  
  public static final int radio_sel = 2130837784;
  
  public static final int radiobutton = 2130837785;
  
  public static final int rectangle_bg = 2130837786;
  
  public static final int red_bg = 2130837787;
  
  public static final int refresh = 2130837788;
  
  public static final int remind_birthday = 2130837789;
  
  public static final int remind_claim = 2130837790;
  
  public static final int remind_license = 2130837791;
  
  public static final int remind_normal = 2130837792;
  
  public static final int remind_pressed = 2130837793;
  
  public static final int remind_renewals = 2130837794;
  
  public static final int remind_schedule = 2130837795;
  
  public static final int reminder_button = 2130837796;
  
  public static final int row_background = 2130837797;
  
  public static final int row_background_indictor = 2130837798;
  
  public static final int row_background_indictor_selected = 2130837799;
  
  public static final int row_background_selected = 2130837800;
  
  public static final int row_bg = 2130837801;
  
  /**
   * A selected variant is not always the plain form plus one. rows_background_bottom is
   * 2130837802, yet rows_background_bottom_selected is 805, because the two _indictor variants
   * (803, 804) sort between them. row_background (797) and row_background_selected (800) show the
   * same gap of 3.
   */
  public static final int rows_background_bottom = 2130837802;
  
  public static final int rows_background_bottom_indictor = 2130837803;
  
  public static final int rows_background_bottom_indictor_selected = 2130837804;
  
  public static final int rows_background_bottom_selected = 2130837805;
  
  public static final int rows_background_center_indictor = 2130837806;
  
  public static final int rows_background_center_indictor_selected = 2130837807;
  
  /**
   * rows_background_center_indictor (2130837806) comes before rows_background_centre (2130837808)
   * because, at the first character that differs, e sorts before r. The two spellings are separate
   * names with separate values.
   */
  public static final int rows_background_centre = 2130837808;
  
  public static final int rows_background_centre_selected = 2130837809;
  
  public static final int rows_background_top = 2130837810;
  
  public static final int rows_background_top_indictor = 2130837811;
  
  public static final int rows_background_top_indictor_selected = 2130837812;
  
  public static final int rows_background_top_selected = 2130837813;
  
  public static final int salary_achivement_query_off = 2130837814;
  
  public static final int salary_achivement_query_on = 2130837815;
  
  public static final int salary_grxbl_query_off = 2130837816;
  
  public static final int salary_grxbl_query_on = 2130837817;
  
  public static final int salary_item1 = 2130837818;
  
  public static final int salary_item2 = 2130837819;
  
  public static final int salary_item3 = 2130837820;
  
  public static final int salary_item4 = 2130837821;
  
  /**
   * Numeric suffixes are compared as text, not as numbers. salary_item4 is 2130837821,
   * salary_item44 822, salary_item5 823, salary_item55 824, salary_item553 825 and salary_item66
   * 826. A suffix is therefore no index: salary_item5 minus salary_item1 is 823 − 818 = 5, not 4.
   */
  public static final int salary_item44 = 2130837822;
  
  public static final int salary_item5 = 2130837823;
  
  public static final int salary_item55 = 2130837824;
  
  public static final int salary_item553 = 2130837825;
  
  public static final int salary_item66 = 2130837826;
  
  public static final int salary_normal = 2130837827;
  
  public static final int salary_pressed = 2130837828;
  
  public static final int salary_query_off = 2130837829;
  
  public static final int salary_query_on = 2130837830;
  
  /**
   * salary_tdxbl_query_off is 2130837831 but salary_tdxbl_query_on is 2130837833, two apart,
   * because salary_tdxbl_query_off11 (2130837832) sorts between them. salary_tdxbl_query_on11
   * follows at 2130837834.
   */
  public static final int salary_tdxbl_query_off = 2130837831;
  
  public static final int salary_tdxbl_query_off11 = 2130837832;
  
  public static final int salary_tdxbl_query_on = 2130837833;
  
  public static final int salary_tdxbl_query_on11 = 2130837834;
  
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
   * sdk_loading0 to sdk_loading7 hold 2130837873 to 2130837880, so step n, for n from 0 to 7, is
   * sdk_loading0 + n; step 5 is 873 + 5 = 878. n = 8 lands on sdk_logo (2130837881), so the caller
   * must enforce the upper bound of 7.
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
   * sdk_pos_1 to sdk_pos_6 take 2130837884 to 2130837889. The next value, 2130837890, is
   * sdk_pos_audio, so only the six numbered entries form a clean sequence.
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
   * The seven selector_ fields take 2130837924 to 2130837930 in name order, with selector_carprice
   * first and selector_salary last. Each differs from its neighbour by one.
   */
  public static final int selector_carprice = 2130837924;
  
  public static final int selector_dashboard_add_more = 2130837925;
  
  public static final int selector_knowledge = 2130837926;
  
  public static final int selector_o2o = 2130837927;
  
  public static final int selector_policy = 2130837928;
  
  public static final int selector_remind = 2130837929;
  
  public static final int selector_salary = 2130837930;
  
  public static final int set_bg_all_off = 2130837931;
  
  public static final int set_bg_all_on = 2130837932;
  
  public static final int set_bg_head_off = 2130837933;
  
  public static final int set_bg_head_on = 2130837934;
  
  public static final int set_bt_exit = 2130837935;
  
  public static final int set_fb_my_off = 2130837936;
  
  public static final int set_fb_my_on = 2130837937;
  
  public static final int set_fb_other_off = 2130837938;
  
  public static final int set_fb_other_on = 2130837939;
  
  public static final int set_fb_save = 2130837940;
  
  public static final int set_feedback_item1 = 2130837941;
  
  public static final int set_feedback_item2 = 2130837942;
  
  public static final int set_help_write = 2130837943;
  
  public static final int set_info_bt_save = 2130837944;
  
  public static final int set_list_bg = 2130837945;
  
  public static final int set_msg_content_off = 2130837946;
  
  public static final int set_msg_content_on = 2130837947;
  
  public static final int set_msg_item1 = 2130837948;
  
  public static final int set_msg_item2 = 2130837949;
  
  public static final int set_msg_item3 = 2130837950;
  
  public static final int set_msg_newmsg_off = 2130837951;
  
  public static final int set_msg_newmsg_on = 2130837952;
  
  public static final int set_msg_notict = 2130837953;
  
  public static final int set_msg_time_off = 2130837954;
  
  public static final int set_msg_time_on = 2130837955;
  
  public static final int set_psw_hand = 2130837956;
  
  public static final int set_psw_item1 = 2130837957;
  
  public static final int set_psw_off = 2130837958;
  
  public static final int set_psw_on = 2130837959;
  
  public static final int set_title_black = 2130837960;
  
  public static final int set_title_blue = 2130837961;
  
  public static final int set_title_brown = 2130837962;
  
  public static final int set_title_gray = 2130837963;
  
  public static final int set_title_green = 2130837964;
  
  public static final int set_title_red = 2130837965;
  
  public static final int setbg_item1 = 2130837966;
  
  public static final int setbg_item2 = 2130837967;
  
  public static final int settingas = 2130837968;
  
  public static final int settingbs = 2130837969;
  
  public static final int settings_theme_check = 2130837970;
  
  public static final int shape = 2130837971;
  
  public static final int shape_pop_btnbg_default = 2130837972;
  
  public static final int shape_pop_btnbg_pressed = 2130837973;
  
  public static final int share = 2130837974;
  
  public static final int sign_tip = 2130837975;
  
  public static final int sms = 2130837976;
  
  public static final int software_textcolor = 2130837977;
  
  public static final int spnner = 2130837978;
  
  public static final int step_next = 2130837979;
  
  public static final int style_button_subject = 2130837980;
  
  public static final int sub = 2130837981;
  
  public static final int submit_button_bg = 2130837982;
  
  public static final int submit_button_x = 2130837983;
  
  public static final int submit_button_y = 2130837984;
  
  public static final int switch_bg_off = 2130837985;
  
  public static final int switch_bg_on = 2130837986;
  
  public static final int switch_bg_top = 2130837987;
  
  public static final int t_n = 2130837988;
  
  public static final int textview_red = 2130837989;
  
  public static final int title_bg = 2130837990;
  
  public static final int title_black = 2130837991;
  
  public static final int title_blue = 2130837992;
  
  public static final int title_brown = 2130837993;
  
  public static final int title_gray = 2130837994;
  
  public static final int title_green = 2130837995;
  
  public static final int title_red = 2130837996;
  
  public static final int tools9 = 2130837997;
  
  public static final int top_back = 2130837998;
  
  public static final int top_back_bg = 2130837999;
  
  public static final int top_back_on = 2130838000;
  
  public static final int top_button = 2130838001;
  
  public static final int top_button_bg = 2130838002;
  
  public static final int top_button_on = 2130838003;
  
  /**
   * touchdown, touchdown1 and touchdown12 hold 2130838004 to 2130838006; touchup, touchup1 and
   * touchup12 hold 2130838007 to 2130838009. Each touchup variant is therefore its touchdown
   * counterpart plus 3, for example 2130838009 − 2130838006 = 3.
   */
  public static final int touchdown = 2130838004;
  
  public static final int touchdown1 = 2130838005;
  
  public static final int touchdown12 = 2130838006;
  
  public static final int touchup = 2130838007;
  
  public static final int touchup1 = 2130838008;
  
  public static final int touchup12 = 2130838009;
  
  public static final int unavailable = 2130838010;
  
  public static final int undwrtstatus_view_bg = 2130838011;
  
  public static final int up_arrow = 2130838012;
  
  public static final int veh_complex_off = 2130838013;
  
  public static final int veh_complex_on = 2130838014;
  
  public static final int veh_index_off = 2130838015;
  
  /**
   * veh_index_off is 2130838015 and veh_index_on is 2130838017, with veh_index_offacss (016)
   * between them. As with policy_xbrl, the on form sits two above the off form. veh_complex_off/on
   * (013, 014) and veh_simple_off/on (022, 023) differ by one.
   */
  public static final int veh_index_offacss = 2130838016;
  
  public static final int veh_index_on = 2130838017;
  
  public static final int veh_index_onacss = 2130838018;
  
  public static final int veh_item1 = 2130838019;
  
  public static final int veh_item2 = 2130838020;
  
  public static final int veh_item3 = 2130838021;
  
  public static final int veh_simple_off = 2130838022;
  
  public static final int veh_simple_on = 2130838023;
  
  public static final int wheel_bg = 2130838024;
  
  public static final int wheel_val = 2130838025;
  
  public static final int whiteback = 2130838026;
  
  /**
   * wodexiaoxi111 (2130838028) comes before wodexiaoxi2 (2130838029) because names are compared
   * one character at a time. After the shared stem, 1 precedes 2 whatever digits follow.
   */
  public static final int wodexiaoxi1 = 2130838027;
  
  public static final int wodexiaoxi111 = 2130838028;
  
  public static final int wodexiaoxi2 = 2130838029;
  
  /**
   * The last and highest value, 2130838030, is 2130837504 + 526, or 0x7F02020E, closing a run of
   * 527 distinct values. It is 16,645,617 below Integer.MAX_VALUE, so every field is a positive
   * int. Adding any offset from 0 to 526 to the base cannot overflow.
   */
  public static final int yijianxian = 2130838030;
}
