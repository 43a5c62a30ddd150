/*
 * Password management screen with a custom header and a back button handled by PswBackListener.
 * Its update action only shows a toast saying the feature is not yet available.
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

public class SetPswActivity extends Activity {
	private Button backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView, because a window feature cannot be requested after the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_psw);

		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("密码管理");

		this.backButton.setOnClickListener(new PswBackListener(this));
	}

	/**
	 * Takes a View and returns void, the form a layout's onClick attribute needs, and only shows
	 * the toast.
	 */
	public void set_psw_update(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

}
