/*
 * Loads the formulas of one type, "EYZ" or "YEJ", from the server in the background and builds the
 * owner's formula pickers from them. The request body comes from the owner, and the JSON reply is
 * read as a result code plus a data object that Gson maps to FormulasListVO. For EYZ, each group
 * gets a title and a four-column grid whose adapter and grid are recorded on the owner and whose
 * clicks go to FormulaItemClickListener2. For YEJ, a single adapter is set on formulaGrid. When a
 * saved joint sale applies, matching items are clicked through performGridItemClick and the
 * related inputs are refilled.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.FormulasEyzVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasListVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.view.ScrollGridView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class FormulaLoadTask extends AsyncTask {
    /**
     * All results are written into this activity's fields, which FormulaItemClickListener2 and
     * FormulaAdapter read later.
     */
    final PrecisionCal_Union owner;
    /**
     * This starts empty and is set by the constructor. Any value other than "EYZ" or "YEJ" skips
     * every list and grid update below.
     */
    String formulaType = "";
    /**
     * This starts empty and stays empty if the request throws. onPostExecute then receives "" and
     * takes the JSONException path.
     */
    String response = "";

    @Override
    protected final Object doInBackground(Object... args) {
        return fetchFormulas();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String result2 = (String) result;
        super.onPostExecute(result2);
        int i;
        try {
            // Parsing "" or any other non-JSON text throws JSONException. That is handled at the
            // bottom by closing the dialog and calling setCanSubmit(true).
            JSONObject res = new JSONObject(result2);
            JSONObject msg = res.getJSONObject("result");
            String code = msg.getString("code");
            String message = msg.getString("message");
            // Only code "1" counts as success. Any other code closes the progress dialog, shows
            // the server's message and calls setCanSubmit(true).
            if ("1".equals(code)) {
                JSONObject data = res.getJSONObject("data");
                FormulasListVO list = new Gson().fromJson(data.toString(), FormulasListVO.class);
                if (!TextUtils.isEmpty(result2) && "EYZ".equals(formulaType)) {
                    PrecisionCal_Union.resetEyzFormulas(owner);
                    owner.eyzFormulaGroups = list.getFormulaEs();
                    // eyzFormulaList is refilled with every formula from every group, so that a
                    // click in one grid can unpress formulas in the other grids.
                    owner.eyzFormulaList.clear();
                    for (FormulasEyzVO group : owner.eyzFormulaGroups) {
                        owner.eyzFormulaList.addAll(group.getFormulas());
                    }
                }
                if (!TextUtils.isEmpty(result2) && "YEJ".equals(formulaType)) {
                    PrecisionCal_Union.resetYejFormulas(owner);
                    owner.yejFormulas = list.getFormulas();
                }
            } else {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                owner.toast(message);
                ((QuoteMenuActivity) owner.getParent()).setCanSubmit(true);
            }
            // The shared dialog is dismissed here only when both loading flags on the owner are
            // false.
            if (!owner.eyzFormulaLoading && !owner.yejFormulaLoading) {
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }
                ((QuoteMenuActivity) owner.getParent()).setCanSubmit(false);
            }
            if ("EYZ".equals(formulaType) && owner.eyzFormulaGroups != null) {
                // Existing views are removed first, so a repeated EYZ load does not stack a second
                // set of titles and grids.
                owner.formulaContainer.removeAllViews();
                for (FormulasEyzVO group2 : owner.eyzFormulaGroups) {
                    TextView groupName = new TextView(owner);
                    groupName.setText(group2.getName());
                    groupName.setTextSize(2, 17.0f);
                    groupName.setTextColor(-12678960);
                    owner.formulaContainer.addView(groupName);
                    ScrollGridView gridView = new ScrollGridView(owner);
                    // Each grid spans the container's width, wraps its content's height, and gets
                    // equal top and bottom margins from dpToPx.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
                    p.setMargins(0, PrecisionCal_Union.dpToPx(owner), 0, PrecisionCal_Union.dpToPx(owner));
                    gridView.setLayoutParams(p);
                    gridView.setNumColumns(4);
                    gridView.setSelector(new ColorDrawable(0));
                    gridView.setVelocityScale(10.0f);
                    FormulaAdapter adapter = new FormulaAdapter(owner, group2.getFormulas());
                    gridView.setAdapter(adapter);
                    // Every adapter is kept in eyzFormulaAdapters, so a click in any grid can
                    // redraw all of them.
                    owner.eyzFormulaAdapters.add(adapter);
                    // The listener gets this task to reach the owner. It also gets the group and
                    // adapter, so a click position is resolved within this group.
                    gridView.setOnItemClickListener(new FormulaItemClickListener2(this, group2, adapter));
                    owner.formulaContainer.addView(gridView);
                    owner.formulaGridList.add(gridView);
                }
            }
            if ("YEJ".equals(formulaType)) {
                // YEJ uses a single grid, formulaGrid, whose adapter is kept in
                // selectedEyzAdapter.
                owner.selectedEyzAdapter = new FormulaAdapter(owner, owner.yejFormulas);
                owner.formulaGrid.setAdapter(owner.selectedEyzAdapter);
            }
            ((QuoteMenuActivity) owner.getParent()).setCanSubmit(false);
            // Restore previously saved joint-sale selections
            if ("1".equals(owner.jointSaleFlag) && owner.jointSales != null && owner.jointSales.size() != 0 && ("policy".equals(owner.quoteNo) || "add".equals(owner.quoteNo))) {
                // EYZ selections are restored only on the EYZ load and only when a saved EYZ joint
                // sale exists. Each grid item whose code equals the saved code is clicked.
                if (!(owner.eyzJointSales == null || !"EYZ".equals(formulaType))) {
                    for (ScrollGridView gridView2 : owner.formulaGridList) {
                        for (i = 0; i < gridView2.getAdapter().getCount(); i++) {
                            if (owner.eyzJointSales.getFormulaCode().equals(((FormulasVO) gridView2.getAdapter().getItem(i)).getFormulaCode())) {
                                PrecisionCal_Union.performGridItemClick(gridView2, i);
                            }
                        }
                    }
                    // The insured name, id and id type are copied only when non-empty, so blank
                    // saved values leave the inputs unchanged. The id type is mapped through the
                    // idTypeName and idTypeValue arrays.
                    if (owner.eyzJointSales.getInsuredJointVO() != null) {
                        if (!TextUtils.isEmpty(owner.eyzJointSales.getInsuredJointVO().getName())) {
                            owner.insuredNameText.setText(owner.eyzJointSales.getInsuredJointVO().getName());
                        }
                        if (!TextUtils.isEmpty(owner.eyzJointSales.getInsuredJointVO().getIdentityNo())) {
                            owner.insuredIdText.setText(owner.eyzJointSales.getInsuredJointVO().getIdentityNo());
                        }
                        if (!TextUtils.isEmpty(owner.eyzJointSales.getInsuredJointVO().getIdentityType())) {
                            owner.spinnerHelper.setSpinnerFromArraysReversed(owner.identityTypeSpinner, R.array.idTypeName, R.array.idTypeValue, owner.eyzJointSales.getInsuredJointVO().getIdentityType());
                        }
                        if (!TextUtils.isEmpty(new StringBuilder(String.valueOf(owner.eyzJointSales.getBuyNum())).toString())) {
                            owner.eyzCountText.setText(new StringBuilder(String.valueOf(owner.eyzJointSales.getBuyNum())).toString());
                        }
                        // Any value other than "1", including null, unchecks the box; the
                        // merge-print flag below follows the same rule.
                        if ("1".equals(owner.eyzJointSales.getInsuredJointVO().getSameToVehicle())) {
                            owner.insuredSameCheck.setChecked(true);
                        } else {
                            owner.insuredSameCheck.setChecked(false);
                        }
                        if ("1".equals(owner.eyzJointSales.getMergePrint())) {
                            owner.eyzMergeCheck.setChecked(true);
                        } else {
                            owner.eyzMergeCheck.setChecked(false);
                        }
                    }
                    // In agent mode, the saved business nature and channel code are put back.
                    // query is then called with "acc", the tag SalesInfoTask uses for the EYZ
                    // agent spinners.
                    if ("1".equals(owner.eyzJointSales.getIsAgentMode())) {
                        owner.eyzAgentCheck.setChecked(true);
                        owner.spinnerHelper.setSpinnerFromArraysReversed(owner.eyzBusinessSpinner, R.array.businessNatureValue, R.array.businessNatureText, owner.eyzJointSales.getBusinessNature());
                        owner.eyzChannelInput.setText(owner.eyzJointSales.getBtbChannelCode());
                        owner.query("acc", owner.eyzJointSales);
                    }
                }
                // Restoring YEJ needs a saved YEJ joint sale and a non-empty formula list. Each
                // index whose code matches is clicked in formulaGrid.
                if (owner.yejJointSales != null && owner.yejFormulas != null && owner.yejFormulas.size() != 0 && "YEJ".equals(formulaType)) {
                    i = 0;
                    while (i < owner.yejFormulas.size()) {
                        if (owner.yejJointSales.getFormulaCode().equals(((FormulasVO) owner.yejFormulas.get(i)).getFormulaCode())) {
                            PrecisionCal_Union.performGridItemClick(owner.formulaGrid, i);
                        }
                        i++;
                    }
                    if (owner.yejJointSales != null) {
                        if (!TextUtils.isEmpty(new StringBuilder(String.valueOf(owner.yejJointSales.getBuyNum())).toString())) {
                            owner.yejCountText.setText(new StringBuilder(String.valueOf(owner.yejJointSales.getBuyNum())).toString());
                        }
                        if ("1".equals(owner.yejJointSales.getMergePrint())) {
                            owner.yejMergeCheck.setChecked(true);
                        } else {
                            owner.yejMergeCheck.setChecked(false);
                        }
                    }
                    if ("1".equals(owner.yejJointSales.getIsAgentMode())) {
                        owner.yejAgentCheck.setChecked(true);
                        owner.spinnerHelper.setSpinnerFromArraysReversed(owner.yejBusinessSpinner, R.array.businessNatureValue, R.array.businessNatureText, owner.yejJointSales.getBusinessNature());
                        owner.yejChannelInput.setText(owner.yejJointSales.getBtbChannelCode());
                        // "pro" is the tag SalesInfoTask uses for the YEJ agent spinners.
                        owner.query("pro", owner.yejJointSales);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            ((QuoteMenuActivity) owner.getParent()).setCanSubmit(true);
        }
    }

    public FormulaLoadTask(PrecisionCal_Union precisionCal_Union, String type) {
        super();
        owner = precisionCal_Union;
        formulaType = type;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog belongs to the owner and is shared by every load, so it is shown only when it
        // is not already showing.
        if (owner.progressDialog != null && !owner.progressDialog.isShowing()) {
            owner.progressDialog.show();
        }
    }

    private String fetchFormulas() {
        try {
            new HttpUtil();
            // Posts the owner's query JSON for this type to the san resource string plus
            // "/mobile". On any exception, response keeps its previous value, which is "" for a
            // fresh task.
            this.response = HttpUtil.postForText(this.owner.getResources().getString(R.string.san) + "/mobile", owner.buildFormulaQueryJson(formulaType), 100);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return this.response;
    }
}
