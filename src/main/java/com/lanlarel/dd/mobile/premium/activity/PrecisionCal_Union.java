/*
 * Drives the joint-sale screen of a quote, where two add-on risks coded EYZ and YEJ can be
 * attached to the car quote, each with a plan, a purchase count, an optional agent block and a
 * merge-print choice. onCreate binds the views, reads the shared request, source and result intent
 * from the QuoteMenuActivity parent, and sorts any existing joint sales by risk code. Clicks
 * change counts and prices, or send agent lookups through SalesInfoTask. saveJointSales writes the
 * screen back into the shared PreciseQuoteRequestVO, and validateJointSales checks required fields
 * and fills resultIntent. Both the parent and this activity read and write the request and the
 * intent.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.FormulasDetailsInfoVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasDetailsVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasEyzVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasVO;
import com.lanlarel.dd.mobile.jsonvo.InsuredJointVO;
import com.lanlarel.dd.mobile.jsonvo.JointSalesVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgsVO;
import com.lanlarel.dd.mobile.premium.adapter.FormulasDetailsAdapter;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.view.ScrollGridView;
import com.lanlarel.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must run as a child of QuoteMenuActivity, because onCreate casts getParent() to it without a
 * check. Most fields come in EYZ/YEJ pairs, and the second section of each method mirrors the
 * first.
 */
