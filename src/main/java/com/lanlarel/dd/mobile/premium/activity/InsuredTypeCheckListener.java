/*
 * Reshapes the insured section when its personal or company radio is picked. It swaps which id,
 * validity and extra rows are visible and records the chosen radio in checkedInsuredRadio. It may
 * set the car change flag, then updates the warning text from the chosen radio and the make
 * company code.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

class InsuredTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	InsuredTypeCheckListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.beibaoleixin_custome) {
			customer.insuredLongTermRow.setVisibility(View.VISIBLE);
			customer.insuredCompanyIdTypeRow.setVisibility(View.GONE);
			customer.insuredCompanyIdNumberRow.setVisibility(View.GONE);
			customer.insuredPersonalIdTypeRow.setVisibility(View.VISIBLE);
			customer.insuredPersonalIdNumberRow.setVisibility(View.VISIBLE);
			
			// This applies only to make companies in the cost list while quote status is "1".
			// Picking personal over a stored nature "4" sets the flag and shows a toast; company
			// over "3" does the same below.
			if(customer.costChecker.isInCostList(customer.makeCompany) && PrecisionCal_CarInfo.getQuoteStatus().equals("1") && "4".equals(customer.insuredPrivy.getInsuredNature())){
				PrecisionCal_CarInfo.setCarChangeFlag("1");
				Toast.makeText(customer, "被保险人性质已改，请重新查询车型！",500).show();
			}
			
			// Read at the end of this method to decide the warning text.
			customer.checkedInsuredRadio = customer.insuredPersonalRadio;
			// For "3401" codes the validity and extra rows follow the chosen nature too; other
			// codes leave them as they were.
			if("3401".equals(customer.makeCompany.substring(0,4))){
				customer.insuredCompanyStartRow.setVisibility(View.GONE);
				customer.insuredCompanyEndRow.setVisibility(View.GONE);
				customer.insuredPersonalStartRow.setVisibility(View.VISIBLE);
				customer.insuredPersonalEndRow.setVisibility(View.VISIBLE);
				customer.companyExtraRow.setVisibility(View.GONE);
			}
		} else if (checkedId == R.id.beibaoleixin_dept) {
			customer.insuredLongTermRow.setVisibility(View.GONE);
			customer.insuredCompanyIdTypeRow.setVisibility(View.VISIBLE);
			customer.insuredCompanyIdNumberRow.setVisibility(View.VISIBLE);
			customer.insuredPersonalIdTypeRow.setVisibility(View.GONE);
			customer.insuredPersonalIdNumberRow.setVisibility(View.GONE);
			
			if(customer.costChecker.isInCostList(customer.makeCompany) && PrecisionCal_CarInfo.getQuoteStatus().equals("1") && "3".equals(customer.insuredPrivy.getInsuredNature())){
				PrecisionCal_CarInfo.setCarChangeFlag("1");
				Toast.makeText(customer, "被保险人性质已改，请重新查询车型！",500).show();
			}
			
			customer.checkedInsuredRadio = customer.insuredCompanyRadio;
			if("3401".equals(customer.makeCompany.substring(0,4))){
				customer.insuredCompanyStartRow.setVisibility(View.VISIBLE);
				customer.insuredCompanyEndRow.setVisibility(View.VISIBLE);
				customer.insuredPersonalStartRow.setVisibility(View.GONE);
				customer.insuredPersonalEndRow.setVisibility(View.GONE);
				customer.companyExtraRow.setVisibility(View.VISIBLE);
				
			}
		}
		// When the hint is enabled, the warning shows for any "3401" code, or for "4501" with
		// company chosen. Otherwise it turns INVISIBLE and keeps its space. Any other checked id
		// skips both branches but still reaches this check.
		if(EstarDdApplication.insuredHintEnabled){
			if((customer.insuredCompanyRadio == customer.checkedInsuredRadio && "4501".equals(customer.makeCompany.substring(0,4))) || ("3401".equals(customer.makeCompany.substring(0, 4)))){
				customer.insuredWarnText.setVisibility(View.VISIBLE);
			} else {
				customer.insuredWarnText.setVisibility(View.INVISIBLE);
			}
		}
	}
}
