/*
 * Queries the portal's /mobile endpoint in the background for sales agent and agreement data, then
 * fills the activity's spinners on the UI thread. querySalesAgents posts the request built by the
 * activity, parses the reply with Gson into activity.salesAgentMsg and returns a status string.
 * onPostExecute treats only "1" as success and reads salesAgentMsg; queryType "s" or "1" fills the
 * shadow agent and agreement spinners, and "unAgent" fills the internal agent spinner. Any other
 * status resets all three spinners to their defaults.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.SalesAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesMainMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgsVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

/**
 * 后台查询销售员代理及协议信息
 * 
 */
final class QuerySalesAgentTask extends AsyncTask<Object, Object, String> {
	final PrecisionCal_CarInfo activity;
	/**
	 * Selects both the request built by buildAgentQueryRequest and which spinners onPostExecute
	 * fills.
	 */
	private String queryType;
	/**
	 * Shown in onPreExecute and dismissed at the end of onPostExecute on both the success and the
	 * failure path.
	 */
	private Dialog progressDialog;

	public QuerySalesAgentTask(PrecisionCal_CarInfo mainActivity, String type) {
		this.activity = mainActivity;
		this.queryType = type;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "数据正在加载", "请稍后...");
	}

	/**
	 * 在后台运行(非UI)
	 * 
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected final String doInBackground(Object... arg0) {
		return querySalesAgents();
	}

	/**
	 * 在doInBackground完成执行(UI)
	 * 
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected final void onPostExecute(String result) {
		// The status "1" arrives only when the server's result code is "1".
		if ("1".equals(result)) {
			// 将以前的下列数据清空
			activity.shadowAgentCodes.clear();
			activity.shadowAgentNames.clear();
			activity.agreementCodes.clear();
			activity.agreementNames.clear();
			// Type "1" differs from "s" only in reselecting earlier choices and in skipping the
			// toasts below.
			if ("s".equals(queryType) || "1".equals(queryType)) {

				// 取得销售员代理信息
				activity.shadowAgentList = activity.salesAgentMsg
						.getSalesAgentMsgDto().getSalesShadowAgentMsgDto();

				if (activity.shadowAgentList == null
						|| activity.shadowAgentList.size() == 0) {
					// 表示未查询到
					activity.spinnerHelper.setSpinnerFromArraysReversed(
							activity.shadowAgentSpinner,
							R.array.shadow_agent_codes1,
							R.array.shadow_agent_names1, "");
				} else {
					// The list starts with an empty-code placeholder and ends with the current
					// staff member, so two agents from the server yield four entries.
					activity.shadowAgentCodes.add("");
					activity.shadowAgentNames.add("请选择");
					// Stays empty unless an agent code equals the quote's second handler code; if
					// several match, the last one wins.
					String shadowAgentCode = "";
					for (SalesShadowAgentMsgVO salesAgent : activity.shadowAgentList) {
						activity.shadowAgentCodes.add(salesAgent
								.getShadowAgentCode());
						activity.shadowAgentNames.add(salesAgent
								.getShadowAgentName());
						// 之前已经报价按之前的第二经办人赋值
						if (salesAgent.getShadowAgentCode().equals(
								activity.quoteRequest.getHandler2Code())) {
							shadowAgentCode = salesAgent.getShadowAgentCode();
						}
					}
					// The staff code is paired with the userName saved in prefs5, or an empty name
					// if none is saved.
					activity.shadowAgentCodes.add(activity.staffCode);
					String userName = activity.prefs5.getString("userName", "");
					activity.shadowAgentNames.add(userName);
					//注,代理人是从第一个选中也就是空
					activity.spinnerHelper.setSpinnerFromListsReversed(
							activity.shadowAgentSpinner,
							activity.shadowAgentNames,
							activity.shadowAgentCodes, "");
					
					// For type "1" the spinner is rebuilt with the matched earlier agent as the
					// last argument instead of an empty code.
					if ("1".equals(queryType)) {
						activity.spinnerHelper.setSpinnerFromListsReversed(
								activity.shadowAgentSpinner,
								activity.shadowAgentNames,
								activity.shadowAgentCodes, shadowAgentCode);
					}

				}

				// 取得协议信息
				activity.agreementList = activity.salesAgentMsg
						.getSalesAgreementMsgDto();

				if (activity.agreementList == null
						|| activity.agreementList.size() == 0) {
					// 表示未查询到
					activity.spinnerHelper.setSpinnerFromArraysReversed(
							activity.agreementSpinner,
							R.array.agreement_codes1, R.array.agreement_names1,
							"");
				} else {
					// Unlike the agent lists, agreements get no placeholder entry.
					for (SalesShadowAgentMsgsVO agreement : activity.agreementList) {
						activity.agreementCodes.add(agreement
								.getAgreementNo());
						activity.agreementNames.add(agreement
								.getAgreementName());
					}

					activity.spinnerHelper.setSpinnerFromListsReversed(
							activity.agreementSpinner,
							activity.agreementNames, activity.agreementCodes,
							"");
					// For type "1" the earlier agreement number from otherInfo is passed as the
					// selection.
					if ("1".equals(queryType)) {
						activity.spinnerHelper.setSpinnerFromListsReversed(
								activity.agreementSpinner,
								activity.agreementNames,
								activity.agreementCodes,
								activity.otherInfo.getAgreementNum());
					}
				}

				// The toast depends only on whether agreements were found, not on the agent list.
				if (activity.agreementList != null
						&& activity.agreementList.size() > 0) {
					if (!"1".equals(queryType)) {
						activity.toast("查询成功请选择[业务风险分类]和[代理协议]");
					}
				} else {
					if (!"1".equals(queryType)) {
						activity.toast("未查询到[代理协议]请重新查询");
					}
				}

			} else if ("unAgent".equals(queryType)) {
				// 平台非销售员代理信息
				activity.shadowAgentList = activity.salesAgentMsg
						.getSalesAgentMsgDto().getSalesShadowAgentMsgDto();
				activity.internalAgentCodes.clear();
				activity.internalAgentNames.clear();
				activity.internalAgentCodes.add("");
				activity.internalAgentNames.add("请选择");
				// A null agent list leaves only the placeholder entry.
				if (activity.shadowAgentList != null) {
					for (SalesShadowAgentMsgVO item : activity.shadowAgentList) {
						activity.internalAgentCodes.add(item.getShadowAgentCode());
						activity.internalAgentNames.add(item.getShadowAgentName());
					}
				}
				// This call takes codes before names, unlike the Reversed variants above, and is
				// given the quote's second handler name where those pass a code.
				activity.spinnerHelper.setSpinnerFromLists(
						activity.internalAgentSpinner,
						activity.internalAgentCodes,
						activity.internalAgentNames,
						activity.quoteRequest.getHandler2Name());
			}

		} else {
			// 查询失败,恢复默认
			activity.spinnerHelper.setSpinnerFromArraysReversed(
					activity.shadowAgentSpinner, R.array.shadow_agent_codes1,
					R.array.shadow_agent_names1, "");
			activity.spinnerHelper.setSpinnerFromArraysReversed(
					activity.agreementSpinner, R.array.agreement_codes1,
					R.array.agreement_names1, "");
			// 非销售员的默认
			activity.internalAgentCodes.clear();
			activity.internalAgentNames.clear();
			activity.internalAgentCodes.add("");
			activity.internalAgentNames.add("请选择");
			// After a failure the internal agent spinner holds only the placeholder, and the
			// status text itself is not shown to the user.
			activity.spinnerHelper.setSpinnerFromLists(
					activity.internalAgentSpinner, activity.internalAgentCodes,
					activity.internalAgentNames, "");
		}
		progressDialog.dismiss();
	}

	private String querySalesAgents() {
		// 新建请求用的url
		String url = "";
		// 接口返回值
		String post = "";
		String saleInfo = "";
		try {
			url = activity.getResources().getString(R.string.portal_add)
					+ "/mobile";
			HttpUtil util = new HttpUtil();
			saleInfo = PrecisionCal_CarInfo.buildAgentQueryRequest(activity, queryType);
			post = util.postForText(url, saleInfo, 40);
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// 返回异常错误
			return "网络连接异常，请重试!";
		}
		String result = "";
		try {
			Gson gson = new Gson();
			SalesMainMsgVO salesMainMsg = gson.fromJson(post,
					SalesMainMsgVO.class);
			if (salesMainMsg == null) {
				result = "平台数据未返回,请检查搜索条件后重新查询!";
			} else {
				activity.salesAgentMsg = new SalesAgentMsgVO();
				// salesAgentMsg is replaced before the result code is checked, so it holds the new
				// payload even for a failed status; a null data section throws and is caught as no
				// data.
				activity.salesAgentMsg = salesMainMsg.getData()
						.getSalesMainMsgDto();
				// 结果码判断
				ResultVO vResultVO = salesMainMsg.getResult();
				if (vResultVO != null) {
					// Code "0" returns the server message, which onPostExecute treats as failure;
					// any other code is returned as is, so code "1" becomes the success status.
					if ("0".equals(vResultVO.getCode())) {
						result = vResultVO.getMessage();
					} else {
						result = vResultVO.getCode();
					}
				} else {
					result = "平台数据未返回!";
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = "平台数据未返回,请检查搜索条件后重新查询!";
		}
		return result;
	}
}
