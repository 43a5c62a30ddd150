/*
 * Help screen: it sets up the custom header with its title and a back button handled by
 * HelpBackListener, and it has no other behaviour.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public class SetHelpActivity extends Activity {
	private Button backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because a window feature cannot be requested after the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_help);

		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("辅助功能");
		
		this.backButton.setOnClickListener(new HelpBackListener(this));
	}
}
