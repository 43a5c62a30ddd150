/*
 * Loads the order list from the server in the background and shows it page by page in
 * PrecisionCalIndexActivity. onPreExecute empties the activity's page lists and resets pageNo to
 * 1. doInBackground posts the query, parses orderList into activity.orders and splits it into
 * groups of ten. onPostExecute copies the groups into pageGroups, shows the first group through a
 * new OrderListAdapter and toggles the paging bar. The activity's pageGroups, pageItems, orders,
 * selectedIndex and orderAdapter are all rewritten on every run.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.adapter.OrderListAdapter;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderListTask extends AsyncTask
{
	final PrecisionCalIndexActivity activity;
	private Dialog dialog;
	private String response;
	/**
	 * Lists of at most ten orders each. They are built in the background and copied into the
	 * activity's pageGroups only in onPostExecute.
	 */
	private List groups;

	OrderListTask( PrecisionCalIndexActivity precisioncalindexactivity )
	{
		activity = precisioncalindexactivity;
	}

	protected final void onPreExecute()
	{
		dialog = ProgressDialog.show(activity, "正在获取数据", "请稍后...");
		// Clearing the lists and notifying the adapter first keeps old rows off the screen while
		// the new request runs.
		activity.pageGroups.clear();
		activity.pageItems.clear();
		if (activity.orderAdapter != null)
			activity.orderAdapter.notifyDataSetChanged();
		activity.pageNo = 1;
	}

	protected final Object doInBackground( Object aobj[] )
	{
		return loadOrderList((String[]) aobj);
	}

	private String loadOrderList( String as[] )
	{
		String s, s1;
		try {
			s1 = activity.getResources().getString(R.string.base_url);
			new HttpUtil();
			// A single argument is posted as a ready request body. Any other count, including
			// none, makes the activity build the default list query.
			response = HttpUtil.postForText((new StringBuilder(String.valueOf(s1))).append("/mobile").toString(), as.length != 1 ? PrecisionCalIndexActivity.buildOrderListQuery(activity) : as[0], 40);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
		try
		{
			JSONObject jsonobject = new JSONObject(response);
			JSONObject jsonobject1 = jsonobject.getJSONObject("result");
			s = jsonobject1.getString("code");
			if ("1".equals(s)) {
				jsonobject1 = jsonobject.getJSONObject("data");
				JSONArray jsonarray = jsonobject1.getJSONArray("orderList");
				if (jsonarray != null) {
					activity.orders = new ArrayList();
					int i = 0;
					for (; i < jsonarray.length(); i++) {
						jsonobject1 = jsonarray.getJSONObject(i);
						OrderVO ordervo = new OrderVO();
						ordervo.setOrderNo(jsonobject1.optString("orderNo"));
						ordervo.setProposalNo(jsonobject1.optString("proposalNo"));
						ordervo.setPolicyNo(jsonobject1.optString("policyNo"));
						ordervo.setOperateDate(jsonobject1.optString("operateDate"));
						ordervo.setQuotationType(jsonobject1.optString("quotationType"));
						ordervo.setLicenseNo(jsonobject1.optString("licenseNo"));
						ordervo.setPayApplyNo(jsonobject1.optString("payApplyNo"));
						ordervo.setIdentityCode(jsonobject1.optString("identityCode"));
						ordervo.setSumPremium(jsonobject1.optString("sumPremium"));
						ordervo.setUnderWriteStatus(jsonobject1.optString("underWriteStatus"));
						ordervo.setRiskCode(jsonobject1.optString("riskCode"));
						ordervo.setEYZapplicationNo(jsonobject1.optString("EYZapplicationNo"));
						ordervo.setEYZpolicyNo(jsonobject1.optString("EYZpolicyNo"));
						ordervo.setYEJapplicationNo(jsonobject1.optString("YEJapplicationNo"));
						ordervo.setYEJpolicyNo(jsonobject1.optString("YEJpolicyNo"));
						ordervo.setWAEapplicationNo(jsonobject1.optString("WAEapplicationNo"));
						ordervo.setWAEpolicyNo(jsonobject1.optString("WAEpolicyNo"));
						ordervo.setInsuredName(jsonobject1.optString("insuredName"));
						activity.orders.add(ordervo);
					}
					// The page count is the order count divided by ten, rounded up. For example,
					// 23 orders give 3 pages, 20 give 2, and 0 give 0.
					activity.selectedIndex = activity.orders.size() % 10 == 0 ? activity.orders.size() / 10 : activity.orders.size() / 10 + 1;
					List list = null;
					groups = new ArrayList();
					for (int j = 0; j < activity.orders.size(); j++) {
						// A new group starts at every index divisible by ten, so list is already
						// set when add runs. For example, 23 orders become groups of 10, 10 and 3.
						if (j % 10 == 0) {
							list = new ArrayList();
							groups.add(list);
						}
						list.add((OrderVO) activity.orders.get(j));
					}
				}
			}
			else {
				s = jsonobject1.getString("message");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			s = "网络信号差";
		}
		return s;
	}

	protected final void onPostExecute( Object obj )
	{
		String s = (String) obj;
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if ("1".equals(s)) {
			if (groups != null)
				activity.pageGroups.addAll(groups);
			if (activity.pageGroups.size() > 0) {
				// Only the first group is shown at first; the remaining groups stay in pageGroups.
				activity.pageItems.addAll((Collection) activity.pageGroups.get(0));
			}
			int i = activity.getWindowManager().getDefaultDisplay().getWidth();
			activity.orderAdapter = new OrderListAdapter(activity, activity.pageItems, new OrderPickListener(this), i, new OrderDetailCallback(this));
			activity.orderList.setAdapter(activity.orderAdapter);
			// The search layout appears only when there are more than ten orders, that is, more
			// than one page.
			if (activity.selectedIndex > 0 && activity.orders.size() > 10)
				activity.searchLayout.setVisibility(View.VISIBLE);
			else
				activity.searchLayout.setVisibility(View.GONE);
			// The height is recalculated after the new adapter is set, so it reflects the new
			// rows.
			ListViewUtils.setListViewHeight(activity.orderList);
		}
		else {
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		}
	}
}
