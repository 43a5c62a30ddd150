/*
 * Shows a paged, pull-down list of reminders. onCreate reads the SendSelectPolicyVO "vo" extra and
 * the JSON "condition" extra, shows a loading dialog and starts RemindLoadTask. buildRequestJson
 * merges the condition, the current page and the policy filter into one request and then advances
 * pageNo, so successive calls fetch successive pages. onRefresh resets pageNo to 1 first, while
 * onLoadMore relies on the advance already made.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.IRemindSevenDaysVO;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.lanlarel.dd.mobile.mypolicy.adapter.PullDownCallback;
import com.lanlarel.dd.mobile.mypolicy.adapter.PullDownListView;
import com.lanlarel.dd.mobile.remind.adapter.RemindSevenDaysAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RemindListActivity extends BaseActivity implements PullDownCallback{
	
	PullDownListView pullDownList;
	
	ListView listView;
	
	RemindSevenDaysAdapter adapter;
	
	int offset = 0;

	int total = 0;

	private int pageSize = 10;
	
	/**
	 * Next page to request; buildRequestJson reads it and then increments it.
	 */
	int pageNo = 1;
	
	Dialog loadingDialog;
	
	private SendSelectPolicyVO selectPolicy;
	
	private String condition;
	
	List<IRemindSevenDaysVO> items = new ArrayList<IRemindSevenDaysVO>();
	
	/**
	 * Created with the activity on the main thread, so the posted runnables run there too.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.remind_sevendays_list);
		this.showActionButton("提醒查询", 2);
		this.showMessage("提醒列表");
		
		this.adapter = new RemindSevenDaysAdapter(this,this.items);
		this.pullDownList = (PullDownListView) findViewById(R.id.search_list);
		this.pullDownList.setPullDownCallback(this);
		this.listView = this.pullDownList.listView;
		this.loadingDialog = ProgressDialog.show(RemindListActivity.this, "",
				"正在获取提醒数据,请稍候...");
		this.loadingDialog.setCancelable(true);	
		this.selectPolicy = (SendSelectPolicyVO) getIntent().getSerializableExtra("vo");
		this.condition = getIntent().getStringExtra("condition");
		new RemindLoadTask(this).execute();
	}
	
	
	@Override
	public void backBut(View view) {
		finish();
	}

	
	/****
	 * 构造请求实体json
	 */
	public final String buildRequestJson() {
		// condition must be a JSON object matching JsonVO; its page and data are replaced below.
		JsonVO jsonVO = new Gson().fromJson(this.condition, JsonVO.class);
		PageVO pageVO = new PageVO();
		pageVO.setSize(this.pageSize);
		pageVO.setPage(this.pageNo);
		jsonVO.setPage(pageVO);
		// Advanced after use: the first call sends page 1 and leaves 2, the next sends 2, and so
		// on.
		this.pageNo++;
		jsonVO.setData(this.selectPolicy);		
		String jsons = new Gson().toJson(jsonVO).toString();
		return jsons;
	}
	
	
	
	/****
	 * 刷新监听
	 */
	@Override
	public final void onRefresh() {
		// Reset before the runnable runs, so the refresh asks for page 1 again.
		this.pageNo = 1;
		handler.postDelayed(new RemindRefreshRunnable(this), 100);
		
	}

	
	/****
	 * 加载更多监听
	 */
	@Override
	public final void onLoadMore() {
		// Leaves pageNo alone, so the load continues from the page after the last request.
		handler.postDelayed(new RemindLoadRunnable(this), 1500);		
	}

}
