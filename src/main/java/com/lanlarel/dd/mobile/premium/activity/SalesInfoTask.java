/*
 * Fetches agent and agreement data for one joint-sale type in the background and loads it into the
 * owner's spinners. The request body is the first execute argument, and Gson maps the reply to
 * SalesMainMsgVO. Type "acc" fills eyzHandlerSpinner and eyzAgreementSpinner; type "pro" fills
 * yejHandlerSpinner and yejAgreementSpinner, each from a pair of code and label lists kept on the
 * owner. When a saved JointSalesVO is passed, the task shows neither its dialog nor the success
 * toast, and then selects the saved handler and agreement.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JointSalesVO;
import com.lanlarel.dd.mobile.jsonvo.SalesAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesMainMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgsVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.Iterator;

final class SalesInfoTask extends AsyncTask {
    /**
     * Each task creates its own dialog, unlike the owner's shared dialog that FormulaLoadTask
     * uses.
     */
    private ProgressDialog progressDialog;
    /**
     * Expected to be "acc" or "pro". Any other value still clears the option lists but changes no
     * spinner.
     */
    private String type = "";
    /**
     * Non-null when a saved joint sale is being restored. Its handler2 code and agreement number
     * are selected once the lists are filled.
     */
    private JointSalesVO joint;
    final PrecisionCal_Union owner;

    @Override
    protected final Object doInBackground(Object... args) {
        return fetchSalesInfo((String[]) args);
    }

    public SalesInfoTask(PrecisionCal_Union precisionCal_Union, String type,
			JointSalesVO joint2) {
		this.owner = precisionCal_Union;
        this.progressDialog = new ProgressDialog(this.owner);
        this.type = type;
        this.joint = joint2;
	}

	@Override
	protected final void onPostExecute(Object result) {
        String result2 = (String) result;
        super.onPostExecute(result2);
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // A null reply from fetchSalesInfo after an exception also lands here, since
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(result2)) {
            this.owner.toast("网络异常");
            return;
        }
        try {
            SalesMainMsgVO salesMainMsgVO = new Gson().fromJson(result2, SalesMainMsgVO.class);
            // Code "0" is the failure case. Any other code, including null, goes on to read the
            // data; a missing data object throws into the catch below.
            if ("0".equals(salesMainMsgVO.getResult().getCode())) {
                this.owner.toast(salesMainMsgVO.getResult().getMessage());
                return;
            }
            SalesAgentMsgVO salesAgentMsgVO = salesMainMsgVO.getData().getSalesMainMsgDto();
            // All eight option lists are cleared whatever the type, so each reply rebuilds its
            // lists from scratch.
            this.owner.eyzNatureOptions.clear();
            this.owner.eyzChannelOptions.clear();
            this.owner.eyzHandlerOptions.clear();
            this.owner.eyzAgreementOptions.clear();
            this.owner.yejNatureOptions.clear();
            this.owner.yejChannelOptions.clear();
            this.owner.yejHandlerOptions.clear();
            this.owner.yejAgreementOptions.clear();
            if ("acc".equals(this.type)) {
                this.owner.eyzShadowAgents = salesAgentMsgVO.getSalesAgentMsgDto().getSalesShadowAgentMsgDto();
                this.owner.eyzAgentMsgs = salesAgentMsgVO.getSalesAgreementMsgDto();
                // An empty agreement list leaves nothing to choose. A toast is shown and both
                // spinners are reset from resource arrays.
                if (this.owner.eyzAgentMsgs.size() > 0) {
                    Iterator iterator;
                    if (this.joint == null) {
                        this.owner.toast("查询成功,请选择[业务风险分类]和[代理协议]");
                    }
                    // Index 0 of each pair is a placeholder whose code is "". For example, two
                    // shadow agents give three entries, and agent i sits at index i + 1 in both
                    // lists.
                    if (this.owner.eyzShadowAgents.size() > 0) {
                        this.owner.eyzNatureOptions.add("");
                        this.owner.eyzChannelOptions.add("请选择");
                        iterator = this.owner.eyzShadowAgents.iterator();
                        while (iterator.hasNext()) {
                            SalesShadowAgentMsgVO vo = (SalesShadowAgentMsgVO) iterator.next();
                            this.owner.eyzNatureOptions.add(vo.getShadowAgentCode());
                            this.owner.eyzChannelOptions.add(vo.getShadowAgentName());
                        }
                    } else {
                        // With no shadow agents, the handler spinner still gets one placeholder
                        // entry, so it is never empty.
                        this.owner.eyzNatureOptions.add("");
                        this.owner.eyzChannelOptions.add("请查询代理人信息");
                    }
                    // For "acc", agreement number and name pairs go into yejNatureOptions and
                    // yejChannelOptions, which back eyzAgreementSpinner.
                    iterator = this.owner.eyzAgentMsgs.iterator();
                    while (iterator.hasNext()) {
                        SalesShadowAgentMsgsVO vo2 = (SalesShadowAgentMsgsVO) iterator.next();
                        this.owner.yejNatureOptions.add(vo2.getAgreementNo());
                        this.owner.yejChannelOptions.add(vo2.getAgreementName());
                    }
                    // Both spinners are first set with no selection. When joint is present, the
                    // reversed calls below then select the saved codes.
                    this.owner.spinnerHelper.setSpinnerFromLists(this.owner.eyzHandlerSpinner, this.owner.eyzNatureOptions, this.owner.eyzChannelOptions, "");
                    this.owner.spinnerHelper.setSpinnerFromLists(this.owner.eyzAgreementSpinner, this.owner.yejNatureOptions, this.owner.yejChannelOptions, "");
                    if (this.joint != null) {
                        this.owner.spinnerHelper.setSpinnerFromListsReversed(this.owner.eyzHandlerSpinner, this.owner.eyzChannelOptions, this.owner.eyzNatureOptions, this.joint.getHandler2Code());
                        this.owner.spinnerHelper.setSpinnerFromListsReversed(this.owner.eyzAgreementSpinner, this.owner.yejChannelOptions, this.owner.yejNatureOptions, this.joint.getAgreementNo());
                        return;
                    }
                    return;
                }
                this.owner.toast("未查询到[代理协议]请重新查询");
                this.owner.spinnerHelper.setSpinnerFromArraysReversed(this.owner.eyzHandlerSpinner, R.array.nature, R.array.channel, "");
                this.owner.spinnerHelper.setSpinnerFromArraysReversed(this.owner.eyzAgreementSpinner, R.array.handler, R.array.agreement, "");
            } else if ("pro".equals(this.type)) {
                // Mirrors the "acc" branch with a different set of lists. Shadow agents go into
                // eyzHandlerOptions and eyzAgreementOptions, agreements go into yejHandlerOptions
                // and yejAgreementOptions, and the YEJ spinners are filled.
                this.owner.yejShadowAgents = salesAgentMsgVO.getSalesAgentMsgDto().getSalesShadowAgentMsgDto();
                this.owner.yejAgentMsgs = salesAgentMsgVO.getSalesAgreementMsgDto();
                if (this.owner.yejAgentMsgs.size() > 0) {
                    Iterator iterator;
                    if (this.joint == null) {
                        this.owner.toast("查询成功,请选择[业务风险分类]和[代理协议]");
                    }
                    if (this.owner.yejShadowAgents.size() > 0) {
                        this.owner.eyzHandlerOptions.add("");
                        this.owner.eyzAgreementOptions.add("请选择");
                        iterator = this.owner.yejShadowAgents.iterator();
                        while (iterator.hasNext()) {
                            SalesShadowAgentMsgVO vo = (SalesShadowAgentMsgVO) iterator.next();
                            this.owner.eyzHandlerOptions.add(vo.getShadowAgentCode());
                            this.owner.eyzAgreementOptions.add(vo.getShadowAgentName());
                        }
                    } else {
                        this.owner.eyzHandlerOptions.add("");
                        this.owner.eyzAgreementOptions.add("请查询代理人信息");
                    }
                    iterator = this.owner.yejAgentMsgs.iterator();
                    while (iterator.hasNext()) {
                        SalesShadowAgentMsgsVO vo2 = (SalesShadowAgentMsgsVO) iterator.next();
                        this.owner.yejHandlerOptions.add(vo2.getAgreementNo());
                        this.owner.yejAgreementOptions.add(vo2.getAgreementName());
                    }
                    this.owner.spinnerHelper.setSpinnerFromLists(this.owner.yejHandlerSpinner, this.owner.eyzHandlerOptions, this.owner.eyzAgreementOptions, "");
                    this.owner.spinnerHelper.setSpinnerFromLists(this.owner.yejAgreementSpinner, this.owner.yejHandlerOptions, this.owner.yejAgreementOptions, "");
                    if (this.joint != null) {
                        this.owner.spinnerHelper.setSpinnerFromListsReversed(this.owner.yejHandlerSpinner, this.owner.eyzAgreementOptions, this.owner.eyzHandlerOptions, this.joint.getHandler2Code());
                        this.owner.spinnerHelper.setSpinnerFromListsReversed(this.owner.yejAgreementSpinner, this.owner.yejAgreementOptions, this.owner.yejHandlerOptions, this.joint.getAgreementNo());
                        return;
                    }
                    return;
                }
                this.owner.toast("未查询到[代理协议]请重新查询");
                this.owner.spinnerHelper.setSpinnerFromArraysReversed(this.owner.yejHandlerSpinner, R.array.nature, R.array.channel, "");
                this.owner.spinnerHelper.setSpinnerFromArraysReversed(this.owner.yejAgreementSpinner, R.array.handler, R.array.agreement, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog.setMessage("正在请求数据...");
        // The dialog is shown only for a query without a saved joint sale, so restoring a saved
        // joint sale runs with no visible dialog.
        if (this.joint == null) {
            this.progressDialog.show();
        }
    }

    private String fetchSalesInfo(String... params) {
        try {
            new HttpUtil();
            // Posts params[0] to the san resource string plus "/mobile". Any exception is printed
            // and null is returned, which onPostExecute reports with a toast.
            return HttpUtil.postForText(this.owner.getResources().getString(R.string.san) + "/mobile", params[0], 40);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
