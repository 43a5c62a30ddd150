/*
 * Form for creating or editing one customer visit record. onCreate fills four spinners from paired
 * display and remote arrays and shows today's date. It then picks a mode from the visitId extra:
 * empty means a new record; any other value shows a read-only copy of the record passed in the
 * intent, and right_btn switches it to the editors. The date label opens a calendar dialog through
 * VisitDateClickListener and showDateDialog. insert checks the fields in a fixed order, copies
 * them into visitVO and starts VisitSubmitTask. buildUpdateJson serializes that visitVO, so it
 * depends on insert running first.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;
import com.lanlarel.dd.mobile.jsonvo.SendInsetCustomeVisitVO;
import com.google.gson.Gson;

import java.util.Calendar;

public class CustomerVisityAddActivity extends Activity {

	/**
	 * Clickable date label; its text is both the date the user sees and the date that insert
	 * submits.
	 */
	TextView visitDatePicker;
	private Spinner custSourceSpinner;
	private TextView custSourceView;
	private TextView visitDateValueView;
	private EditText visitContentEdit;
	private EditText remarkEdit;
	private Spinner appointTypeSpinner;
	private Spinner saleStageSpinner;
	private Spinner visitAddressSpinner;
	private Button submitButton;
	private TextView appointTypeView;
	private TextView saleStageView;
	private TextView visitContentView;
	private TextView visitAddressView;
	private TextView remarkView;
	private TextView remarkLabel;
	private TextView visitContentLabel;
	private TextView saleStageLabel;
	private TextView appointTypeLabel;
	private TextView visitDateLabel;
	private TextView custSourceLabel;

	private TextView titleView;
	private Button tabVisitButton;
	private Button editButton;
	/**
	 * Read once in onCreate; the date dialog is built from this year and the year three before it.
	 */
	int currentYear = 0;

	/**
	 * Filled only by insert after validation and read by buildUpdateJson; it stays null until a
	 * valid submit.
	 */
	private SendInsetCustomeVisitVO visitVO = null;
	private SpinnerHelper spinnerHelper = null;
	private String custType = "";
	private String custNo = "";
	/**
	 * Empty for a new record; copied into visitVO so that the request carries it.
	 */
	String visitId = "";

	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_visity_add);

		visitDatePicker = (TextView) findViewById(R.id.display_visit_time_label);
		visitContentEdit = (EditText) findViewById(R.id.visit_customer_content);
		remarkEdit = (EditText) findViewById(R.id.visit_customer_remarks);
		custSourceSpinner = (Spinner) findViewById(R.id.visit_customer_source);
		appointTypeSpinner = (Spinner) findViewById(R.id.visit_appointment_method);
		saleStageSpinner = (Spinner) findViewById(R.id.visit_sales_stage);
		visitAddressSpinner = (Spinner) findViewById(R.id.visit_address);
		submitButton = (Button) findViewById(R.id.submit);

		custSourceView = (TextView) findViewById(R.id.display_visit_customer_source_label);
		visitDateValueView = (TextView) findViewById(R.id.display_visit_time_label_value);
		appointTypeView = (TextView) findViewById(R.id.display_visit_appointment_method_label);
		saleStageView = (TextView) findViewById(R.id.display_visit_sales_stage);
		visitContentView = (TextView) findViewById(R.id.display_visit_content_label);
		visitAddressView = (TextView) findViewById(R.id.display_visit_address);
		remarkView = (TextView) findViewById(R.id.display_visit_remarks);
		remarkLabel = (TextView) findViewById(R.id.visit_customer_remarks_label);
		visitContentLabel = (TextView) findViewById(R.id.visit_content_label);
		saleStageLabel = (TextView) findViewById(R.id.visit_sales_stage_label);
		appointTypeLabel = (TextView) findViewById(R.id.visit_appointment_method_label);
		visitDateLabel = (TextView) findViewById(R.id.visit_time_label);
		custSourceLabel = (TextView) findViewById(R.id.visit_customer_source_label);

		titleView = (TextView) this.findViewById(R.id.page_title_textview);
		tabVisitButton = (Button) this.findViewById(R.id.page_left_bt);
		editButton = (Button) this.findViewById(R.id.page_right_bt);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		spinnerHelper = new SpinnerHelper(this);

		// All three extras must be present; CustomerVisitListActivity.right_btn sends visitId as
		// an empty string.
		visitId = this.getIntent().getExtras().getString("visitId");
		custType = this.getIntent().getExtras().getString("custType");
		custNo = this.getIntent().getExtras().getString("custNo");
		tabVisitButton.setText("拜访记录");
		editButton.setText(" 编辑");

		tabVisitButton.setTextSize(12);
		editButton.setTextSize(12);

		// A null selected value leaves each spinner on its default entry; in edit mode they are
		// set again from the record.
		spinnerHelper.setSpinnerFromArraysReversed(custSourceSpinner, R.array.visit_customer_source,
				R.array.visit_customer_source_remote, null);
		spinnerHelper.setSpinnerFromArraysReversed(appointTypeSpinner,
				R.array.visit_appointment_type,
				R.array.visit_appointment_type_remote, null);
		spinnerHelper.setSpinnerFromArraysReversed(saleStageSpinner,
				R.array.visit_sale_stage, R.array.visit_sale_stage_remote, null);
		spinnerHelper.setSpinnerFromArraysReversed(visitAddressSpinner,
				R.array.visit_address, R.array.visit_address_remote, null);

		// The default visit date is today. The day is zero-padded but the month is not: month 3,
		// day 5 gives "YYYY年3月05日" with the current year.
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		visitDatePicker.setText(new StringBuilder().append(currentYear)
				.append("年").append(month).append("月")
				.append((day <= 9) ? "0" + day : day).append("日").toString());

		// An empty visitId selects new-record mode, which hides the edit button so the form stays
		// in the editing state.
		if (visitId.equals("")) {
			titleView.setText("新增拜访记录");
			editButton.setVisibility(View.GONE);
		} else {
			// 编辑按钮
			ResultCustomeVisitsVO visitsVO = (ResultCustomeVisitsVO) this
					.getIntent().getExtras()
					.getSerializable("resultCustomeVisitsVO");
			// Edit mode reads the record from the "resultCustomeVisitsVO" extra. The editors and
			// the submit button are hidden, and the labels are made INVISIBLE so they keep their
			// space. The display text views show the stored values instead.
			titleView.setText("修改拜访记录");
			submitButton.setVisibility(View.GONE);
			setEditorsVisibility(View.GONE);
			setLabelsVisibility(View.INVISIBLE);
			custSourceView.setVisibility(View.VISIBLE);
			visitDateValueView.setVisibility(View.VISIBLE);
			appointTypeView.setVisibility(View.VISIBLE);
			saleStageView.setVisibility(View.VISIBLE);
			visitContentView.setVisibility(View.VISIBLE);
			visitAddressView.setVisibility(View.VISIBLE);
			remarkView.setVisibility(View.VISIBLE);
			// The editors are filled from the record too, so right_btn reveals them already
			// holding the stored values.
			visitDatePicker.setText(visitsVO.getVisitDate());
			visitContentEdit.setText(visitsVO.getVisitContent());
			remarkEdit.setText(visitsVO.getRemark());
			spinnerHelper.setSpinnerFromArraysReversed(custSourceSpinner, R.array.visit_customer_source,
					R.array.visit_customer_source_remote, visitsVO.getCustSource());
			spinnerHelper.setSpinnerFromArraysReversed(appointTypeSpinner,
					R.array.visit_appointment_type,
					R.array.visit_appointment_type_remote,
					visitsVO.getAppointType());
			spinnerHelper.setSpinnerFromArraysReversed(saleStageSpinner,
					R.array.visit_sale_stage,
					R.array.visit_sale_stage_remote, visitsVO.getSaleStage());
			spinnerHelper.setSpinnerFromArraysReversed(visitAddressSpinner,
					R.array.visit_address, R.array.visit_address_remote,
					visitsVO.getVisitAddress());
			// The display views show the stored codes passed through translateForward, using the
			// same array pairs as their spinners.
			custSourceView.setText(spinnerHelper.translateForward(
					R.array.visit_customer_source,
					R.array.visit_customer_source_remote,
					visitsVO.getCustSource()));
			visitDateValueView.setText(visitsVO.getVisitDate());
			appointTypeView.setText(spinnerHelper.translateForward(
					R.array.visit_appointment_type,
					R.array.visit_appointment_type_remote,
					visitsVO.getAppointType()));
			saleStageView.setText(spinnerHelper.translateForward(
					R.array.visit_sale_stage, R.array.visit_sale_stage_remote,
					visitsVO.getSaleStage()));
			visitContentView.setText(visitsVO.getVisitContent());
			visitAddressView.setText(spinnerHelper.translateForward(
					R.array.visit_address, R.array.visit_address_remote,
					visitsVO.getVisitAddress()));
			remarkView.setText(visitsVO.getRemark());
		}
       // Attached in both modes; in edit mode the date label stays hidden until right_btn shows
       // it.
       visitDatePicker.setOnClickListener(new VisitDateClickListener(this));
	}

	// opens the calendar dialog preset to the date shown in dateView
	void showDateDialog(TextView dateView, String title) {
		// Turns the label into dash-separated parts: "YYYY年3月05日" becomes "YYYY-3-05-", and split
		// drops the trailing empty string, leaving three parts.
		String[] parts = dateView.getText().toString().trim().replace("年", "-")
				.replace("月", "-").replace("日", "-").split("-");
		// a date emptied by 清空 opens on the current month
		String date = parts.length < 3 ? "" : parts[0] + "-" + parts[1] + "-" + parts[2];
		// dateView and the title go to VisitDateSetListener; the dialog also gets the current year
		// and the year three before it.
		new CalendarDialog(this, new VisitDateSetListener(this, dateView), title,
				currentYear, currentYear - 3, date,
				CalendarDialog.DEFAULT_MODE).show();
	}

	/**
	 * Edit button handler: shows the editors, the labels and the submit button, and hides the
	 * pressed button itself. The display text views are left as they are.
	 */
	public void right_btn(View v) {
		setEditorsVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		setLabelsVisibility(View.VISIBLE);
		v.setVisibility(View.GONE);

	}

	/**
	 * Toggles the six label views together; onCreate passes INVISIBLE to keep layout space, and
	 * right_btn passes VISIBLE.
	 */
	private void setLabelsVisibility(int visibility) {
		custSourceLabel.setVisibility(visibility);
		visitDateLabel.setVisibility(visibility);
		appointTypeLabel.setVisibility(visibility);
		saleStageLabel.setVisibility(visibility);
		visitContentLabel.setVisibility(visibility);
		remarkLabel.setVisibility(visibility);
	}

	/**
	 * Toggles the date label, both text editors and all four spinners as one group.
	 */
	private void setEditorsVisibility(int visibility) {
		visitDatePicker.setVisibility(visibility);
		visitContentEdit.setVisibility(visibility);
		remarkEdit.setVisibility(visibility);
		custSourceSpinner.setVisibility(visibility);
		appointTypeSpinner.setVisibility(visibility);
		saleStageSpinner.setVisibility(visibility);
		visitAddressSpinner.setVisibility(visibility);
	}

	public void left_btn(View v) {
		finish();
	}

	/**
	 * Submit handler. Fields are checked in a fixed order, and only the first empty one is
	 * reported, with a toast and setInfoError on its view, so each press reports one field.
	 */
	public void insert(View v) {
		String visitDate = visitDatePicker.getText().toString().trim();
		String visitContent = visitContentEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		String custSource = spinnerHelper.getSelectedValue(custSourceSpinner);
		String appointType = spinnerHelper
				.getSelectedValue(appointTypeSpinner);
		String saleStage = spinnerHelper.getSelectedValue(saleStageSpinner);
		String visitAddress = spinnerHelper
				.getSelectedValue(visitAddressSpinner);
		if (custSource.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择客户来源");
			setInfoError(this.custSourceSpinner);
		} else if (visitDate.equals("")) {
			ToastUtils.show(getApplicationContext(), "请填写拜访时间");
			setInfoError(this.visitDatePicker);
		} else if (appointType.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择预约方式");
			setInfoError(this.appointTypeSpinner);
		} else if (saleStage.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择销售阶段");
			setInfoError(this.saleStageSpinner);
		} else if (visitContent.equals("")) {
			ToastUtils.show(getApplicationContext(), "请填写拜访内容");
			setInfoError(this.visitContentEdit);
		} else if (visitAddress.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择拜访地址");
			setInfoError(this.visitAddressSpinner);
		} else {
			// Reached only when every required field is filled; the remark may be empty.
			visitVO = new SendInsetCustomeVisitVO();
			visitVO.setAppointType(appointType);
			visitVO.setCustNo(custNo);
			visitVO.setCustSource(custSource);
			visitVO.setCustType(custType);
			visitVO.setRemark(remark);
			visitVO.setSaleStage(saleStage);
			visitVO.setVisitAddress(visitAddress);
			visitVO.setVisitContent(visitContent);
			// Converts the label back to dashes: "YYYY年3月05日" becomes "YYYY-3-05". The day keeps
			// its padding and the month stays unpadded.
			visitVO.setVisitDate(visitDate.replace("年", "-").replace("月", "-")
					.replace("日", ""));
			visitVO.setVisitId(visitId);
			// visitVO is assigned before the task starts, since buildUpdateJson reads it.
			VisitSubmitTask submitTask = new VisitSubmitTask(this);
			submitTask.execute();
		}
	}

	/**
	 * Wraps visitVO in an updateVisit request under function "customer"; the same method name is
	 * used whether visitId is empty or not.
	 */
	public final String buildUpdateJson() {
		JsonVO json = new JsonVO();
		json.getHead().setFunction("customer");
		json.getHead().setMethod("updateVisit");
		json.setData(visitVO);
		Gson gson = new Gson();
		return gson.toJson(json).toString();
	}

	/**
	 * Moves focus to the invalid field. The shake animation plays only for TextView subclasses, so
	 * the EditText and the date label shake while spinners just take focus.
	 */
	public void setInfoError(View v) {
		Animation shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake_cursor);
		v.setFocusable(true);
		v.requestFocus();
		v.setFocusableInTouchMode(true);
		if (v instanceof TextView)  {
			v.startAnimation(shakeAnimation);
		}
		v.setFocusable(true);
		v.requestFocus();
		v.setFocusableInTouchMode(true);
	}

}
