/*
 * Searches vehicle models for the car handed in by the launching screen and builds the JSON bodies
 * for the model lookup (getCarModel) and model check (checkCarModel) calls. onCreate reads the
 * car, owner, company code and policy start time from the intent extras, attaches
 * CarItemClickListener to the result list and starts CarModelQueryTask. The two static builders
 * read this activity's fields directly, so car, carModel, industryVehicle and, for some company
 * codes, carModelResponse or checkCodeEdit must be filled before they are called. Branching in
 * both builders depends on the first four characters of makeCompany and on the EstarDdApplication
 * flags.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.VehicleModelsVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.premium.adapter.CarModelAdapter;
import com.lanlarel.dd.mobile.premium.domain.CarModelResponseVO;
import com.lanlarel.dd.mobile.premium.domain.CarModelVO;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.dd.mobile.premium.domain.VehicleJingyouVO;
import com.lanlarel.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型搜索页面.
 * 
 */
public class PrecisionCal_CarSearch extends BaseActivity {

	ScrollView scrollView;
	
	ScrollListView carListView;
	
	/**
	 * Backing list for the model results; it starts empty rather than null.
	 */
	List<CarModelVO> carModels = new ArrayList<CarModelVO>();
	CarModelAdapter quoteHelper;
	SpinnerHelper spinnerUtil;
	
	//打开检索窗口时，带入的参数
	String unitType,businessNature;
	/**
	 * Company code from the intent; both request builders call substring(0, 4) on it, so it must
	 * be at least four characters long or a StringIndexOutOfBoundsException is thrown.
	 */
	String makeCompany,insuredNature;
	List<ExtendInfoVO> extendInfos;//扩展信息	
	CarVO car;
	PrivyVO carOwner;
	String startTime;//保险起期
	String checkCodeValue;
	/**
	 * Check number sent in getCarModel's extendInfos when searchTag is "1" and checkCodeEdit
	 * exists.
	 */
	String checkNoValue;
	/**
	 * When non-null and searchTag is "1", its text becomes the checkCode value in getCarModel's
	 * extendInfos.
	 */
	EditText checkCodeEdit;
	ImageView checkImage;
	AlertDialog.Builder alertDialogBuilder;
	AlertDialog alertDialog;
	/**
	 * Chosen model; buildCheckCarModelRequest reads displacement, passenger capacity and tonnage
	 * from it, so it must be set before that call or a NullPointerException follows.
	 */
	CarModelVO carModel;
	
	VehicleModelsVO vehicleModels;
	CostChecker riskChecker;
	/**
	 * For company prefix 3201 with searchTag "1", the check request takes licence number, licence
	 * type and engine number from this response instead of from car.
	 */
	CarModelResponseVO carModelResponse;
	List<ExtendInfoVO> pendingExtendInfos;
	
