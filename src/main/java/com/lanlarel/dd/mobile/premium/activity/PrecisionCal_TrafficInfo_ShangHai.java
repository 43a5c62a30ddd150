/*
 * Edits the tax part of the quote request held by the parent QuoteMenuActivity. onCreate takes the
 * request from the parent and walks down to its car tax, annual tax, paid and exemption objects,
 * using fresh objects for any that are null. It fills the spinner and inputs from them and
 * registers three broadcast receivers. saveTaxInfo copies the inputs back into those shared fields
 * and hands the request back to the parent. validateTaxInfo checks the same fields, so it sees
 * typed values only after saveTaxInfo has run.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.AnnualTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.DeRateVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PaidVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.util.ArrayList;
import java.util.List;

public class PrecisionCal_TrafficInfo_ShangHai extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this call before setContentView, or the no-title feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quoteactivity_trafficinfo_shanghai);

		// 获得保单所有信息
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		// Objects created in this null chain stay detached from the request until saveTaxInfo
		// links them back in.
		if (quoteRequest == null) {
			// request是null
			quoteRequest = new PreciseQuoteRequestVO();
		}
		// 获得车船税信息
		carTax = quoteRequest.getCarTax();
		if (carTax == null) {
			// carTax是null
			carTax = new CarTaxVO();
		}
		// 获得年税账户信息
		annualTax = carTax.getCurrentTaxDue();
		if (annualTax == null) {
			// annualTax是null
			annualTax = new AnnualTaxVO();
		}
		// 获得完税信息
		paid = annualTax.getPaid();
		if (paid == null) {
			// paid是null
			paid = new PaidVO();
		}
		// 获得免税信息
		deRate = annualTax.getDeRate();
		if (deRate == null) {
			// deRate是null
			deRate = new DeRateVO();
		}

		taxTypeSpinner = (Spinner) findViewById(R.id.taxTypeSpinner);

		// 完税凭证号
		taxDocumentInput = (EditText) findViewById(R.id.taxDocumentInput);
		// 减免税证号
		deductionDocumentInput = (EditText) findViewById(R.id.deductionDocumentInput);
		// 开具税务机关
		taxDepartmentInput = (EditText) findViewById(R.id.taxDepartmentInput);
		// 文字提示
		firstInfoView = (TextView) findViewById(R.id.firstInfoView);
		secondInfoView = (TextView) findViewById(R.id.secondInfoView);
		thirdInfoView = (TextView) findViewById(R.id.thirdInfoView);
		
		// Only created here; it is registered further down, next to the other two receivers.
		viewOnlyReadReceiver = new ShangHaiUpdateReceiver(this);
		
		// 下拉框
		spinnerHelper.setSpinnerFromArraysReversed(taxTypeSpinner,
				R.array.taxTypeText, R.array.taxTypeValue, carTax.getTaxFlag());

		// Both document inputs are filled whatever the flag is, so a later switch between flags
		// "2" and "3" still shows the stored number.
		taxDocumentInput.setText(paid.getTaxDocumentNumber());
		deductionDocumentInput.setText(deRate.getDeDuctionDocumentNumber());

		// Tax flag "2" shows the paid-tax department and "3" the exemption department; any other
		// flag shows the revenue value set below.
		if ("2".equals(carTax.getTaxFlag())) {
			// 完税
			taxDepartmentInput.setText(paid.getTaxDepartment());
		} else if ("3".equals(carTax.getTaxFlag())) {
			// 免税
			taxDepartmentInput.setText(deRate.getTaxDepartment());
		}
		
		// For any flag other than "2" or "3", the shown value is carTax.getRevenue().
		if (!"2".equals(carTax.getTaxFlag()) && !"3".equals(carTax.getTaxFlag())) {
			taxDepartmentInput.setText(carTax.getRevenue());
		}
		
		// Must run after setContentView so the inflated layout is inside the decor view being
		// walked.
		this.allViews = this.collectChildViews(this.getWindow().getDecorView());
		
		
		// In view-only mode every collected view is disabled before the spinner listener is
		// attached.
		if(((QuoteMenuActivity) getParent()).isViewOnly){
			this.disableAllViews();
		}
		
		taxTypeSpinner
				.setOnItemSelectedListener(new TrafficInfoShangHaiPositionListener(
						this));
		
		// Each of the three receivers registered here has a matching unregister in onDestroy.
		IntentFilter viewOnlyReadIntentFilter = new IntentFilter();  
		viewOnlyReadIntentFilter.addAction("com.lanlarel.notifyViewOnlyRead");
		registerReceiver(viewOnlyReadReceiver, viewOnlyReadIntentFilter);
		
		hasCarInfoReceiver = new TrafficInfoShangHaiQuoteReceiver(this);
		IntentFilter carInfoIntentFilter = new IntentFilter(
				"com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
		registerReceiver(hasCarInfoReceiver, carInfoIntentFilter);
		
		carInfoReceiver = new MyReceivers(this);
		IntentFilter autoPositionIntentFilter = new IntentFilter(
				"com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerReceiver(carInfoReceiver, autoPositionIntentFilter);
		
		QuoteMenuActivity.childActivities.add(this);
		

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key code returns true, so no key press reaches the default handling; only Back has
		// an effect.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(logTag, "按了手机返回键");
			// 退出当前的界面
			PrecisionCal_TrafficInfo_ShangHai.this.finish();
		}
		return true;
	}

	/**
	 * Reads the flag from the spinner and keeps only the matching branch. For example, flag "3"
	 * copies the exemption number and department into deRate and attaches it. Any flag other than
	 * "2" or "3" detaches both paid and deRate.
	 */
	final void saveTaxInfo() {
		// 获得保单所有信息
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		// 设置车船税信息
		carTax.setTaxFlag(SpinnerHelper.getSelectedValue(taxTypeSpinner));

		if ("2".equals(carTax.getTaxFlag())) {
			// 设置完税信息
			paid.setTaxDocumentNumber(taxDocumentInput.getText()
					.toString());
			paid.setTaxDepartment(taxDepartmentInput.getText().toString());
			// 设置年税
			annualTax.setPaid(paid);
		} else if ("3".equals(carTax.getTaxFlag())) {
			// 设置免税信息
			deRate.setDeDuctionDocumentNumber(deductionDocumentInput.getText()
					.toString());
			deRate.setTaxDepartment(taxDepartmentInput.getText().toString());
			// 设置年税
			annualTax.setDeRate(deRate);
		} else {
			// 清除年税
			if (annualTax.getPaid() != null) {
				annualTax.setPaid(null);
			}
			if (annualTax.getDeRate() != null) {
				annualTax.setDeRate(null);
			}
		}
		// Relinks carTax, annualTax and the request, so null-replacement objects from onCreate
		// become part of the parent's request.
		carTax.setCurrentTaxDue(annualTax);
		quoteRequest.setCarTax(carTax);
		// 传递对象
		((QuoteMenuActivity) getParent()).request = quoteRequest;
	}

	/**
	 * Returns true when validation fails. For example, with kind "BZ" present, flag "2" and an
	 * empty department, it shows a toast and returns true.
	 */
	final boolean validateTaxInfo() {
		boolean validateFail = false;
		boolean seatTax = false;
		// 判断是否投保了BZ险种
		for (int i = 0; i < this.quoteRequest.getKinds().size(); i++) {
			// The loop does not stop at the first match; any "BZ" kind sets the flag.
			if ("BZ".equals(((KindVO) this.quoteRequest.getKinds().get(i)).getKindCode())) {
				seatTax = true;
			}
		}
		// Without a "BZ" kind, or with a flag other than "2" or "3", the check always passes.
		if (seatTax) {
			// 投保了BZ险种
			if ("2".equals(carTax.getTaxFlag())) {
				// 完税
				if (paid.getTaxDocumentNumber() == null
						|| "".equals(paid.getTaxDocumentNumber())
						|| paid.getTaxDepartment() == null
						|| "".equals(paid.getTaxDepartment())) {
					Toast.makeText(this, "完税时 完税凭证号" + "和 " + "开具税务机关"+ "必录",
							Toast.LENGTH_LONG).show();
					validateFail = true;
				}
			} else if ("3".equals(carTax.getTaxFlag())) {
				// 免税
				if (deRate.getDeDuctionDocumentNumber() == null
						|| "".equals(deRate.getDeDuctionDocumentNumber())
						|| deRate.getTaxDepartment() == null
						|| "".equals(deRate.getTaxDepartment())) {
					Toast.makeText(this, "免税或不征 减免税凭证号" + "和 " + "开具税务机关"+ "必录",
							Toast.LENGTH_LONG).show();
					validateFail = true;
				}
			}
		}
		return validateFail;
	}

	/**
	 * Builds a pre-order list of every descendant, each child followed by its own subtree. The
	 * root itself is left out, and a non-group view yields an empty list.
	 */
	private List<View> collectChildViews(View view) {
		List<View> result = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View childView = viewGroup.getChildAt(i);
				result.add(childView);
				result.addAll(collectChildViews(childView));
			}
		}
		return result;
	}
	
	/**
	 * Only views gathered in onCreate are covered; views added later stay enabled.
	 */
	final void disableAllViews(){
		for(int i = 0;i<this.allViews.size();i++){
			this.allViews.get(i).setEnabled(false);
		}
	}
	@Override
	protected void onDestroy() {
		if(this.viewOnlyReadReceiver != null){
			this.unregisterReceiver(this.viewOnlyReadReceiver);	
		}
		
		if(this.hasCarInfoReceiver != null){
			this.unregisterReceiver(this.hasCarInfoReceiver);	
		}
		
		if(this.carInfoReceiver != null){
			this.unregisterReceiver(this.carInfoReceiver);	
		}
		
		super.onDestroy();
	}
	
	private ShangHaiUpdateReceiver viewOnlyReadReceiver;
	private TrafficInfoShangHaiQuoteReceiver hasCarInfoReceiver;
	private MyReceivers carInfoReceiver;

	Spinner taxTypeSpinner;
	private EditText taxDocumentInput, deductionDocumentInput,
			taxDepartmentInput;
	TextView firstInfoView, secondInfoView, thirdInfoView;
	List<View> allViews;
	String logTag = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_TraffickInfo_ShangHai";
	SpinnerHelper spinnerHelper = new SpinnerHelper(this);
	PreciseQuoteRequestVO quoteRequest = null;
	CarTaxVO carTax = null;
	AnnualTaxVO annualTax = null;
	private PaidVO paid = null;
	private DeRateVO deRate = null;
	/**
	 * Starts empty, so the first car-info broadcast only records the make company and never resets
	 * the spinner.
	 */
	String lastMakeCompany = "";

	/**
	 * Receives the broadcast registered under the PrecisionCal_CarInfo action and tracks the make
	 * company.
	 */
	public class MyReceivers extends BroadcastReceiver {
		final  PrecisionCal_TrafficInfo_ShangHai activity;
		public MyReceivers(PrecisionCal_TrafficInfo_ShangHai activity){
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle car = intent.getExtras();
			// Resets the spinner to value "0" only when a previous non-empty company differs from
			// the new one. For example, "A" then "B" resets; "B" then "B" does not.
			String makeCompany = car.getString("makeCompany");
			// 厂牌变化时重置税种下拉框
			if (!TextUtils.isEmpty(this.activity.lastMakeCompany)
					&& !this.activity.lastMakeCompany.equals(makeCompany)) {
				this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.taxTypeSpinner,
						R.array.taxTypeText, R.array.taxTypeValue, "0");
			}

			// Stored even when null or unchanged, so the next broadcast is compared with this one.
			this.activity.lastMakeCompany = makeCompany;

		}
	}

}
