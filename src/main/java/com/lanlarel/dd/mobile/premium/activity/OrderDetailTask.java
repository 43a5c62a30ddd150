/*
 * Fetches the server's record list for one order number and then opens QuoteMenuActivity for that
 * order. onPreExecute shows a progress dialog. doInBackground posts the query built by
 * PrecisionCalIndexActivity and parses the reply into orders. onPostExecute dismisses the dialog
 * and starts the next screen. The string passed between them is the result code "1", the server
 * message, or a fixed network-error text. Only "1" together with a record that has a proposal
 * number sets the hasProposal flag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderDetailTask extends AsyncTask
{
	final PrecisionCalIndexActivity activity;
	/**
	 * The order the task was started with. This object, not any of the parsed records, is what
	 * gets passed on to QuoteMenuActivity.
	 */
	private OrderVO order;
	private Dialog dialog;
	private String response;
	private List<OrderVO> orders;

	OrderDetailTask( PrecisionCalIndexActivity precisioncalindexactivity )
	{
		activity = precisioncalindexactivity;
	}

	protected final void onPreExecute()
	{
		dialog = ProgressDialog.show(activity, "正在获取数据", "请稍后...");
	}

	protected final Object doInBackground( Object aobj[] )
	{
		return queryOrderDetail((OrderVO[]) aobj);
	}

	private String queryOrderDetail( OrderVO aorderVO[] )
	{
		// Only the first argument is used, so execute must be given at least one OrderVO.
		order = aorderVO[0];
		String s, s1;
		try {
			s1 = activity.getResources().getString(R.string.base_url);
			new HttpUtil();
			// If the post throws, response stays null and the JSON parse below fails into its
			// catch, so the caller gets the network-error text.
			response = HttpUtil.postForText((new StringBuilder(String.valueOf(s1))).append("/mobile").toString(), PrecisionCalIndexActivity.buildOrderQueryByOrderNo(activity, aorderVO[0].getOrderNo()), 40);
		}
		catch (Exception exception1)
		{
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
					this.orders = new ArrayList();
					int i = 0;
					for (; i < jsonarray.length(); i++) {
						jsonobject1 = jsonarray.getJSONObject(i);
						// This local variable shadows the order field, so the field keeps the
						// order that was passed to execute.
						OrderVO order = new OrderVO();
						order.setOrderNo(jsonobject1.optString("orderNo"));
						order.setProposalNo(jsonobject1.optString("proposalNo"));
						order.setPolicyNo(jsonobject1.optString("policyNo"));
						order.setOperateDate(jsonobject1.optString("operateDate"));
						order.setQuotationType(jsonobject1.optString("quotationType"));
						order.setLicenseNo(jsonobject1.optString("licenseNo"));
						order.setPayApplyNo(jsonobject1.optString("payApplyNo"));
						order.setIdentityCode(jsonobject1.optString("identityCode"));
						order.setSumPremium(jsonobject1.optString("sumPremium"));
						order.setUnderWriteStatus(jsonobject1.optString("underWriteStatus"));
						orders.add(order);
					}
				}
			}
			else {
				s = jsonobject1.getString("message");
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			s = "网络信号差";
		}
		return s;
	}

	protected final void onPostExecute( Object obj )
	{
		String s = (String) obj;
		super.onPostExecute(s);
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		bundle.putBoolean("isCopySlip", true);
		bundle.putString("from", "policy");
		if (("1".equals(s)) && (PrecisionCalIndexActivity.hasProposalNo(orders)))
			bundle.putBoolean("hasProposal", true);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, QuoteMenuActivity.class);
		activity.startActivity(intent);
	}
}