	private SharedPreferences userPrefs ; 
	String defaultValue="";
	String defaultText="";
	/**
	 * Supplies industry codes, power, purchase price, brand and vehicle code to the check request;
	 * it must be non-null by then.
	 */
	VehicleJingyouVO industryVehicle;
	/**
	 * checkNo and checkCode stay empty unless flagD is on and makeCompany is exactly "32010100";
	 * they are sent as extendInfos values when searchTag is "0".
	 */
	String checkNo="";
	String checkCode="";
	String unusedText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.carsearch);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setVisibility(View.GONE);
        carListView = (ScrollListView) findViewById(R.id.carList);
		showActionButton("返回", 2);		
		showMessage("车型信息");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//初始时不出现软键盘

		riskChecker = new CostChecker(this);

		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		// No null check on the extras or on car, so launching without them throws a
		// NullPointerException at the first getString or at car.getExtendInfo().
		Bundle bundleExtra = getIntent().getExtras();		
		makeCompany = bundleExtra.getString("makeCompany");
		insuredNature = bundleExtra.getString("insuredNature");
		unitType = bundleExtra.getString("unitType");
		car = (CarVO)bundleExtra.getSerializable("car");		
		carOwner = (PrivyVO)bundleExtra.getSerializable("carOwner");
		// A car without extension info gets an empty list, so extendInfos can be used without a
		// null check.
		extendInfos = car.getExtendInfo();		
		if (null==extendInfos) {
			extendInfos = new ArrayList<ExtendInfoVO>();
		}
		// The keys "BusinessNature" and "startTm" must match exactly what the launching screen
		// puts into the intent.
		businessNature = bundleExtra.getString("BusinessNature");
		startTime = bundleExtra.getString("startTm");

		if (EstarDdApplication.flagD && "32010100".equals(makeCompany)
				) {
			checkCode=bundleExtra.getString("checkCode","");
			checkNo=bundleExtra.getString("checkNo","");
		}
		
		spinnerUtil = new SpinnerHelper(PrecisionCal_CarSearch.this);
		
		carListView.setOnItemClickListener(new CarItemClickListener(PrecisionCal_CarSearch.this));
		//开始查询车型
		new CarModelQueryTask(PrecisionCal_CarSearch.this).execute();

	}
	
	/**
	 * Broadcasts the chosen car type under an action equal to this class's full name; receivers
	 * registered for that action read the "cartype" extra.
	 */
	public final void sendCarTypeBroadcast(String cartype){
		Intent intent = new Intent();
        intent.setAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarSearch");
        intent.putExtra("cartype",cartype);
        sendBroadcast(intent);
	}
	
	/**
	 * 组装查询车型(getCarModel)的请求报文
	 */
	static String buildGetCarModelRequest(PrecisionCal_CarSearch search) throws JSONException {
		// Produces {"head":{"function":"quote","method":"getCarModel"},"data":{...}} with data
		// taken from search.car and the company code.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "getCarModel");
		request.put("head", head);
		JSONObject data = new JSONObject();
		data.put("licenseNo", search.car.getLicenseNo());
		data.put("licenseType", search.car.getLicenseType());
		data.put("frameNo", search.car.getFrameNo());
		data.put("engineNo", search.car.getEngineNo());
		data.put("enrollDate", search.car.getEnrollDate());
		data.put("vehicleModel", search.car.getModelName());
		data.put("ecdemicVehicle", search.car.getEcdemicVehicle());
		// Prefixes 3101, 3109 and 1101 omit searchTag; for example "32010100" gives prefix "3201",
		// so searchTag is sent.
		String comPrefix = search.makeCompany.substring(0, 4);
		if (!"3101".equals(comPrefix) && !"3109".equals(comPrefix) && !"1101".equals(comPrefix)) {
			data.put("searchTag", search.car.getSearchTag());
		}
		data.put("comCode", search.makeCompany);
		data.put("vehicleBrand", search.car.getVehicleBrand());
		// vehicleStyleDesc is sent for 3101/3109 only with flagG and ecdemicVehicle "1", and for
		// 1101 whenever flagE is on.
		if (EstarDdApplication.flagG && ("3101".equals(search.makeCompany.substring(0, 4)) || "3109".equals(search.makeCompany.substring(0, 4)))
				&& "1".equals(search.car.getEcdemicVehicle())) {
			data.put("vehicleStyleDesc", search.car.getVehicleStyleDesc());
		}
		if (EstarDdApplication.flagE && "1101".equals(search.makeCompany.substring(0, 4))) {
			data.put("vehicleStyleDesc", search.car.getVehicleStyleDesc());
		}
		// With flagG, 3101/3109 companies take newVehicle from
		// PrecisionCal_CarInfo.invoiceCheckResult (1 gives "1", anything else "0"); every other
		// case sends the car's no-licence flag.
		if (EstarDdApplication.flagG) {
			if (!"3101".equals(search.makeCompany.substring(0, 4)) && !"3109".equals(search.makeCompany.substring(0, 4))) {
				data.put("newVehicle", search.car.getNoLicenseFlag());
			} else if (1 == PrecisionCal_CarInfo.invoiceCheckResult) {
				data.put("newVehicle", "1");
			} else {
				data.put("newVehicle", "0");
			}
		} else {
			data.put("newVehicle", search.car.getNoLicenseFlag());
		}
		data.put("producerCode", search.car.getProducerCode());
		data.put("ecdemicVehicle", search.car.getEcdemicVehicle());
		// riskCode is "DDG" for companies in CostChecker's cost list and "DDH" otherwise.
		if (search.riskChecker.isInCostList(search.makeCompany)) {
			data.put("riskCode", "DDG");
		} else {
			data.put("riskCode", "DDH");
		}
		// For prefix 3201 with flagD, extendInfos is always added: searchTag "0" uses the intent
		// values, "1" with an edit box uses checkNoValue and the typed code, and any other case
		// sends an empty array.
		if (EstarDdApplication.flagD && "3201".equals(search.makeCompany.substring(0, 4))) {
			JSONArray extendInfoArray = new JSONArray();
			if ("0".equals(search.car.getSearchTag())) {
				JSONObject checkNoItem = new JSONObject();
				checkNoItem.put("key", "checkNo");
				checkNoItem.put("value", search.checkNo);
				extendInfoArray.put(checkNoItem);
				JSONObject checkCodeItem = new JSONObject();
				checkCodeItem.put("key", "checkCode");
				checkCodeItem.put("value", search.checkCode);
				extendInfoArray.put(checkCodeItem);
			} else if ("1".equals(search.car.getSearchTag()) && search.checkCodeEdit != null) {
				JSONObject checkNoItem = new JSONObject();
				checkNoItem.put("key", "checkNo");
				checkNoItem.put("value", search.checkNoValue);
				extendInfoArray.put(checkNoItem);
				JSONObject checkCodeItem = new JSONObject();
				checkCodeItem.put("key", "checkCode");
				checkCodeItem.put("value", getText(search.checkCodeEdit));
				extendInfoArray.put(checkCodeItem);
			}
			data.put("extendInfos", extendInfoArray);
		}
		request.put("data", data);
		return request.toString();
	}

	/**
	 * 组装校验车型(checkCarModel)的请求报文
	 */
	static String buildCheckCarModelRequest(PrecisionCal_CarSearch search) throws JSONException {
		// Besides car, this reads carModel and industryVehicle unconditionally, and
		// carModelResponse for prefix 3201 with searchTag "1"; any of them being null throws a
		// NullPointerException.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "checkCarModel");
		head.put("deviceType", "");
		request.put("head", head);
		JSONObject data = new JSONObject();
		if ("3201".equals(search.makeCompany.substring(0, 4)) && "1".equals(search.car.getSearchTag())) {
			data.put("licenseNo", search.carModelResponse.getLicenseNo());
			data.put("licenseType", search.carModelResponse.getLicenseType());
			data.put("engineNo", search.carModelResponse.getEngineNo());
		} else {
			data.put("licenseNo", search.car.getLicenseNo());
			data.put("licenseType", search.car.getLicenseType());
			data.put("engineNo", search.car.getEngineNo());
		}
		data.put("enrollDate", search.car.getEnrollDate());
		data.put("startDate", search.startTime);
		data.put("vinNo", search.car.getFrameNo());
		data.put("comCode", search.makeCompany);
		data.put("industryModelCode", search.industryVehicle.getIndustryModelCode());
		data.put("industryVehicleCode", search.industryVehicle.getIndustryVehicleCode());
		data.put("industryVehicleName", search.industryVehicle.getIndustryVehicleName());
		data.put("insuredNature", search.insuredNature);
		data.put("unitType", search.unitType);
		data.put("powerScale", search.industryVehicle.getPower());
		data.put("exhaustScale", search.carModel.getDisplacement());
		data.put("seatCount", search.carModel.getRatedPassengerCapacity());
		data.put("tonCount", search.carModel.getTonnage());
		data.put("useNatureCode", search.car.getUseNatureCode());
		data.put("carKindCode", search.car.getCarKindCode());
		data.put("purchasePrice", search.industryVehicle.getPurchasePrice());
		data.put("ecdemicVehicle", search.car.getEcdemicVehicle());
		data.put("vehicleModel", search.car.getModelName());
		data.put("vehicleStyleDesc", search.car.getVehicleStyleDesc());
		data.put("vehicleBrand", search.industryVehicle.getBrandName());
		data.put("vehiclecode", search.industryVehicle.getVehicleCode());
		// For 3101/3109 with flagG, newVehicle follows invoiceCheckResult, certificateDate is
		// added only for a new vehicle, and the producer code is also sent as salesChannelCode.
		if (EstarDdApplication.flagG && ("3101".equals(search.makeCompany.substring(0, 4)) || "3109".equals(search.makeCompany.substring(0, 4)))) {
			if (1 == PrecisionCal_CarInfo.invoiceCheckResult) {
				data.put("newVehicle", "1");
				data.put("certificateDate", search.car.getCertificateDate());
			} else {
				data.put("newVehicle", "0");
			}
			data.put("salesChannelCode", search.car.getProducerCode());
		}
		request.put("data", data);
		return request.toString();
	}
	
	@Override
	public void backBut(View view)
	{
		// Closes without setting a result, so the caller receives no selection.
		finish();
	}
}
