/*
 * Maps each style name to one int id, laid out like an Android R.style table, so code can name a
 * style instead of writing a bare number. There are no methods, no instance state and no required
 * call order. Every field is a public static final int with a literal value, which makes it a
 * compile-time constant that the Java compiler copies into each class that reads it. All values
 * lie between 2131427328 and 2131427541, and the order in which fields are declared does not
 * follow the order of their values.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance serves no purpose because every member is static.
 * Callers read values as R$style.name.
 */
public final class R$style {
	/**
	 * Because each field is a constant expression, changing a value here reaches another class
	 * only when that class is compiled again; a class built earlier keeps the number it copied.
	 * The same property lets these names serve as case labels in a switch on an int style id.
	 */
	public static final int AppBaseTheme = 2131427496;
	public static final int AppTheme = 2131427497;
	/**
	 * Declaration order and value order differ even inside a small family: CardView is 2131427493,
	 * CardView_Light is 2131427494 and CardView_Dark is 2131427495, so Light sits between the base
	 * entry and Dark by value although it is declared last.
	 */
	public static final int CardView = 2131427493;
	public static final int CardView_Dark = 2131427495;
	public static final int CardView_Light = 2131427494;
	public static final int MenuButton = 2131427499;
	public static final int TextAppearance = 2131427502;
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131427427;
	public static final int TextAppearance_AppCompat_Base_SearchResult = 2131427437;
	/**
	 * Subtitle is declared before Title here, yet Title holds 2131427438 and Subtitle 2131427439.
	 * Code that steps from one id to a related one by adding or subtracting would depend on this
	 * exact numbering, so reading the named field is the only form that stays correct if values
	 * shift.
	 */
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131427439;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131427438;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131427433;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131427434;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131427440;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131427442;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131427441;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131427435;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131427436;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427381;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427380;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427376;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427377;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427379;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427378;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427354;
	/**
	 * This group interleaves by value: ActionBar_Title is 2131427333, ActionBar_Subtitle
	 * 2131427334, Title_Inverse 2131427335 and Subtitle_Inverse 2131427336, while the declaration
	 * order is Subtitle, Subtitle_Inverse, Title, Title_Inverse.
	 */
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427334;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427336;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427333;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427335;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427358;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427360;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427357;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427359;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131427412;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131427414;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131427416;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131427413;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131427415;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131427409;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131427411;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131427408;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131427410;
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131427425;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427361;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427374;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427375;
	public static final int TextAppearance_TabWidget = 2131427501;
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131427426;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427368;
	/**
	 * The twenty Theme_AppCompat and Theme_Base names declared from here through Theme_Base_Light
	 * take every value from 2131427447 to 2131427466, in a different order from their declaration;
	 * Theme_SDK_Default is not part of that run.
	 */
	public static final int Theme_AppCompat = 2131427447;
	public static final int Theme_AppCompat_Base_CompactMenu = 2131427459;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131427460;
	public static final int Theme_AppCompat_CompactMenu = 2131427452;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 2131427453;
	public static final int Theme_AppCompat_DialogWhenLarge = 2131427450;
	public static final int Theme_AppCompat_Light = 2131427448;
	public static final int Theme_AppCompat_Light_DarkActionBar = 2131427449;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427451;
	public static final int Theme_Base = 2131427454;
	public static final int Theme_Base_AppCompat = 2131427456;
	public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131427461;
	public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131427465;
	public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131427463;
	public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131427464;
	public static final int Theme_Base_AppCompat_Light = 2131427457;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131427458;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131427462;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131427466;
	public static final int Theme_Base_Light = 2131427455;
	/**
	 * Theme_SDK_Default holds 2131427498, well above the other Theme_ entries that end at
	 * 2131427466, so a range check written for those themes would not match it.
	 */
	public static final int Theme_SDK_Default = 2131427498;
	/**
	 * Transparent, at 2131427467, sits directly below sdk at 2131427468 by value, although the two
	 * are declared far apart.
	 */
	public static final int Transparent = 2131427467;
	/**
	 * This field holds 2131427328, the smallest value in the class, and newTvBlackStyle holds
	 * 2131427541, the largest; any int outside that span is not one of these styles.
	 */
	public static final int Widget_AppCompat_ActionBar = 2131427328;
	public static final int Widget_AppCompat_ActionBar_Solid = 2131427330;
	public static final int Widget_AppCompat_ActionBar_TabBar = 2131427345;
	public static final int Widget_AppCompat_ActionBar_TabText = 2131427351;
	public static final int Widget_AppCompat_ActionBar_TabView = 2131427348;
	public static final int Widget_AppCompat_ActionButton = 2131427339;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427341;
	public static final int Widget_AppCompat_ActionButton_Overflow = 2131427343;
	public static final int Widget_AppCompat_ActionMode = 2131427355;
	public static final int Widget_AppCompat_ActivityChooserView = 2131427384;
	public static final int Widget_AppCompat_AutoCompleteTextView = 2131427382;
	public static final int Widget_AppCompat_Base_ActionBar = 2131427386;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131427388;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131427397;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131427403;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131427400;
	public static final int Widget_AppCompat_Base_ActionButton = 2131427391;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131427393;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131427395;
	public static final int Widget_AppCompat_Base_ActionMode = 2131427406;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 2131427445;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131427443;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131427421;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 2131427429;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 2131427423;
	public static final int Widget_AppCompat_Base_ListView_Menu = 2131427428;
	public static final int Widget_AppCompat_Base_PopupMenu = 2131427431;
	public static final int Widget_AppCompat_Base_ProgressBar = 2131427418;
	/**
	 * By value the Horizontal variant comes first: Widget_AppCompat_Base_ProgressBar_Horizontal is
	 * 2131427417 and Widget_AppCompat_Base_ProgressBar is 2131427418. The same holds further down,
	 * where Widget_AppCompat_ProgressBar_Horizontal is 2131427337 and Widget_AppCompat_ProgressBar
	 * is 2131427338.
	 */
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131427417;
	public static final int Widget_AppCompat_Base_Spinner = 2131427419;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427364;
	public static final int Widget_AppCompat_Light_ActionBar = 2131427329;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427331;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427332;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427346;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427347;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427352;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427353;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427349;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427350;
	public static final int Widget_AppCompat_Light_ActionButton = 2131427340;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427342;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427344;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427356;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427385;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427383;
	public static final int Widget_AppCompat_Light_Base_ActionBar = 2131427387;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131427389;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131427390;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131427398;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131427399;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131427404;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131427405;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131427401;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131427402;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 2131427392;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131427394;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131427396;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131427407;
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131427446;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131427444;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131427422;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131427430;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131427424;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131427432;
	public static final int Widget_AppCompat_Light_Base_Spinner = 2131427420;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427365;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427370;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427367;
	public static final int Widget_AppCompat_Light_PopupMenu = 2131427372;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427363;
	public static final int Widget_AppCompat_ListPopupWindow = 2131427369;
	public static final int Widget_AppCompat_ListView_DropDown = 2131427366;
	public static final int Widget_AppCompat_ListView_Menu = 2131427373;
	public static final int Widget_AppCompat_PopupMenu = 2131427371;
	public static final int Widget_AppCompat_ProgressBar = 2131427338;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427337;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427362;
	/**
	 * Names from here to the end start with a lowercase letter and are declared after every
	 * capitalized name. buttonStyle (2131427531) comes before button_bg_color (2131427524) because
	 * the character S sorts before the underscore, but its value is the larger of the two.
	 */
	public static final int buttonStyle = 2131427531;
	public static final int button_bg_color = 2131427524;
	public static final int carno_style = 2131427532;
	public static final int checkBox_style = 2131427518;
	public static final int commonButton = 2131427535;
	public static final int commonEditText = 2131427534;
	public static final int commonTextView = 2131427528;
	public static final int dialog = 2131427538;
	/**
	 * The numeric suffixes in this family do not rank the values: edit_style is 2131427511,
	 * edit_style21 2131427512, edit_style_di 2131427513, edit_style1 2131427514 and edit_style2
	 * 2131427515.
	 */
	public static final int edit_style = 2131427511;
	public static final int edit_style1 = 2131427514;
	public static final int edit_style2 = 2131427515;
	public static final int edit_style21 = 2131427512;
	public static final int edit_style_di = 2131427513;
	public static final int image_view_top_style = 2131427530;
	public static final int list_tv_style = 2131427505;
	public static final int list_tv_style1 = 2131427506;
	/**
	 * By value these four run ll_style 2131427519, ll_style_top 2131427520, ll_style_centre
	 * 2131427521 and ll_style_bottom 2131427522, the reverse of the declaration order for the last
	 * three.
	 */
	public static final int ll_style = 2131427519;
	public static final int ll_style_bottom = 2131427522;
	public static final int ll_style_centre = 2131427521;
	public static final int ll_style_top = 2131427520;
	public static final int main_layout_bg = 2131427503;
	public static final int newTvBlackStyle = 2131427541;
	public static final int newTvBlueStyle = 2131427540;
	public static final int normal_linear_style = 2131427526;
	public static final int popLinearLayoutStyle = 2131427533;
	/**
	 * The 25 names starting with sdk take every value from 2131427468 to 2131427492 with no gaps
	 * and no repeats, so a lookup keyed by id finds at most one of them for each value in that
	 * span.
	 */
	public static final int sdk = 2131427468;
	public static final int sdk_ProgressBar = 2131427471;
	public static final int sdk_button = 2131427475;
	public static final int sdk_button_digit = 2131427487;
	public static final int sdk_button_digit_del = 2131427488;
	public static final int sdk_button_grey = 2131427476;
	public static final int sdk_button_long = 2131427486;
	public static final int sdk_checkbox = 2131427477;
	/**
	 * sdk_dialog (2131427470) and dialog (2131427538) are separate ids; passing one where the
	 * other is expected selects a different style without any error, since both are plain ints.
	 */
	public static final int sdk_dialog = 2131427470;
	public static final int sdk_dialog_animation = 2131427491;
	public static final int sdk_digitPan = 2131427489;
	public static final int sdk_digitTable = 2131427490;
	public static final int sdk_edit = 2131427474;
	public static final int sdk_form = 2131427481;
	public static final int sdk_form_label = 2131427484;
	public static final int sdk_form_line = 2131427483;
	public static final int sdk_form_row = 2131427482;
	public static final int sdk_form_value = 2131427485;
	public static final int sdk_list = 2131427479;
	public static final int sdk_list_item = 2131427480;
	public static final int sdk_page = 2131427469;
	/**
	 * sdk_switch_button, at 2131427492, is the top of the sdk run; the next value, 2131427493,
	 * belongs to CardView rather than to any sdk name.
	 */
	public static final int sdk_switch_button = 2131427492;
	public static final int sdk_tips = 2131427478;
	public static final int sdk_title = 2131427472;
	public static final int sdk_title_text = 2131427473;
	public static final int spinner_style = 2131427516;
	public static final int spinner_style_c = 2131427517;
	public static final int style_title = 2131427536;
	public static final int tabWidgetStyle = 2131427500;
	public static final int tableLayout_top_style = 2131427537;
	public static final int tablerow_style = 2131427525;
	public static final int text_view_top_style = 2131427529;
	/**
	 * title_star_color through unit_tv_color use consecutive values 2131427507 to 2131427510, but
	 * title_tv_color, declared among them, holds 2131427504, which lies outside that stretch.
	 */
	public static final int title_star_color = 2131427507;
	public static final int title_text_r = 2131427508;
	public static final int title_textview = 2131427527;
	public static final int title_tv_color = 2131427504;
	public static final int tv_right_color = 2131427523;
	public static final int txt_tv_color = 2131427509;
	public static final int unit_tv_color = 2131427510;
	/**
	 * The last declared field is not the largest: union_textview is 2131427539, while
	 * newTvBlueStyle (2131427540) and newTvBlackStyle (2131427541) are higher, so the upper bound
	 * has to be found by value, not by position.
	 */
	public static final int union_textview = 2131427539;
}
