/*
 * Turns a tapped row of the model list into the activity's car record and hands that record on.
 * The chosen model fills the car's codes, tonnage, price, import flag and use years, together with
 * its industry vehicle or an empty placeholder and the activity's shared fields. The use years
 * come from the whole months between the enrolment date and the insurance start date. Depending on
 * the make company, the method either returns the car to the caller through setResult and
 * finishes, or starts a further vehicle model query.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.VehicleJingyouVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 车型列表点击监听器
 *
 */
final class CarItemClickListener implements AdapterView.OnItemClickListener {


	final PrecisionCal_CarSearch carSearchActivity;
	
	CarItemClickListener(PrecisionCal_CarSearch car_search) {
		this.carSearchActivity = car_search;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes carModels directly. This works because the list adapter is built from
		// this same list, in the same order.
		this.carSearchActivity.carModel = this.carSearchActivity.carModels.get(position);
		Intent intent = new Intent();
		if (this.carSearchActivity.carModel.getExtendInfo() != null && !this.carSearchActivity.carModel.getExtendInfo().equals("")) {
			// If several entries carry platformPriceType, the last one wins. If none does,
			// defaultValue keeps what it held before.
			for (int i = 0; i < this.carSearchActivity.carModel.getExtendInfo().size(); i++) {
				if (((ExtendInfoVO) this.carSearchActivity.carModel.getExtendInfo().get(i)).getKey().equals("platformPriceType")) {
					this.carSearchActivity.defaultValue = ((ExtendInfoVO) this.carSearchActivity.carModel.getExtendInfo().get(i)).getValue();
				}
			}
		}
		this.carSearchActivity.industryVehicle = this.carSearchActivity.carModel.getVehicleJingyou();
		// The empty placeholder lets the getters below be called without null checks.
		if(this.carSearchActivity.industryVehicle==null){
			this.carSearchActivity.industryVehicle = new VehicleJingyouVO();
		}
		this.carSearchActivity.car.setModelCode(this.carSearchActivity.industryVehicle.getVehicleCode());
		this.carSearchActivity.car.setModelName(this.carSearchActivity.industryVehicle.getVehicleName());
		this.carSearchActivity.car.setSeatCount(this.carSearchActivity.carModel.getRatedPassengerCapacity());

		// The model's own tonnage takes precedence over the industry vehicle's. For example, "1.5"
		// tons becomes 1500.0 and is stored as the text "1500.0". If neither is present, the ton
		// count is left as it was.
		if (this.carSearchActivity.carModel.getTonnage() != null && !"".equals(this.carSearchActivity.carModel.getTonnage())) {
			// 平台返回的传单位为吨，此处转为千克
			double ton = Double.parseDouble(this.carSearchActivity.carModel.getTonnage()) * 1000;
			this.carSearchActivity.car.setTonCount(String.valueOf(ton));
		} else if (this.carSearchActivity.industryVehicle.getTonnage() != null
				&& !"".equals(this.carSearchActivity.industryVehicle.getTonnage())) {
			// 此处转为千克
			double ton = Double.parseDouble(this.carSearchActivity.industryVehicle.getTonnage()) * 1000;
			this.carSearchActivity.car.setTonCount(String.valueOf(ton));
		}

		// This reads the model's own industry vehicle, not the placeholder, so net weight stays
		// unchanged when the model has none.
		if (this.carSearchActivity.carModel.getVehicleJingyou() != null) {
			this.carSearchActivity.car.setNet(this.carSearchActivity.carModel.getVehicleJingyou().getFullWeight());
		}

		this.carSearchActivity.car.setExhaustScale(this.carSearchActivity.carModel.getDisplacement());
		this.carSearchActivity.car.setPowerScale(this.carSearchActivity.industryVehicle.getPower());
		// makeCompany must hold at least four characters, or substring throws. Only codes starting
		// with 3302 look at the industry price type.
		if ("3302".equals(this.carSearchActivity.makeCompany.substring(0, 4))) {
			// The placeholder vehicle has no price type, so its replacement value is used.
			if ("03".equals(this.carSearchActivity.industryVehicle.getPricetype()) || "04".equals(this.carSearchActivity.industryVehicle.getPricetype())) {
				this.carSearchActivity.car.setPurchasePrice(this.carSearchActivity.industryVehicle.getPrice());

			} else {
				this.carSearchActivity.car.setPurchasePrice(this.carSearchActivity.carModel.getReplacementValue());
			}

		} else {
			this.carSearchActivity.car.setPurchasePrice(this.carSearchActivity.carModel.getReplacementValue());
		}

		// Clears the actual value on the shared car before the car is handed on.
		this.carSearchActivity.car.setActualValue(null);
		// A platform import flag is mapped through the import_flag key and value arrays. Otherwise
		// vehicle type "2" gives "A", and any other type, null included, gives "B".
		if (!TextUtils.isEmpty(this.carSearchActivity.carModel.getImportFlag())) {
			this.carSearchActivity.car.setImportFlag(this.carSearchActivity.spinnerUtil.translateForward(
					R.array.import_flag_key, R.array.import_flag_value,
					this.carSearchActivity.carModel.getImportFlag()));
		} else {
			if ("2".equals(this.carSearchActivity.industryVehicle.getVehicleType())) {
				this.carSearchActivity.car.setImportFlag("A");
			} else {
				this.carSearchActivity.car.setImportFlag("B");
			}

		}

		this.carSearchActivity.car.setVehicleBrand(this.carSearchActivity.industryVehicle.getBrandName());
		
		CarTaxVO taxVo = new CarTaxVO();
		taxVo.setHfCode(this.carSearchActivity.industryVehicle.getHfCode());
		taxVo.setHfName(this.carSearchActivity.industryVehicle.getHfName());
		
		Date enrollDate = null;
		Date startDate = null;
		Calendar calTemp = new GregorianCalendar();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// enrollDate must be "yyyy-MM-dd". If parsing fails the click is ignored.
			enrollDate = sdf.parse(this.carSearchActivity.car.getEnrollDate());
			// A start time that is missing or not exactly ten characters long (the length of
			// yyyy-MM-dd) falls back to tomorrow.
			if (this.carSearchActivity.startTime == null || "".equals(this.carSearchActivity.startTime) || this.carSearchActivity.startTime.length() != 10) {
				calTemp.setTime(new Date());
				calTemp.add(GregorianCalendar.DATE, 1);
				startDate = calTemp.getTime();
			} else {
				startDate = sdf.parse(this.carSearchActivity.startTime);
			}

		} catch (ParseException e) {

			e.printStackTrace();
			return;
		}
		calTemp.setTime(enrollDate);

