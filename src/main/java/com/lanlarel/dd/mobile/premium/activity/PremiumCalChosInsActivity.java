/*
 * Shows a checklist of insurance kinds for the car passed in the intent, and turns the ticked
 * boxes into an EasyQuoteReqVO that is sent off for a premium estimate. onCreate must run first:
 * it reads the CarVO extra, binds every view field, fills the three spinners, hides all detail
 * panels and attaches one shared click listener to the kinds that have a panel. That listener
 * shows or hides the panels as boxes are ticked. next then reads the same views and the car and
 * builds one KindVO per chosen kind. The F, Z, L and A4 kinds are added only under A, and an extra
 * M kind is added when any flag box is ticked. If at least one main kind was chosen, an
 * EasyQuoteTask is started.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.CarVO;
import com.lanlarel.dd.mobile.jsonvo.EasyQuoteReqVO;
import com.lanlarel.dd.mobile.jsonvo.EasyQuoteResVO;
import com.lanlarel.dd.mobile.jsonvo.KindVO;

public class PremiumCalChosInsActivity extends BaseActivity {

	SpinnerHelper spinnerHelper = new SpinnerHelper(this);

	/**
	 * Replaced by a fresh request at the start of every next call, so kinds from an earlier tap
	 * never pile up in the list.
	 */
	EasyQuoteReqVO quoteRequest = new EasyQuoteReqVO();
	private CarVO car = null;

	EasyQuoteResVO quoteResult = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// requestWindowFeature only takes effect before content is added, so it has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.premium_index);

		// The launching intent must carry a serializable CarVO under "CarVO". Without extras this
		// line throws. next reads the car for the A and G1 amounts, the D4 seat count and the A4
		// style check.
		car = (CarVO) getIntent().getExtras().getSerializable("CarVO");

		showActionButton("保费估算", 2);
		showMessage("险种选择");

		// BZ gets no click listener because it has no detail panel; next only reads its checked
		// state.
		bzKindCheck = (CheckBox) findViewById(R.id.prem_insurExt_bz);
		aKindCheck = (CheckBox) findViewById(R.id.prem_insurExt_a);
		aKindCheck.setOnClickListener(clickListener);
		aKindFlagCheck = (CheckBox) findViewById(R.id.prem_insurExt_a_f);
		aFlagPanel = (LinearLayout) findViewById(R.id.prem_insurExt_a_panel);
		// Every panel starts hidden and is only made visible by clickListener, so the layout's own
		// visibility settings don't matter.
		aFlagPanel.setVisibility(View.GONE);
		g1KindCheck = (CheckBox) findViewById(R.id.prem_insurExt_g1);
		g1KindCheck.setOnClickListener(clickListener);
		g1KindFlagCheck = (CheckBox) findViewById(R.id.prem_insurExt_g1_f);
		g1FlagPanel = (LinearLayout) findViewById(R.id.prem_insurExt_g1_panel);
		g1FlagPanel.setVisibility(View.GONE);

		bKindCheck = (CheckBox) findViewById(R.id.prem_insurExt_b);
		bKindCheck.setOnClickListener(clickListener);
		bKindAmountSpinner = (Spinner) findViewById(R.id.prem_insurExt_b_amount);
		// Fills the spinner from a pair of arrays, one for display and one for values. next later
		// reads the chosen entry through SpinnerHelper.getSelectedValue and parses it as a number.
		spinnerHelper.setSpinnerFromArraysReversed(bKindAmountSpinner,
				R.array.premium_insurExt_b_amount, R.array.premium_insurExt_b_value, null);
		bKindFlagCheck = (CheckBox) findViewById(R.id.prem_insurExt_b_f);
		bFlagPanel = (LinearLayout) findViewById(R.id.prem_insurExt_b_panel);
		bFlagPanel.setVisibility(View.GONE);

		d3KindCheck = (CheckBox) findViewById(R.id.prem_insurExt_d3);
		d3KindCheck.setOnClickListener(clickListener);
		d3AmountEdit = (EditText) findViewById(R.id.prem_insurExt_d3_amount);
		d3KindFlagCheck = (CheckBox) findViewById(R.id.prem_insurExt_d3_f);
		d3FlagPanel = (LinearLayout) findViewById(R.id.prem_insurExt_d3_panel);
		d3FlagPanel.setVisibility(View.GONE);

		d4KindCheck = (CheckBox) findViewById(R.id.prem_insurExt_d4);
		d4KindCheck.setOnClickListener(clickListener);
		d4AmountEdit = (EditText) findViewById(R.id.prem_insurExt_d4_amount);
		d4Panel = (LinearLayout) findViewById(R.id.prem_insurExt_d4_panel);
		d4Panel.setVisibility(View.GONE);
		
		fKindCheck = (CheckBox) findViewById(R.id.prem_insurExt_f);
		fKindCheck.setOnClickListener(clickListener);
		fKindModeSpinner = (Spinner) findViewById(R.id.premium_insurExt_f_xztc);
		spinnerHelper.setSpinnerFromArraysReversed(fKindModeSpinner,
				R.array.premium_insurExt_f_mode, R.array.premium_insurExt_f_mode_data, null);
		fKindPanel = (LinearLayout) findViewById(R.id.prem_insurExt_f_panel);
		fKindPanel.setVisibility(View.GONE);
		
		// A second panel driven by the A checkbox, shown and hidden together with aFlagPanel.
		aKindPanel = (LinearLayout)findViewById(R.id.prem_insurExt_a_panel_f);
		aKindPanel.setVisibility(View.GONE);
		
		// Has no listener; it is read only inside the A branch of next, so ticking it without A
		// has no effect.
		zKindCheck = (CheckBox)findViewById(R.id.prem_insurExt_z);
		
		lKindCheck = (CheckBox)findViewById(R.id.prem_insurExt_l);
		lKindCheck.setOnClickListener(clickListener);
		lKindAmountSpinner = (Spinner) findViewById(R.id.prem_insurExt_l_amount);
		spinnerHelper.setSpinnerFromArraysReversed(lKindAmountSpinner,
				R.array.premium_insurExt_l_amount, R.array.premium_insurExt_l_value, null);
		lKindFlagCheck = (CheckBox) findViewById(R.id.prem_insurExt_l_f);
		lKindPanel = (LinearLayout) findViewById(R.id.prem_insurExt_l_panel);
		lKindPanel.setVisibility(View.GONE);
		
		// Like zKindCheck, it is read only when A is ticked.
		a4KindCheck = (CheckBox) findViewById(R.id.premium_insurExt_a4);
		
		// 处理软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * One listener serves seven checkboxes: A, G1, B, D3, D4, F and L. A checkbox toggles before
	 * its click listener runs, so isChecked already gives the new state, and the matching panel is
	 * shown for true and hidden for false.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (bKindCheck.equals(v)) {
				if (bKindCheck.isChecked()) {
					bFlagPanel.setVisibility(View.VISIBLE);
				} else {
					bFlagPanel.setVisibility(View.GONE);
				}
			} else if (d3KindCheck.equals(v)) {
				if (d3KindCheck.isChecked()) {
					d3FlagPanel.setVisibility(View.VISIBLE);
				} else {
					d3FlagPanel.setVisibility(View.GONE);
				}
			} else if (d4KindCheck.equals(v)) {
				if (d4KindCheck.isChecked()) {
					d4Panel.setVisibility(View.VISIBLE);
				} else {
					d4Panel.setVisibility(View.GONE);
				}
			} else if (aKindCheck.equals(v)) {
				// A is the only kind that drives two panels.
				if (aKindCheck.isChecked()) {
					aFlagPanel.setVisibility(View.VISIBLE);
					aKindPanel.setVisibility(View.VISIBLE);
				} else {
					aFlagPanel.setVisibility(View.GONE);
					aKindPanel.setVisibility(View.GONE);
				}
			} else if (g1KindCheck.equals(v)) {
				if (g1KindCheck.isChecked()) {
					g1FlagPanel.setVisibility(View.VISIBLE);
				} else {
					g1FlagPanel.setVisibility(View.GONE);
				}
			} else if (fKindCheck.equals(v)) {
				if (fKindCheck.isChecked()) {
					fKindPanel.setVisibility(View.VISIBLE);
				} else {
					fKindPanel.setVisibility(View.GONE);
				}
			} else if (lKindCheck.equals(v)) {
				if (lKindCheck.isChecked()) {
					lKindPanel.setVisibility(View.VISIBLE);
				} else {
					lKindPanel.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * These view fields are declared after the listener but stay null until onCreate assigns them,
	 * so the listener and next must not run before onCreate.
	 */
	private CheckBox bzKindCheck;
	
	CheckBox aKindCheck;
	private CheckBox aKindFlagCheck;
	LinearLayout aFlagPanel;
	
	CheckBox g1KindCheck;
	private CheckBox g1KindFlagCheck;
	LinearLayout g1FlagPanel;
	
	CheckBox bKindCheck;
	private Spinner bKindAmountSpinner;
	private CheckBox bKindFlagCheck;
	LinearLayout bFlagPanel;
	
	CheckBox d3KindCheck;
	private EditText d3AmountEdit;
	private CheckBox d3KindFlagCheck;
	LinearLayout d3FlagPanel;
	
	CheckBox d4KindCheck;
	private EditText d4AmountEdit;
	LinearLayout d4Panel;
	
	CheckBox fKindCheck;
	private Spinner fKindModeSpinner;
	LinearLayout fKindPanel;
	
	LinearLayout aKindPanel;
	private CheckBox zKindCheck;
	
	CheckBox lKindCheck;
	private Spinner lKindAmountSpinner;
	private CheckBox lKindFlagCheck;
	LinearLayout lKindPanel;
	
	private CheckBox a4KindCheck;

	@Override
	public void backBut(View v) {
		finish();
	}

	public void next(View v) {
		// kindCount counts only the main kinds BZ, A, G1, B, D3 and D4, so the riders alone never
		// satisfy the "at least one" check. flagCount counts the ticked flag boxes of A, L, G1, B
		// and D3. D4 has no flag box.
		int kindCount = 0, flagCount = 0;
		quoteRequest = new EasyQuoteReqVO();
		if (bzKindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("BZ");
			quoteRequest.getKind().add(kindVO);
			kindCount++;
		}

		if (aKindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("A");
			if (aKindFlagCheck.isChecked()) {
				kindVO.setKindFlag("1");
				flagCount++;
			}
			// A is insured for the car's actual value, and G1 below uses the same amount.
			kindVO.setAmount(car.getActualValue());
			quoteRequest.getKind().add(kindVO);
			kindCount++;
			
			if (fKindCheck.isChecked()) {
				KindVO kindVOF = new KindVO();
				kindVOF.setKindCode("F");
				// The selected value's string is sent as F's mode code.
				kindVOF.setModeCode(SpinnerHelper.getSelectedValue(fKindModeSpinner).toString());
				quoteRequest.getKind().add(kindVOF);
			}
			
			if (zKindCheck.isChecked()) {
				KindVO zKindVO = new KindVO();
				zKindVO.setKindCode("Z");
				quoteRequest.getKind().add(zKindVO);
			}
			
			if (lKindCheck.isChecked()) {
				KindVO lKindVO = new KindVO();
				lKindVO.setKindCode("L");
				// Both the unit amount and the amount are the selected spinner value. For example,
				// a selected value of "50000" sets both to 50000.0.
				lKindVO.setUnitAmount(Double.parseDouble(SpinnerHelper
						.getSelectedValue(lKindAmountSpinner)));
				lKindVO.setAmount(Double.parseDouble(SpinnerHelper
						.getSelectedValue(lKindAmountSpinner)));
				if (lKindFlagCheck.isChecked()) {
					lKindVO.setKindFlag("1");
					flagCount++;
				}
				quoteRequest.getKind().add(lKindVO);
			}
			
			if (a4KindCheck.isChecked()) {
				KindVO a4KindVO = new KindVO();
				a4KindVO.setKindCode("A4");
				// A4 gets a deductible rate of 30 when the car style is "B", and 60 for any other
				// style. The style must be non-null because equals is called on it.
				if(car.getCarStyle().equals("B"))
					a4KindVO.setDeductibleRate(30d);
				else
					a4KindVO.setDeductibleRate(60d);
				quoteRequest.getKind().add(a4KindVO);
			}
		}

		if (g1KindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("G1");
			if (g1KindFlagCheck.isChecked()) {
				kindVO.setKindFlag("1");
				flagCount++;
			}
			kindVO.setAmount(car.getActualValue());
			quoteRequest.getKind().add(kindVO);
			kindCount++;
		}
		
		if (bKindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("B");
			// B's amount comes from the amount spinner's selected value.
			kindVO.setAmount(Double.parseDouble(SpinnerHelper.getSelectedValue(bKindAmountSpinner)
					.toString()));
			if (bKindFlagCheck.isChecked()) {
				kindVO.setKindFlag("1");
				flagCount++;
			}
			quoteRequest.getKind().add(kindVO);
			kindCount++;
		}

		if (d3KindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("D3");
				// The entry is multiplied by 1000, so 10 gives a unit amount and an amount of
				// 10000. Empty input shows a toast and returns, and the whole request is dropped.
				// Text that is not a number makes parseDouble throw.
				if (d3AmountEdit.getText() != null && d3AmountEdit.getText().toString().length()>0) {
					kindVO.setUnitAmount(Double.parseDouble(d3AmountEdit.getText().toString())*1000);
					kindVO.setAmount(Double.parseDouble(d3AmountEdit.getText().toString())*1000);
				}else{
					Toast.makeText(this, "请录入驾驶员车上人员责任险限额！", Toast.LENGTH_LONG).show();
					return; 
				}
			if (d3KindFlagCheck.isChecked()) {
				kindVO.setKindFlag("1");
				flagCount++;
			}
			quoteRequest.getKind().add(kindVO);
			kindCount++;
		}

		if (d4KindCheck.isChecked()) {
			KindVO kindVO = new KindVO();
			kindVO.setKindCode("D4");
			if (d4AmountEdit.getText() != null && d4AmountEdit.getText().toString().length()>0) {
				kindVO.setUnitAmount(Double.parseDouble(d4AmountEdit.getText().toString())*1000);
				// The unit amount is the entry times 1000, the quantity is the seat count minus
				// one, and the amount is their product. For a 5-seat car and an entry of 20, that
				// gives a unit amount of 20000, a quantity of 4 and an amount of 80000.
				kindVO.setAmount(Double.parseDouble(d4AmountEdit.getText().toString())*(car.getSeatCount()-1)*1000);
				kindVO.setQuantity(car.getSeatCount()-1);
			}else{
				Toast.makeText(this, "请录入乘客车上人员责任险限额！", Toast.LENGTH_LONG).show();
				return; 
			}
			quoteRequest.getKind().add(kindVO);
			kindCount++;
		}

		// The car is attached only when the request will be sent. M goes last in the list, after
		// every other kind.
		if (kindCount > 0) {
			quoteRequest.setCar(car);
			if (flagCount > 0) {
				KindVO kindVO = new KindVO();
				kindVO.setKindCode("M");
				quoteRequest.getKind().add(kindVO);
			}
			// 保费试算
			new EasyQuoteTask(this).execute();
		} else {
			// This toast is reached when no main kind is ticked, even if riders are.
			Toast.makeText(this, "请至少选择一个险种！", Toast.LENGTH_LONG).show();
		}
	}
}
