/*
 * Feedback screen with a custom header and back button. Its save, all-questions and my-questions
 * actions each show only a toast saying the feature is not yet available.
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

public class SetFeedbackActivity extends Activity {
	private Button backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView, because a window feature cannot be requested after the
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.set_feedback);

		// 初始化抬头文字信息
		this.backButton = (Button) this.findViewById(R.id.backButton);
		this.titleView = (TextView) this.findViewById(R.id.titleView);
		this.titleView.setText("使用反馈");

		this.backButton.setOnClickListener(new FeedbackBackListener(this));
	}

	/**
	 * This and the two handlers below take a single View and return void, the form a layout's
	 * onClick attribute needs, and each one only shows the toast.
	 */
	public void set_feedback_save(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

	public void set_feedback_allquestion(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

	public void set_feedback_myquestion(View view) {

		Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}
}
