/*
 * Edits the car owner and the named drivers for a precise quote and hands the updated request back
 * to the caller. onCreate takes the PreciseQuoteRequestVO from the "vo" extra and fills the form
 * from its privy list, where insuredFlag tells entries apart ("001000" owner, "000100" driver). It
 * also attaches the spinner and birth-year listeners. addDirPre and delDirPre grow and shrink the
 * driver list through driverAdapter, with additions capped at three drivers. backBut, also reached
 * from the hardware back key, rebuilds the privy list from the form and the adapter, runs
 * validateInsuredInfo and returns the request with result code 2.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.adapter.CarInfoDriItemAdapter;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 承包标准报价系统，录入驾驶人信息页面
 */
public class PrecisionCal_ClientInfo extends BaseActivity{
	/**
	 * LOG写入标识符
	 */
	String logTag="com.lanlarel.dd.mobile.premium.activity.PrecisionCal_ClientInfo";
	
	/* 下拉选框辅助类 */
	private SpinnerHelper spinnerUtil = new SpinnerHelper(this);
	/* 标准承包报价请求实体类 */
	private PreciseQuoteRequestVO quoteRequest = null;
	
	/**
	 * The request's car, or a new one when absent; fillForm reads the owner-driver relation from
	 * it, while backBut works on its own local reference.
	 */
	CarVO car=null;
	/* 车主姓名 */
	private EditText insuredNameEdit;	
	/* 证件类型 */
	private Spinner identifyTypeSpinner;
	/* 证件号码 */
	private EditText identifyNumberEdit;
	/* 被保险人/车主与驾驶员的关系 */
	private Spinner insuredRelationSpinnerCar;
	/* 性别 */
	private Spinner sexSpinner;
	/* 出生年份 */
	EditText 	driverAgeEdit;
	/*年龄行*/
	LinearLayout driverAgeRow;
	/* 驾驶证号码 */
	private EditText drivingLicenseEdit;
	/* 初次领证日期 */
	private EditText acceptLicenseDateEdit;
	/* 准驾车型 */
	private EditText drivingTypeEdit;
	/* 车主名称 */
	private EditText driverNameEdit;
	/* 证件号码 */
	private EditText driverIdEdit;
	/* 联系电话 */
	private EditText driverPhoneEdit;
	/* 车辆使用性质 */
	private Spinner carUseSpinner;
	/* 车辆类型 */
	private Spinner carTypeSpinner;
	/* 车辆种类 */
	private Spinner carKindSpinner;
	
	//几个行
	/* 车主行 */
	LinearLayout carOwnerRow;
	/* 被保险人行 */
	LinearLayout insuredRow;
	/* 受益人行 */
	LinearLayout beneficiaryRow;
	/* 投保人行 */
	LinearLayout applicantRow;	
	
	/* 车主姓名 */
	private EditText carOwnerNameEdit;
	/* 车主手机 */
	private EditText carOwnerPhoneEdit;
	/* 被保险人/车主与驾驶员的关系 */
	private Spinner insuredRelationSpinner;	
	/* 电子邮箱 */
	private EditText insuredEmailEdit;	
	/* 通信地址 */
	private EditText insuredAddressEdit;
	/* 邮政编码 */
	private EditText insuredZipEdit;	
	/* 被保险人类别 */
	private Spinner insuredTypeSpinner;	
	private EditText insuredPhoneEdit;	
	/* 选择国家 */
	private Spinner insuredCountrySpinner;
	LinearLayout applicantNameRow;
	LinearLayout applicantPhoneRow;
	LinearLayout applicantAddressRow;
	LinearLayout applicantZipRow;
	
	/* 驾驶员列表 */
	private ListView driverListView;
	
	//关系人列表
	List<PrivyVO> privyList;
	/**
	 * Drivers ("000100") found in the request; addDirPre appends to it, and its size enforces the
	 * three-driver cap.
	 */
	List<PrivyVO> driverList = null;
	//当前年份
	int currentYear;
	
