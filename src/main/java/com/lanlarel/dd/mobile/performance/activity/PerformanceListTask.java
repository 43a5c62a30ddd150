/*
 * Fetches one page of performance records and shows the accumulated list. doInBackground posts a
 * getPerList request carrying the current page number and size, the staff code, the selected
 * frequency and both date fields. It then appends the returned records to the activity's
 * performances list and updates totalRows and loadedCount. onPostExecute binds a fresh
 * PerformanceAdapter over that list, adds a "显示更多" footer once when there are more rows than one
 * page holds, and removes the footer when every row is loaded. pageIndex is shared with
 * ShowMoreClickListener, which raises it before each run; this task lowers it again when a later
 * page fails.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetPerformanceListVO;
import com.lanlarel.dd.mobile.jsonvo.ResultPerformanceVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.performance.adapter.PerformanceAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

final class PerformanceListTask extends AsyncTask {
	private Dialog progressDialog;
	final SalaryPerformanceActivity activity;
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadPerformances();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String checkResult = (String) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// "1" means the list holds at least one record; other strings are messages for the toast.
		if (checkResult.equals("1")) {
			this.activity.contentScroll.setVisibility(View.VISIBLE);
			// A new adapter is bound on every run, so it shows all pages appended so far.
			this.activity.adapter = new PerformanceAdapter(activity, activity.performances);
			this.activity.listView.setAdapter(this.activity.adapter);
			// The footer is built only when totalRows exceeds pageSize and no footer exists yet;
			// resetList clears footerView so a new search can add one again. The adapter is set a
			// second time after addFooterView.
			if (this.activity.totalRows > this.activity.pageSize) {
				if (this.activity.footerView == null) {
					this.activity.footerView = ((LayoutInflater) this.activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.listview_footer_item, null, false);
					((TextView) this.activity.footerView.findViewById(R.id.tb_is_refresh))
							.setVisibility(View.GONE);
					((ImageView) this.activity.footerView.findViewById(R.id.tb_arrow_icon))
							.setVisibility(View.GONE);
					((TextView) this.activity.footerView.findViewById(R.id.data_loading))
							.setVisibility(View.GONE);
					TextView refreshText = (TextView) this.activity.footerView
							.findViewById(R.id.tb_footer_ref);
					refreshText.setText("显示更多");
					refreshText.setTextColor(Color.rgb(107, 127, 165));
					this.activity.footerView.setOnClickListener(new ShowMoreClickListener(
							this.activity));
					this.activity.listView.addFooterView(this.activity.footerView);
					this.activity.listView.setAdapter(this.activity.adapter);
					ListViewUtils.setListViewHeight(this.activity.listView);
				}
			}
			// Example with pageSize 2 and totalRows 5: after pages 1, 2 and 3, loadedCount is 2, 4
			// and 5, so the footer is removed only after the third page.
			if (this.activity.loadedCount >= this.activity.totalRows) {
				this.activity.listView.removeFooterView(this.activity.footerView);
			}
			ListViewUtils.setListViewHeight(this.activity.listView);
		} else {
			ToastUtils.show(this.activity.getApplicationContext(), checkResult);
		}
	}
	
	PerformanceListTask(SalaryPerformanceActivity activity ) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
	}
	
	private String loadPerformances() {
		try {
			JsonVO send = new JsonVO();
			send.getHead().setFunction("progress");
			send.getHead().setMethod("getPerList");
			PageVO page = new PageVO();
			page.setSize(activity.pageSize);
			page.setPage(activity.pageIndex);
			send.setPage(page);
			SendSelectCustomerVO sendVO = new SendSelectCustomerVO();
			SharedPreferences shares = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
			String username = shares.getString("username", "");
			sendVO.setStaffCode(username);
			// Date fields shown as Y年M月D日 are sent as Y-M-D; an empty field is sent as an empty
			// string.
			sendVO.setAssessFrequency(SpinnerHelper.getSelectedValue(activity.frequencySpinner));
			sendVO.setMaxDate(activity.endDateText.getText().toString().trim()
					.replace("年", "-").replace("月", "-").replace("日", ""));
			sendVO.setMinDate(activity.startDateText.getText().toString().trim()
					.replace("年", "-").replace("月", "-").replace("日", ""));
			send.setData(sendVO);
			Gson json = new Gson();
			String sendJson = json.toJson(send).toString();
			String urlAddress = activity.getResources().getString(R.string.url) + "/mobile";
			HttpUtil httpUtil = new HttpUtil();
			String resultJson = HttpUtil.postForText(urlAddress, sendJson, 40);
			Gson gson = new Gson();
			// The "items" key under "data" and the top-level "list" key are removed before Gson
			// maps the response, so those parts are never bound to ResultGetPerformanceListVO.
			JSONObject o = new JSONObject(resultJson);
			o.getJSONObject("data").remove("items");
			o.remove("list");
			ResultGetPerformanceListVO result = gson.fromJson(o.toString(),
					ResultGetPerformanceListVO.class);
			// totalRows is taken from the page block even when the result code is not "1".
			if (result.getPage() != null) {
				activity.totalRows = result.getPage().getRows();
			}
			if (result.getResult().getCode().equals("1")) {
				if (result.getData() != null) {
					List<ResultPerformanceVO> temp = result.getData().getPerformanceList();
					// loadedCount grows by the size of each returned page; onPostExecute compares
					// it with totalRows.
					activity.loadedCount += temp.size();
					for (int i = 0, nCount = temp.size(); i < nCount; i++) {
						activity.performances.add((ResultPerformanceVO) temp.get(i));
					}
				}
				// A successful reply that leaves the whole list empty returns the no-data message
				// instead of "1".
				return activity.performances.size() != 0 ? "1" : "查询不到业绩数据";
			}
			// On failure pageIndex steps back, so the next 显示更多 click asks for the same page
			// again; page 1 is never lowered.
			if (activity.pageIndex != 1) {
				activity.pageIndex -= 1;
			}
			return "连接服务器异常，请重新连接!";
		} catch (Exception e) {
			if (activity.pageIndex != 1) {
				activity.pageIndex -= 1;
			}
			e.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
	}
}
