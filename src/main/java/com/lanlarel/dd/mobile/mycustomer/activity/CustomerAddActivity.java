/*
 * Lets the user enter a new customer, either a person or an enterprise, and send it to the server.
 * onCreate binds the views and puts today's date into the three date fields. It fills every
 * spinner from paired resource arrays through SpinnerHelper and shows only the person section at
 * first. showPastDateDialog and showNearDateDialog open a CalendarDialog on a date field, with a
 * year range built from currentYear. right_btn starts a contact pick, and onActivityResult copies
 * the picked contact's name, phone and email into both sections. insert checks the chosen type's
 * required fields, stops at the first empty one, then stores the request in customerVo and starts
 * AddCustomerTask; buildInsertJson wraps customerVo for sending.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.SendInsertCustomerVO;
import com.lanlarel.dd.mobile.jsonvo.SendInsertEntCustomerVO;
import com.lanlarel.dd.mobile.jsonvo.SendInsertPerCustomerVO;
import com.google.gson.Gson;

import java.util.Calendar;

/**
 * 添加客户
 */
public class CustomerAddActivity extends Activity {

	/** 新增客户用户信息 */
	SendInsertCustomerVO customerVo;

	/**
	 * Each spinner is filled in onCreate through SpinnerHelper, and insert reads the chosen entry
	 * back with helper.getSelectedValue; for the required ones an empty result counts as nothing
	 * chosen.
	 */
	private Spinner custTypeSpinner;
	private Spinner genderSpinner;
	private Spinner maritalSpinner;
	private Spinner idTypeSpinner;
	private Spinner sourceSpinner;
	private Spinner guestTypeSpinner;
	private Spinner guestLevelSpinner;

	/**
	 * Person-section inputs; insert trims their text, and a blank name, mobile number, ID number
	 * or remark blocks submission.
	 */
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private EditText idNoEdit;
	private EditText driverLicenseEdit;
	private EditText remarkEdit;

	/**
	 * Enterprise-section inputs; onActivityResult also fills contactorEdit and telephoneEdit with
	 * the picked contact's name and phone.
	 */
	private EditText entNameEdit;
	private EditText contactorEdit;
	private EditText telephoneEdit;
	private EditText bankAccountNameEdit;
	private EditText bankAccountNoEdit;
	private EditText employeeCountEdit;

	private Spinner regionSpinner;
	private Spinner bankSpinner;
	private Spinner creditGradeSpinner;

	/**
	 * Date fields hold year-month-day text as set in onCreate; the dialog helpers split it on "-",
	 * and insert sends it unchanged.
	 */
	TextView birthDateView;
	TextView licenseExpiryView;
	TextView registDateView;

	/**
	 * Only one of these sections is visible at a time: onCreate hides entLayout, and
	 * switchCustomerLayout always shows one section and hides the other.
	 */
	LinearLayout personLayout;
	LinearLayout entLayout;

	private Button myCustomersButton;
	private TextView titleView;
	private Button callLogButton;

	// 当前年
	int currentYear = 0;

	// 判断用户是否有修改过日历日期
	boolean dateSet = false;

	// SpinnerHelper
	private SpinnerHelper helper = null;

