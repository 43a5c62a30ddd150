/*
 * Handles the car-info broadcast by reloading the cost lists from the "cost" preferences, taking
 * the broadcast's "makeCompany" as the company code when it is non-empty, and then redoing the
 * channel setup that populateForm performs at start. Whether CostChecker lists the company decides
 * the label wording, whether the vehicle-loss and special sections show, the scratch checkbox
 * state, and whether the third-party spinner is filled from the fee lists or the plain key and
 * value lists.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.google.gson.Gson;

//利用广播机制让这个Activity强制更新。更细节的内容见broadcastReceiver
public class PrecisionCal_KindInfo$MyReceivers extends BroadcastReceiver {

	final PrecisionCal_KindInfo activity;

	public PrecisionCal_KindInfo$MyReceivers(
			PrecisionCal_KindInfo precisionCal_KindInfo) {
		activity = precisionCal_KindInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Re-reads the cost lists on each broadcast so that later spinner fills use the current
		// data. An empty string falls back to a costList with empty lists.
		activity.costPrefs = context.getSharedPreferences("cost", context.MODE_PRIVATE);
		String costString = activity.costPrefs.getString("cost", "");
		Gson gson = new Gson();
	    if (costString!=null && !costString.equals("")) {
	    	activity.costList = gson.fromJson(costString, ListVO.class);
		}else{
			activity.costList = PrecisionCal_KindInfo.emptyCostList();
		}
		
		//得到广播传递过来的字段的值
		activity.overrideCompany = intent.getExtras().getString("makeCompany");
		// An empty or missing "makeCompany" keeps the current companyCode, which populateForm read
		// from the "user" preferences.
		if (activity.overrideCompany != "" && activity.overrideCompany != null && !activity.overrideCompany.equals("")) {
			activity.companyCode = activity.overrideCompany;
		}
			
		if (activity.channelChecker.isInCostList(activity.companyCode)) {                      //精确报价传递过来的数据初始化
			// Both branches pass amountLabelText, the default label populateForm derived from a
			// stored "B" kind, or null when there was none.
			activity.dialogHelper.setSpinnerFromLists(activity.thirdPartyLiabilitySpinner,
					activity.costList.getFeeKeyList(), activity.costList.getFeeValueList(),activity.amountLabelText);
			activity.vehicleLossLayout.setVisibility(View.VISIBLE);     //显示车辆损失险
			activity.specialLayout.setVisibility(View.VISIBLE);    //显示特殊险种
			activity.lossLabel.setText(" 车辆损失保险");
			activity.thirdPartyLabel.setText(" 第三者责任保险");
			activity.theftLabel.setText(" 全车盗抢保险 ");
			activity.driverLabel.setText(" 车上人员责任保险（司机）");
			activity.passengerLabel.setText(" 车上人员责任保险（乘客）");
			activity.repairLabel.setText(" 指定修理厂险");
			//这些车型不能使用车身划痕险
			if (activity.car.getCarKindCode()!=null) {
				// For these seven kind codes the scratch box is disabled, cleared and hidden. Any
				// other code only re-enables it and leaves scratchLayout's visibility as it was,
				// and a null code changes nothing.
				if (activity.car.getCarKindCode().equals("TI")||activity.car.getCarKindCode().equals("TM")||activity.car.getCarKindCode().equals("TY")
						||activity.car.getCarKindCode().equals("TZ")||activity.car.getCarKindCode().equals("TX")||activity.car.getCarKindCode().equals("TN")
						||activity.car.getCarKindCode().equals("T0")) {
					activity.scratchCheck.setEnabled(false);
					activity.scratchCheck.setChecked(false);
					activity.scratchLayout.setVisibility(View.GONE);
				}else{
					activity.scratchCheck.setEnabled(true);
				}
			}
		}else{				//不是精确报价初始化
			// This branch neither clears the scratch box nor changes its layout's visibility; it
			// only re-enables scratchCheck further down.
			activity.vehicleLossLayout.setVisibility(View.GONE);
			activity.specialLayout.setVisibility(View.GONE);    //隐藏特殊险种
			activity.lossLabel.setText(" 车辆损失险");
			activity.thirdPartyLabel.setText(" 第三者责任险");
			activity.theftLabel.setText(" 全车盗抢损失险");
			activity.driverLabel.setText(" 驾驶员车上人员责任险");
			activity.passengerLabel.setText(" 乘客车上人员责任险");
			activity.repairLabel.setText(" 汽车专修厂特约");
			activity.scratchCheck.setEnabled(true);
			activity.dialogHelper.setSpinnerFromLists(activity.thirdPartyLiabilitySpinner,
			activity.costList.getKeyList(), activity.costList.getValueList(),activity.amountLabelText);
		}

	}

}
