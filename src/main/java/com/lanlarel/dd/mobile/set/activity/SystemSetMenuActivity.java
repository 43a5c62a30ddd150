/*
 * Settings menu screen. onCreate inflates set_menu, looks up eight table rows and registers the
 * activity itself as their click listener. onClick maps each row to the activity it opens, or to a
 * "not open" toast for notOpenRow. exit starts LogoutTask, then opens LoginActivity and finishes
 * at once, so the menu never waits for the logout reply. getDeviceInfoJson builds that task's
 * request body from the "user" preferences, the telephony device id, the push client id and Build
 * fields.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.TableRow;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.DeviceInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.login.activity.LoginActivity;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

/**
 * 系统设置菜单
 * 
 */
public class SystemSetMenuActivity extends BaseActivity implements
		View.OnClickListener {

	// table row
	private TableRow infoRow, notOpenRow, titleRow, bgRow, msgRow, pswRow,
			feedbackRow, helpRow;
	// 用户信息
	SharedPreferences userPrefs;
	// 返回信息
	ResultVO resultVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
		// This must come after requestWindowFeature, because Android rejects window feature
		// requests once content has been set.
		setContentView(R.layout.set_menu);// 加载视图

		showActionButton("首页", 1);
		showMessage("系统设置");
		applyBackground();
		
		// 处理 点击事件
		infoRow = (TableRow) findViewById(R.id.setMenu_info_row);
		// Each id must exist in set_menu; a missing one leaves its field null, and the
		// setOnClickListener calls below then throw.
		notOpenRow = (TableRow) findViewById(R.id.setMenu_notOpen_row);
		titleRow = (TableRow) findViewById(R.id.setMenu_title_row);
		bgRow = (TableRow) findViewById(R.id.setMenu_bg_row);
		msgRow = (TableRow) findViewById(R.id.setMenu_msg_row);
		pswRow = (TableRow) findViewById(R.id.setMenu_psw_row);
		feedbackRow = (TableRow) findViewById(R.id.setMenu_feedback_row);
		helpRow = (TableRow) findViewById(R.id.setMenu_help_row);
		
		//点击事件的监听
		infoRow.setOnClickListener(this);
		notOpenRow.setOnClickListener(this);
		titleRow.setOnClickListener(this);
		bgRow.setOnClickListener(this);
		msgRow.setOnClickListener(this);
		pswRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		helpRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		// Rows are matched by reference against the cached fields. A click from any other view
		// falls through every branch, and the intent is never started.
		Intent intent = new Intent();
		if (source == infoRow) {
			intent.setClass(SystemSetMenuActivity.this, SetInfoActivity.class);
			startActivity(intent);
		} else if (source == notOpenRow) {
			Toast.makeText(SystemSetMenuActivity.this, "功能暂未开放",
					Toast.LENGTH_LONG).show();
		} else if (source == titleRow) {
			intent.setClass(SystemSetMenuActivity.this, SetTitleActivity.class);
			startActivity(intent);
		} else if (source == bgRow) {
			intent.setClass(SystemSetMenuActivity.this, SetBgActivity.class);
			startActivity(intent);
		} else if (source == msgRow) {
			intent.setClass(SystemSetMenuActivity.this, SetMsgActivity.class);
			startActivity(intent);
		} else if (source == pswRow) {
			intent.setClass(SystemSetMenuActivity.this, SetPswActivity.class);
			startActivity(intent);
		} else if (source == feedbackRow) {
			intent.setClass(SystemSetMenuActivity.this,
					SetFeedbackActivity.class);
			startActivity(intent);
		} else if (source == helpRow) {
			intent.setClass(SystemSetMenuActivity.this, SetHelpActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 返回键处理
	 * 
	 * @param v
	 *            the v
	 */
	@Override
	public void backBut(View v) {
		finish();// 点击返回时，调用finish，结束本Activity
	}
	
	/**
	 * 退出登录
	 * 
	 * @param v
	 */
	public void exit(View v) {
		// 注销
		new LogoutTask(this).execute();
		// The switch to LoginActivity does not wait for the task. The task keeps a reference to
		// this activity and may read its resources after finish has been called.
		Intent intent = new Intent();
		intent.setClass(SystemSetMenuActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 获取设备信息json字符串
	 * 
	 * @return
	 */
	public final String getDeviceInfoJson() {
		// Reloads userPrefs on every call. The user number falls back to an empty string when no
		// userCode is stored.
		userPrefs = this
				.getSharedPreferences("user", SystemSetMenuActivity.MODE_PRIVATE);
		TelephonyManager mTelephonyMgr = (TelephonyManager) getWindow()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId requires the READ_PHONE_STATE permission.
		String szImei = mTelephonyMgr.getDeviceId();
		// 准备设备信息对象
		DeviceInfoVO deviceInfoVO = new DeviceInfoVO();
		deviceInfoVO.setDeviceCID(PushManager.getInstance().getClientid(this));
		deviceInfoVO.setDeviceModel(Build.MODEL);
		deviceInfoVO.setDeviceType("1");
		deviceInfoVO.setIMEI(szImei);
		deviceInfoVO.setOS("1");
		deviceInfoVO.setOSVersion(Build.VERSION.RELEASE);
		deviceInfoVO.setResultVO(resultVO);
		deviceInfoVO.setStatus("0");
		deviceInfoVO.setUserNo(userPrefs.getString("userCode", ""));
		// 准备包含设备信息的json字符串
		Gson gson = new Gson();

		String deviceInfoJson = gson.toJson(deviceInfoVO).toString();
		return deviceInfoJson;
	}

}