	/**
	 * 标记用户已修改过日历日期
	 */
	static void markDateSet(CustomerAddActivity activity) {
		// Only sets the flag; nothing in this class sets it back to false.
		activity.dateSet = true;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题，需在setContentView之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Every findViewById call below depends on this layout being set first; before it, they
		// would return null.
		setContentView(R.layout.customer_add);

		// 视图
		entNameEdit = (EditText) this.findViewById(R.id.createCustomerEntName);
		contactorEdit = (EditText) this.findViewById(R.id.createCustomerEntContactor);
		telephoneEdit = (EditText) this.findViewById(R.id.createCustomerEntTelephone);
		bankAccountNameEdit = (EditText) this.findViewById(R.id.createCustomerEntAccountName);
		bankAccountNoEdit = (EditText) this.findViewById(R.id.createCustomerEntAccountNo);
		employeeCountEdit = (EditText) this.findViewById(R.id.createCustomerEntEmployeeCount);
		registDateView = (TextView) this.findViewById(R.id.createCustomerEntRegistDate);
		regionSpinner = (Spinner) this.findViewById(R.id.createCustomerEntRegion);
		bankSpinner = (Spinner) this.findViewById(R.id.createCustomerEntAccountBank);
		creditGradeSpinner = (Spinner) this.findViewById(R.id.createCustomerEntCreditGrade);

		// 隐藏Layout
		personLayout = (LinearLayout) this.findViewById(R.id.createCustomerPersonLayout);
		entLayout = (LinearLayout) this.findViewById(R.id.createCustomerEntLayout);
		remarkEdit = (EditText) this.findViewById(R.id.createCustomerRemark);
		licenseExpiryView = (TextView) this.findViewById(R.id.createCustomerLicenseExpiry);
		driverLicenseEdit = (EditText) this.findViewById(R.id.createCustomerDriverLicense);
		guestLevelSpinner = (Spinner) this.findViewById(R.id.createCustomerGuestLevel);
		guestTypeSpinner = (Spinner) this.findViewById(R.id.createCustomerGuestType);
		sourceSpinner = (Spinner) this.findViewById(R.id.createCustomerSource);
		idNoEdit = (EditText) this.findViewById(R.id.createCustomerIdNo);
		idTypeSpinner = (Spinner) this.findViewById(R.id.createCustomerIdType);
		maritalSpinner = (Spinner) this.findViewById(R.id.createCustomerMarital);
		birthDateView = (TextView) this.findViewById(R.id.createCustomerBirthDate);
		emailEdit = (EditText) this.findViewById(R.id.createCustomerEmail);
		phoneEdit = (EditText) this.findViewById(R.id.createCustomerPhone);
		mobileEdit = (EditText) this.findViewById(R.id.createCustomerMobile);
		custTypeSpinner = (Spinner) this.findViewById(R.id.createCustomerCustTypeSpinner);
		nameEdit = (EditText) this.findViewById(R.id.createCustomerName);
		genderSpinner = (Spinner) this.findViewById(R.id.createCustomerGender);

		// 初始化
		titleView = (TextView) this.findViewById(R.id.profilecallLog);
		myCustomersButton = (Button) this.findViewById(R.id.myCustomer_profile);
		callLogButton = (Button) this.findViewById(R.id.profilecallLog_button);

		// 我的客户按钮名称
		myCustomersButton.setText("我的客户");
		// The labels come from code here, and the leading space in " 通讯录" is part of the shown
		// text.
		callLogButton.setText(" 通讯录");
		titleView.setText("添加客户");

		// 设置左上角按钮字体大小
		myCustomersButton.setTextSize(12);

		// 初始化日期
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Kept for the date dialogs, which build their selectable year range from it; it is read
		// once, so a screen left open across New Year keeps the old year.
		currentYear = year;
		// Calendar.MONTH starts at 0, so one is added here.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		// The text is always year-month-day split by "-", which the date dialogs split on. The
		// month part is not padded, and the day is padded to two digits: 5 March 2024 becomes
		// "2024-3-05".
		String birthDate = year + "-" + month + "-" + (day <= 9 ? "0" + day : day);
		birthDateView.setText(birthDate);

		// The licence expiry and the registration date start on the same text as the birth date.
		String licenseExpiry = year + "-" + month + "-" + (day <= 9 ? "0" + day : day);
		licenseExpiryView.setText(licenseExpiry);

		String registDate = year + "-" + month + "-" + (day <= 9 ? "0" + day : day);
		registDateView.setText(registDate);

		// 始终隐藏软键盘
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 初始化SpinnerHelper，设置Spinner的内容
		helper = new SpinnerHelper(this);
		// Each call passes two parallel arrays and a null last argument; the source spinner gets
		// cust_sources for both arrays, so both sides of each of its entries are the same.
		helper.setSpinnerFromArraysReversed(custTypeSpinner, R.array.cust_types_id, R.array.cust_types_value, null);
		helper.setSpinnerFromArraysReversed(genderSpinner, R.array.genders_id, R.array.genders_value, null);
		helper.setSpinnerFromArraysReversed(maritalSpinner, R.array.maritals_id, R.array.maritals_value, null);
		helper.setSpinnerFromArraysReversed(idTypeSpinner, R.array.id_types_id, R.array.id_types_value, null);
		helper.setSpinnerFromArraysReversed(sourceSpinner, R.array.cust_sources, R.array.cust_sources, null);
		helper.setSpinnerFromArraysReversed(guestTypeSpinner, R.array.cust_guest_types_id, R.array.cust_guest_types, null);
		helper.setSpinnerFromArraysReversed(guestLevelSpinner, R.array.cust_guest_levels_id, R.array.cust_guest_levels_value, null);
		helper.setSpinnerFromArraysReversed(regionSpinner, R.array.regions_id, R.array.regions_value, null);
		helper.setSpinnerFromArraysReversed(bankSpinner, R.array.banks_id, R.array.banks_value, null);
		helper.setSpinnerFromArraysReversed(creditGradeSpinner, R.array.credit_grades_id, R.array.credit_grades_value, null);

		// 改变客户类型时候，对应的添加视图替换
		// 默认为个人
		entLayout.setVisibility(View.GONE);
		// entLayout is hidden first so the screen opens in person mode; Android also delivers the
		// spinner's initial selection to this listener once it is laid out.
		custTypeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

		// 生日
		birthDateView.setOnClickListener(new BirthDateClickListener(this));

		// 驾照有效期
		licenseExpiryView.setOnClickListener(new DriverLicenseDateListener(this));

		// 注册日期
		registDateView.setOnClickListener(new RegisterDateListener(this));
	}

