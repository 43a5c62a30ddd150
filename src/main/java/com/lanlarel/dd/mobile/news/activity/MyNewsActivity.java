/*
 * Lists push messages page by page. onCreate clears the badge and resets push state when a flag
 * asks for it. It uses the stored push count to set pushType, then starts a menu load task and a
 * news load task and binds the items list to the adapter, with a load-more footer.
 * buildPushRequestJson builds a Gson request for the current pageIndex. When scrolling stops with
 * the last visible position equal to itemCount, message 0 is sent to NewsMessageHandler a second
 * later. The handler starts the next load, raises itemCount by 10, and removes the footer when a
 * page is short.
 */
package com.lanlarel.dd.mobile.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.DeviceInfoCdVO;
import com.lanlarel.dd.mobile.jsonvo.PushInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ResultMsglistVO;
import com.lanlarel.dd.mobile.login.activity.LoadingActivity;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.login.activity.PushasgtSrervice;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyNewsActivity extends Activity implements OnScrollListener {

	TextView tipView;
	List<PushInfoVO> items; // 消息集合
	NewsListAdapter adapter; // 消息列表适配器
	ListView listView;
	String company;
	SharedPreferences prefs;
	/**
	 * 列表底部的布局
	 */
	View footerView;
	/**
	 * 列表滑动时所显示项的最后一个索引
	 */
	private int lastVisibleIndex;

	/**
	 * 标题TextView 和 右上角按钮
	 */
	private Button actionButton;
	private TextView titleView;
	private TextView subtitleView;
	SharedPreferences pushPrefs = null;
	/**
	 * 去加载到的信息集合
	 */
	List<PushInfoVO> loadedItems;
	// 当前页数
	int pageIndex;
	int itemCount = 0;
	/**
	 * 处理底部加载更多
	 */
	private Handler handler = new NewsMessageHandler(this);

	ResultMsglistVO resultVO;
	String pushType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mynews);
		CompanyBranchAdapter.updateBadge(MyNewsActivity.this, LoadingActivity.class,
				"0");
		CompanyBranchAdapter.updateShortcut(MyNewsActivity.this, LoadingActivity.class);
		// The flag is cleared right after the reset, so one set flag causes one reset.
		if (PushasgtSrervice.pushStateResetPending) {
			CompanyBranchAdapter.resetPushState(MyNewsActivity.this);
			PushasgtSrervice.pushStateResetPending = false;

		}
		// 获取推送数
		PushasgtSrervice.pushNumberPrefs = getSharedPreferences("pushnum",
				Context.MODE_PRIVATE);
		// A count other than "0" sets pushType to "1". That changes the action button text and
		// makes backBut open the main screen.
		if (!PushasgtSrervice.getPushNumber().equals("0")) {
			pushType = "1";
		} else {
			pushType = "";
		}

		System.out.println("type+++++++++++++++++++" + pushType);
		System.out.println("PushasgtSrervice.getPushNumber()+++++++++++++++++++"
				+ PushasgtSrervice.getPushNumber());

		// 列表底部
		footerView = getLayoutInflater().inflate(
				R.layout.footer_loadmore_layout, null);
		listView = (ListView) findViewById(R.id.listview_mynews);
		tipView = (TextView) findViewById(R.id.listview_mynews_header_tips);
		actionButton = (Button) findViewById(R.id.btn_action);
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText("客户出险");
		subtitleView = (TextView) findViewById(R.id.txt_subtitle);
		subtitleView.setText("可查看最新消息");
		if (pushType.equals("1")) {
			actionButton.setText("关闭");
		} else {
			actionButton.setText("今日提醒");
		}
		// 与推送服务交互接口初始化
		PushManager.getInstance().initialize(this.getApplicationContext());
		// 用户首选项
		prefs = getSharedPreferences("user", 0);
		// A missing company gives an empty string, which the four-character cut below keeps empty.
		company = prefs.getString("company", "");
		// Keeps the first 4 characters of the company, or all of it when shorter.
		company = company.substring(0, Math.min(4, company.length()));

		// The adapter receives this same list object.
		items = new ArrayList<PushInfoVO>();
		listView.setOnScrollListener(this);
		pageIndex = 1;// 初始指定显示页
		new MenuLoadTask(this).execute();
		new NewsLoadTask(this).execute();

		// itemCount starts at 10, one page. With rows 0 to 9 plus the footer at position 10,
		// showing the footer makes the last visible position 10, equal to itemCount.
		itemCount += 10;
		System.out.println("count+++++++++++++++++++" + itemCount);
		System.out.println("count+++++++++++++++++++" + items.size());
		adapter = new NewsListAdapter(MyNewsActivity.this, this, items);
		// The footer is added before setAdapter, which older Android versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		// Stores "0" as the push number after onCreate has read it above.
		PushasgtSrervice.putPreference("pushnum", "0");
		
	}

	// 组装按页查询推送消息的请求 JSON
	String buildPushRequestJson() {
		pushPrefs = getSharedPreferences("user", 0);
		((TelephonyManager) getWindow().getContext().getSystemService("phone"))
				.getDeviceId();
		DeviceInfoCdVO deviceInfo = new DeviceInfoCdVO();
		// pageIndex is sent as a string, so page 1 becomes "1".
		deviceInfo.setPageIndex(String.valueOf(pageIndex));
		deviceInfo.setOS("2");
		deviceInfo.setUserNo(pushPrefs.getString("userCode", ""));
		// OS code and push type list are fixed; only the page and the user code vary.
		deviceInfo.setPushType("1,2,3,4,6,7,8,9,10,12,15,16");
		return new Gson().toJson(deviceInfo).toString();
	}

	public void backBut(View view) {
		// Without pushType "1" the screen just closes; otherwise the main screen is started before
		// this one finishes.
		if (!pushType.equals("1")) {
			this.finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivityForResult(intent, 78);
			this.finish();
		}

	}

	// 格式化时间戳
	public static String formatTimestamp(String timeInMillis) {
		// 使用SimpleDateFormt来进行格式化输出
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		// 格式化输入的数据 这是一个日期
		Date dateBySettingTime = new Date(Long.parseLong(timeInMillis));
		// Uses the device's default time zone. A non-numeric input has already thrown
		// NumberFormatException in Long.parseLong.
		String str = formatter.format(dateBySettingTime);
		System.out.println(str);

		return str;
	}

	/**
	 * 将全角括号和感叹号替换为半角，并去掉『』
	 */
	public static String stripBrackets(String text) {

		// Full-width brackets and exclamation marks become ASCII, then 『 and 』 are removed and the
		// ends trimmed. For example, "【提醒】『新』！" becomes "[提醒]新!". Null input throws
		// NullPointerException.
		String str = text.replaceAll("【", "[").replaceAll("】", "]")
				.replaceAll("！", "!");

		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(str);
		str = m.replaceAll("").trim();
		return str;

	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		System.out.println("count+++++++++++++++++++" + itemCount);
		System.out.println("count+++++++++++++++++++" + items.size());
		// The last visible position is first plus visible minus one and includes the footer's
		// position. For example, first 3 with 8 visible gives 10.
		Log.i("ssss", "firstVisibleItem=" + arg1 + "\nvisibleItemCount=" + arg2
				+ "\ntotalItemCount" + arg3);
		// 计算被显示的最后一个item的索引值
		lastVisibleIndex = arg1 + arg2 - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.i("ssss", "scrollState=" + scrollState);
		// Equality is required, so stopping past or before itemCount does not load more.
		if (lastVisibleIndex == itemCount
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			Log.i("ccccc", "拉到最底部");
			// 显示底部布局
			footerView.setVisibility(View.VISIBLE);
			// 加载更多(模拟加载时间：一秒后；这一秒里再到底部不另加载)
			handler.removeMessages(0);
			// The delayed message 0 is handled by NewsMessageHandler, which starts the next page
			// load.
			handler.sendEmptyMessageDelayed(0, 1000);
		}

	}

}