public class PrecisionCal_Union extends BaseActivity implements View.OnClickListener
{
    /**
     * The parent's request object itself, not a copy, so changes made in saveJointSales are seen
     * by the parent.
     */
    public PreciseQuoteRequestVO quoteRequest;
    ScrollView scrollView;
    ScrollListView detailListView;
    TextView yejCountText;
    TextView eyzMoneyText;
    TextView yejMoneyText;
    ScrollGridView formulaGrid;
    TextView yejTotalText;
    TextView yejUnitPriceText;
    CheckBox yejMergeCheck;
    List<View> viewList;
    String quoteNo;
    Spinner eyzBusinessSpinner;
    Spinner yejBusinessSpinner;
    EditText yejChannelInput;
    Spinner yejHandlerSpinner;
    Spinner yejAgreementSpinner;
    LinearLayout formulaContainer;
    private LinearLayout eyzToggleRow;
    private LinearLayout yejToggleRow;
    private LinearLayout eyzBody;
    private LinearLayout yejBody;
    TextView yejLabel;
    /**
     * Start as true. The static reset helpers below clear them one risk at a time.
     */
    boolean eyzFormulaLoading = true;
    boolean yejFormulaLoading = true;
    SpinnerHelper spinnerHelper;
    Spinner identityTypeSpinner;
    private TextView eyzPlusButton;
    private TextView yejPlusButton;
    TextView eyzCountText;
    /**
     * The EYZ body starts expanded and the YEJ body starts collapsed (see yejExpanded). onClick
     * flips each one and swaps the arrow icon to match.
     */
    private boolean eyzExpanded = true;
    TextView eyzTotalText;
    TextView eyzUnitPriceText;
    CheckBox eyzMergeCheck;
    private UpdateReceiver2 viewOnlyReadReceiver;
    private MakeCompanyReceiver carInfoReceiver;
    String makeCompany;
    LinearLayout eyzAgentLayout;
    LinearLayout yejAgentLayout;
    EditText eyzChannelInput;
    Spinner eyzHandlerSpinner;
    Spinner eyzAgreementSpinner;
    private Button eyzQueryButton;
    private Button yejQueryButton;
    /**
     * Looked up in saveJointSales to find the agent type for the selected handler code. They must
     * be non-null once the agent check is on, or size() throws.
     */
    List<SalesShadowAgentMsgVO> eyzShadowAgents;
    List<SalesShadowAgentMsgVO> yejShadowAgents;
    private String eyzFormulaCode;
    private String yejFormulaCode;
    Intent resultIntent;
    LinearLayout eyzMergeRowAlt;
    LinearLayout yejMergeRowAlt;
    /**
     * The entry whose isPressed() is true marks the chosen EYZ plan. saveJointSales and
     * validateJointSales both scan for it.
     */
    List<FormulasVO> eyzFormulaList;
    List<ScrollGridView> formulaGridList;
    TextView eyzLabel;
    CheckBox eyzAgentCheck;
    CheckBox yejAgentCheck;
    TextView eyzNameText;
    TextView yejNameText;
    TextView insuredNameText;
    TextView insuredIdText;
    CheckBox insuredSameCheck;
    CheckBox eyzCheckAlt;
    CheckBox yejCheckAlt;
    ProgressDialog progressDialog = null;
    List<FormulaAdapter> eyzFormulaAdapters;
    List<FormulasDetailsVO> detailList;
    FormulaAdapter selectedEyzAdapter;
    List<FormulasVO> yejFormulas;
    FormulasDetailsAdapter detailAdapter;
    List<JointSalesVO> jointSales;
    /**
     * "1" together with a non-empty jointSales list means the request already carries joint sales.
     * saveJointSales sets it to "0" or "1".
     */
    String jointSaleFlag;
    JointSalesVO eyzJointSales;
    JointSalesVO yejJointSales;
    /**
     * Compared in checkInsuredMatch against the privy record's insured nature. The value "3" also
     * turns on the identity type and number checks.
     */
    String insuredNature = "";
    /**
     * Upper bounds used by stepCount when plus is pressed, so a count can never climb above its
     * step value.
     */
    int eyzStep;
    int yejStep;
    List<String> eyzNatureOptions;
    List<String> eyzChannelOptions;
    List<String> eyzHandlerOptions;
    List<String> eyzAgreementOptions;
    List<String> yejNatureOptions;
    List<String> yejChannelOptions;
    List<String> yejHandlerOptions;
    List<String> yejAgreementOptions;
    private TextView eyzMinusButton;
    List<SalesShadowAgentMsgsVO> eyzAgentMsgs;
    List<SalesShadowAgentMsgsVO> yejAgentMsgs;
    FormulasDetailsInfoVO jointFormulaDetail;
    private TextView yejMinusButton;
    private ImageView eyzArrow;
    private ImageView yejArrow;
    private boolean yejExpanded = false;
    /**
     * Receives what = 1 when the YEJ section is expanded.
     */
    private Handler messageHandler = new ScrollToBottomHandler(this);
    /**
     * Plan groups searched in validateJointSales to build the display name from group name plus
     * plan name.
     */
    List<FormulasEyzVO> eyzFormulaGroups;
    /**
     * First four characters of the login company. buildFormulaQueryJson uses it to choose a fixed
     * company code.
     */
    private String companyPrefix;
    boolean detailLoaded = false;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_uniondetail);

        eyzToggleRow = (LinearLayout) findViewById(R.id.uniondetail_eyzdetail_togglerow);
        yejToggleRow = (LinearLayout) findViewById(R.id.uniondetail_yej_toggle_row);
        eyzBody = (LinearLayout) findViewById(R.id.uniondetail_eyzdetail_bodydoubleline);
        yejBody = (LinearLayout) findViewById(R.id.uniondetail_yej_body);
        eyzArrow = (ImageView) findViewById(R.id.uniondetail_eyzdetail_imageview2);
        yejArrow = (ImageView) findViewById(R.id.uniondetail_yej_arrow);
        scrollView = (ScrollView) findViewById(R.id.uniondetail_scrollview_bottom);

        emptyView = (TextView) findViewById(R.id.union_eyz_nullhint);
        detailListView = (ScrollListView) findViewById(R.id.uniondetail_formulasdetailsinfo);
        identityTypeSpinner = (Spinner) findViewById(R.id.uniondetail_textview24);
        eyzMinusButton = (TextView) findViewById(R.id.union_minus1);
        eyzPlusButton = (TextView) findViewById(R.id.union_plus1);
        yejMinusButton = (TextView) findViewById(R.id.union_minus2);
        yejPlusButton = (TextView) findViewById(R.id.union_plus2);
        eyzCountText = (TextView) findViewById(R.id.union_count);
        yejCountText = (TextView) findViewById(R.id.union_count2);
        eyzMoneyText = (TextView) findViewById(R.id.
                uniondetail_eyzdetail_textview2);
        yejMoneyText = (TextView) findViewById(R.id.union_textview8);
        formulaGrid = (ScrollGridView) findViewById(R.id.uniondetail_yej_formulagrid);
        eyzTotalText = (TextView) findViewById(R.id.union_textview3);
        eyzUnitPriceText = (TextView) findViewById(R.id.union_textview6);
        yejTotalText = (TextView) findViewById(R.id.union_textview6_tozk_yej);
        yejUnitPriceText = (TextView) findViewById(R.id.union_textview8_tozk_yej);
        insuredSameCheck = (CheckBox) findViewById(R.id.uniondetail_textview19);
        eyzMergeCheck = (CheckBox) findViewById(R.id.uniondetail_eyzdetail_checkbox4);
        yejMergeCheck = (CheckBox) findViewById(R.id.uniondetail_yej_checkbox4);
        eyzNameText = (TextView) findViewById(R.id.uniondetail_eyztv1);
        yejNameText = (TextView) findViewById(R.id.uniondetail_yejtextview1);
        insuredNameText = (TextView) findViewById(R.id.uniondetail_textview21);
        insuredIdText = (TextView) findViewById(R.id.uniondetail_textview26);
        eyzLabel = (TextView) findViewById(R.id.uniondetail_eyzdetail_textview7);
        yejLabel = (TextView) findViewById(R.id.uniondetail_yej_textview4);
        eyzAgentCheck = (CheckBox) findViewById(R.id.uniondetail_eyzdetail_checkbox5);
        yejAgentCheck = (CheckBox) findViewById(R.id.uniondetail_yej_checkbox5);
        eyzAgentLayout = (LinearLayout) findViewById(R.id.uniondetail_eyzdetail_linearlayout4);
        yejAgentLayout = (LinearLayout) findViewById(R.id.uniondetail_yej_linearlayout1);
        eyzBusinessSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner2_tozk_eyz);
        yejBusinessSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner8);
        eyzChannelInput = (EditText) findViewById(R.id.uniondetail_eyzdetail_edittext2);
        yejChannelInput = (EditText) findViewById(R.id.uniondetail_eyzdetail_edittext8);
        eyzQueryButton = (Button) findViewById(R.id.uniondetail_button37_eyz);
        yejQueryButton = (Button) findViewById(R.id.uniondetail_button37);
        eyzHandlerSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner3_tozk_eyz);
        yejHandlerSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner4);
        eyzAgreementSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner5_tozk_eyz);
        yejAgreementSpinner = (Spinner) findViewById(R.id.uniondetail_eyzdetail_spinner11);
        formulaContainer = (LinearLayout) findViewById(R.id.union_linearlayout8);
        eyzCheckAlt = (CheckBox) findViewById(R.id.uniondetail_eyzdetail_checkbox5_x);
        yejCheckAlt = (CheckBox) findViewById(R.id.uniondetail_yej_checkbox5_x);
        eyzMergeRowAlt = (LinearLayout) findViewById(R.id.uniondetail_textview22);
        yejMergeRowAlt = (LinearLayout) findViewById(R.id.uniondetail_yej_textview_tmp2);

        // The activity is the single click listener for toggles, plus/minus buttons and both query
        // buttons, and onClick tells them apart by view id.
        eyzToggleRow.setOnClickListener(this);
        yejToggleRow.setOnClickListener(this);
        eyzMinusButton.setOnClickListener(this);
        eyzPlusButton.setOnClickListener(this);
        yejMinusButton.setOnClickListener(this);
        yejPlusButton.setOnClickListener(this);
        eyzQueryButton.setOnClickListener(this);
        yejQueryButton.setOnClickListener(this);

        // When the detail list has no rows, the hint text is shown instead.
        detailListView.setEmptyView(emptyView);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String company = sharedPreferences.getString("company", "");// 登陆人机构

        // substring(0, 4) throws StringIndexOutOfBoundsException if the stored company has fewer
        // than four characters, and that includes the empty default.
        companyPrefix = company.substring(0, 4);

        // The same four-character precondition applies, because makeCompany.substring(0, 4) runs
        // further down and again in saveJointSales.
        makeCompany = sharedPreferences.getString("makeCompany", "");

        spinnerHelper = new SpinnerHelper(this);

        // Request, source and result intent are shared objects owned by the parent tab host.
        // saveJointSales and validateJointSales write into them.
        quoteRequest = ((QuoteMenuActivity) getParent()).request;
        quoteNo = ((QuoteMenuActivity) getParent()).fromSource;
        resultIntent = ((QuoteMenuActivity) getParent()).resultIntent;

        // Flattens every descendant of the decor view once, so disableAllViews can walk a plain
        // list.
        viewList = collectChildViews(getWindow().getDecorView());

        // In view-only mode every collected view is disabled. Listeners are still attached below,
        // but disabled views do not deliver clicks.
        if (((QuoteMenuActivity) getParent()).isViewOnly)
        {
            disableAllViews();
        }
        // Cannot be cancelled by touching outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在请求数据...");

        // Plain empty lists so later loops and size() calls do not meet null before data arrives.
        yejFormulas = new ArrayList<FormulasVO>();
        detailList = new ArrayList<FormulasDetailsVO>();

        eyzNatureOptions = new ArrayList<String>();
        eyzChannelOptions = new ArrayList<String>();
        eyzHandlerOptions = new ArrayList<String>();
        eyzAgreementOptions = new ArrayList<String>();
        yejNatureOptions = new ArrayList<String>();
        yejChannelOptions = new ArrayList<String>();
        yejHandlerOptions = new ArrayList<String>();
        yejAgreementOptions = new ArrayList<String>();

        eyzFormulaAdapters = new ArrayList<FormulaAdapter>();
        eyzFormulaList = new ArrayList<FormulasVO>();
        formulaGridList = new ArrayList<ScrollGridView>();

        spinnerHelper.setSpinnerFromArrays(identityTypeSpinner, R.array.identityTypeValue,
                R.array.identityTypeText, "");

        spinnerHelper.setSpinnerFromArrays(eyzBusinessSpinner, R.array.businessNatureValue,
                R.array.businessNatureText, "");
        // The reversed helper takes the text array first and the value array second, the opposite
        // order of setSpinnerFromArrays above.
        spinnerHelper.setSpinnerFromArraysReversed(eyzHandlerSpinner,
                R.array.eyzHanlderTypeText, R.array.eyzHanlderTypeValue, "");
        spinnerHelper.setSpinnerFromArraysReversed(eyzAgreementSpinner,
                R.array.eyzAgreementNoText, R.array.eyzAgreementNoValue, "");

        spinnerHelper.setSpinnerFromArrays(yejBusinessSpinner, R.array.businessNatureValue,
                R.array.businessNatureText, "");
        spinnerHelper.setSpinnerFromArraysReversed(yejHandlerSpinner,
                R.array.eyzHanlderTypeText, R.array.eyzHanlderTypeValue, "");
        spinnerHelper.setSpinnerFromArraysReversed(yejAgreementSpinner,
                R.array.eyzAgreementNoText, R.array.eyzAgreementNoValue, "");

        // For make companies starting with 3301 the merge-print rows are hidden. saveJointSales
        // also forces mergePrint to "0" for them even when the box is checked.
        if ("3301".equals(makeCompany.substring(0, 4)))
        {
            eyzMergeRowAlt.setVisibility(View.GONE);
            yejMergeRowAlt.setVisibility(View.GONE);
        } else
        {
            eyzMergeRowAlt.setVisibility(View.VISIBLE);
            yejMergeRowAlt.setVisibility(View.VISIBLE);
        }

        jointSaleFlag = quoteRequest.getJointSaleFlag();
        jointSales = quoteRequest.getJointSales();

        // Only the last entry for each risk code is kept. Entries with any other code are ignored,
        // and the two fields stay null when there are no joint sales.
        if ("1".equals(jointSaleFlag) && jointSales != null && jointSales.size() != 0)
        {
            for (JointSalesVO jointSalesVO : jointSales)
            {
                if ("EYZ".equals(jointSalesVO.getJoinRiskCode()))
                {
                    eyzJointSales = jointSalesVO;
                } else if ("YEJ".equals(jointSalesVO.getJoinRiskCode()))
                {
                    yejJointSales = jointSalesVO;
                }
            }
        }
        // The YEJ plan grid. Clicking an item is handled by FormulaItemClickListener.
        formulaGrid.setOnItemClickListener(new FormulaItemClickListener(this));
        insuredSameCheck.setOnCheckedChangeListener(new InsuredSelectListener(
                this));
        eyzAgentCheck.setOnCheckedChangeListener(new FirstSectionToggleListener(
                this));
        yejAgentCheck.setOnCheckedChangeListener(new SecondSectionToggleListener(
                this));

        // The second pair of checkboxes on each section has its own fill listener, separate from
        // the agent-mode toggles above.
        eyzCheckAlt.setOnCheckedChangeListener(new AgentInfoFillListener(this));
        yejCheckAlt.setOnCheckedChangeListener(new SecondAgentInfoFillListener(this));

        // Registers this activity in the parent's static list. Nothing shown here removes it.
        QuoteMenuActivity.childActivities.add(this);

    }

    /**
     * Only true resets the screen: every amount and count goes to "0", names are cleared, the
     * detail list is emptied, and plan loading starts again for both risks. false does nothing.
     */
    public final void refresh(boolean isOil)
    {

        if (isOil)
        {
            // The insured name, ID, identity type and same-as-vehicle flag go back to their
            // defaults before the counts are cleared.
            resetInsuredFields();

            eyzMoneyText.setText("0");
            eyzTotalText.setText("0");
            eyzUnitPriceText.setText("0");
            eyzNameText.setText("");

            // The list is cleared in place and then wrapped in a new adapter, so the list view
            // shows the empty hint.
            if (detailList != null)
            {
                detailList.clear();
            }

            detailAdapter = new FormulasDetailsAdapter(detailList, this);
            detailListView.setAdapter(detailAdapter);
            eyzMergeCheck.setChecked(false);

            yejMergeCheck.setChecked(false);
            eyzCountText.setText("0");
            yejMoneyText.setText("0");
            yejTotalText.setText("0");
            yejUnitPriceText.setText("0");
            yejNameText.setText("");
            yejMergeCheck.setChecked(false);
            yejCountText.setText("0");
            // Two independent async loads, one per risk code. Their completion order is not fixed.
            new FormulaLoadTask(this, "EYZ").execute();
            new FormulaLoadTask(this, "YEJ").execute();
        }
    }

    /**
     * Also resets the identity type spinner by rebuilding it from the resource arrays, which
     * selects its first entry again.
     */
    final void resetInsuredFields()
    {
        insuredSameCheck.setChecked(false);
        insuredNameText.setText("");
        spinnerHelper.setSpinnerFromArrays(identityTypeSpinner, R.array.identityTypeValue,
                R.array.identityTypeText, "");
        insuredIdText.setText("");
    }

    /**
     * Makes the last four characters of text clickable through ExpandClickableSpan, which gets the
     * target TextView and builder. Text shorter than four characters gives a negative start and
     * setSpan throws.
     */
    public final SpannableString buildLinkText(StringBuilder sb, String text, TextView tv)
    {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ExpandClickableSpan(this, tv, sb),
                ss.length() - 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Builds the request as {"head":{"function":"quote","method":"queryFormula"},"data":{riskCode,
     * comCode, carUseNatureCode}}. It returns an empty string if JSON building fails.
     */
    final String buildFormulaQueryJson(String riskCode)
    {
        String result = "";
        try
        {
            SharedPreferences pref = getSharedPreferences("user", Context.MODE_PRIVATE);
            // Reads makeCompany again from preferences rather than the cached field, and the
            // override just below can replace it.
            String company = pref.getString("makeCompany", "");
            // these organizations query formulas under one fixed company code
            if (companyPrefix.equals("3100") || companyPrefix.equals("3103") || companyPrefix.equals("3112"))
            {
                company = "31011504";
            }
            CarVO car = quoteRequest.getCar();
            // A request with no car sends an empty use-nature code instead of failing.
            String carNature = (car != null) ? car.getUseNatureCode() : "";

            JSONObject head = new JSONObject();
            head.put("function", "quote");
            head.put("method", "queryFormula");

            JSONObject body = new JSONObject();
            body.put("riskCode", riskCode);
            body.put("comCode", company);
            body.put("carUseNatureCode", carNature);

            JSONObject full = new JSONObject();
            full.put("head", head);
            full.put("data", body);
            result = full.toString();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Callers get "" on JSONException, so an empty result means the body could not be built.
        return result;
    }

    /**
     * Simulates a user tap on a grid item. It builds the item view through the adapter with no
     * recycled view and no parent, then passes the adapter's id for that position. The position
     * must be within the adapter's count.
     */
    static void performGridItemClick(ScrollGridView grid, int position)
    {
        grid.performItemClick(grid.getAdapter().getView(position, null, null), position,
                grid.getAdapter().getItemId(position));
    }

    // 该险种的方案已返回：清除加载标志，两种都返回后关闭进度框
    static void resetEyzFormulas(PrecisionCal_Union union)
    {
        // Only the EYZ flag changes. The YEJ flag and the progress dialog are left alone.
        union.eyzFormulaLoading = false;
    }

    /**
     * Counterpart for YEJ. It clears only yejFormulaLoading.
     */
    static void resetYejFormulas(PrecisionCal_Union union)
    {
        union.yejFormulaLoading = false;
    }

    // 取消所选方案后，合并打印随之取消，同 refresh 的做法
    final void refreshEyzViews()
    {
        // Only the EYZ merge-print box is unchecked here. YEJ state is left as it is.
        eyzMergeCheck.setChecked(false);
    }

    /**
     * Same head/data envelope as buildFormulaQueryJson but with method queryFormulaDetail, and it
     * sends no company or car data. It returns "" on JSONException.
     */
    static String buildFormulaDetailJson(String riskCode, String formulaCode)
    {
        String result = "";
        try
        {

            JSONObject head = new JSONObject();
            head.put("function", "quote");
            head.put("method", "queryFormulaDetail");

            JSONObject body = new JSONObject();
            body.put("riskCode", riskCode);
            body.put("formulaCode", formulaCode);

            JSONObject full = new JSONObject();
            full.put("head", head);
            full.put("data", body);
            result = full.toString();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Depth-first pre-order walk: each child is added before its own descendants. For a group A
     * holding B (which holds C) and D, the result is [A?] no, for decor holding A, the list is A,
     * B, C, D. The starting view itself is never included.
     */
    private List<View> collectChildViews(View view)
    {
        List<View> list = new ArrayList<View>();
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                View child = group.getChildAt(i);
                list.add(child);
                list.addAll(collectChildViews(child));
            }
        }
        return list;
    }

    /**
     * Works only on the snapshot taken in onCreate. Views added to the hierarchy later, such as
     * adapter rows, are not disabled.
     */
    final void disableAllViews()
    {
        for (int i = 0; i < viewList.size(); i++)
        {
            View child = viewList.get(i);
            child.setEnabled(false);
        }
    }

    /**
     * Writes the screen into quoteRequest. Both counts at "0" clear the joint sales and set the
     * flag to "0". Otherwise it builds one JointSalesVO for each risk whose count is not "0", in
     * EYZ then YEJ order, and sets the flag to "1".
     */
    final void saveJointSales()
    {
        // Counts are compared as text. A count shown as "00" would be treated as non-zero and
        // parsed to 0 by buildNum below.
        if (("0".equals(eyzCountText.getText().toString()))
                && ("0".equals(yejCountText.getText().toString())))
        {
            quoteRequest.setJointSaleFlag("0");
            quoteRequest.setJointSales(new ArrayList<JointSalesVO>());
        } else
        {
            quoteRequest.setJointSaleFlag("1");
            List<JointSalesVO> list = new ArrayList<JointSalesVO>();
            if (!"0".equals(eyzCountText.getText().toString()))
            {
                JointSalesVO eyzVO = new JointSalesVO();
                // In agent mode the business source, channel code, handler and agreement come from
                // the section's inputs. Otherwise every agent field is sent as an empty string
                // with isAgentMode "0".
                if (eyzAgentCheck.isChecked())
                {
                    eyzVO.setIsAgentMode("1");
                    String dataTmp = SpinnerHelper.getSelectedValue(eyzBusinessSpinner);
                    eyzVO.setBusinessNature(dataTmp);
                    eyzVO.setBtbChannelCode(eyzChannelInput.getText().toString());

                    // The handler spinner's selected value is the shadow agent code. The matching
                    // agent's type becomes businessNature2, or "" when no agent matches.
                    dataTmp = SpinnerHelper.getSelectedValue(eyzHandlerSpinner);

                    String type = "";
                    if (eyzShadowAgents.size() > 0)
                    {
                        for (SalesShadowAgentMsgVO msg : eyzShadowAgents)
                        {
                            if (msg.getShadowAgentCode().equals(dataTmp))
                            {
                                type = msg.getShadowAgentType();
                                break;
                            }
                        }
                    }
                    eyzVO.setBusinessNature2(type);

                    eyzVO.setHandler2Code(dataTmp);
                    // The display text is used as the handler name, except for the two prompt
                    // entries, which are sent as an empty name.
                    dataTmp = eyzHandlerSpinner.getSelectedItem().toString();
                    if (("请查询代理人信息".equals(dataTmp)) || "请选择".equals(dataTmp))
                    {
                        eyzVO.setHandler2Name("");
                    } else
                    {
                        eyzVO.setHandler2Name(dataTmp);
                    }
                    dataTmp = SpinnerHelper.getSelectedValue(eyzAgreementSpinner);
                    eyzVO.setAgreementNo(dataTmp);
                } else
                {
                    eyzVO.setIsAgentMode("0");
                    eyzVO.setBusinessNature("");
                    eyzVO.setBtbChannelCode("");
                    eyzVO.setBusinessNature2("");
                    eyzVO.setHandler2Code("");
                    eyzVO.setHandler2Name("");
                    eyzVO.setAgreementNo("");
                }
                // parseInt on the count text throws NumberFormatException if the text is not an
                // integer.
                eyzVO.setBuyNum(Integer.parseInt(eyzCountText.getText().toString()));

                if (eyzFormulaList.size() > 0)
                {
                    for (FormulasVO vo : eyzFormulaList)
                    {
                        if (vo.isPressed())
                        {
                            eyzFormulaCode = vo.getFormulaCode();
                            break;
                        }
                    }
                }
                // If no plan is pressed, the code found by an earlier call, possibly null, is sent
                // unchanged.
                eyzVO.setFormulaCode(eyzFormulaCode);
                eyzVO.setJoinRiskCode("EYZ");
                // Merge print is "1" only when the make company does not start with 3301 and the
                // box is checked.
                if ((!"3301".equals(makeCompany.substring(0, 4)))
                        && (eyzMergeCheck.isChecked()))
                {
                    eyzVO.setMergePrint("1");
                } else
                {
                    eyzVO.setMergePrint("0");
                }
                InsuredJointVO insuredJointVO = new InsuredJointVO();
                // The insured block is filled only for EYZ. Empty name or ID text is sent as "",
                // and the identity type comes from the spinner's selected value.
                if (!TextUtils.isEmpty(insuredNameText.getText().toString()))
                {
                    insuredJointVO.setName(insuredNameText.getText().toString());
                } else
                {
                    insuredJointVO.setName("");
                }

                if (!TextUtils.isEmpty(insuredIdText.getText().toString()))
                {
                    insuredJointVO.setIdentityNo(insuredIdText.getText().toString());
                } else
                {
                    insuredJointVO.setIdentityNo("");
                }
                String dateTmp = SpinnerHelper.getSelectedValue(identityTypeSpinner);
                insuredJointVO.setIdentityType(dateTmp);
                if (insuredSameCheck.isChecked())
                {
                    insuredJointVO.setSameToVehicle("1");
                } else
                {
                    insuredJointVO.setSameToVehicle("0");
                }
                eyzVO.setInsuredJointVO(insuredJointVO);

                list.add(eyzVO);
            }
            if (!"0".equals(yejCountText.getText().toString()))
            {
                JointSalesVO yejVO = new JointSalesVO();
                if (yejAgentCheck.isChecked())
                {
                    yejVO.setIsAgentMode("1");

                    String dateTmp = SpinnerHelper.getSelectedValue(yejBusinessSpinner);
                    yejVO.setBusinessNature(dateTmp);
                    yejVO.setBtbChannelCode(yejChannelInput.getText().toString());

                    dateTmp = SpinnerHelper.getSelectedValue(yejHandlerSpinner);

                    String type = "";
                    if (yejShadowAgents.size() > 0)
                    {
                        for (SalesShadowAgentMsgVO msg : yejShadowAgents)
                        {
                            if (msg.getShadowAgentCode().equals(dateTmp))
                            {
                                type = msg.getShadowAgentType();
                                break;
                            }
                        }
                    }
                    yejVO.setBusinessNature2(type);
                    yejVO.setHandler2Code(dateTmp);
                    dateTmp = yejHandlerSpinner.getSelectedItem().toString();
                    if (("请查询代理人信息".equals(dateTmp)) || "请选择".equals(dateTmp))
                    {
                        yejVO.setHandler2Name("");
                    } else
                    {
                        yejVO.setHandler2Name(dateTmp);
                    }
                    dateTmp = SpinnerHelper.getSelectedValue(yejAgreementSpinner);
                    yejVO.setAgreementNo(dateTmp);
                } else
                {
                    yejVO.setIsAgentMode("0");
                    yejVO.setBusinessNature("");
                    yejVO.setBtbChannelCode("");
                    yejVO.setBusinessNature2("");
                    yejVO.setHandler2Code("");
                    yejVO.setHandler2Name("");
                    yejVO.setAgreementNo("");
                }
                yejVO.setBuyNum(Integer.parseInt(yejCountText.getText().toString()));

                if ((yejFormulas != null) && (yejFormulas.size() != 0))
                {
                    for (FormulasVO vo : yejFormulas)
                    {
                        if (vo.isPressed())
                        {
                            yejFormulaCode = vo.getFormulaCode();
                            break;
                        }
                    }
                }
                yejVO.setFormulaCode(yejFormulaCode);
                // YEJ always carries an empty InsuredJointVO rather than the insured fields on
                // screen.
                yejVO.setInsuredJointVO(new InsuredJointVO());
                yejVO.setJoinRiskCode("YEJ");
                if ((!"3301".equals(makeCompany.substring(0, 4)))
                        && (yejMergeCheck.isChecked()))
                {
                    yejVO.setMergePrint("1");
                } else
                {
                    yejVO.setMergePrint("0");
                }
                list.add(yejVO);
            }
            // Replaces the request's joint sales list with the freshly built one.
            quoteRequest.setJointSales(list);
        }
    }

    /**
     * Finds the first privy entry flagged 010000 and unchecks same-as-vehicle at the first
     * mismatch in nature, name and, for nature "3" only, identity type and number. A full match
     * leaves the box as it was, and it never checks the box.
     */
    public final void checkInsuredMatch()
    {
        List<PrivyVO> specials = quoteRequest.getPrivy();
        if ((specials != null) && (specials.size() != 0))
        {
            for (PrivyVO specialVO : specials)
            {
                // Only the first entry with this flag is compared. The break after the checks
                // skips any later ones.
                if ("010000".equals(specialVO.getInsuredFlag()))
                {
                    if (!insuredNature.equals(specialVO.getInsuredNature()))
                    {
                        insuredSameCheck.setChecked(false);
                        return;
                    }
                    if (!insuredNameText.getText().toString().equals(specialVO.getInsuredName()))
                    {
                        insuredSameCheck.setChecked(false);
                        return;
                    }
                    // For nature "3" the identity type from the spinner and the ID text must also
                    // match exactly. String equals is case-sensitive and does not trim spaces.
                    if ("3".equals(insuredNature))
                    {
                        String dataTmp = SpinnerHelper.getSelectedValue(identityTypeSpinner);
                        if (!dataTmp.equals(specialVO.getIdentifyType()))
                        {
                            insuredSameCheck.setChecked(false);
                            return;
                        }
                        if (!insuredIdText.getText().toString().equals(specialVO.getIdentifyNumber()))
                        {
                            insuredSameCheck.setChecked(false);
                            return;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns true when a check fails after showing a toast, and false when the screen is valid.
     * Only the passing path writes the display names and amounts into resultIntent.
     */
    final boolean validateJointSales()
    {
        // Runs first, so the same-as-vehicle box is already corrected before any field check reads
        // the screen.
        checkInsuredMatch();
        if ((!"0".equals(eyzCountText.getText().toString()))
                && (TextUtils.isEmpty(insuredNameText.getText().toString())))
        {
            toast("联合销售姓名不能为空");
            return true;
        }
        if ((!"0".equals(eyzCountText.getText().toString()))
                && (TextUtils.isEmpty(insuredIdText.getText().toString())))
        {
            toast("联合销售证件号码不能为空");
            return true;
        }
        // In agent mode with a non-zero count, an unselected business source, an empty channel
        // code or an agreement spinner still on its prompt each block saving.
        if ((eyzAgentCheck.isChecked()) && (!"0".equals(eyzCountText.getText().toString()))
                && (("请选择".equals(eyzBusinessSpinner.getSelectedItem().toString()))
                || (TextUtils.isEmpty(eyzChannelInput.getText().toString()))
                || ("请查询代理人信息".equals(eyzAgreementSpinner.getSelectedItem().toString()))))
        {
            toast("请输入联合销售界面个人及代理业务必录项");
            return true;
        }
        if ((yejAgentCheck.isChecked()) && (!"0".equals(yejCountText.getText().toString()))
                && (("请选择".equals(yejBusinessSpinner.getSelectedItem().toString()))
                        || (TextUtils.isEmpty(yejChannelInput.getText().toString()))
                        || ("请查询代理人信息".equals(yejAgreementSpinner.getSelectedItem().toString()))))
        {
            toast("请输入联合销售界面个人及代理业务必录项");
            return true;
        }
        // Finds the pressed EYZ plan whose code equals eyzFormulaCode. When there is none, user
        // stays a fresh FormulasVO and the group search below looks for its formula code.
        if (!"0".equals(eyzCountText.getText().toString()))
        {
            FormulasVO user = new FormulasVO();
            if ((eyzFormulaList != null) && (eyzFormulaList.size() != 0))
            {
                for (FormulasVO vo : eyzFormulaList)
                {
                    if ((vo.isPressed()) && (eyzFormulaCode.equals(vo.getFormulaCode())))
                    {
                        user = vo;
                        break;
                    }
                }
            }
            // The break leaves only the inner loop, so a code found in more than one group ends
            // with the name from the last such group.
            for (FormulasEyzVO eyzList : eyzFormulaGroups)
            {
                for (FormulasVO vo2 : eyzList.getFormulas())
                {
                    if (vo2.getFormulaCode().equals(user.getFormulaCode()))
                    {
                        // Example: group name "A" and plan name "1" give eyzName "A1".
                        resultIntent.putExtra("eyzName", eyzList.getName() + vo2.getFormulaName());
                        break;
                    }
                }
            }
            resultIntent.putExtra("eyzMoney", eyzMoneyText.getText().toString());
        } else
        {
            // A zero count clears the name but leaves any earlier eyzMoney extra in place. The
            // same holds for YEJ below.
            resultIntent.putExtra("eyzName", "");
        }
        if (!"0".equals(yejCountText.getText().toString()))
        {
            if ((yejFormulas != null) && (yejFormulas.size() != 0))
            {
                for (FormulasVO vo : yejFormulas)
                {
                    if ((vo.isPressed()) && (yejFormulaCode.equals(vo.getFormulaCode())))
                    {
                        // The YEJ name is a fixed prefix plus the plan name of the pressed plan
                        // matching yejFormulaCode.
                        resultIntent.putExtra("yejName", "随车行李险" + vo.getFormulaName());
                        break;
                    }
                }
            }
            resultIntent.putExtra("yejMoney", yejMoneyText.getText().toString());
        } else
        {
            resultIntent.putExtra("yejName", "");
        }
        // false tells the caller that validation passed.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        // Both counts are parsed before the switch on every click, including toggle clicks, so
        // both count texts must hold integers.
        int count = Integer.parseInt(eyzCountText.getText().toString());
        int count2 = Integer.parseInt(yejCountText.getText().toString());
        switch (v.getId())
        {
        case R.id.uniondetail_yej_toggle_row:
            yejExpanded = !yejExpanded;
            if (yejExpanded)
            {
                yejBody.setVisibility(View.VISIBLE);
                yejArrow.setImageResource(R.drawable.down_btn2);
                // The handler is told, with what = 1, each time the YEJ body becomes visible.
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            } else
            {
                yejBody.setVisibility(View.GONE);
                yejArrow.setImageResource(R.drawable.right_btn);
            }
            break;
        case R.id.uniondetail_eyzdetail_togglerow:
            eyzExpanded = !eyzExpanded;
            if (eyzExpanded)
            {
                eyzBody.setVisibility(View.VISIBLE);
                eyzArrow.setImageResource(R.drawable.down_btn2);
            } else
            {
                eyzBody.setVisibility(View.GONE);
                eyzArrow.setImageResource(R.drawable.right_btn);
            }
            break;
        case R.id.union_minus1:
            // Minus and plus both return the new count as text, and the helper updates the
            // matching money text as a side effect.
            eyzCountText.setText(setCountAndPrice(count, 1));
            break;
        case R.id.union_plus1:
            eyzCountText.setText(stepCount(count, eyzStep, 1));
            break;
        case R.id.union_minus2:
            yejCountText.setText(setCountAndPrice(count2, 2));
            break;
        case R.id.union_plus2:
            yejCountText.setText(stepCount(count2, yejStep, 2));
            break;
        // "acc" selects the EYZ inputs and "pro" selects the YEJ inputs in query. Both pass no
        // JointSalesVO.
        case R.id.uniondetail_button37_eyz:
            query("acc", null);
            break;
        case R.id.uniondetail_button37:
            query("pro", null);
            break;
        }
    }

    /**
     * Checks the selected section's business source and agent code, then sends an agentQuery
     * request through SalesInfoTask with the flag and vo. A flag other than "acc" or "pro" skips
     * the checks and sends a request with no agent code, risk code or business nature.
     */
    final void query(String flag, JointSalesVO vo)
    {
        if ("acc".equals(flag))
        {
            if ("请选择".equals(eyzBusinessSpinner.getSelectedItem().toString()))
            {
                toast("请选择业务来源");
                return;
            }
            // The agent code is trimmed only for the emptiness check. The untrimmed text is what
            // gets sent.
            if (TextUtils.isEmpty(eyzChannelInput.getText().toString().trim()))
            {
                toast("请输入代理人代码");
                return;
            }
        } else if ("pro".equals(flag))
        {
            if ("请选择".equals(yejBusinessSpinner.getSelectedItem().toString()))
            {
                toast("请选择业务来源");
                return;
            }
            if (TextUtils.isEmpty(yejChannelInput.getText().toString().trim()))
            {
                toast("请输入代理人代码");
                return;
            }
        }
        try
        {
            JSONObject head = new JSONObject();
            head.put("function", "quote");
            head.put("method", "agentQuery");
            JSONObject salesAgentMsg = new JSONObject();
            JSONObject body = new JSONObject();
            if ("acc".equals(flag))
            {
                salesAgentMsg.put("agentCode", eyzChannelInput.getText().toString());
                salesAgentMsg.put("riskCode", "EYZ");
                String code = SpinnerHelper.getSelectedValue(eyzBusinessSpinner);
                salesAgentMsg.put("businessNature", code);
            } else if ("pro".equals(flag))
            {
                salesAgentMsg.put("agentCode", yejChannelInput.getText().toString());
                salesAgentMsg.put("riskCode", "YEJ");
                String code = SpinnerHelper.getSelectedValue(yejBusinessSpinner);
                salesAgentMsg.put("businessNature", code);
            }
            // The company is the full makeCompany value, not the four-character prefix.
            salesAgentMsg.put("comCode", makeCompany);
            // Fixed request type "01" for every agent lookup made here.
            salesAgentMsg.put("requestType", "01");
            body.put("salesAgentMsg", salesAgentMsg);
            JSONObject data = new JSONObject();
            data.put("head", head);
            data.put("data", body);
            // The JSON string is the task's only parameter. The flag and vo go to its constructor,
            // so the result can be routed back to the right section.
            new SalesInfoTask(this, flag, vo).execute(new String[] { data.toString() });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decrements the count and, if it stays positive, sets money to count times unit price.
     * Example: count 3 with unit price 12.5 gives "2" and money 25.0. Any result below 1 becomes 1
     * and the money text is left unchanged, so minus at 1 or at 0 returns "1".
     */
    private String setCountAndPrice(int count, int flag)
    {
        count--;
        switch (flag)
        {
        case 1:
            // The unit price text must parse as a double, or Double.parseDouble throws before the
            // money is set.
            if (count > 0)
            {
                eyzMoneyText.setText(String.valueOf(count
                        * Double.parseDouble(eyzUnitPriceText.getText().toString())));
            } else
            {
                count = 1;
            }
            break;
        case 2:
            if (count > 0)
            {
                yejMoneyText.setText(String.valueOf(count
                        * Double.parseDouble(yejUnitPriceText.getText().toString())));
            } else
            {
                count = 1;
            }
            break;
        }
        return String.valueOf(count);
    }

    /**
     * Increments the count but caps it at maxValue, then always sets money to capped count times
     * unit price. Example: maxValue 5 and count 4 give "5". Count 5 stays "5". With maxValue 0 the
     * result is always "0" and money becomes 0.0.
     */
    private String stepCount(int count, int maxValue, int flag)
    {
        count++;
        // maxValue is reused to hold the result: it takes the new count while within the cap and
        // otherwise keeps the cap.
        if (count <= maxValue)
        {
            maxValue = count;
        }
        switch (flag)
        {
        case 1:
            eyzMoneyText.setText(String.valueOf(maxValue
                    * Double.parseDouble(eyzUnitPriceText.getText().toString())));

            break;
        case 2:
            yejMoneyText.setText(String.valueOf(maxValue
                    * Double.parseDouble(yejUnitPriceText.getText().toString())));
            break;
        }
        return String.valueOf(maxValue);
    }

    /**
     * Registers two fresh receivers on each resume, one for the view-only notification and one for
     * the car-info action. Each is built with a reference to this activity.
     */
    @Override
    protected void onResume()
    {
        this.viewOnlyReadReceiver = new UpdateReceiver2(this);
        IntentFilter intentFilter = new IntentFilter("com.lanlarel.notifyViewOnlyRead");
        registerReceiver(this.viewOnlyReadReceiver, intentFilter);
        this.carInfoReceiver = new MakeCompanyReceiver(this);
        intentFilter = new IntentFilter(
                "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
        registerReceiver(this.carInfoReceiver, intentFilter);
        super.onResume();
    }

    /**
     * Returns 10 dp in pixels, rounded to nearest by adding 0.5 before truncation. For example,
     * density 2.0 gives 20 and density 1.5 gives 15.
     */
    public static int dpToPx(Context context)
    {
        return (int) (10.0F * context.getResources().getDisplayMetrics().density + 0.5F);
    }

}
