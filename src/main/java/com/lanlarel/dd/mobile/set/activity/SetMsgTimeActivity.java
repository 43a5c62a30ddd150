/*
 * Screen for choosing the reminder count. It loads the "times" value from the private "user"
 * preferences into three radio buttons and writes the choice back to the same key when the back
 * key is pressed, which SetMsgActivity reloads when it resumes. The header back button is handled
 * by MsgTimeBackListener.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public class SetMsgTimeActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private SharedPreferences prefs = null;
	private RadioButton timesRadio1;
	private RadioButton timesRadio2;
	private RadioButton timesRadio3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_msg_times);

		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("设置通知时间");
		
		this.timesRadio1 = (RadioButton) this.findViewById(R.id.set_msg_times_once);
		this.timesRadio2 = (RadioButton) this.findViewById(R.id.set_msg_times_three);
		this.timesRadio3 = (RadioButton) this.findViewById(R.id.set_msg_times_five);
				
		// Uses the same "user" file and "times" key as SetMsgActivity, which is how the two
		// screens share the choice.
		this.prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		final String mt = this.prefs.getString("times", "1");
		
		// "1", "2" and "3" map to the once, three and five buttons. A missing key means "1", and
		// any other value leaves all of them unchecked.
		if ("1".equals(mt)) {
			this.timesRadio1.setChecked(true);
		} else if ("2".equals(mt)) {
			this.timesRadio2.setChecked(true);
		} else if ("3".equals(mt)) {
			this.timesRadio3.setChecked(true);
		}
				
		this.backButton.setOnClickListener(new MsgTimeBackListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event saves. Auto-repeated events skip the write.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 按返回键时保存通知时间
			saveTimes();
		}

		// The default handling closes the screen after saving.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		
	}
	
	/**
	 * Public so other classes can trigger the save. When no button is checked, "1" is stored, and
	 * commit writes synchronously so the previous screen reads the new value when it resumes.
	 */
	public final void saveTimes(){
		String mt = "1";
		if (this.timesRadio1.isChecked()) {
			mt = "1";
		} else if (this.timesRadio2.isChecked()) {
			mt = "2";
		} else if (this.timesRadio3.isChecked()) {
			mt = "3";
		}
		final SharedPreferences.Editor edit = this.prefs
				.edit();
		edit.putString("times", mt);
		edit.commit();
	}
}
