/*
 * Start screen with no window title and a shared base layout: the next button opens the car search
 * activity, back closes this screen, and query only shows a toast.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class PrecisionCalBaseActivity extends BaseActivity {

    /**
     * requestWindowFeature must run before setContentView, since Android rejects window features
     * once content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.premium_base_activity);
	showActionButton("车险报价", 2);
	showFooterButton("新增");
	showMessage("订单查询");
    }

    @Override
    public void backBut(View view) {
	finish();
    }

    @Override
    public void nextBut(View view) {
	Intent intent = new Intent();
	intent.setClass(this, PrecisionCal_CarSearch.class);
	startActivity(intent);
    }

    public void query(View view) {
	Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
    }

}
