/*
 * Queries agent data for MillionMedicalActivity in the background and fills its handler2Spinner
 * and protocolSpinner from the reply. requestSalesMsg posts the body from buildAgentQueryJson,
 * stores the parsed agent data in the activity's agentMsg and returns a status string.
 * onPostExecute treats only "1" as success and rebuilds both spinners from agentMsg; on any other
 * value it resets them to empty placeholder arrays. A progress dialog shows from onPreExecute
 * until onPostExecute ends.
 */
package com.lanlarel.dd.mobile.login.activity;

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

import java.util.Iterator;

final class SalesQueryTask extends AsyncTask {

	SalesQueryTask(final MillionMedicalActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] objects) {
		return this.requestSalesMsg();
	}

	protected final void onPostExecute(Object obj) {
		// Any other return value, such as a server message or a network-error text, takes the
		// reset branch below and is not shown to the user here.
		if ("1".equals(((String) obj))) {
			// The four lists are cleared first, so a repeated query does not stack onto earlier
			// entries.
			this.activity.businessSourceNames.clear();
			this.activity.protocolNames.clear();
			this.activity.handler2Names.clear();
			this.activity.shadowAgentCodes.clear();
			this.activity.shadowAgents = this.activity.agentMsg
					.getSalesAgentMsgDto().getSalesShadowAgentMsgDto();
			if ((this.activity.shadowAgents != null)
					&& (this.activity.shadowAgents.size() != 0)) {
				// A placeholder pair goes at index 0, before the agents. With two shadow agents,
				// each list ends with three entries, and codes and names stay index-aligned.
				this.activity.businessSourceNames.add("");
				this.activity.protocolNames.add("请选择");
				Iterator iter1 = this.activity.shadowAgents.iterator();
				while (iter1.hasNext()) {
					SalesShadowAgentMsgVO shad = (SalesShadowAgentMsgVO) iter1
							.next();
					this.activity.businessSourceNames.add(shad
							.getShadowAgentCode());
					this.activity.protocolNames.add(shad.getShadowAgentName());
				}
				this.activity.spinnerHelper.setSpinnerFromListsReversed(this.activity
						.handler2Spinner,
						this.activity.protocolNames, this.activity
								.businessSourceNames,
						"");
			} else {
				activity.spinnerHelper.setSpinnerFromArraysReversed(activity
						.handler2Spinner,
						R.array.CoAgentEmpty, R.array.CoAgentEmptyCode, "");
			}
			this.activity.shadowAgentList = this.activity.agentMsg
					.getSalesAgreementMsgDto();
			if ((this.activity.shadowAgentList != null)
					&& (this.activity.shadowAgentList.size() != 0)) {
				Iterator iter = this.activity.shadowAgentList.iterator();
				while (iter.hasNext()) {
					SalesShadowAgentMsgsVO shadowAgent = (SalesShadowAgentMsgsVO) iter
							.next();
					// Here handler2Names collects agreement numbers and shadowAgentCodes collects
					// agreement names, with no placeholder entry.
					this.activity.handler2Names
							.add(shadowAgent.getAgreementNo());
					this.activity.shadowAgentCodes.add(shadowAgent
							.getAgreementName());
				}
				this.activity.spinnerHelper.setSpinnerFromListsReversed(this.activity
						.protocolSpinner,
						this.activity.shadowAgentCodes, this.activity
								.handler2Names,
						"");
			} else {
				this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.protocolSpinner,
						R.array.agreementEmpty, R.array.agreementEmptyId, "");
			}
			 // The toast depends only on the agreement list, so an empty shadow-agent list alone
			 // still reports success.
			 if(activity.shadowAgentList != null && activity.shadowAgentList.size() > 0){
		            activity.toast("查询成功请选择[业务风险分类]和[代理协议]");
		        }else{
		            activity.toast("未查询到[代理协议]请重新查询");
		        }
		} else {
			this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity
					.handler2Spinner,
					R.array.CoAgentEmpty, R.array.CoAgentEmptyCode, "");
			this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity
					.protocolSpinner,
					R.array.agreementEmpty, R.array.agreementEmptyId, "");
		}

		// onPreExecute runs before this method, so the dialog is set by the time it is dismissed
		// here.
		this.progressDialog.dismiss();
	}

	protected final void onPreExecute() {
		this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载",
				"请稍后...");
	}

	private String requestSalesMsg() {
		String setJsonData = "";
		try {
			setJsonData = new HttpUtil().postForText(this.activity
					.getResources().getString(R.string.server_url)
					+ "/mobile", MillionMedicalActivity
					.buildAgentQueryJson(this.activity), 40);
		} catch (Resources.NotFoundException e) {
			// A missing server_url resource falls through with an empty reply. Gson parses that to
			// null, which gives the not-returned message below.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Any other request failure returns a network-error message at once and skips parsing.
			return "网络连接异常，请重试!";
		}
		try {
			Gson gson = new Gson();
			SalesMainMsgVO salesMsg = gson.fromJson(setJsonData,
					SalesMainMsgVO.class);
			if (salesMsg != null) {
				this.activity.agentMsg = new SalesAgentMsgVO();
				// agentMsg is replaced before the result code is checked. A reply without data
				// throws here and ends in the catch below.
				this.activity.agentMsg = salesMsg.getData()
						.getSalesMainMsgDto();
				ResultVO result = salesMsg.getResult();
				if (result != null) {
					// code "0" carries its reason in the message
					if ("0".equals(result.getCode())) {
						setJsonData = result.getMessage();
					} else {
						// Any code other than "0" is returned as it is, so only "1" later counts
						// as success.
						setJsonData = result.getCode();
					}
				} else {
					setJsonData = "平台数据未返回!";
				}
			} else {
				setJsonData = "平台数据未返回,请检查搜索条件后重新查询!";
			}
		} catch (Exception e) {
			e.printStackTrace();
			setJsonData = "平台数据未返回,请检查搜索条件后重新查询!";
		}
		return setJsonData;
	}
	
	private Dialog progressDialog;
	final MillionMedicalActivity activity;

}
