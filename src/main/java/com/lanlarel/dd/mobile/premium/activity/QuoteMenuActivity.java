/*
 * Runs a tabbed car-insurance quoting screen: it hosts six child activities as pages of a
 * ViewPager, keeps them in the static childActivities list in tab order, and lets each page write
 * its input into the shared PreciseQuoteRequestVO held in request. onCreate picks one of three
 * starts: a renewal from a policy number, an existing order opened from an order list, or a new
 * quote. nextBut first runs in quote mode, where it saves and validates every page in order and
 * starts PriceQuoteTask2. After a result with code 22 it switches to transfer mode, where it
 * validates the parties and the premium and then builds a toProposal request. Tab clicks, the tab
 * indicator animation and pager positions are coordinated in onCheckedChanged.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.IdCardUtils;
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;
import com.lanlarel.dd.mobile.jsonvo.HeadVO;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.login.adapter.CheckAdapter;
import com.lanlarel.dd.mobile.mypolicy.domain.PlicyNoRequestVO;
import com.lanlarel.dd.mobile.mypolicy.domain.PolicyInfomationSearchRequestVO;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.net.UnderwriteTask;
import com.lanlarel.dd.mobile.net.IdNumberChecker;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.CheckVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ActivityGroup whose child activities supply the pages. It listens to its own RadioGroup so
 * that tab clicks and pager positions stay in step.
 */
