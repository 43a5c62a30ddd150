/*
 * Fetches the details of one formula in the background and writes them into either the EYZ or the
 * YEJ fields of the PrecisionCal_Union activity, chosen by the formula type given to the
 * constructor. The constructor builds a progress dialog; onPreExecute shows it and onPostExecute
 * dismisses it. doInBackground posts a request built from the type and code, and onPostExecute
 * parses the JSON reply. A result code of "1" fills the total, unit price and amount, plus the
 * detail list for EYZ. Any other code shows the server message and zeroes the fields, and an empty
 * reply shows a network-error toast.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.jsonvo.FormulasDetailsInfoVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.adapter.FormulasDetailsAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask to fetch formula details
 * Fetches formula details for coverage items from server
 */
final class FormulaDetailsTask extends AsyncTask {
    final PrecisionCal_Union activity;
    private String formulaType = "";
    private String formulaCode = "";
    private ProgressDialog progressDialog = null;
    /**
     * Holds the reply text. It stays empty when the request throws, and onPostExecute then takes
     * the empty string as a network failure.
     */
    private String result = "";

    @Override
    protected Object doInBackground(Object... params) {
        String response = this.requestData();
        return response;
    }

    @Override
    protected void onPostExecute(Object resultObject) {
        String response = (String) resultObject;
        super.onPostExecute(response);
        // The dialog is dismissed before parsing, so it closes whether the reply succeeds, fails
        // or cannot be parsed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject root = new JSONObject(response);
                // getJSONObject and getString throw JSONException when a key is missing; the catch
                // below only logs it, so the fields keep their earlier values.
                JSONObject resultJson = root.getJSONObject("result");
                String code = resultJson.getString("code");
                String message = resultJson.getString("message");
                JSONObject data;
                if ("1".equals(code)) {
                    data = root.getJSONObject("data");
                    // jointFormulaDetail is replaced only on a result code of "1"; a failed reply
                    // leaves the earlier one on the activity.
                    this.activity.jointFormulaDetail = (FormulasDetailsInfoVO) (new Gson()).fromJson(data.toString(), FormulasDetailsInfoVO.class);
                    if ("EYZ".equals(this.formulaType)) {
                        this.activity.eyzTotalText.setText(this.activity.jointFormulaDetail.getSumAmount());
                        this.activity.eyzUnitPriceText.setText(this.activity.jointFormulaDetail.getSumPremium());
                        this.activity.eyzMoneyText.setText(this.activity.jointFormulaDetail.getSumPremium());
                        this.activity.detailList = this.activity.jointFormulaDetail.getFormulaDetails();
                        this.activity.detailAdapter = new FormulasDetailsAdapter(this.activity.detailList, this.activity);
                        this.activity.detailListView.setAdapter(this.activity.detailAdapter);
                        // For quoteNo "policy" or "add", the amount is recomputed as count times
                        // unit price. For example, count "2" and unit price "150.5" give "301.0".
                        // The count text must parse as an int and the price as a double, and the
                        // catch here handles only JSON errors.
                        if ("policy".equals(this.activity.quoteNo) || "add".equals(this.activity.quoteNo)) {
                            this.activity.eyzMoneyText.setText(Integer.parseInt(this.activity.eyzCountText.getText().toString()) * Double.parseDouble(this.activity.eyzUnitPriceText.getText().toString()) + "");
                        }
                    } else if ("YEJ".equals(this.formulaType)) {
                        this.activity.yejTotalText.setText(this.activity.jointFormulaDetail.getSumAmount());
                        this.activity.yejUnitPriceText.setText(this.activity.jointFormulaDetail.getSumPremium());
                        this.activity.yejMoneyText.setText(this.activity.jointFormulaDetail.getSumPremium());
                        if ("policy".equals(this.activity.quoteNo) || "add".equals(this.activity.quoteNo)) {
                            this.activity.yejMoneyText.setText(Integer.parseInt(this.activity.yejCountText.getText().toString()) * Double.parseDouble(this.activity.yejUnitPriceText.getText().toString()) + "");
                        }
                    }
                } else {
                    this.activity.toast(message);
                    if ("EYZ".equals(this.formulaType)) {
                        this.activity.eyzTotalText.setText("0");
                        this.activity.eyzUnitPriceText.setText("0");
                        this.activity.eyzMoneyText.setText("0");
                        // The list is cleared in place rather than replaced; a null list stays
                        // null and is handed to the new adapter as is.
                        if (this.activity.detailList != null) {
                            this.activity.detailList.clear();
                        }

                        // A new adapter is set on failure as well, so the list view shows the
                        // emptied list and not the earlier details.
                        this.activity.detailAdapter = new FormulasDetailsAdapter(this.activity.detailList, this.activity);
                        this.activity.detailListView.setAdapter(this.activity.detailAdapter);
                    } else if ("YEJ".equals(this.formulaType)) {
                        this.activity.yejTotalText.setText("0");
                        this.activity.yejUnitPriceText.setText("0");
                        this.activity.yejMoneyText.setText("0");
                    }
                }
            } else {
                this.activity.toast("网络连接异常！");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is built here with the activity as its context, so it exists before
     * execute; touching outside it does not cancel it.
     */
    public FormulaDetailsTask(PrecisionCal_Union activity, String formulaType, String formulaCode) {
        this.activity = activity;
        this.formulaType = formulaType;
        this.formulaCode = formulaCode;
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage("正在请求数据...");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Posts to the httpUrl string resource followed by "/mobile". Any exception is logged and the
     * held result is returned, which is empty for a new task.
     */
    private String requestData() {
        try {
            new HttpUtil();
            String url = this.activity.getResources().getString(R.string.httpUrl) + "/mobile";
            this.result = HttpUtil.postForText(url, PrecisionCal_Union.buildFormulaDetailJson(this.formulaType, this.formulaCode), 100);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.result;
    }
}
