/*
 * Shows an underwriting inquiry result from the "usiv" extra: the underwriter's name, the date,
 * the remark text and a status label. The status code string is parsed as an int and mapped to a
 * Chinese label. Everything after setContentView sits in one try block, so a missing extra or a
 * bad status is only printed, and the views not yet filled stay as the layout left them. nextBut
 * closes the screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;

public class UndwrtStatusInquiryShowActivity extends Activity {

	private UndwrtStatusInquiryVO inquiryResult;
	private TextView undwrtNameView;
	private TextView undwrtDateView;
	private TextView undwrtTextView;
	private TextView statusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.premium_undwrt_inquery);
		try {

			undwrtDateView = (TextView) findViewById(R.id.inquiry_undwrt_date);
			undwrtNameView = (TextView) findViewById(R.id.inquiry_undwrt_name);
			undwrtTextView = (TextView) findViewById(R.id.inquiry_undwrt_text);
			statusView = (TextView) findViewById(R.id.inquiry_undwrt_status);

			inquiryResult = (UndwrtStatusInquiryVO) this.getIntent().getSerializableExtra("usiv");
			undwrtNameView.setText(inquiryResult.getUndwrtName());
			undwrtDateView.setText(inquiryResult.getUndwrtDate());
			undwrtTextView.setText(inquiryResult.getUndwrtText());

			String undwrtStatus = "";
			// Codes 0 to 3 and 7 to 9 have labels, and any other number gives an empty label. A
			// non-numeric or null code makes parseInt throw before setText, so the status view is
			// left unchanged.
			switch (Integer.parseInt(inquiryResult.getUndwrtStatus())) {
				case 0:
					undwrtStatus = "初始值";
					break;
				case 1:
					undwrtStatus = "通过";
					break;
				case 2:
					undwrtStatus = "不通过";
					break;
				case 3:
					undwrtStatus = "终止保险合同";
					break;
				case 7:
					undwrtStatus = "预核未生效";
					break;
				case 8:
					undwrtStatus = "拒保";
					break;
				case 9:
					undwrtStatus = "待提交核保";
					break;
				default:
					undwrtStatus = "";
			}

			statusView.setText(undwrtStatus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void nextBut(View v){
		finish();
	}
	

}
