/*
 * Holds integer IDs for color resources, using the packed layout package 0x7f, type 0x07, then an
 * entry index, so black 0x7f07002e is color entry 0x002e. Entries run from 0x0000 to 0x0035 and
 * are grouped by name. Because they are compile-time constants, a changed value only takes effect
 * in code that is recompiled.
 */
package com.lanlarel.dd.mobile.login.activity;

public final class R$color {
	/**
	 * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
	 * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
	 * "<code>#<i>aarrggbb</i></code>".
	 */
	public static final int abc_search_url_text_holo = 0x7f070035;
	/**
	 * The three abc_search_url_text states take entries 0x0000 to 0x0002, with selected (0x0001)
	 * numbered before pressed (0x0002), while abc_search_url_text_holo above has 0x0035, the
	 * highest color index in the file.
	 */
	public static final int abc_search_url_text_normal = 0x7f070000;
	public static final int abc_search_url_text_pressed = 0x7f070002;
	public static final int abc_search_url_text_selected = 0x7f070001;
	/**
	 * The named colors blue, white, black, red and orange take 0x002c to 0x0030 in that order by
	 * number, not in the order the lines list them.
	 */
	public static final int black = 0x7f07002e;
	public static final int blue = 0x7f07002c;
	public static final int button_default = 0x7f070008;
	public static final int button_disable = 0x7f07000a;
	public static final int button_pressed = 0x7f070009;
	public static final int cardview_dark_background = 0x7f070029;
	public static final int cardview_light_background = 0x7f070028;
	public static final int cardview_shadow_end_color = 0x7f07002b;
	public static final int cardview_shadow_start_color = 0x7f07002a;
	public static final int colorAccent = 0x7f070005;
	public static final int colorPrimary = 0x7f070003;
	public static final int colorPrimaryDark = 0x7f070004;
	public static final int dialog_bg = 0x7f070007;
	public static final int txt_gray = 0x7f070006;
	public static final int layout_bg_color = 0x7f070031;
	public static final int orange = 0x7f070030;
	public static final int red = 0x7f07002f;
	public static final int pop_backgroud_color = 0x7f070034;
	public static final int possible_result_points = 0x7f070021;
	public static final int result_view = 0x7f070020;
	/**
	 * The sdk colors, with transparent at 0x000c among them, fill 0x000b to 0x001f. The later
	 * sdk_toolbar_color, sdk_button_color and sdk_text_color_grey take 0x0025 to 0x0027, after the
	 * viewfinder entries.
	 */
	public static final int sdk_bg = 0x7f07000e;
	public static final int sdk_black = 0x7f07001d;
	public static final int sdk_black_w = 0x7f07001e;
	public static final int sdk_blue = 0x7f070015;
	public static final int sdk_blue_dark = 0x7f070016;
	public static final int sdk_blue_l = 0x7f070017;
	public static final int sdk_blue_light = 0x7f070018;
	public static final int sdk_blue_light_light = 0x7f070019;
	public static final int sdk_button_color = 0x7f070026;
	public static final int sdk_grey = 0x7f07000f;
	public static final int sdk_grey_1 = 0x7f070010;
	public static final int sdk_grey_2 = 0x7f070011;
	public static final int sdk_grey_3 = 0x7f070012;
	public static final int sdk_grey_dark = 0x7f070013;
	public static final int sdk_grey_dark2 = 0x7f070014;
	public static final int sdk_orange = 0x7f07001a;
	public static final int sdk_orange_light = 0x7f07001b;
	public static final int sdk_orange_light_2 = 0x7f07001c;
	public static final int sdk_red = 0x7f07001f;
	public static final int sdk_text_color_grey = 0x7f070027;
	public static final int sdk_toolbar_color = 0x7f070025;
	public static final int sdk_white = 0x7f07000b;
	public static final int sdk_white_trans = 0x7f07000d;
	public static final int software_textColor_selected = 0x7f070032;
	public static final int software_textColor_unselected = 0x7f070033;
	public static final int transparent = 0x7f07000c;
	
	/**
	 * viewfinder_frame, viewfinder_laser and viewfinder_mask are 0x0022 to 0x0024, directly after
	 * result_view (0x0020) and possible_result_points (0x0021).
	 */
	public static final int viewfinder_frame = 0x7f070022;
	public static final int viewfinder_laser = 0x7f070023;
	public static final int viewfinder_mask = 0x7f070024;
	public static final int white = 0x7f07002d;
}
