/*
 * Holds integer IDs for dimension resources, using package 0x7f, type 0x08, then an entry index,
 * so sdk_btn_height 0x7f080015 is dimension entry 0x0015. Entries run from 0x0000 to 0x003a and
 * are grouped by prefix rather than by number. Values must match the compiled resource table, and
 * callers see a change only after they are recompiled, because static final int constants are
 * inlined.
 */
package com.lanlarel.dd.mobile.login.activity;

public final class R$dimen {
	/**
	 * The abc dimensions take entries 0x0000 to 0x0010. The first line here holds 0x0001, and
	 * abc_config_prefDialogWidth, listed further down, holds 0x0000.
	 */
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f080001;
	/**
	 * <p>May be a dimension value, which is a floating point number appended
	 * with a unit such as "<code>14.5sp</code>".
	 * Available units are: px (pixels), dp (density-independent pixels),
	 * sp (scaled pixels based on preferred font size), in (inches), and
	 * mm (millimeters).
	 */
	public static final int abc_action_bar_default_height = 0x7f080002;
	public static final int abc_action_bar_icon_vertical_padding = 0x7f080003;
	public static final int abc_action_bar_progress_bar_size = 0x7f08000a;
	public static final int abc_action_bar_stacked_max_height = 0x7f080009;
	public static final int abc_action_bar_subtitle_bottom_margin = 0x7f080007;
	public static final int abc_action_bar_subtitle_text_size = 0x7f080005;
	public static final int abc_action_bar_subtitle_top_margin = 0x7f080006;
	public static final int abc_action_bar_title_text_size = 0x7f080004;
	/**
	 * abc_config_prefDialogWidth is entry 0x0000, the lowest dimension ID, although it is listed
	 * in the middle of the abc group.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f080000;
	public static final int abc_action_button_min_width = 0x7f080008;
	public static final int abc_dropdownitem_icon_width = 0x7f080010;
	public static final int abc_dropdownitem_text_padding_left = 0x7f08000e;
	public static final int abc_dropdownitem_text_padding_right = 0x7f08000f;
	
	
	public static final int abc_panel_menu_list_width = 0x7f08000b;
	public static final int abc_search_view_preferred_width = 0x7f08000d;
	public static final int abc_search_view_text_min_width = 0x7f08000c;
	/**
	 * The four dialog sizes fill 0x0011 to 0x0014: width major and width minor first, then height
	 * major and height minor, the reverse of the order in which the lines appear.
	 */
	public static final int dialog_fixed_height_major = 0x7f080013;
	public static final int dialog_fixed_height_minor = 0x7f080014;
	public static final int dialog_fixed_width_major = 0x7f080011;
	public static final int dialog_fixed_width_minor = 0x7f080012;
	/**
	 * The cardview dimensions run 0x0021 radius, 0x0022 elevation, 0x0023 inset shadow, listed
	 * here in reverse order.
	 */
	public static final int cardview_compat_inset_shadow = 0x7f080023;
	public static final int cardview_default_elevation = 0x7f080022;
	public static final int cardview_default_radius = 0x7f080021;
	
	/**
	 * The indicator paddings and corner radius fill 0x0024 to 0x0026, with indicator_right_padding
	 * lowest. The header, footer and activity margin entries continue at 0x0027 to 0x0029.
	 */
	public static final int indicator_corner_radius = 0x7f080025;
	public static final int indicator_internal_padding = 0x7f080026;
	public static final int indicator_right_padding = 0x7f080024;
	public static final int header_footer_left_right_padding = 0x7f080027;
	public static final int header_footer_top_bottom_padding = 0x7f080028;
	public static final int activity_horizontal_margin = 0x7f080029;
	/**
	 * The sdk layout dimensions fill 0x0015 to 0x0020. sdk_btn_height (0x0015) is the lowest and
	 * sdk_form_line_hight (0x0020) the highest.
	 */
	public static final int sdk_border_radius = 0x7f08001d;
	public static final int sdk_btn_radius = 0x7f08001e;
	public static final int sdk_btn_height = 0x7f080015;
	public static final int sdk_btn_width_min = 0x7f080016;
	public static final int sdk_checkbox_padding_left = 0x7f08001f;
	public static final int sdk_cmn_padding = 0x7f080019;
	public static final int sdk_cmn_padding_20 = 0x7f08001c;
	public static final int sdk_cmn_padding_3 = 0x7f08001a;
	public static final int sdk_cmn_padding_5 = 0x7f08001b;
	/**
	 * The six sdk font sizes occupy 0x002a to 0x002f ordered from largest to smallest by number:
	 * xlarge 0x002a, large, medium, normal, small, micro 0x002f.
	 */
	public static final int sdk_font_large = 0x7f08002b;
	public static final int sdk_font_medium = 0x7f08002c;
	public static final int sdk_font_micro = 0x7f08002f;
	public static final int sdk_font_normal = 0x7f08002d;
	public static final int sdk_font_small = 0x7f08002e;
	public static final int sdk_font_xlarge = 0x7f08002a;
	public static final int sdk_form_line_hight = 0x7f080020;
	public static final int sdk_tips_height = 0x7f080018;
	public static final int sdk_title_btn_width = 0x7f080017;
	/**
	 * updatebar_height is 0x0030, ahead of updatebar_content_height at 0x0031, and
	 * updatebar_padding follows at 0x0032.
	 */
	public static final int updatebar_content_height = 0x7f080031;
	public static final int updatebar_height = 0x7f080030;
	public static final int updatebar_padding = 0x7f080032;
	/**
	 * 宽度
	 */
	public static final int rdo1 = 0x7f080033;
	/**
	 * rdo1 through rdo5 take consecutive entries 0x0033 to 0x0037 in name order, so each index is
	 * 0x0032 plus the digit in the name.
	 */
	public static final int rdo2 = 0x7f080034;
	public static final int rdo3 = 0x7f080035;
	public static final int rdo4 = 0x7f080036;
	public static final int rdo5 = 0x7f080037;
	/**
	 * The last entries, quote_menu_img_width 0x0038, quote_menu_rd 0x0039 and
	 * scrollviewcustom_width 0x003a, carry the highest dimension indices in the file.
	 */
	public static final int quote_menu_img_width = 0x7f080038;
	public static final int quote_menu_rd = 0x7f080039;
	public static final int scrollviewcustom_width = 0x7f08003a;
}