		Calendar gcend = new GregorianCalendar();
		gcend.setTime(startDate);
		// Counts whole calendar months between enrolment and start and ignores days. For example,
		// enrolment in month 10 of one year and a start in month 2 two years later gives 24 - 8 =
		// 16.
		int month = (gcend.get(Calendar.YEAR) - calTemp.get(Calendar.YEAR)) * 12 + (gcend.get(Calendar.MONTH) - calTemp.get(Calendar.MONTH));
		int calYear = 0;
		// 30 months reaches the else branch and yields 30 / 12 = 2. Exactly 12 months also lands
		// there and yields 12 / 12 = 1.
		if (month < 12) {
			// 入户月数小于12个月购车年限为0
			calYear = 0;
		} else if (12 < month && month < 24) {
			// 大于12个月小于24个月按1年计算
			calYear = 1;
		} else {
			calYear = month / 12;
			if (enrollDate.after(startDate)) {
				calYear = calYear - 1;
			}
		}
		this.carSearchActivity.car.setUserYear(String.valueOf(calYear));
		Bundle bundle = new Bundle();
		bundle.putSerializable("carOwner", this.carSearchActivity.carOwner);
		bundle.putSerializable("jycc", this.carSearchActivity.industryVehicle);
		bundle.putString("BusinessNature", this.carSearchActivity.businessNature);
		bundle.putString("platformPriceType", this.carSearchActivity.defaultValue);
		bundle.putString("vehicleDescription", this.carSearchActivity.carModel.getVehicleDescription());
		// These calls read the industry vehicle, which is the placeholder when the model has none.
		this.carSearchActivity.car.setIndustryModelCode(this.carSearchActivity.industryVehicle.getIndustryModelCode());
		this.carSearchActivity.car.setIndustryVehicleCode(this.carSearchActivity.industryVehicle.getIndustryVehicleCode());
		this.carSearchActivity.car.setIndustryVehicleName(this.carSearchActivity.industryVehicle.getIndustryVehicleName());
		// Overwrites the brand taken from the industry vehicle earlier, so the car carries the
		// model's own brand.
		this.carSearchActivity.car.setVehicleBrand(this.carSearchActivity.carModel.getVehicleBrand());
		
		// For companies in the cost list the car is not returned here. Instead a
		// VehicleModelQueryTask continues from the activity's fields.
		if(this.carSearchActivity.riskChecker.isInCostList(this.carSearchActivity.makeCompany)){
			new VehicleModelQueryTask(this.carSearchActivity).execute();
		}else{
			bundle.putSerializable("car", this.carSearchActivity.car);
			intent.putExtras(bundle);
			// Result code 1 comes with the car, owner, industry vehicle, business nature, price
			// type and description, so the caller can read the selection.
			this.carSearchActivity.setResult(1, intent);
			this.carSearchActivity.finish();
		}
		
		
		

	}
}
