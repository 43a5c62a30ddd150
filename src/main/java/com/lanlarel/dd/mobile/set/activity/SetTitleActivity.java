/*
 * Theme picker with six rows, each with a check mark. changeTitel shows the check for the chosen
 * row, applies that theme's images to the header background and the inherited action button, and
 * commits the row's index under "bg" in the private "user" preferences. onCreate reads "bg" and
 * calls changeTitel on the matching row, so the saved theme is shown and written again each time
 * the screen opens. The header back action just closes the screen, because every choice has
 * already been committed.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class SetTitleActivity extends BaseActivity {
	/**
	 * Rows are told apart by reference in changeTitel, so these fields must hold the same views
	 * that are passed to it.
	 */
	private LinearLayout themeRow0;
	private LinearLayout themeRow1;
	private LinearLayout themeRow2;
	private LinearLayout themeRow3;
	private LinearLayout themeRow4;
	private LinearLayout themeRow5;	
	
	/**
	 * Only the check mark of the current theme is visible, and the other five are set to GONE.
	 */
	private ImageView themeCheck0;
	private ImageView themeCheck1;
	private ImageView themeCheck2;
	private ImageView themeCheck3;
	private ImageView themeCheck4;
	private ImageView themeCheck5;	
	
	// 用户配置信息
	private SharedPreferences prefs11 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局描述
		super.setContentView(R.layout.set_theme);
		
		// 读取用户配置信息到内存
		this.prefs11 = super.getSharedPreferences("user", Context.MODE_PRIVATE);
		
		super.showMessage("主题");
		super.showActionButton("系统设置", 2);
		
		this.themeRow0 = (LinearLayout) this.findViewById(R.id.themeRow0);
		this.themeRow1 = (LinearLayout) this.findViewById(R.id.themeRow1);
		this.themeRow2 = (LinearLayout) this.findViewById(R.id.themeRow2);
		this.themeRow3 = (LinearLayout) this.findViewById(R.id.themeRow3);
		this.themeRow4 = (LinearLayout) this.findViewById(R.id.themeRow4);
		this.themeRow5 = (LinearLayout) this.findViewById(R.id.themeRow5);
		
		this.themeCheck0 = (ImageView) this.findViewById(R.id.themeCheck0);
		this.themeCheck1 = (ImageView) this.findViewById(R.id.themeCheck1);
		this.themeCheck2 = (ImageView) this.findViewById(R.id.themeCheck2);
		this.themeCheck3 = (ImageView) this.findViewById(R.id.themeCheck3);
		this.themeCheck4 = (ImageView) this.findViewById(R.id.themeCheck4);
		this.themeCheck5 = (ImageView) this.findViewById(R.id.themeCheck5);	
		
		// "bg" holds "0" to "5" for rows 0 to 5, and a missing key defaults to "0". Any other
		// value matches no row, so nothing is shown as selected and nothing is written.
		final String mt = this.prefs11.getString("bg", "0");
		if ("0".equals(mt)) {
			changeTitel(themeRow0);
		} else if ("1".equals(mt)) {
			changeTitel(themeRow1);
		} else if ("2".equals(mt)) {
			changeTitel(themeRow2);
		} else if ("3".equals(mt)) {
			changeTitel(themeRow3);
		} else if ("4".equals(mt)) {
			changeTitel(themeRow4);
		} else if ("5".equals(mt)) {
			changeTitel(themeRow5);
		}		
	}
	
	/**
	 * Public and takes a View, so a row's layout onClick can pass the row itself. Rows 0, 1, 2, 4
	 * and 5 use the top_button and top_title images numbered 1, 2, 3, 4 and 5, and row 3 uses the
	 * images numbered 0.
	 */
	public void changeTitel(View v){
		// The header container is looked up again on every call, so it always comes from the
		// current layout.
		final RelativeLayout mainTitle = (RelativeLayout) this.findViewById(R.id.mainTitle);
		// A view that matches none of the six rows leaves this empty, and the empty value is still
		// committed under "bg".
		String mt = "";
		if(v == themeRow0){
			themeCheck0.setVisibility(View.VISIBLE);
			themeCheck1.setVisibility(View.GONE);
			themeCheck2.setVisibility(View.GONE);
			themeCheck3.setVisibility(View.GONE);
			themeCheck4.setVisibility(View.GONE);
			themeCheck5.setVisibility(View.GONE);
			actionButton.setBackgroundResource(R.drawable.top_button_1);
			mainTitle.setBackgroundResource(R.drawable.top_title_1);
			mt = "0";
		} else if (v == themeRow1) {
			themeCheck0.setVisibility(View.GONE);
			themeCheck1.setVisibility(View.VISIBLE);
			themeCheck2.setVisibility(View.GONE);
			themeCheck3.setVisibility(View.GONE);
			themeCheck4.setVisibility(View.GONE);
			themeCheck5.setVisibility(View.GONE);
			actionButton.setBackgroundResource(R.drawable.top_button_2);
			mainTitle.setBackgroundResource(R.drawable.top_title_2);
			mt = "1";
		} else if (v == themeRow2) {
			themeCheck0.setVisibility(View.GONE);
			themeCheck1.setVisibility(View.GONE);
			themeCheck2.setVisibility(View.VISIBLE);
			themeCheck3.setVisibility(View.GONE);
			themeCheck4.setVisibility(View.GONE);
			themeCheck5.setVisibility(View.GONE);
			actionButton.setBackgroundResource(R.drawable.top_button_3);
			mainTitle.setBackgroundResource(R.drawable.top_title_3);
			mt = "2";
		} else if (v == themeRow3) {
			themeCheck0.setVisibility(View.GONE);
			themeCheck1.setVisibility(View.GONE);
			themeCheck2.setVisibility(View.GONE);
			themeCheck3.setVisibility(View.VISIBLE);
			themeCheck4.setVisibility(View.GONE);
			themeCheck5.setVisibility(View.GONE);
			actionButton.setBackgroundResource(R.drawable.top_button_0);
			mainTitle.setBackgroundResource(R.drawable.top_title_0);
			mt = "3";
		} else if (v == themeRow4) {
			themeCheck0.setVisibility(View.GONE);
			themeCheck1.setVisibility(View.GONE);
			themeCheck2.setVisibility(View.GONE);
			themeCheck3.setVisibility(View.GONE);
			themeCheck4.setVisibility(View.VISIBLE);
			themeCheck5.setVisibility(View.GONE);
			actionButton.setBackgroundResource(R.drawable.top_button_4);
			mainTitle.setBackgroundResource(R.drawable.top_title_4);
			mt = "4";
		} else if (v == themeRow5) {
			themeCheck0.setVisibility(View.GONE);
			themeCheck1.setVisibility(View.GONE);
			themeCheck2.setVisibility(View.GONE);
			themeCheck3.setVisibility(View.GONE);
			themeCheck4.setVisibility(View.GONE);
			themeCheck5.setVisibility(View.VISIBLE);
			actionButton.setBackgroundResource(R.drawable.top_button_5);
			mt = "5";
			mainTitle.setBackgroundResource(R.drawable.top_title_5);
		}
		// Committed synchronously on every call, including the call made from onCreate to restore
		// the saved theme.
		final SharedPreferences.Editor edit = this.prefs11.edit();
		edit.putString("bg", mt);
		edit.commit();
	}
	
	@Override
	public void backBut(View v) {
		super.finish();
	}
}
