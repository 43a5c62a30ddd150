/*
 * Loads market figures for one branch code and query in the background and shows them in
 * CompanyBranchListActivity. onPreExecute shows a progress dialog, doInBackground delegates to
 * fetchBranchData, and fetchBranchData posts the request built by
 * CompanyBranchListActivity.buildRequestJson to the server's /mobile path. It then writes branch
 * names, the selected branch, the selected figures and the market list straight into fields of the
 * activity. onPostExecute runs afterwards on the UI thread and reads those same fields to fill the
 * header views and rebuild the list adapter.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MarketDataResp;
import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class BranchMarketDataTask extends AsyncTask {
	private Dialog dialog;
	final CompanyBranchListActivity activity;
	/**
	 * code and query are only handed to buildRequestJson; the task never changes them.
	 */
	private String code;
	private String query;

	public BranchMarketDataTask(
			CompanyBranchListActivity companyBranchListActivity,
			String selectedCode, String selectedQuery) {
		activity = companyBranchListActivity;
		code = selectedCode;
		query = selectedQuery;
	}

    protected final Object doInBackground(Object aobj[])
    {
        return fetchBranchData();
    }

    protected final void onPostExecute(Object result)
    {
    	ResultVO vo;
        // result is null when the request or the parse of the result object failed; otherwise it
        // is the server's ResultVO.
        vo = (ResultVO) result;
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        // The list is first cleared with an empty adapter, so old rows are gone even when the
        // method returns early below.
        ArrayList list = new ArrayList();
        activity.adapter = new BranchMarketAdapter(activity, activity, list);
        activity.listView.setAdapter(activity.adapter);
        // A null result leaves the empty list and shows no message.
        if(vo == null)
            return;
        Toast.makeText(activity, vo.getMessage(), Toast.LENGTH_LONG).show();
        // The header swap and spinner refresh run for any non-null result, including a failure
        // code, using whatever branchNames and selectedBranch currently hold.
        activity.exchangeHeaderView();
        activity.loadingDialog.setSpinnerItems(activity.branchSpinner, activity.branchNames, activity.selectedBranch);
        // Only the code "1" counts as success; for any other code the server message has already
        // been shown.
        if(vo.getCode() == null || !"1".equals(vo.getCode()))
            return;
        // The count in the hint is the size of marketData as filled by fetchBranchData.
        activity.hintView.setText("\u8BF7\u9009\u62E9\u60A8\u60F3\u67E5\u770B\u7684\u5206\u516C\u53F8 \uFF08\u5171" + activity.marketData.size() + "\u5BB6\uFF09");
        activity.branchNameView.setText(activity.selectedData.getOrg_name());
        activity.premiumView.setText(activity.selectedData.getPremium());
        activity.feeView.setText(activity.selectedData.getQuotient());
        activity.rateView.setText(activity.selectedData.getSpeed());
        activity.countView.setText(activity.selectedData.getMarket_speed());
        activity.totalView.setText(activity.selectedData.getCor());
        activity.averageView.setText(activity.selectedData.getMarket_cor());
        activity.maxView.setText(activity.selectedData.getMarket_premium());
        // A second adapter over the parsed list replaces the empty one set at the top.
        activity.adapter = new BranchMarketAdapter(activity, activity, activity.marketData);
        activity.listView.setAdapter(activity.adapter);
    }

	protected final void onPreExecute() {
		dialog = ProgressDialog.show(activity, "数据正在加载", "请稍后...");
	}

	private ResultVO fetchBranchData() {
		String text;
		// s starts empty, so a failed assignment leaves it empty and the parse below is skipped,
		// giving null.
		String s = "";
		try {
			// Any exception while building or posting the request returns null, which
			// onPostExecute treats as no result.
			text = new HttpUtil().postForText(activity.getResources()
					.getString(R.string.server_url) + "/mobile",
					CompanyBranchListActivity.buildRequestJson(code, query), 100);
			s = text;
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		} catch (Exception e2) {
			e2.printStackTrace();
			return null;
		}
		
		ResultVO vo = null;
		try {
			if (!"".equals(s)) {
				JSONObject object = new JSONObject(s);
				// The result object is parsed with Gson, while the data object below is parsed
				// separately with fastjson.
				vo = new Gson().fromJson(object.getString("result"),
						ResultVO.class);
				// getJSONObject throws when the reply has no data object; the catch then keeps the
				// vo already parsed, so its message is still shown.
				JSONObject data = object.getJSONObject("data");
				if (data != null) {
					MarketDataResp dataResp = com.alibaba.fastjson.JSONObject
							.parseObject(data.toString(), MarketDataResp.class);
					activity.branchNames = dataResp.getDateList();
					activity.selectedBranch = dataResp.getDate();
					// selectedData is rebuilt from the top-level fields of the data object, apart
					// from the per-branch marketData list.
					activity.selectedData = new MarketDataVO();
					activity.selectedData.setOrg_name(dataResp.getOrg_name());
					activity.selectedData.setCor(dataResp.getCor());
					activity.selectedData.setMarket_cor(dataResp.getMarket_cor());
					activity.selectedData.setMarket_premium(dataResp.getMarket_premium());
					activity.selectedData.setMarket_speed(dataResp.getMarket_speed());
					activity.selectedData.setPremium(dataResp.getPremium());
					activity.selectedData.setQuotient(dataResp.getQuotient());
					activity.selectedData.setSpeed(dataResp.getSpeed());
					activity.marketData = dataResp.getMarketdataList();
				} else {
					Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				vo = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

}