	/**
	 * 驾驶员条目适配器
	 */
	CarInfoDriItemAdapter driverAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preciseclientinfo);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//初始时不出现软件盘
		/* 获取实体类，全局使用 */
		quoteRequest = (PreciseQuoteRequestVO) getIntent().getExtras()
				.getSerializable("vo");
		// An absent "vo" value yields an empty request, so the later reads of privy and car do not
		// hit null.
		if (quoteRequest==null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}
		/* 获取privy列表 */
		privyList = quoteRequest.getPrivy();
		// With no privy list, placeholder entries flagged "100000", "010000" and "001000" are
		// built locally. They are not stored back on quoteRequest, so fillForm's driver scan,
		// which reads quoteRequest.getPrivy(), finds nothing.
		if (privyList==null) {
			privyList = new ArrayList<PrivyVO>();
			
			PrivyVO wuzeCarOwner = new PrivyVO();
			wuzeCarOwner.setInsuredFlag("100000");
			privyList.add(wuzeCarOwner);
			PrivyVO wuzeInsured = new PrivyVO();
			wuzeInsured.setInsuredFlag("010000");
			privyList.add(wuzeInsured);
			PrivyVO wuzeApplicant = new PrivyVO();
			wuzeApplicant.setInsuredFlag("001000");
			privyList.add(wuzeApplicant);			
		}
		/* 获取车辆信息 */
		car = quoteRequest.getCar();
		if (car==null) {
			car = new CarVO();			
		}
		this.showMessage("驾驶员信息");
		this.showActionButton("报价流程",2);

		/* 绑定控件 */
		this.insuredNameEdit = (EditText) findViewById(R.id.txt_driver_name);
		this.identifyNumberEdit = (EditText) findViewById(R.id.txt_driver_id);	
		this.identifyTypeSpinner = (Spinner) findViewById(R.id.pre_stemp_role);
		this.insuredRelationSpinnerCar = (Spinner) findViewById(R.id.pre_stemp_kinshipCar);
		this.driverAgeRow = (LinearLayout) findViewById(R.id.pre_dri_age);
		this.driverAgeEdit = (EditText) findViewById(R.id.pre_txt_age);
		this.sexSpinner = (Spinner) findViewById(R.id.pre_role_sex);	
		this.drivingLicenseEdit = (EditText) findViewById(R.id.pre_txt_driver_docume_id);
		this.acceptLicenseDateEdit =  (EditText) findViewById(R.id.txt_driver_gain_date);			
		this.drivingTypeEdit = (EditText) findViewById(R.id.txt_driving_type);
		this.driverNameEdit = (EditText) findViewById(R.id.txt_owner_name);
		this.driverIdEdit = (EditText) findViewById(R.id.txt_owner_id);
		this.carUseSpinner = (Spinner) findViewById(R.id.spinner_carUse);
		this.carTypeSpinner = (Spinner) findViewById(R.id.spinner_carType);
		this.carKindSpinner = (Spinner) findViewById(R.id.spinner_carKind);		
		this.driverPhoneEdit = (EditText) findViewById(R.id.txt_phone);
		this.carKindSpinner = (Spinner) findViewById(R.id.spinner_carKind);
		//几个父容器
		this.carOwnerRow = (LinearLayout)findViewById(R.id.carowner);
		this.insuredRow = (LinearLayout)findViewById(R.id.insured);
		this.beneficiaryRow = (LinearLayout)findViewById(R.id.beneficiary);
		this.applicantRow = (LinearLayout)findViewById(R.id.applicant);

		this.carOwnerNameEdit = (EditText) findViewById(R.id.pre_carowner_name);
		this.carOwnerPhoneEdit = (EditText) findViewById(R.id.pre_carowner_phone);
		this.insuredRelationSpinner = (Spinner) findViewById(R.id.pre_insured_relation);
		this.insuredEmailEdit = (EditText) findViewById(R.id.txt_email);
		this.insuredAddressEdit = (EditText) findViewById(R.id.txt_address);
		this.insuredZipEdit = (EditText) findViewById(R.id.txt_zip);
		this.insuredTypeSpinner = (Spinner) findViewById(R.id.spinner_right_acquirer);
		this.insuredPhoneEdit = (EditText) findViewById(R.id.txt_applicantaddress);
		this.insuredCountrySpinner = (Spinner) findViewById(R.id.spinner_applicantzip);	
		//几个子元素行
		this.applicantNameRow = (LinearLayout)findViewById(R.id.applicantName);
		this.applicantPhoneRow = (LinearLayout)findViewById(R.id.applicantPhone);
		this.applicantAddressRow = (LinearLayout)findViewById(R.id.applicantAddress);
		this.applicantZipRow = (LinearLayout)findViewById(R.id.applicantZip);
		
	
		this.driverListView = (ListView) findViewById(R.id.driverListView);		
		// Runs after every view is bound, because it writes straight into those views.
		fillForm();
		/**
		 * 车辆信息切换事件监听器
		 */
		carUseSpinner
				.setOnItemSelectedListener(new ClientInfoTypeSelectListener(
						this));
		//投保人与被保险人
		insuredTypeSpinner.setOnItemSelectedListener(new ClientInfoSecondTypeSelectListener(this));
		//证件类型切换
		identifyTypeSpinner.setOnItemSelectedListener(new ClientInfoOptionalFieldListener(this));
		//录入出生年份
		this.driverAgeEdit.setOnClickListener(new BirthYearClickListener2(this));
	
	}
	
	/**
	 * Caches the current year, fills the owner fields from the "001000" entry, converts the stored
	 * age to a birth year, and then builds driverList and its adapter from the request.
	 */
	private void fillForm(){
		java.util.Calendar ca = java.util.Calendar.getInstance();
		int currentYear = this.currentYear = ca.get(java.util.Calendar.YEAR);
		
		PrivyVO insured = new PrivyVO();
		PrivyVO beneficiary =new PrivyVO();
		PrivyVO carOwner =new PrivyVO();
		// Only "001000" entries are used; if there are several, the last one wins, and with none
		// the blank PrivyVO leaves the fields empty.
		for (PrivyVO privyVO : privyList) {
			
			Log.i(logTag, "关系人标志："+privyVO.getInsuredFlag());
			if ("100000".equals(privyVO.getInsuredFlag())) {
			}else if("010000".equals(privyVO.getInsuredFlag())){
			}else if("001000".equals(privyVO.getInsuredFlag())){
				carOwner=privyVO;
			}
			
		}
		//车主信息填充
		insuredNameEdit
				.setText(carOwner.getInsuredName());
		
		identifyNumberEdit
				.setText(carOwner.getIdentifyNumber());
		
		//证件类型
		spinnerUtil.setSpinnerFromArraysReversed(this.identifyTypeSpinner, 
				R.array.identify_type_entry, R.array.identify_type_value, carOwner.getIdentifyType());
		
		//车主与驾驶员的关系
		spinnerUtil.setSpinnerFromArraysReversed(this.insuredRelationSpinnerCar, 
				R.array.pre_insured_relation_car_entry, R.array.pre_insured_relation_car_value, car.getCarinsureDrelation());
		
		//车主年龄
		String birthYear = carOwner.getDriverAge();
		// Stored driverAge is an age and is shown as a birth year: age 35 in current year Y shows
		// Y-35. A non-numeric age throws a NumberFormatException.
		if(!(birthYear==null || "".equals(birthYear))){
			birthYear = String.valueOf(currentYear - Integer.parseInt(birthYear));
		} 
		driverAgeEdit.setText(birthYear);
		
		//性别
		spinnerUtil.setSpinnerFromArraysReversed(this.sexSpinner, 
				R.array.sex_value, R.array.sex_key, carOwner.getSex());

		/* 已有驾驶员 */
		driverList = new ArrayList<PrivyVO>();
		// Drivers come from the request's own privy list, not privyList, so the placeholder
		// entries never appear here.
		if (quoteRequest.getPrivy()!=null) {
			for (int i = 0; i < quoteRequest.getPrivy().size(); i++) {
				PrivyVO privy = quoteRequest.getPrivy().get(i);
				/* 筛选驾驶员数据 */
				if ("000100".equals(privy
						.getInsuredFlag())) {					
					driverList.add(privy);
				}
			}
		}

		/* 已有多条 */
		if (driverList.size() > 0) {
			driverAdapter = new CarInfoDriItemAdapter(PrecisionCal_ClientInfo.this,
					driverList);
			driverListView.setAdapter(driverAdapter);
			driverAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(driverListView);
		}
		
	}

	/**
	 * 取字符串数组资源中指定位置的条目
	 */
	static String getArrayItem(PrecisionCal_ClientInfo info, int index) {
		// index must fall inside the insuredNature_key array, or an ArrayIndexOutOfBoundsException
		// is thrown.
		return info.getResources().getStringArray(R.array.insuredNature_key)[index];
	}

	/**
	 * 转到交通信息页面
	 */
	public void toTraffickClick(View view){
		// Passes quoteRequest as it stands with request code 3; form values are copied into it
		// only by backBut.
		Intent intent = new Intent();		
		intent.putExtra("vo", quoteRequest);		
		intent.setClass(PrecisionCal_ClientInfo.this,PrecisionCal_TrafficInfo.class);	
		
		startActivityForResult(intent, 3);
	}
	
	
	/**
	 * 增加驾驶人
	 * 
	 * @param view
	 */
	public void addDirPre(View view) {
		boolean isBase = true;// true 填写完全 false 没填写完全

		if (driverListView.getVisibility() != View.VISIBLE) {
			driverListView.setVisibility(View.VISIBLE);
		}

		// Every existing entry must have a name, sex, age, licence number and first-licence date;
		// one blank field in any entry blocks the add.
		if (driverAdapter != null) {
			List<PrivyVO> drivers = driverAdapter.privyList;

			for (int i = 0; i < drivers.size(); i++) {
				// 实体
				PrivyVO driPreEntity = drivers.get(i);

				//任一项为空即视为未填写完全
				if (driPreEntity.getInsuredName()==null || "".equals(
						driPreEntity.getInsuredName()) || driPreEntity
						.getSex()==null || "".equals(driPreEntity.getSex())
						|| driPreEntity.getDriverAge() ==null|| "".equals(
								driPreEntity.getDriverAge()) || driPreEntity
						.getDrivingLicenseNo()==null || "".equals(driPreEntity.getDrivingLicenseNo())
						|| driPreEntity.getAcceptLicenseDate()==null || "".equals(driPreEntity
								.getAcceptLicenseDate())

				) {
					isBase = false;
				}
			}
		}

		if (!isBase) {
			
			Toast.makeText(PrecisionCal_ClientInfo.this,
					"请完善已添加的驾驶员信息，再添加", Toast.LENGTH_LONG).show();

			return;

		} else if (driverList.size() > 2) {
			Toast.makeText(PrecisionCal_ClientInfo.this, "驾驶员最多只能够添加3位", Toast.LENGTH_LONG)
					.show();
		} else {
			// The "000100" flag makes backBut and validateInsuredInfo treat the new entry as a
			// driver; it is also marked main driver "1".
			PrivyVO driver = new PrivyVO();
			driver.setInsuredFlag("000100");
			driver.setMainDriverFlag("1");
			driverList.add(driver);
			// The adapter is rebuilt over driverList on each add, and the list height is
			// recomputed so that every row is shown.
			driverAdapter = new CarInfoDriItemAdapter(PrecisionCal_ClientInfo.this,
					driverList);
			driverListView.setAdapter(driverAdapter);
			driverAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(driverListView);
		}
	}

	/**
	 * 删除驾驶员
	 * 
	 * @param view
	 */
	public void delDirPre(View view) {

		// Guards against removing when no adapter or no rows exist.
		if (driverAdapter == null || driverAdapter.getCount() <= 0) {
			Toast.makeText(PrecisionCal_ClientInfo.this, "没有添加指定驾驶员，请添加", Toast.LENGTH_LONG)
					.show();
			return;
		}

		// Only the last driver is removed; with one driver, lastNum is 0.
		int lastNum = driverAdapter.getCount() - 1;

		// 删除最后一个驾驶人
		driverAdapter.privyList.remove(lastNum);
		driverAdapter.notifyDataSetChanged();// 以更新UI界面
		ListViewUtils.setListViewHeight(driverListView);
	}
	
	/**
	 * Walks the privy list in order and stops at the first blank required field, showing one toast
	 * naming it; a null list gets its own toast.
	 */
	private void validateInsuredInfo(List<PrivyVO> privyList){

		if (privyList ==null) {
			showToast(this ,"请录入车主信息");
			return;
		}		
		for (int i = 0; i < privyList.size(); i++) {			
			PrivyVO privyInfo = privyList.get(i);
			if ("001000".equals(privyInfo.getInsuredFlag())) {					
				
				if (this.isBlank(privyInfo.getInsuredName())  ){
					showToast(this ,buildRequiredMessage("车主姓名"));
					return;					
				}
				if (this.isBlank(privyInfo.getIdentifyNumber())){
					showToast(this ,buildRequiredMessage("证件号码"));
					return;	
				}
				//证件类型为01时，不校验出生年份和性别
				if("01".equals(privyInfo.getIdentifyType())){
					continue;
				}
				if (this.isBlank(privyInfo.getDriverAge())){
					showToast(this ,buildRequiredMessage("出生年份"));
					return;						
				}
				if (this.isBlank(privyInfo.getSex())){
					showToast(this ,buildRequiredMessage("车主[性别]"));
					return;						
				}				
				
			}else if ("000100".equals(privyInfo.getInsuredFlag())) {					
				
				if (this.isBlank(privyInfo.getInsuredName()) ){
					showToast(this ,buildRequiredMessage("姓名"));
					return;					
				}
				
				if (this.isBlank(privyInfo.getSex())){
					showToast(this ,buildRequiredMessage("性别"));
					return;						
				}
				
				if (this.isBlank(privyInfo.getDriverAge())){
					showToast(this ,buildRequiredMessage("年龄"));
					return;						
				}

				if (this.isBlank(privyInfo.getDrivingLicenseNo())){
					showToast(this ,buildRequiredMessage("驾驶证号"));
					return;						
				}
				
				if (this.isBlank(privyInfo.getAcceptLicenseDate() )){
					showToast(this ,buildRequiredMessage("初次领证时间"));
					return;						
				}
				
			}
		}
	}
	
	/**
	 * For example, "姓名" yields "客户信息[姓名],不能为空\n 请录入！".
	 */
	private static String buildRequiredMessage(String fieldName) {

		return "客户信息[" + fieldName
				+ "],不能为空\n 请录入！";
	}
	
	/**
	 * 返回
	 * 
	 * @param view
	 */
	@Override
	public void backBut(View view) {
		List<PrivyVO> repirs ;
		
		// Keeps entries other than owner and driver, clears the old list and then appends a fresh
		// owner and the adapter's drivers, so repeated back presses do not duplicate them.
		if (quoteRequest.getPrivy() !=null) {
			
			repirs = new ArrayList<PrivyVO>();
			for (int i = 0; i < quoteRequest.getPrivy().size(); i++) {
				PrivyVO noneqRepirs = (PrivyVO) quoteRequest.getPrivy().get(i);
				/* 筛选出车主和驾驶员以外的人员信息 */
				if (!"001000"
						.equals(noneqRepirs.getInsuredFlag())
						&&
						!"000100".equals(noneqRepirs
								.getInsuredFlag())) {
					repirs.add(noneqRepirs);
				}
			}
			quoteRequest.getPrivy().clear();
			quoteRequest.setPrivy(repirs);
			
		}else
			quoteRequest.setPrivy(new ArrayList<PrivyVO>());
		
		CarVO car = quoteRequest.getCar();
		if (car==null) {
			car = new CarVO();			
		}
		/*
		 * 将填入的数据都放入到vo中
		 */
		PrivyVO carOwner = new PrivyVO();
		// The owner is rebuilt from the form on each call, with insured nature fixed at "3".
		carOwner.setInsuredFlag("001000");
		carOwner.setInsuredName(insuredNameEdit.getText().toString());							
		carOwner.setIdentifyType(
				spinnerUtil.translateBackward(R.array.identify_type_entry, R.array.identify_type_value, identifyTypeSpinner.getSelectedItem().toString()));
		carOwner.setIdentifyNumber(identifyNumberEdit.getText().toString());
		
		car.setCarinsureDrelation(
				spinnerUtil.translateBackward(R.array.pre_insured_relation_car_entry, R.array.pre_insured_relation_car_value, 
						insuredRelationSpinnerCar.getSelectedItem().toString()));
		
		carOwner.setInsuredNature("3");
		
		// The birth year is converted back to an age: entering Y-35 in year Y stores 35, and a
		// blank field leaves the age unset.
		if(!(driverAgeEdit.getText().toString() ==null || "".equals(driverAgeEdit.getText().toString()))){
			carOwner.setDriverAge(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) 
					-Integer.parseInt(driverAgeEdit.getText().toString())));
		}
		
		String sex = SpinnerHelper.getSelectedValue(sexSpinner);
		carOwner.setSex(sex);
		
		/* 填入privylist */		
		quoteRequest.getPrivy().add(carOwner);
		if (driverAdapter!=null) {
			List<PrivyVO> driList = driverAdapter.privyList;
			/* 拼装数据到quoteRequest */
			if (driList!=null) {
				if (quoteRequest.getPrivy()!=null) {
					for (int j = 0; j < driList.size(); j++) {
						PrivyVO driver= driList.get(j);
						// Each driver also gets insured nature "3" before being appended after the
						// owner.
						driver.setInsuredNature("3");
						quoteRequest.getPrivy().add(driver);
					}
				}
				
			}
		}
		quoteRequest.setCar(car);
		
		// Validation runs on the fully rebuilt list, including the drivers just appended.
		validateInsuredInfo(quoteRequest.getPrivy());
		
		Intent intent = new Intent();//创建Intent对象
		Bundle bundle = new Bundle();//获取Bundle对象
		bundle.putSerializable("vo", quoteRequest);
		intent.putExtras(bundle);
		// Result code 2 carries the edited request under "vo" back to the caller.
		this.setResult(2, intent);//设置返回数据
		finish();	
	}
	

	/**
	 * 为了Back键点击后会进行页面参数检测
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through backBut, so the edited request is set as the result before
		// finishing; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(logTag, "按了手机返回键");
			backBut(null);
		}
		return false;
	}
	
		
}
