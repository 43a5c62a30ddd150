/*
 * Message-notification settings screen. It reads the reminder switch and the reminder-count choice
 * from the private "user" preferences into a checkbox and three radio buttons, and writes them
 * back when the screen pauses, when back is pressed, or when the header back button is used. The
 * time row opens SetMsgTimeActivity, which writes the same "times" key, so onResume reloads that
 * key to show what was chosen there. The content row opens SetContentActivity.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class SetMsgActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout remindLayout;
	private RelativeLayout timeLayout;
	private RelativeLayout contentLayout;
	
	private CheckBox remindCheckBox;
	
	private RadioButton timesRadio1;
	private RadioButton timesRadio2;
	private RadioButton timesRadio3;

	/**
	 * The "user" preferences file, shared with SetMsgTimeActivity and SetTitleActivity. It is set
	 * in onCreate, and onResume and saveSettings rely on it.
	 */
	private SharedPreferences prefs10 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_msg);

		// 设定抬头上的返回文字和相关图片
		super.showActionButton("系统设置", 2);

		// 设定本页面的抬头文字
		super.showMessage("消息通知");

		SetMsgActivity.this.remindCheckBox = (CheckBox) SetMsgActivity.this
				.findViewById(R.id.check_remind);
		SetMsgActivity.this.timesRadio1 = (RadioButton) this
				.findViewById(R.id.set_msg_times_once);
		SetMsgActivity.this.timesRadio2 = (RadioButton) this
				.findViewById(R.id.set_msg_times_three);
		SetMsgActivity.this.timesRadio3 = (RadioButton) this
				.findViewById(R.id.set_msg_times_five);
		
		this.remindLayout = (RelativeLayout) this.findViewById(R.id.remindLayout);
		this.timeLayout = (RelativeLayout) this.findViewById(R.id.timeLayout);
		this.contentLayout = (RelativeLayout) this.findViewById(R.id.contentLayout);
		
		this.remindLayout.setOnClickListener(this);
		this.timeLayout.setOnClickListener(this);
		this.contentLayout.setOnClickListener(this);

		// 读取用户配置信息到内存
		this.prefs10 = super.getSharedPreferences("user", Context.MODE_PRIVATE);
		// The reminder is stored as the string "1" for on and "0" for off. A missing key reads as
		// "0", so the box stays unchecked.
		if ("1".equals(this.prefs10.getString("remind", "0"))) {
			SetMsgActivity.this.remindCheckBox.setChecked(true);
		}
		// "times" holds "1", "2" or "3" for the once, three and five radio buttons. A missing key
		// defaults to "1", and any other value leaves all three unchecked.
		final String mt = this.prefs10.getString("times", "1");
		if ("1".equals(mt)) {
			this.timesRadio1.setChecked(true);
		} else if ("2".equals(mt)) {
			this.timesRadio2.setChecked(true);
		} else if ("3".equals(mt)) {
			this.timesRadio3.setChecked(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The choice made here is saved first, so the time screen opens on it and onResume keeps it.
		this.saveSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reload the reminder count, since the time screen may have changed it.
		final String mt = this.prefs10.getString("times", "1");
		// Each radio button is set explicitly, true or false, so a choice left over from before
		// the time screen opened is cleared. An unknown value clears all three.
		this.timesRadio1.setChecked("1".equals(mt));
		this.timesRadio2.setChecked("2".equals(mt));
		this.timesRadio3.setChecked("3".equals(mt));
	}

	// 触发返回而保存信息
	@Override
	public void backBut(View v) {
		// 保存最新的消息设置
		this.saveSettings();
		super.finish();
	}

	/**
	 * Writes both keys in one editor. commit writes synchronously, so a screen that opens next
	 * reads the new values.
	 */
	private void saveSettings() {
		// 保存系统设置
		final SharedPreferences.Editor edit = SetMsgActivity.this.prefs10
				.edit();
		if (SetMsgActivity.this.remindCheckBox.isChecked()) {
			edit.putString("remind", "1");
		} else {
			edit.putString("remind", "0");
		}
		// When no radio button is checked, "1" is stored.
		String mt = "1";
		if (SetMsgActivity.this.timesRadio1.isChecked()) {
			mt = "1";
		} else if (SetMsgActivity.this.timesRadio2.isChecked()) {
			mt = "2";
		} else if (SetMsgActivity.this.timesRadio3.isChecked()) {
			mt = "3";
		}
		edit.putString("times", mt);
		edit.commit();
	}

	@Override
	public void onClick(View v) {
		// Tapping the reminder row deliberately does nothing, and only the time and content rows
		// open other screens.
		if (v == this.remindLayout) {
			// 点击提醒行不跳转
		} else if(v == this.timeLayout){
			final Intent intent = new Intent();
			intent.setClass(this, SetMsgTimeActivity.class);
			this.startActivity(intent);
		} else if(v == this.contentLayout){
			final Intent intent = new Intent();
			intent.setClass(this, SetContentActivity.class);
			this.startActivity(intent);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves on the first back-key event only; the default handling then closes the screen, and
		// onPause saves once more.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 按返回键时保存设置
			this.saveSettings();
		}
		return super.onKeyDown(keyCode, event);
	}

}