public class QuoteMenuActivity
extends ActivityGroup
implements RadioGroup.OnCheckedChangeListener{

    public String logTag="QuoteMenuActivity";
    SharedPreferences prefs =null;
    /**
     * The request that all pages build up together. hasCompulsoryKind, nextBut and
     * validateInsuredInfo read its kinds and privy list, and buildPreciseQuoteRequest serializes
     * it.
     */
    public  PreciseQuoteRequestVO request =new PreciseQuoteRequestVO();
    String staffCode;
    String companyCode;
    /**
     * Static, so the page activities and the static helpers below can reach it without an activity
     * reference. After setupTabs it holds exactly one page per tab, in tab order. onDestroy
     * finishes every entry and replaces the list, so a later instance starts empty.
     */
    public static ArrayList<Activity> childActivities =new ArrayList();
    ArrayList<View> pageViews;
    boolean quoteSaved=false;
    /**
     * The last quote result. buildToProposalRequest and the premium check in nextBut read its ddk
     * or ddh part, so transfer mode needs it to be set.
     */
    PreciseQuoteResponseVO quoteResponse;
    /**
     * False while quoting. It is set true only by a result with code 22 from request 11, and from
     * then on nextBut runs the transfer-to-proposal path instead of quoting.
     */
    private boolean readyToTransfer=false;
    /**
     * Chooses whether buildToProposalRequest takes its numbers from the ddh part or the ddk part
     * of quoteResponse.
     */
    boolean isDdhQuote=false;
    /**
     * True when an opened order may only be viewed. In this state nextBut does not quote; it
     * unlocks editing instead, and the traffic tab is reachable without the compulsory kind.
     */
    boolean isViewOnly=false;
    private boolean hasCarInfo=false;
    /**
     * The company code sent by the MyReceiver broadcast. When it is not empty it replaces
     * companyCode in setupTabs.
     */
    public String overrideCompany="";
    /**
     * "1" only when onCreate started from a policy number. buildPreciseQuoteRequest then uses its
     * renewal rule to pick comCode.
     */
    public String isRenewal="";
    boolean isSubmitting =false;
    private TextView titleView;
    private Button headerButton;
    private Button actionButton;
    List<CheckVO> checkList;
    boolean isCopySlip;
    MyReceiver receiver;
    Intent resultIntent;
    private CostChecker costChecker;
    AlertDialog questionDialog =null;
    boolean canNext=true;
    private List<KindVO> kindList =new ArrayList();
    /**
     * The request the joint-sale flag and joint sales are copied from when fromSource is "add" and
     * markJointSaleApplied has not been called.
     */
    PreciseQuoteRequestVO previousRequest;
    /**
     * Filled in transfer mode from the privies flagged "100000" (holder) and "010000" (insured).
     * Together with insuredSameAsHolder they choose which MillionPolicy screen opens.
     */
    private String holderNature;
    private String insuredNature;
    private boolean insuredSameAsHolder;
    /**
     * Set by result code 666. Once true, a premium above 10000 goes straight to the transfer
     * dialog, and the anti-info list from that result is sent with the proposal.
     */
    private boolean antiInfoReceived =false;
    /**
     * The "from" intent extra. "policy" opens an existing order, and "add" lets
     * buildPreciseQuoteRequest copy the joint sales from previousRequest.
     */
    String fromSource="";
    String copySlipSource="";
    private  List<AntiInfoVO> antiInfoList;
    
    /**
     * Typed references to the page activities, resolved by setupTabs from childActivities. Only
     * one of the traffic variants is used for a given company code.
     */
    private PrecisionCal_CarInfo carInfoPage =null;
    private PrecisionCal_KindInfo kindInfoPage =null;
    private PrecisionCal_TrafficInfo trafficInfoPage =null;
    private PrecisionCal_TrafficInfo_NingBo neiBoPage =null;
    private PrecisionCal_TrafficInfo_ShangHai shangHaiPage =null;
    private PrecisionCal_TrafficInfo_TianJin tianJinPage =null;
    private PrecisionCal_TrafficInfo_Ba basePage =null;
    private PrecisionCal_TrafficInfo_BeiJing beiJingPage =null;
    private PrecisionCal_Customer customerPage =null;
    private PrecisionCal_Special specialPage =null;
    private PrecisionCal_Union unionPage =null;
    private boolean canSubmit=true;
    
    RadioButton carTab;
    RadioButton kindTab;
    RadioButton trafficTab;
    RadioButton customerTab;
    RadioButton specialTab;
    RadioButton unionTab;
    private RadioButton selectedTab;
    ViewPager pager;
    private ImageView tabIndicator;
    private HorizontalScrollView tabScroll;
    /**
     * The x value the indicator animation starts from, which is the width dimension of the tab
     * that was last checked. It is recomputed after every tab change.
     */
    private float indicatorLeft;
    private RadioGroup tabGroup;
    private QuoteMenuPagerAdapter tabPageListener;
    /**
     * Set through markJointSaleApplied. Once true, buildPreciseQuoteRequest keeps the request's
     * own joint sales instead of copying them from previousRequest.
     */
    boolean jointSaleApplied=false;
    /**
     * Follows the TianJin page's contribute checkbox in transfer mode. When false,
     * buildToProposalRequest drops the car tax from the proposal.
     */
    boolean carTaxRequired=true;
    /**
     * The order passed in the "order" extra on the "policy" path. It supplies the order fields for
     * buildOrderDetailRequest and the order number for a copy-slip quote.
     */
    OrderVO order;

    static void markJointSaleApplied(QuoteMenuActivity activity)
    {
    	activity.jointSaleApplied=true;
    }
    
    /**
     * Builds the header and tabs, reads the staff and company codes from the "user" preferences,
     * then branches on the intent. A non-empty "policyNo" starts a renewal lookup, from ==
     * "policy" loads an existing order, and anything else sets up a new quote's tabs at once.
     */
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.activity_precision_cal);
    	headerButton =(Button)findViewById(R.id.back);
        titleView =(TextView)findViewById(R.id.title);
        titleView.setText("精确报价");
        actionButton =(Button)findViewById(R.id.actionBut);
	    actionButton.setVisibility(View.VISIBLE);
	    actionButton.setText("报价");
	    actionButton.setTextSize(16);
    	tabGroup =((RadioGroup)findViewById(R.id.precisioncal_tab));
    	carTab =((RadioButton)findViewById(R.id.car_tb));
    	// At this point selectedTab is still null, so selectTab only applies the selected style to
    	// carTab.
    	selectTab(carTab);
    	customerTab =((RadioButton)findViewById(R.id.customertb));
    	kindTab =((RadioButton)findViewById(R.id.kind_tb));
    	trafficTab=((RadioButton)findViewById(R.id.traffic_tb));
    	specialTab=((RadioButton)findViewById(R.id.special_tb));
    	unionTab=((RadioButton)findViewById(R.id.union_tb));
        tabIndicator =((ImageView)findViewById(R.id.tab_indicator));
        tabScroll=((HorizontalScrollView)findViewById(R.id.tab_scrollview));
    	pager=((ViewPager)findViewById(R.id.vPager));
    	resultIntent=new Intent();
    	antiInfoList=new ArrayList();
    	prefs =getSharedPreferences("user", 0);
    	staffCode=prefs.getString("username", "");
        companyCode=prefs.getString("makeCompany", "");
        // These static values on the page classes outlive a single screen, so each new screen
        // resets them to "0".
        PrecisionCal_KindInfo.setCarType("0");
        PrecisionCal_CarInfo.setQuoteStatus("0");
        isRenewal="";
        costChecker=new CostChecker(this);
    	checkList=new ArrayList();
    	String policyNo=getIntent().getStringExtra("policyNo");
    	fromSource=getIntent().getStringExtra("from");
    	copySlipSource=getIntent().getStringExtra("copy_slip");
    	if((policyNo!=null)&&(!"".equals(policyNo)))
    	{
    		headerButton.setText("保单详情");
    		OneKeyRenewalTask task=new OneKeyRenewalTask(this);
    		PolicyInfomationSearchRequestVO planReq=new PolicyInfomationSearchRequestVO();
            HeadVO head=new HeadVO();
            head.setFunction("quote");
            head.setMethod("renewalPreciseQuote");
            planReq.setHead(head);
            PlicyNoRequestVO data=new PlicyNoRequestVO();
            data.setPolicyNo(policyNo);
            planReq.setData(data);
            // Set before the renewal task runs, so that any later buildPreciseQuoteRequest call
            // applies the renewal comCode rule.
            this.isRenewal="1";

    		task.execute(new String[] {new Gson().toJson(planReq).toString()});
    	} else if("policy".equals(fromSource))
    	{
            // This path needs the intent to carry extras, and the "order" extra must be an
            // OrderVO.
            this.order=(OrderVO)getIntent().getExtras().getSerializable("order");

            new QuoteMenuDataLoadTask(this).execute();
            this.headerButton.setText("订单查询");
            isViewOnly=getIntent().getBooleanExtra("isShow",false);
            isCopySlip=getIntent().getBooleanExtra("isCopySlip", false);

            // A mobile order opened with isShow and an underwrite status of 9, 1, 2, 4, 5, 6 or 7
            // stays read-only with the action button hidden. Any other mobile order keeps the
            // button, relabelled to the edit text when isShow is set. A non-mobile order is always
            // read-only with the button hidden.
            if(order!=null) {
                if(order.isFromMobile()) {
                    if(isViewOnly && ("9".equals(order.getUnderWriteStatus()) || "1".equals(order.getUnderWriteStatus())
                            || "2".equals(order.getUnderWriteStatus()) || "4".equals(order.getUnderWriteStatus())
                            || "5".equals(order.getUnderWriteStatus()) || "6".equals(order.getUnderWriteStatus())
                            || "7".equals(order.getUnderWriteStatus()))) {
                        actionButton.setVisibility(View.GONE);
                        isViewOnly=true;
                    } else {
                        if(isViewOnly) {
                            actionButton.setText("修改");
                        }
                        actionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    actionButton.setVisibility(View.GONE);
                    isViewOnly=true;
                }
            }

        }
        else
        {
        	if((overrideCompany!="")&&(overrideCompany!=null)&&(!overrideCompany.equals("")))
        		companyCode=overrideCompany;
            setupTabs();
        	headerButton.setText("报价承保");
        }
    	// The listener is attached before carTab is checked, so a change of the checked button
    	// here is routed through onCheckedChanged.
    	tabGroup.setOnCheckedChangeListener(this);
    	pager.a(new QuoteMenuPageChangeListener(this));
    	carTab.setChecked(true);
    	indicatorLeft =getCheckedTabLeft();

    }
    /**
     * Starts the six page activities through the LocalActivityManager in tab order: car, kind, one
     * traffic variant, customer, special, union. Their decor views fill pageViews. It then
     * resolves the typed page fields from childActivities and rebuilds that list to match the
     * tabs. MyReceiver calls it again when the company changes.
     */
    final void setupTabs(){
    	
    	if((overrideCompany!="")&&(overrideCompany!=null)&&(!overrideCompany.equals("")))
    		companyCode=overrideCompany;

        pageViews =new ArrayList();
        pageViews.add(getLocalActivityManager().startActivity("car", new Intent(this, PrecisionCal_CarInfo.class)).getDecorView());
        pageViews.add(getLocalActivityManager().startActivity("kind", new Intent(this, PrecisionCal_KindInfo.class)).getDecorView());

    	// companyCode, or overrideCompany once it has replaced it, must have at least four
    	// characters. The first four choose the traffic page: 3101 or 3109 pick ShangHai, 1201
    	// TianJin, 3302 NingBo, 1101 BeiJing. A prefix that CostChecker accepts picks the _Ba
    	// page, and any other prefix picks the plain PrecisionCal_TrafficInfo.
    	String pCode =companyCode.substring(0, 4);
        if (("3101".equals(pCode)) ||("3109".equals(pCode))) {

            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo_ShangHai.class)).getDecorView());
        }
        else if ("1201".equals(pCode)){

            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo_TianJin.class)).getDecorView());
        }
        else if ("3302".equals(pCode)){

            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo_NingBo.class)).getDecorView());
        }
        else if ("1101".equals(pCode)){
            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo_BeiJing.class)).getDecorView());
        }
        else if (costChecker.isPlatformTaxCode(pCode)){

            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo_Ba.class)).getDecorView());
        }
        else {

            pageViews.add(getLocalActivityManager().startActivity("tra", new Intent(this, PrecisionCal_TrafficInfo.class)).getDecorView());
        }
        // The pages are always added in this order, and onCheckedChanged relies on it by passing
        // indices 0 to 5 for the car, kind, traffic, customer, special and union tabs.
        pageViews.add(getLocalActivityManager().startActivity("cust", new Intent(this, PrecisionCal_Customer.class)).getDecorView());
        pageViews.add(getLocalActivityManager().startActivity("special", new Intent(this, PrecisionCal_Special.class)).getDecorView());
        pageViews.add(getLocalActivityManager().startActivity("union", new Intent(this, PrecisionCal_Union.class)).getDecorView());
        
        // Scans childActivities as it is before the rebuild below, keeping the last activity of
        // each page type that it finds.
        for (int i = 0;i <childActivities.size(); i++){

            if (childActivities.get(i) instanceof PrecisionCal_CarInfo){

                carInfoPage=((PrecisionCal_CarInfo)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_KindInfo){

                kindInfoPage=((PrecisionCal_KindInfo)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_ShangHai){

                shangHaiPage=((PrecisionCal_TrafficInfo_ShangHai)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_NingBo){

                neiBoPage=((PrecisionCal_TrafficInfo_NingBo)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_TianJin){

                tianJinPage=((PrecisionCal_TrafficInfo_TianJin)childActivities.get(i));
            }
           else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_Ba){

                basePage=((PrecisionCal_TrafficInfo_Ba)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_BeiJing){

                beiJingPage=((PrecisionCal_TrafficInfo_BeiJing)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo){

                trafficInfoPage=((PrecisionCal_TrafficInfo)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_Customer){

                customerPage=((PrecisionCal_Customer)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_Special){

                specialPage=((PrecisionCal_Special)childActivities.get(i));
            }
            else if(childActivities.get(i) instanceof PrecisionCal_Union){

                unionPage=((PrecisionCal_Union)childActivities.get(i));
            }
        }
        // Rebuilds the list in the same order as pageViews and keeps only the traffic page that
        // matches pCode. The other code in this class walks this list, so it then sees exactly one
        // page per tab.
        childActivities.clear();
        childActivities.add(carInfoPage);
        childActivities.add(kindInfoPage);
        if (("3101".equals(pCode))||("3109".equals(pCode))) {

            childActivities.add(shangHaiPage);
        }
        else if ("1201".equals(pCode)){

            childActivities.add(tianJinPage);
        }
        else if ("3302".equals(pCode)){

            childActivities.add(neiBoPage);
        }
        else if ("1101".equals(pCode)){
            childActivities.add(beiJingPage);
        }
        else if (costChecker.isPlatformTaxCode(pCode)){

            childActivities.add(basePage);
        }
        else {

            childActivities.add(trafficInfoPage);
        }
        childActivities.add(customerPage);
        childActivities.add(specialPage);
        childActivities.add(unionPage);
        tabPageListener=new QuoteMenuPagerAdapter(this);
        pager.a(tabPageListener);
    }
    /**
     * Tells every page to save its current input, with the method matching each page type. It runs
     * on every tab change, so the shared request is up to date before another page is shown.
     */
    static void refreshChildPages()
    {
        for (int i = 0;i <childActivities.size(); i++){

        	if (childActivities.get(i) instanceof PrecisionCal_CarInfo){

        		PrecisionCal_CarInfo carInfoPage=
        	            (PrecisionCal_CarInfo)childActivities.get(i);
        		carInfoPage.saveCarInfo();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_KindInfo) {

        		PrecisionCal_KindInfo kindInfoPage=
        	            (PrecisionCal_KindInfo)childActivities.get(i);
        		kindInfoPage.buildKindList();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_ShangHai)
        	{
        		PrecisionCal_TrafficInfo_ShangHai  shangHaiPage=
        			(PrecisionCal_TrafficInfo_ShangHai) childActivities.get(i);
        		shangHaiPage.saveTaxInfo();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_NingBo)
        	{
        		PrecisionCal_TrafficInfo_NingBo neiBoPage=
        			(PrecisionCal_TrafficInfo_NingBo) childActivities.get(i);
        		neiBoPage.  saveToQuote();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_TianJin)
        	{
        		PrecisionCal_TrafficInfo_TianJin tianJinPage=
        			(PrecisionCal_TrafficInfo_TianJin) childActivities.get(i);
        		tianJinPage.saveCarTaxInfo();
        	}
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_BeiJing)
            {
            	PrecisionCal_TrafficInfo_BeiJing  beiJingPage=
                        (PrecisionCal_TrafficInfo_BeiJing) childActivities.get(i);
                beiJingPage.  saveToQuote();
            }
            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_Ba)
            {
            	PrecisionCal_TrafficInfo_Ba  basePage=
                        (PrecisionCal_TrafficInfo_Ba) childActivities.get(i);
                basePage.  saveInput();
            }
        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo)
        	{
        		PrecisionCal_TrafficInfo  trafficInfoPage=
    	            (PrecisionCal_TrafficInfo) childActivities.get(i);
                    trafficInfoPage.updateVisibility();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_Customer)
        	{
        		PrecisionCal_Customer customerPage=
    	            (PrecisionCal_Customer) childActivities.get(i);
        		customerPage.savePrivyInfo();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_Special)
        	{
        		PrecisionCal_Special specialPage=
    	            (PrecisionCal_Special) childActivities.get(i);
        		specialPage.updateQuoteClauses();
        	}
        	else if(childActivities.get(i) instanceof PrecisionCal_Union)
        	{
        		PrecisionCal_Union unionPage=
    	            (PrecisionCal_Union) childActivities.get(i);
        		unionPage.  saveJointSales();
        	}
        }
    }
    /**
     * Builds the JSON text for an orderDetailsInquery call. With an order, data holds orderNo,
     * proposalNo, policyNo and quotationType, the last taken from the order's risk code. Without
     * one, data is an empty object, giving {"head":{...},"data":{}}.
     */
    static String buildOrderDetailRequest(QuoteMenuActivity activity) throws JSONException
    {
    	JSONObject requestObj=new JSONObject();
    	JSONObject head=new JSONObject();
    	head.put("function", "quote");
    	head.put("method", "orderDetailsInquery");
    	requestObj.put("head", head);
    	JSONObject data=new JSONObject();
    	if(activity.order!=null)
    	{
    		data.put("orderNo", activity.order.getOrderNo());
    		data.put("proposalNo", activity.order.getProposalNo());
    		data.put("policyNo", activity.order.getPolicyNo());
    		data.put("quotationType", activity.order.getRiskCode());
    	}
    	requestObj.put("data", data);
    	return requestObj.toString();
    }
    /**
     * Returns the text of the kind page's start-date view. It returns "" when childActivities
     * holds no kind page.
     */
    public static String getKindDisplayText()
    {
    	String startDate="";
        for (int i = 0;i <childActivities.size(); i++){

        	if(childActivities.get(i) instanceof PrecisionCal_KindInfo)
        	{
        		PrecisionCal_KindInfo kindInfoPage=
        	            (PrecisionCal_KindInfo)childActivities.get(i);
        		startDate=kindInfoPage.startDateView.getText().toString();
        	}
        }
        return startDate;
    }

    /**
     * Keeps a single tab highlighted: the previous tab gets the unselected background and blue
     * text back, then the new tab gets the selected background and white text.
     */
    public final void selectTab(RadioButton tab)
    {
    	if(selectedTab!=null)
    	{
    		selectedTab.setBackgroundResource(R.drawable.tab_unselected_bg);
    		selectedTab.setTextColor(Color.parseColor("#37a6e3"));
    	}
    	tab.setBackgroundResource(R.drawable.tab_selected_bg);
    	tab.setTextColor(Color.WHITE);
    	selectedTab=tab;
    }
    /**
     * Saves all pages first and then switches to the clicked tab: it highlights the tab, slides
     * the indicator from indicatorLeft and passes the tab's index to the pager. Afterwards it
     * records the new indicator position and scrolls the tab strip.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	
        Log.i(logTag, "checkedId="+checkedId);
        refreshChildPages();
        RadioButton tempB = (RadioButton) findViewById(checkedId);
        tempB.setChecked(false);
        Log.i(logTag, "checkedId="+checkedId);
        Log.i(logTag, "car="+checkedId);
        AnimationSet animationSet = new AnimationSet(true);
        if (checkedId == R.id.car_tb) {

            selectTab(carTab);
            // The indicator moves horizontally from indicatorLeft to the tab's width dimension
            // over 100 ms. setFillAfter(true) leaves it at the end position after the animation.
            animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.car_tb_width), 0f, 0f));
            animationSet.setFillBefore(false);
            animationSet.setFillAfter(true);
            animationSet.setDuration(100);
            tabIndicator.startAnimation(animationSet);
            pager.a(0);
        } else if (checkedId == R.id.kind_tb) {
        	
            selectTab(kindTab);
            animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.kind_tb_width), 0f, 0f));
            animationSet.setFillBefore(false);
            animationSet.setFillAfter(true);
            animationSet.setDuration(100);
            tabIndicator.startAnimation(animationSet);
            pager.a(1);
        } else if (checkedId == R.id.traffic_tb) {
        	 // When editing, the traffic page opens only if the request already holds kind "BZ".
        	 // Otherwise a toast asks for that kind and the kind tab (index 1) is shown instead.
        	 // View-only mode skips this check.
        	 if (!isViewOnly){
        		 if (hasCompulsoryKind()){
                	
                     selectTab(trafficTab);
                     animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.traffic_tb_width), 0f, 0f));
                     animationSet.setFillBefore(false);
                     animationSet.setFillAfter(true);
                     animationSet.setDuration(100);
                     tabIndicator.startAnimation(animationSet);
                     pager.a(2);
                 }
        		 else
        		 {
        			 showToast("请选择投保[交通事故责任强制保险]");
        			 
                     selectTab(kindTab);
                     animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.kind_tb_width), 0f, 0f));
                     animationSet.setFillBefore(false);
                     animationSet.setFillAfter(true);
                     animationSet.setDuration(100);
                     tabIndicator.startAnimation(animationSet);
                     pager.a(1);
        		 }
        	 }
        	 else
        	 {
        		 
                 selectTab(trafficTab);
                 animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.traffic_tb_width), 0f, 0f));
                 animationSet.setFillBefore(false);
                 animationSet.setFillAfter(true);
                 animationSet.setDuration(100);
                 tabIndicator.startAnimation(animationSet);
                 pager.a(2);
        	 }
       } else if(checkedId == R.id.customertb){
        	
            selectTab(customerTab);
            animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.customertb_width), 0f, 0f));
            animationSet.setFillBefore(false);
            animationSet.setFillAfter(true);
            animationSet.setDuration(100);
            tabIndicator.startAnimation(animationSet);
            pager.a(3);
        } else if(checkedId == R.id.special_tb){
        	
            selectTab(specialTab);
            animationSet.addAnimation(new TranslateAnimation(indicatorLeft, getResources().getDimension(R.dimen.special_tb_width), 0f, 0f));
            animationSet.setFillBefore(false);
            animationSet.setFillAfter(true);
            animationSet.setDuration(100);
            tabIndicator.startAnimation(animationSet);
            pager.a(4);
        } else if(checkedId == R.id.union_tb) {
        	
            // The union tab changes the page and the highlight but does not animate the indicator.
            selectTab(unionTab);
            pager.a(5);
        }
        // getCheckedTabLeft has no case for the union tab, so it returns 0 when none of the first
        // five tabs is checked.
        indicatorLeft =getCheckedTabLeft();
        Log.i(logTag, "getCurrentCheckedRadioLeft="+getCheckedTabLeft());
        // Scrolls the strip so that the indicator sits one kind-tab width in from the left edge.
        // The x value becomes negative when indicatorLeft is smaller than that width.
        tabScroll.smoothScrollTo(((int) indicatorLeft) - ((int) getResources().getDimension(R.dimen.kind_tb_width)), 0);
    }
    /**
     * Returns the width dimension of the first checked tab among car, kind, traffic, customer and
     * special, or 0 when none of them is checked. This value is where the next indicator animation
     * starts.
     */
    private float getCheckedTabLeft()
    {
    	float currentCheckedRadioLeft=0;
        if (carTab.isChecked()) {

            Log.i(logTag, "currentCheckedRadioLeft="+getResources().getDimension(R.dimen.car_tb_width));
            currentCheckedRadioLeft= getResources().getDimension(R.dimen.car_tb_width);
        } else if (kindTab.isChecked()) {

            Log.i(logTag, "currentCheckedRadioLeft="+getResources().getDimension(R.dimen.kind_tb_width));
            currentCheckedRadioLeft= getResources().getDimension(R.dimen.kind_tb_width);
        } else if (trafficTab.isChecked()) {

            Log.i(logTag, "currentCheckedRadioLeft="+getResources().getDimension(R.dimen.traffic_tb_width));
            currentCheckedRadioLeft= getResources().getDimension(R.dimen.traffic_tb_width);
        } else if (customerTab.isChecked()) {

            Log.i(logTag, "currentCheckedRadioLeft="+getResources().getDimension(R.dimen.customertb_width));
            currentCheckedRadioLeft= getResources().getDimension(R.dimen.customertb_width);
        }else if (specialTab.isChecked()) {

            Log.i(logTag, "currentCheckedRadioLeft="+getResources().getDimension(R.dimen.special_tb_width));
            currentCheckedRadioLeft =getResources().getDimension(R.dimen.special_tb_width);
        }
		return currentCheckedRadioLeft;
    }
    /**
     * True when any kind in the request has code "BZ". request.getKinds() must not be null here.
     */
    final boolean hasCompulsoryKind()
    {
    	boolean hasBZ =false;
    	List<KindVO> kindList=request.getKinds();
    	for(int i=0;i<kindList.size();i++)
    	{
    		if("BZ".equals((kindList.get(i)).getKindCode()))
    			hasBZ=true;
    	}
    	return hasBZ;
    }
    /**
     * Builds the toProposal request with the given underwrite status and runs it in an
     * UnderwriteTask.
     */
    public final void submitToProposal(String underWriteStatus)
    {
    	UnderwriteTask task=new UnderwriteTask(this,buildToProposalRequest(underWriteStatus));
    	task.execute(new String[] {});
    }
    /**
     * Handles the action button, which works in two modes. In transfer mode it checks the parties,
     * then either shows the transfer dialog or first opens a MillionPolicy screen for premiums
     * above 10000. In quote mode it saves and validates each page in tab order and starts
     * PriceQuoteTask2 only if every check passes. When view-only, it instead unlocks editing.
     */
    public void nextBut(View v){
    	
    	boolean flag =true;
    	if(readyToTransfer)
    	{    		
    		// Refreshes the customer data, and any save error is only printed. It also takes
    		// carTaxRequired from the TianJin page when that page is present.
    		for (int i = 0;i <childActivities.size(); i++)
    		{
    			
    			
    			if (childActivities.get(i) instanceof PrecisionCal_Customer)
    			{	
    				PrecisionCal_Customer customerPage =(PrecisionCal_Customer)childActivities.get(i);
    				try {
        				customerPage.savePrivyInfo();
        			} catch (Exception e){
        				e.printStackTrace();
        			}
    			}
    			else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_TianJin)
    			{	
                	PrecisionCal_TrafficInfo_TianJin tianJinInfo =
                        (PrecisionCal_TrafficInfo_TianJin)childActivities.get(i);
                	 if (tianJinInfo.isContributeChecked()){
                		 carTaxRequired=true;
                     }
                	 else
                	 {
                		 carTaxRequired=false;
                	 }
    			}
    		}

    		// validateInsuredInfo returns true on an error and has already shown its own dialog,
    		// so the transfer stops here.
    		if(validateInsuredInfo())
        		return;

    		List<PrivyVO> privys=request.getPrivy();
    		if((privys!=null)&&(privys.size()!=0))
    		{
            	for(PrivyVO privy:privys)
            	{
            		if((privy.getInsuredFlag()).equals("100000"))
                		holderNature=privy.getInsuredNature();
                    if((privy.getInsuredFlag()).equals("010000"))
                    {
                		 insuredNature=privy.getInsuredNature();
                		 insuredSameAsHolder=privy.isEqualTb();
                    }
            	}
            	// With exactly three privies, the entries at positions 1 and 2 must both have a
            	// mobile number. Otherwise flag turns false and the toast below asks for the
            	// holder's and the insured's mobile numbers.
            	if(privys.size()==3)
            	{
                	for(int i=1;i<=2;i++)
                	{
                		if(("".equals(privys.get(i).getMobile()))||(privys.get(i).getMobile()==null))
                		{
                			flag=false;
                			break;
                		}
                	}
            	}
    		}
    		else
    			flag=true;
    		
    		if(flag)
    		{
        		// A sum premium that is missing, blank or at most 10000 goes straight to the
        		// transfer dialog. For example, "9800" confirms at once, while "12000.5" needs
        		// anti info first unless it has already arrived.
        		if(((quoteResponse.getDdk().getSumPremium()) == null)|| ((quoteResponse.getDdk().getSumPremium().trim()).equals(""))
        				||((Double.parseDouble(quoteResponse.getDdk().getSumPremium()))<=10000))
        			showTransferConfirm();
        		else
        		{
        			if(antiInfoReceived)
        			{
        				showTransferConfirm();
        				return;
        			}
                    Intent nextIntent = new Intent();
                    // Chooses the MillionPolicy screen from the two nature codes. For example,
                    // holder "4" with insured "3" opens MillionPolicyOne, and holder "3" with
                    // insuredSameAsHolder opens MillionPolicySix. The order of the tests matters
                    // because several conditions can overlap.
                    if(("4".equals(holderNature))&&("3".equals(insuredNature)))
                    {
                    	nextIntent.setClass(this, MillionPolicyOne.class);
                    }
                    else  if(("4".equals(holderNature))&&("4".equals(insuredNature))&&(!insuredSameAsHolder))
                    {
                    	nextIntent.setClass(this, MillionPolicyTwo.class);
                    }
                    else  if(("4".equals(holderNature))&&(insuredSameAsHolder))
                    {
                    	nextIntent.setClass(this, MillionPolicyThree.class);
                    }
                    else  if(("3".equals(holderNature))&&("4".equals(insuredNature)))
                    {
                    	nextIntent.setClass(this, MillionPolicyFour.class);
                    }
                    else  if(("3".equals(holderNature))&&("3".equals(insuredNature))&&(!insuredSameAsHolder))
                    {
                    	nextIntent.setClass(this, MillionPolicyFive.class);
                    }
                    else  if(("3".equals(holderNature))&&(insuredSameAsHolder))
                    {
                    	nextIntent.setClass(this, MillionPolicySix.class);
                    }
                    // This screen's answer comes back through onActivityResult; result code 666
                    // carries the anti-info list.
                    startActivityForResult(nextIntent, 123456);
        		}
    		}
    		else
    			Toast.makeText(this, "请录入投保人和被保人手机号", Toast.LENGTH_SHORT).show();
    		return;
			
    	}
    	else 
    	{
 	    	// Quote mode: each page is saved and then validated, and the first failure breaks out
 	    	// of the loop with hasError set. On the page checks used here, a true return means an
 	    	// error, except validateIdentity, whose result is negated.
 	    	if (!isViewOnly)
	    	{
	    		
				String message;

	 	        // Keeps the previous kindList when the request has no kinds yet, and validateKinds
	 	        // checks against this list.
	 	        if (request.getKinds() != null)
	 	        	kindList = request.getKinds();

	 	        boolean hasError=false;
	 	        for (int i = 0;i <childActivities.size(); i++){

	 	        	if (childActivities.get(i) instanceof PrecisionCal_CarInfo){

	 	        		PrecisionCal_CarInfo  carInfoPage=
	 	                        (PrecisionCal_CarInfo) childActivities.get(i);
	 	        	    carInfoPage.saveCarInfo();
	 	                
	 	                // The car model must have been queried, and the registered owner's name
	 	                // must be filled in, before any further car checks run.
	 	                if(carInfoPage.hasQueried == false) {
	 	                    message = "请[查询]车型";
	 	                    showToast(message);
	 	                    hasError = true;
	 	                    break;
	 	                }

	 	                if(carInfoPage.isInsuredNameEmpty()){

	 	                	 message="请输入行驶证车主";
		                     showToast(message);
		                     hasError=true;
		                     break;
	 	                }
	 	                hasError=carInfoPage.hasEmptyCheckInfo();
	 	                if(hasError){
	 	                    break;
	 	                }
	 	        	    hasError=!carInfoPage.validateIdentity();
	 	        	    if (hasError) {

	 	        		    break;
	 	                }
	 	        	    hasError=carInfoPage.validateInput();
	 	        	    if(hasError){

	 	        		    break;
	 	                }
	 	            }
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_KindInfo)
	 	        	{
	 	        		PrecisionCal_KindInfo kindInfoPage=
	 	        	           (PrecisionCal_KindInfo)childActivities.get(i);
	 	        		kindInfoPage.buildKindList();
	 	        		hasError=kindInfoPage.validateKinds(kindList);
	 	        		if(hasError)
	 	 	        		break;
	 	        	}
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_ShangHai)
	 	        	{
	 	        		PrecisionCal_TrafficInfo_ShangHai    shangHaiPage=
	 	        			(PrecisionCal_TrafficInfo_ShangHai )childActivities.get(i);
	 	        		 shangHaiPage.saveTaxInfo();
	 	        		hasError=shangHaiPage.validateTaxInfo();
	 	        		if (hasError)
 	        				break;
	 	        	}
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_NingBo)
		        	{
		        		PrecisionCal_TrafficInfo_NingBo  neiBoPage=
		        			(PrecisionCal_TrafficInfo_NingBo )childActivities.get(i);
		        		
		        		neiBoPage.saveToQuote();
		        		hasError=neiBoPage.validateInputs();
	 	        		if(hasError)
	 	 	        		break;
		        	}
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_TianJin)
		        	{
		        		PrecisionCal_TrafficInfo_TianJin     tianJinPage=
		        			(PrecisionCal_TrafficInfo_TianJin  )childActivities.get(i);
		        		 tianJinPage.saveCarTaxInfo();
		        		 hasError=tianJinPage.validateTaxInfo();
		        		if (hasError) {

		        			break;
                        }
		        	}
		            else if(childActivities.get(i) instanceof PrecisionCal_TrafficInfo_Ba)
		        	{
		            	PrecisionCal_TrafficInfo_Ba   basePage=
		        			(PrecisionCal_TrafficInfo_Ba  )childActivities.get(i);
		            	 basePage.saveInput();
		        		 hasError=basePage. checkRequiredFields();
		        		if (hasError) {

		        			break;
                        }
		        	}
		            else if (childActivities.get(i) instanceof PrecisionCal_TrafficInfo){

	 	        		PrecisionCal_TrafficInfo trafficInfoPage=
	 	        			(PrecisionCal_TrafficInfo)childActivities.get(i);
	 	        	    trafficInfoPage.collectInput();
	 	        	    hasError=trafficInfoPage.validateInput();
	 	        	    if (hasError){

	 	        		    break;
	                    }
	 	            }else if(childActivities.get(i) instanceof PrecisionCal_Customer){

		 	        	PrecisionCal_Customer customerPage=
		 	        		(PrecisionCal_Customer)childActivities.get(i);
		 	            customerPage.savePrivyInfo();
		 	            if (customerPage.validateInput()) {

		 	        	    hasError=true;
		 	        	    break;
                        }
		 	        }
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_Special)
	 	        	{
	 	        		PrecisionCal_Special specialPage=
	 	        			(PrecisionCal_Special)childActivities.get(i);
	 	        		specialPage.updateQuoteClauses();
	 	        	}
	 	        	else if(childActivities.get(i) instanceof PrecisionCal_Union)
	 	        	{
	 	        		PrecisionCal_Union unionPage=
	 	        			(PrecisionCal_Union)childActivities.get(i);
	 	        		unionPage.saveJointSales();
	 	        		if(unionPage.validateJointSales()) {

	 	        		    hasError=true;
	 	        		    break;
                        }
	 	        	}
	 	        	// Runs after every page that passes. It clears the request's car tax whenever
	 	        	// no kind has code "BZ", so only quotes that include the compulsory kind carry
	 	        	// car tax.
	 	        	boolean omitTax=true;
	 	        	if (request.getKinds() != null)
	 	        	for (int j = 0; j < request.getKinds().size(); j++){

	 	                if ("BZ".equals(((KindVO)request.getKinds().get(j)).getKindCode()))
	 	        	            omitTax = false;
	 	            }
	 	        	
	 	        	if(omitTax)
	 	        	{
	 	            	request.setCarTax(null);
	 	        	}
	 	        	
    		 }
			 

			// A car with kind code A0 and use nature 84 needs nature "4" for both the holder and
			// the insured; otherwise a toast is shown and hasError is set. Empty PrivyVO objects
			// stand in when no privy carries the matching flag.
			if(request!=null)
			{
				CarVO car =request.getCar();
				List<PrivyVO> privyList = request.getPrivy();
				PrivyVO holderPrivyVO = new PrivyVO();
	            PrivyVO insuredPrivyVO = new PrivyVO();
	            for(PrivyVO privy : privyList)
	            {
	                if("100000".equals(privy.getInsuredFlag()))
	            	   holderPrivyVO = privy;
	                else if("010000".equals(privy.getInsuredFlag()))
	                   insuredPrivyVO = privy;
	            }
				if( (car != null) && ("A0".equals(car.getCarKindCode())) && ("84".equals(car.getUseNatureCode())))
				{
					if("4".equals(holderPrivyVO.getInsuredNature()) == false)
					{

						Toast.makeText(this, "客车非营业车辆投保人性质须选择法人或其它组织", Toast.LENGTH_SHORT).show();
						hasError = true;
					}
					else if("4".equals(insuredPrivyVO.getInsuredNature()) == false)
					{

						Toast.makeText(this, "客车非营业车辆被保人性质须选择法人或其它组织", Toast.LENGTH_SHORT).show();
						hasError = true;
					}
				}
			}
			// Runs the identity-number checks again, since validateInsuredInfo sets its own error
			// state.
			boolean isInsureInfoEmpty=validateInsuredInfo();
			
			// On this path flag is still true. An error from validateInsuredInfo therefore always
			// blocks the quote, and without that error the quote runs only when hasError is false.
			if((isInsureInfoEmpty)?(!flag):(!hasError))
 	        {
				PriceQuoteTask2  task=new PriceQuoteTask2(this);
	 	        task.execute();
	 	        
 	        }
	    	 }
	    	 else
	    	 {
	    		 showToast("当前订单可修改");
	    		 actionButton.setText("报价");
	    		 isViewOnly=false;
	    		 Intent intent=new Intent();
	    	     intent.setAction("com.lanlarel.notifyViewOnlyRead");
	    	     intent.putExtra("isUpdate", true);
	    	     sendBroadcast(intent);
	    	 }
    	}
    }
    
    /**
     * Builds the proposal request with an empty underwrite status only to check that it can be
     * built. When buildToProposalRequest returns null it has already shown a toast, and no dialog
     * appears. Otherwise the user chooses between transfer with underwrite submission and transfer
     * alone.
     */
    private void showTransferConfirm()
    {
    	String underWriteStatus="";
    	JsonVO submitObj=buildToProposalRequest(underWriteStatus);
    	if(submitObj!=null)
        {
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setMessage("转投保单提示");
            builder.setPositiveButton("转投保单并提交核保", new  QuoteMenuYesListener(this));
            builder.setNegativeButton("转投保单", new  QuoteMenuNoListener(this));
            builder.create().show();
        }
    
    }
    /**
     * Checks each privy's identity number by its type and returns true on any error, after showing
     * a dialog with the last message set. Type 01 is checked only for the privy flagged "001000"
     * and only outside company prefixes 3101 and 3109. Types 07 and 21 stop the loop at the first
     * failure.
     */
    private boolean validateInsuredInfo()
    {
    	String message="";
        boolean flag =false;
    	
        for(int i=0;i<request.getPrivy().size();i++)
        {
        	
        	String identifyNumber=request.getPrivy().get(i).getIdentifyNumber();
        	if("01".equals((request.getPrivy().get(i)).getIdentifyType()))
        	{
        		if(("001000").equals(request.getPrivy().get(i).getInsuredFlag()))
        		{
        			if((!"3101".equals(companyCode.substring(0, 4)))&&(!"3109".equals(companyCode.substring(0, 4))))
        			{
        				
    	        		boolean validate=IdCardUtils.isValid(identifyNumber);
    	        		if (!validate)
    	        		{
    	        			message="[车主信息]中请录入正确的证件号码";
    	        			flag=true;
    	        		}
        			}
        		}
        	}
        	else if("07".equals(request.getPrivy().get(i).getIdentifyType()))
        	{
        		// Type 07 uses a weighted checksum. The first eight characters count as their
        		// digit, or as a letter's position in A–Z plus 10 (A = 10), and each is multiplied
        		// by 3, 7, 9, 10, 5, 8, 4, 2 in turn.
        		String matchStr = "3,7,9,10,5,8,4,2";
        		String[] matchNum = matchStr.split(",");
        		int sum = 0;
        		boolean flag2=false;
       			int mod;
       			int j;
       			orgCodeCheck:
       			{
        		// A 10-character value must have '-' at index 8, and every '-' is then removed.
        		// For example, "12345678-8" becomes "123456788". A 10-character value with
        		// anything else at index 8 fails at once.
        		if(identifyNumber.length()==10)
           		{       				
         		   if((identifyNumber.substring(8, 9)).equals("-"))
         			   identifyNumber=identifyNumber.replace("-", "");
         		   else
         		   {
         			   flag2=false;
         			   break orgCodeCheck;
         		   }
       			}
        		
           		String IdNum9 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";  
           		// After that, the value must be exactly eight letters or digits followed by a
           		// digit or X.
           		Pattern p9 = Pattern.compile("[a-zA-Z0-9]{8}([0-9]|[Xx])"); 
           		if(p9.matcher(identifyNumber).matches())
           		{ 	
           			char[] idn_char = identifyNumber.toUpperCase().toCharArray(); 
           			for(j = 0; j < identifyNumber.length()-1;j++)
           			{
           				if(IdNum9.indexOf(idn_char[j])==-1)
           				{
           					sum += (Integer.parseInt(idn_char[j]+"")*Integer.parseInt(matchNum[j]));
           				}
           				else
           				{
           					sum += ((IdNum9.indexOf(idn_char[j]+"")+10)*Integer.parseInt(matchNum[j]));
           				}
           			}
           			// The check character is 11 minus (sum mod 11): a result of 10 gives "X" and a
           			// result of 11 gives "0". Worked example for "12345678":
           			// 3+14+27+40+25+48+28+16 = 201, 201 mod 11 = 3, 11 - 3 = 8, so "123456788"
           			// passes.
           			mod = 11-sum%11;
           			if((mod == 10 ? "X" : String.valueOf(mod % 11)).equals(identifyNumber.substring(8).toUpperCase()))
              		{
          				flag2=true;
           			}
           		}
       			}
        		if(!flag2)
        		{
        			message="您输入的组织机构代码不正确，请核对后再输入。";
        			flag=true;
        			break;
        		}
        				
                                				
        	}
        	else if("21".equals(request.getPrivy().get(i).getIdentifyType()))
        	{
        		// A type 21 number must be exactly 18 characters long and must then pass
        		// IdNumberChecker.isValidIdNumber.
        		if(identifyNumber.length()!=18||"".equals(identifyNumber)||identifyNumber==null)
        		{
        			message="请录入18位的三证合一代码。";
        			flag=true;
        			break;
        		}
        		else
        		{
        			boolean flag2=IdNumberChecker.isValidIdNumber(identifyNumber);
        			if(!flag2)
        			{
        				message="您输入的三证合一代码不正确，请核对后再输入。";
            			flag=true;
            			break;
        			}
        		}
        	}
        }
        // For a company in the cost list, a car-change flag of "1" from the car page also counts
        // as an error, and the car model has to be queried again.
        if(costChecker.isInCostList(companyCode)&& PrecisionCal_CarInfo.getCarChangeFlag().equals("1"))    
        {  
        	message="车辆基本信息修改,请重新查询车型";
        	Toast.makeText(this, "车辆基本信息修改,请重新查询车型", Toast.LENGTH_SHORT).show();
        	flag=true;
        	
        }                           
	    if(flag)
	    {
	    	AlertDialog.Builder builder1 =new AlertDialog.Builder(this);
	        builder1.setTitle(null);
	        builder1.setMessage(message);
	        builder1.setPositiveButton("确定", new  QuoteMenuCancelListener(this));
	        builder1.create().show();
	    }
        return flag;
    }
    public final void showQuestionDialog(List<CheckVO> checkList)
    {
    	AlertDialog.Builder builder =new AlertDialog.Builder(this);
    	LayoutInflater li = LayoutInflater.from(this);
        View   v  = li.inflate(R.layout.quote_question_list,null);
        ListView listView = (ListView)v.findViewById(R.id.question_listview);
        Button button = (Button)v.findViewById(R.id.question_btn_check);
        button.setOnClickListener(new  CheckAnswerClickListener(this, checkList));
        listView.setAdapter(new CheckAdapter(this,checkList));
        builder.setTitle("回答问题").setView(v).create();
        questionDialog =builder.show();
    }
    /**
     * Fills the routing fields of the shared request and returns the preciseQuote JSON text. This
     * includes the staff code, comCode, isRenewed, order number and joint sales. It edits
     * activity.request in place, so every call leaves those changes in the request.
     */
    static String buildPreciseQuoteRequest(QuoteMenuActivity activity)
    {
    	JsonVO temp=new JsonVO();
    	temp.getHead().setFunction("quote");
    	temp.getHead().setMethod("preciseQuote");
    	activity.prefs=activity.getSharedPreferences("user", 0);
    	activity.request.setStaffCode(activity.staffCode);
    	// On a renewal, comCode is the "company" preference unless that value starts with 3100,
    	// 3103 or 3112, in which case companyCode is used. The "company" preference must have at
    	// least four characters.
    	if(activity.isRenewal.equals("1"))
    	{
    		if((activity.overrideCompany!="")&&(activity.overrideCompany!=null)&&(!activity.overrideCompany.equals("")))
    			activity.request.setComCode(activity.overrideCompany);
    		if((!activity.prefs.getString("company", "").substring(0, 4).equals("3100"))
    				&&(!activity.prefs.getString("company", "").substring(0, 4).equals("3103"))
    				&&(!activity.prefs.getString("company", "").substring(0, 4).equals("3112")))
    			activity.request.setComCode(activity.prefs.getString("company", ""));
    		else
    			activity.request.setComCode(activity.companyCode);
    	}
    	else
    		activity.request.setComCode(activity.companyCode);
    	// isRenewed is "1" exactly when the request already has a non-empty renew policy number.
    	String renewPolicyNo=activity.request.getRenewPolicyNo();
    	if((renewPolicyNo!=null)&&(!"".equals(renewPolicyNo)))
    		activity.request.setIsRenewed("1");
    	else
    		activity.request.setIsRenewed("0");
    	// A copy slip reuses the opened order's number, but only when that order has a policy
    	// number. Otherwise the order number comes from the last quote response, or "" when there
    	// is none.
    	if(activity.isCopySlip)
    	{
    		if((activity.order!=null)&&(!TextUtils.isEmpty(activity.order.getPolicyNo())))
    			activity.request.setOrderNo(activity.order.getOrderNo());
    	}
    	else
    		activity.request.setOrderNo(activity.quoteResponse!=null?activity.quoteResponse.getOrderNo():"");
    	// For company prefix 4403 with car kind G0, the engine number becomes the first 11
    	// characters of the frame number, so the frame number must have at least 11.
    	if(("4403".equals(activity.companyCode.substring(0, 4)))&&("G0".equals(activity.request.getCar().getCarKindCode())))
    		activity.request.getCar().setEngineNo(activity.request.getCar().getFrameNo().substring(0, 11));
    	if(("add".equals(activity.fromSource))&&(!activity.jointSaleApplied))
    	{
    		activity.request.setJointSaleFlag(activity.previousRequest.getJointSaleFlag());
    		activity.request.setJointSales(activity.previousRequest.getJointSales());
    	}
    	// The proposal number is cleared for every quote except a copy slip.
    	if(!activity.isCopySlip)
    		activity.request.setProposalNo("");
    	temp.setData(activity.request);
    	return new Gson().toJson(temp).toString();
    }
    public void backBut(View v){
    	
    	finish();
    }

    /**
     * Finishes every page activity and replaces the static list, so that a later QuoteMenuActivity
     * does not see this screen's pages.
     */
    protected void onDestroy() {

        for (int i=0; i<childActivities.size(); i++){
            childActivities.get(i).finish();
        }

        childActivities=new ArrayList<Activity>();
        super.onDestroy();
    }
    /**
     * The receiver is registered here and unregistered in onPause, so company-change broadcasts
     * are handled only while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
    	
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
        registerReceiver(receiver, filter);
        super.onResume();
    }

    protected void onPause() {
    	
        if (receiver != null)
        unregisterReceiver(receiver);
        super.onPause();
    }
    /**
     * Receives a new company code in the "makeCompany" extra and rebuilds all tabs for it, so the
     * matching traffic page is used. The broadcast must carry extras.
     */
    public class MyReceiver extends BroadcastReceiver
    {
        public void onReceive(Context context, Intent intent)
        {
            String makeCompany=intent.getExtras().getString("makeCompany");
            overrideCompany=makeCompany;
            setupTabs();
        }
    };
    /**
     * Dispatches on the result code first and the request code second. RESULT_OK for request 102,
     * and result codes 1 and 2, are passed to the car page. Code 22 for request 11 switches to
     * transfer mode, and code 666 stores the anti-info list.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        switch (resultCode){
            case RESULT_OK:{

                    if (requestCode == 102) {

                        for (int i = 0;i <childActivities.size(); i++){

                            if (childActivities.get(i) instanceof PrecisionCal_CarInfo){
                                ((PrecisionCal_CarInfo)childActivities.get(i)).handleActivityResult(requestCode,resultCode,data);
                            }
                        }
                    }
                }
                break;

            case 1:{

                    for (int i = 0;i <childActivities.size(); i++){

                        if (childActivities.get(i) instanceof PrecisionCal_CarInfo){
                            ((PrecisionCal_CarInfo)childActivities.get(i)).handleActivityResult(requestCode,resultCode,data);
                            // Result code 1 also marks that car data is present and broadcasts
                            // com.lanlarel.dd.mobile.quoteMenu.hasCarInfo. It then asks every
                            // PrecisionCal_TrafficInfo page to run ensureData.
                            hasCarInfo=true;
                            Intent intent=new Intent();
                            intent.setAction("com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
                            sendBroadcast(intent);
                        }
                        if( childActivities.get(i) instanceof PrecisionCal_TrafficInfo)
                    	{
                    		((PrecisionCal_TrafficInfo	)childActivities.get(i)).ensureData();
                    	}

                    }
                }
                break;

            case 2:{

                    for (int i = 0;i <childActivities.size(); i++){

                        if (childActivities.get(i) instanceof PrecisionCal_CarInfo){
                            ((PrecisionCal_CarInfo)childActivities.get(i)).handleActivityResult(requestCode,resultCode,data);
                        }
                    }
                }
                break;
                case 22:
                {
                	// From here on nextBut transfers instead of quoting. The button is relabelled
                	// to the transfer text, and isDdh chooses which part of the response the
                	// proposal uses. The broadcast with isUpdateCustomer=true goes to receivers of
                	// com.lanlarel.notifyViewOnlyRead.
                	if (requestCode == 11)
                	{
    				actionButton.setText("转投保单");
                	pager.a(3);
                	data.getSerializableExtra("preciseQuoteResponseVO");
                	quoteSaved=true;
                	readyToTransfer=true;
                	isDdhQuote=data.getBooleanExtra("isDdh", false);	
                    tabPageListener.c();
                    Intent intent=new Intent();
                    intent.setAction("com.lanlarel.notifyViewOnlyRead");
               	    intent.putExtra("isUpdateCustomer", true);
               	    sendBroadcast(intent);
                	}
                }
                break;
                case 666:
                	antiInfoReceived=true;
                	antiInfoList=(List<AntiInfoVO>)data.getSerializableExtra("result");
                	break;
                default:
            	break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);

	}
    /**
     * Builds the toProposal request from quoteResponse (its ddh or ddk part), the privy list and
     * engage data of request, and the given underwrite status. It returns null after a toast when
     * the privy list holds two or fewer entries.
     */
    private JsonVO buildToProposalRequest(String underWriteStatus)
    {
    	JsonVO  temp=new JsonVO();
        temp.getHead().setFunction("quote");
        temp.getHead().setMethod("toProposal");
        PreciseQuoteRequestVO  proposalReq=new PreciseQuoteRequestVO();
        proposalReq.setOrderNo(quoteResponse.getOrderNo());
        // Both branches copy the risk code, the BI and CI quotation numbers, the sum premium and
        // the six car tax fields. They set merge print to "1" and the first privy's nature to "3".
        // Only the ddk branch adds the anti-info list.
        if(isDdhQuote)
        {
        	proposalReq.setRiskCode(quoteResponse.getDdh().getRiskCode());
        	proposalReq.setQuotationNoBI(quoteResponse.getDdh().getQuotationNoBI());
        	proposalReq.setQuotationNoCI(quoteResponse.getDdh().getQuotationNoCI());
        	proposalReq.setSumPremiun(quoteResponse.getDdh().getSumPremium());
        	proposalReq.setMergePrint("1");
        	CarTaxVO carTax=new CarTaxVO();
        	carTax.setTaxFlag(quoteResponse.getDdh().getCarTax().getTaxFlag());
        	carTax.setBenchmarkTax(quoteResponse.getDdh().getCarTax().getBenchmarkTax());
        	carTax.setTax(quoteResponse.getDdh().getCarTax().getTax());
        	carTax.setTaxOverdue(quoteResponse.getDdh().getCarTax().getTaxOverdue());
        	carTax.setSurCharge(quoteResponse.getDdh().getCarTax().getSurCharge());
        	carTax.setSumPayment(quoteResponse.getDdh().getCarTax().getSumPayment());
        	proposalReq.setCarTax(carTax);
        	proposalReq.setPrivy(request.getPrivy());
            (proposalReq.getPrivy().get(0)).setInsuredNature("3");
        }
        else
        {
        	proposalReq.setRiskCode(quoteResponse.getDdk().getRiskCode());
        	proposalReq.setAntiInfo(antiInfoList);
        	proposalReq.setQuotationNoBI(quoteResponse.getDdk().getQuotationNoBI());
        	proposalReq.setQuotationNoCI(quoteResponse.getDdk().getQuotationNoCI());
        	proposalReq.setSumPremiun(quoteResponse.getDdk().getSumPremium());
        	proposalReq.setMergePrint("1");
        	CarTaxVO carTax=new CarTaxVO();
        	carTax.setTaxFlag(quoteResponse.getDdk().getCarTax().getTaxFlag());
        	carTax.setBenchmarkTax(quoteResponse.getDdk().getCarTax().getBenchmarkTax());
        	carTax.setTax(quoteResponse.getDdk().getCarTax().getTax());
        	carTax.setTaxOverdue(quoteResponse.getDdk().getCarTax().getTaxOverdue());
        	carTax.setSurCharge(quoteResponse.getDdk().getCarTax().getSurCharge());
        	carTax.setSumPayment(quoteResponse.getDdk().getCarTax().getSumPayment());
        	proposalReq.setCarTax(carTax);
        	proposalReq.setPrivy(request.getPrivy());
            (proposalReq.getPrivy().get(0)).setInsuredNature("3");
        }
        proposalReq.setEngage(request.getEngage());
        
        // One privy means the holder is missing and two mean the insured is missing. Only three or
        // more lets the request be sent.
        if(proposalReq.getPrivy().size()<=1)
        {
    		Toast.makeText(this, "请录入投保人信息", Toast.LENGTH_SHORT).show();
        	return null;
        }
        else if(proposalReq.getPrivy().size()==2)
        {
        	Toast.makeText(this, "请录入被保人信息", Toast.LENGTH_SHORT).show();
        	return null;
        }
        // The underwrite status travels as the single extend-info entry with key
        // submitUnderwriteFlag. showTransferConfirm passes "", and submitToProposal passes
        // whatever its caller gives.
        ExtendInfoVO extendInfo;
        List<ExtendInfoVO> extendInfoList=new ArrayList();
        extendInfo =new ExtendInfoVO();
        extendInfo.setKey("submitUnderwriteFlag");
        extendInfo.setValue(underWriteStatus);
        extendInfoList.add(extendInfo);
        if(!carTaxRequired)
        	proposalReq.setCarTax(null);
        proposalReq.setExtendInfo(extendInfoList);
        temp.setData(proposalReq);
        return temp;
    }
    /**
     * Shows on the car page the actual value and the user year of the car held by the kind page.
     * Both pages must be in childActivities, and the kind page's car must be set.
     */
    public static void updateCarValuation() 
    {
    	PrecisionCal_CarInfo      carInfoPage=null;
     	CarVO car=null;
        for (int i = 0;i <childActivities.size(); i++){

        	if (childActivities.get(i) instanceof PrecisionCal_CarInfo){

        		carInfoPage=(PrecisionCal_CarInfo)childActivities.get(i);
        		
        	}
        	else if(childActivities.get(i) instanceof  PrecisionCal_KindInfo)
        	{
        		PrecisionCal_KindInfo  kindInfoPage=
        				(PrecisionCal_KindInfo) childActivities.get(i);
        		car =kindInfoPage.car;
        	}
        }
        carInfoPage.showPriceResult(car.getActualValue(),car.getUserYear());
	}
    protected final void showToast(String message)
    {
    	Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }
    /**
     * canSubmit starts true and is read and written only through this getter and setter.
     */
    public final boolean getCanSubmit(){
     	return canSubmit;
    }
    public final void setCanSubmit(boolean canSubmit){
		this.canSubmit=canSubmit;
	}

}
