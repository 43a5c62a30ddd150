/*
 * Settings screen for background and avatar. It shows a custom header with a back button, and both
 * setting actions only show a toast saying the feature is not yet available.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;

public class SetBgActivity extends Activity {
	private Button backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Called before setContentView, because a window feature cannot be requested after the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_bg);

		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("背景");
		// The back action is handled by BgBackListener, which is given this activity.
		this.backButton.setOnClickListener(new BgBackListener(this));
	}

	// 单独设置登陆用户头像
	public void set_bg_head(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

	// 切换背景设置
	public void set_bg_bg(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}
}
