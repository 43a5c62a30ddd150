/*
 * Content settings screen: it sets up the custom header with its title and a back button handled
 * by ContentBackListener, and it has no other behaviour.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public class SetContentActivity extends Activity {
	private Button backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because a window feature cannot be requested after the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_content);
		
		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("内容设置");
		this.backButton.setOnClickListener(new ContentBackListener(this));
	}
}
