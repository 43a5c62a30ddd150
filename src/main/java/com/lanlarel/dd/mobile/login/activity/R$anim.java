/*
 * Holds one int identifier per animation entry as a public static final constant, so callers refer
 * to an animation by field name. Every value shares the upper half 0x7f04, and the lower half runs
 * without gaps from 0x0000 at abc_fade_in to 0x001c at slide_up_in1, in the order listed.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Each field is a compile-time constant, so its number is copied into any class that reads it;
 * changing a value here reaches callers only once they are recompiled.
 */
public final class R$anim {
	public static final int abc_fade_in=0x7f040000;
	public static final int abc_fade_out=0x7f040001;
	public static final int abc_slide_in_bottom=0x7f040002;
	public static final int abc_slide_in_top=0x7f040003;
	public static final int abc_slide_out_bottom=0x7f040004;
	public static final int abc_slide_out_top=0x7f040005;
	public static final int cycle_7=0x7f040006;
	public static final int fade=0x7f040007;
	public static final int frameview=0x7f040008;
	public static final int grid_light=0x7f040009;
	public static final int hold=0x7f04000a;
	public static final int image_down_to_down_in=0x7f04000b;
	public static final int image_down_to_down_out=0x7f04000c;
	public static final int push_up_left=0x7f04000d;
	public static final int push_up_right=0x7f04000e;
	public static final int rotate_down=0x7f04000f;
	public static final int rotate_up=0x7f040010;
	public static final int sdk_fading_in=0x7f040011;
	public static final int sdk_fading_out=0x7f040012;
	public static final int sdk_loading=0x7f040013;
	public static final int shake=0x7f040014;
	public static final int slide_down_out=0x7f040015;
	public static final int slide_down_out1=0x7f040016;
	public static final int slide_in_from_bottom=0x7f040017;
	public static final int slide_in_from_top=0x7f040018;
	public static final int slide_out_to_bottom=0x7f040019;
	public static final int slide_out_to_top=0x7f04001a;
	public static final int slide_up_in=0x7f04001b;
	public static final int slide_up_in1=0x7f04001c;
}