	/**
	 * 根据选中的客户类型切换个人/企业信息视图
	 */
	static void switchCustomerLayout(CustomerAddActivity activity, View view) {
		// The choice rests on the shown text of the selected row: only exactly "个人客户" shows the
		// person section, and any other text, even an empty one, shows the enterprise section. The
		// cast fails if the view is not a TextView.
		if (((TextView) view).getText().toString().trim().equals("个人客户")) {
			activity.entLayout.setVisibility(View.GONE);
			activity.personLayout.setVisibility(View.VISIBLE);
		} else {
			activity.personLayout.setVisibility(View.GONE);
			activity.entLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 弹出日期选择框，可选年份为当前年往前100年
	 */
	static void showPastDateDialog(CustomerAddActivity activity, TextView view, String title) {
		// The text's three parts split by "-"; a field emptied by 清空 opens on the current month.
		String[] parts = view.getText().toString().trim().split("-");
		// Only the first three parts are kept, so anything after a third "-" is dropped, and text
		// with fewer parts is passed as an empty string; for example, "2024-3-05" is passed
		// unchanged.
		String date = parts.length < 3 ? "" : parts[0] + "-" + parts[1] + "-" + parts[2];
		// Years offered run from currentYear back to currentYear - 100, for example 1924 to 2024
		// when the current year is 2024, so only past dates can be picked.
		new CalendarDialog(activity, new DateTextSetter(activity, view), title, activity.currentYear,
				activity.currentYear - 100, date, CalendarDialog.MODE_DATE).show();
	}

	/**
	 * 弹出日期选择框，可选年份为当前年前后10年
	 */
	static void showNearDateDialog(CustomerAddActivity activity, TextView view, String title) {
		String[] parts = view.getText().toString().trim().split("-");
		String date = parts.length < 3 ? "" : parts[0] + "-" + parts[1] + "-" + parts[2];
		// Parses the text the same way as showPastDateDialog, but allows currentYear - 10 to
		// currentYear + 10 (2014 to 2034 in 2024), so future dates can be chosen; the pick is
		// handled by DateTextSetterTwo, not DateTextSetter.
		new CalendarDialog(activity, new DateTextSetterTwo(activity, view), title, activity.currentYear + 10,
				activity.currentYear - 10, date, CalendarDialog.MODE_DATE).show();
	}

	/**
	 * 点击左上角事件，跳转到我的客户页面
	 * 
	 * @方法名 : left_btn
	 * @return_type : void
	 */
	public void left_btn(View v) {
		// Only closes this screen; nothing entered is saved.
		finish();
	}

	/**
	 * 点击右上角事件，跳转到本地通讯录的联系人页面，获取联系人信息
	 * 
	 * @方法名 : right_btn
	 * @return_type : void
	 */
	public void right_btn(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Request code 20 is the value onActivityResult matches, so the two must be changed
		// together.
		startActivityForResult(intent, 20);
	}

	/**
	 * 从通讯录中返回值
	 * 
	 * @方法名 : onActivityResult
	 * @param : requestCode
	 * @param : resultCode
	 * @param : data
	 * @return_type : void
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case (20): {
			if (resultCode == Activity.RESULT_OK) {
				// Handled only when the picker returned RESULT_OK; a cancelled pick leaves every
				// field as it was.
				Uri contactData = data.getData();
				// The cursor is not tied to the activity's lifecycle; it is closed below.
				Cursor c = getContentResolver().query(contactData, null, null, null, null);
				// These start empty, so a field with no match is set to empty text rather than
				// keeping what the user typed; if the cursor has several rows, the last row's name
				// wins.
				String phoneNumber = "";
				String name = "";
				String email = "";
				while (c.moveToNext()) {
					// The contact ID is read as text and joined into the selection strings of the
					// phone and email queries below.
					String contactId = c.getString(c.getColumnIndex(Contacts._ID));
					name = c.getString(c.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));

					String hasPhone = c.getString(c.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
					// HAS_PHONE_NUMBER is read as text; only "1" leads to the phone lookup, and
					// any other value skips it.
					if (hasPhone.equalsIgnoreCase("1")) {
						hasPhone = "true";
					} else {
						hasPhone = "false";
					}

					if (Boolean.parseBoolean(hasPhone)) {
						Cursor phones = getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null,
								CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

						while (phones.moveToNext()) {
							String number = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.NUMBER));
							// 取第一个不少于11位的号码
							if (number.length() >= 11) {
								phoneNumber = number;
								break;
							}
						}
						phones.close();
					}

					Cursor emails = getContentResolver().query(CommonDataKinds.Email.CONTENT_URI, null,
							CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);

					while (emails.moveToNext()) {
						// Each email row overwrites the one before, so the contact's last email in
						// cursor order is kept.
						email = emails.getString(emails.getColumnIndex(CommonDataKinds.Email.DATA));
					}
					emails.close();
				}
				c.close();
				// The results go into both the person and the enterprise fields, so they appear in
				// whichever section is visible.
				emailEdit.setText(email);
				mobileEdit.setText(phoneNumber);
				nameEdit.setText(name);
				telephoneEdit.setText(phoneNumber);
				contactorEdit.setText(name);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 校验并向服务器提交新增客户信息
	 * 
	 * @方法名 : insert
	 * @return_type : void
	 */
	public void insert(View v) {
		// A fresh request object is built on each tap, so nothing from an earlier failed attempt
		// carries over.
		SendInsertCustomerVO customer = new SendInsertCustomerVO();

		// 获取用户名
		String staffCode = getSharedPreferences("user", MODE_PRIVATE).getString("username", "");
		// The staff code comes from the "user" preferences under "username"; if it is absent, it
		// is sent as an empty string, and this code does not check it.
		customer.setStaffCode(staffCode);

		// 客户类型
		String custTypeString = helper.getSelectedValue(custTypeSpinner);
		customer.setCustType(custTypeString);

		// Both parts are always created and attached below, but only the one matching the type is
		// filled; the other stays as newly built. Type id "10" selects the person branch, and any
		// other id selects the enterprise branch.
		SendInsertPerCustomerVO perCustomer = new SendInsertPerCustomerVO();
		SendInsertEntCustomerVO entCustomer = new SendInsertEntCustomerVO();

		// 个人客户
		if (helper.getSelectedValue(custTypeSpinner).equals("10")) {
			// 个人客户
			// 客户姓名
			String custNameString = nameEdit.getText().toString().trim();

			// 性别
			String genderString = helper.getSelectedValue(genderSpinner);

			// 手机号
			String mobileString = mobileEdit.getText().toString().trim();

			// 出生日期
			String birthDate = birthDateView.getText().toString().trim();

			// 证件号
			String idNo = idNoEdit.getText().toString().trim();

			// 客户来源
			String source = helper.getSelectedValue(sourceSpinner);

			// 备注
			String remark = remarkEdit.getText().toString().trim();

			// Checks run in a fixed order and stop at the first empty field: a toast names it,
			// setInfoError draws focus to it, and insert returns before any request starts. Email,
			// phone, ID type, marital status, guest type and level, and the licence fields are
			// optional.
			if (custNameString.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写姓名");
				setInfoError(nameEdit);
				return;
			}

			if (genderString.equals("")) {
				ToastUtils.show(getApplicationContext(), "请选择性别");
				setInfoError(genderSpinner);
				return;
			}

			if (mobileString.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写手机号码");
				setInfoError(mobileEdit);
				return;
			}

			if (birthDate.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写出生日期");
				setInfoError(birthDateView);
				return;
			}

			if (idNo.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写证件号码");
				setInfoError(idNoEdit);
				return;
			}

			if (source.equals("")) {
				ToastUtils.show(getApplicationContext(), "请选择客户来源");
				setInfoError(sourceSpinner);
				return;
			}

			if (remark.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写备注");
				setInfoError(remarkEdit);
				return;
			}

			// 个人客户编码
			perCustomer.setCustNo("");

			// 个人客户姓名
			perCustomer.setCustName(custNameString);

			// 个人客户性别
			perCustomer.setGender(genderString);

			// 个人客户手机号码
			perCustomer.setMobileNo(mobileString);

			// 个人客户email
			perCustomer.setEmail(emailEdit.getText().toString().trim());

			// 个人客户固定电话
			perCustomer.setPhone(phoneEdit.getText().toString().trim());

			// 个人客户出生日期
			perCustomer.setBirthDate(birthDate);

			// 个人客户证件类型
			perCustomer.setIdType(helper.getSelectedValue(idTypeSpinner));

			// 个人客户证件号码
			perCustomer.setIdNo(idNo);

			// 个人客户客户来源
			perCustomer.setCustSource(source);

			// 个人客户婚姻状况
			perCustomer.setMaritalStatus(helper.getSelectedValue(maritalSpinner));

			// 个人客户的公司地址
			perCustomer.setCompanyAddr("");

			// 个人客户的公司名称
			perCustomer.setCompanyName("");

			// 个人客户的公司邮编
			perCustomer.setCompanyPostNo("");

			// 个人客户客户类型
			perCustomer.setGuestType(helper.getSelectedValue(guestTypeSpinner));

			// 个人客户客户等级
			perCustomer.setGuestLevel(helper.getSelectedValue(guestLevelSpinner));

			// 个人客户驾照编号
			perCustomer.setDriverLicense(driverLicenseEdit.getText().toString().trim());

			// 个人客户驾照有效期
			perCustomer.setDriverLicenseExpiration(licenseExpiryView.getText().toString().trim());

			// 个人客户备注
			perCustomer.setRemark(remark);
		}
		// 企业
		else {
			// 企业客户
			// 客户名称
			String custNameString = entNameEdit.getText().toString().trim();
			// Enterprise checks follow the same stop-at-first rule; employee count and credit
			// grade are not checked. Account name and number are read early but checked only after
			// region and bank, so the prompts come in that order.
			if (custNameString.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写客户名称");
				setInfoError(entNameEdit);
				return;
			}

			// 联系人
			String contactor = contactorEdit.getText().toString().trim();
			if (contactor.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写联系人");
				setInfoError(contactorEdit);
				return;
			}

			// 联系电话
			String telephone = telephoneEdit.getText().toString().trim();
			if (telephone.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写联系电话");
				setInfoError(telephoneEdit);
				return;
			}

			// 银行开户名
			String bankAccountName = bankAccountNameEdit.getText().toString().trim();

			// 银行账号
			String bankAccountNo = bankAccountNoEdit.getText().toString().trim();

			// 员工数量
			String employeeCount = employeeCountEdit.getText().toString().trim();

			// 注册日期
			String registDate = registDateView.getText().toString().trim();

			// 所在地区
			String region = helper.getSelectedValue(regionSpinner);
			if (region.equals("")) {
				ToastUtils.show(getApplicationContext(), "请选择所在地区");
				setInfoError(regionSpinner);
				return;
			}

			// 开户银行
			String accountBank = helper.getSelectedValue(bankSpinner);
			if (accountBank.equals("")) {
				ToastUtils.show(getApplicationContext(), "请选择开户行");
				setInfoError(bankSpinner);
				return;
			}

			// 开户名
			if (bankAccountName.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写开户名");
				setInfoError(bankAccountNameEdit);
				return;
			}

			// 开户账号
			if (bankAccountNo.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写开户账号");
				setInfoError(bankAccountNoEdit);
				return;
			}

			// 注册日期
			if (registDate.equals("")) {
				ToastUtils.show(getApplicationContext(), "请填写注册日期");
				setInfoError(registDateView);
				return;
			}

			// 信用等级
			String creditGrade = helper.getSelectedValue(creditGradeSpinner);

			// 企业客户客户名称
			entCustomer.setCustName(custNameString);

			// 联系人
			entCustomer.setContactor(contactor);

			// 电话
			entCustomer.setTelephone(telephone);

			// 区域划分
			entCustomer.setRegion(region);

			// 客户地址
			entCustomer.setAddress("");

			// 开户行
			entCustomer.setAccountBank(accountBank);

			// 开户名
			entCustomer.setBankAccountName(bankAccountName);

			// 银行账号
			entCustomer.setBankAccountNo(bankAccountNo);

			// 员工数量
			entCustomer.setEmployeeCount(employeeCount);

			// 信用等级
			entCustomer.setCreditGrade(creditGrade);

			// 注册日期
			entCustomer.setRegistDate(registDate);
		}

		// customerVo must be set before the task starts, because buildInsertJson reads the request
		// from that field.
		customer.setEntCustomer(entCustomer);
		customer.setPerCustomer(perCustomer);

		// 设置客户信息
		customerVo = customer;

		// 发送服务器请求
		new AddCustomerTask(this).execute();
	}

	/**
	 * 组装新增客户请求的JSON
	 */
	static String buildInsertJson(CustomerAddActivity activity) {
		// The head names function "customer" and method "addCustomer", and the body is whatever
		// customerVo holds at call time; before insert has stored a request, the data is null.
		JsonVO json = new JsonVO();
		json.getHead().setFunction("customer");
		json.getHead().setMethod("addCustomer");
		json.setData(activity.customerVo);
		return new Gson().toJson(json).toString();
	}

	/**
	 * 设置错误提示，动画
	 * 
	 * @方法名 : setInfoError
	 * @return_type : void
	 */
	public void setInfoError(View view) {
		// Every view takes focus, but only TextView subclasses such as EditText get the shake; a
		// Spinner is focused without shaking.
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);

		if (view instanceof TextView) {
			view.startAnimation(shake);
		}

		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
	}

}
