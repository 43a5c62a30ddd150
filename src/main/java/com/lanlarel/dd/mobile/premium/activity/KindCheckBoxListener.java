/*
 * Handles clicks on the coverage checkboxes of the kind-selection screen. It shows or hides each
 * cover's detail layout and keeps the covers that depend on vehicle loss consistent. Each click
 * first refreshes the car data from the car screen held in QuoteMenuActivity's shared child list,
 * because several branches read the car's actual value, purchase price or kind code. The clicked
 * view's id selects the branch. Most branches only toggle one layout, while the vehicle loss
 * branch enables or clears a whole group of add-on covers and recalculates the premium.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

import java.util.List;

final class KindCheckBoxListener
  implements View.OnClickListener
{
  /**
   * The kind screen whose checkboxes, layouts and car field this listener reads and changes.
   */
  final PrecisionCal_KindInfo activity;

  KindCheckBoxListener(PrecisionCal_KindInfo paramPrecisionCal_KindInfo)
  {
    this.activity = paramPrecisionCal_KindInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    List localList = QuoteMenuActivity.childActivities;
    // Every car screen in the list is visited, so if more than one is present the last one's car
    // info wins. If there is none, car keeps whatever value it held before, and the branches below
    // read that value.
    for (int i = 0; i < localList.size(); i++)
    {
      if (localList.get(i) instanceof PrecisionCal_CarInfo)
      {
        // Takes the element at the matched index, so the car screen may sit anywhere in the list.
        PrecisionCal_CarInfo localPrecisionCal_CarInfo = (PrecisionCal_CarInfo)localList.get(i);
        // fillCarInfo is called before carInfo is read, and that order is kept here.
        localPrecisionCal_CarInfo.fillCarInfo();
        this.activity.car = localPrecisionCal_CarInfo.carInfo;
      }
    }
    // Only CheckBox views may use this listener; any other view type throws ClassCastException
    // here.
    CheckBox localCheckBox = (CheckBox)paramView;
    if (localCheckBox.getId() == R.id.cheliangsunshixian_kindCode)
    {
      // Checking vehicle loss shows its details and enables the add-on covers that depend on it.
      // Unchecking it clears those covers, disables most of them and hides their layouts.
      if (this.activity.vehicleLossCheck.isChecked())
      {
        this.activity.vehicleLossDetailLayout.setVisibility(View.VISIBLE);
        String str11 = PrecisionCal_KindInfo.thirdPartyAmount.getText().toString();
        // For companies in the cost list, the default sum insured is the car's actual value; for
        // all others it is the purchase price.
        String str12;
        if (this.activity.channelChecker.isInCostList(this.activity.companyCode))
          str12 = this.activity.car.getActualValue();
        else
          str12 = this.activity.car.getPurchasePrice();
        // A missing car value falls back to "0.0", so the field gets numeric text.
        if ((str12 == null) || ("".equals(str12)))
          str12 = "0.0";
        // Only a blank field or one below 1 is overwritten. Example: "0" parses to 0.0, which is
        // below 1, so the field takes the car value; "85000" is kept. Non-numeric text throws
        // NumberFormatException.
        if (Double.parseDouble(((str11 == null) || ("".equals(str11))) ? "0.0" : str11) < 1.0D)
          PrecisionCal_KindInfo.thirdPartyAmount.setText(str12);
        this.activity.deductibleCheck.setEnabled(true);
        // The premium is recalculated after the amount field may have changed.
        this.activity.calculatePremium();
        this.activity.fireCheck.setEnabled(true);
        this.activity.scratchCheck.setEnabled(true);
        this.activity.glassCheck.setEnabled(true);
        this.activity.noThirdPartyCheck.setEnabled(true);
        // This second cost-list check overrides the scratch enabling done a few lines above.
        if (this.activity.channelChecker.isInCostList(this.activity.companyCode))
        {
          // Scratch cover is not available for these vehicle kind codes
          if ((!this.activity.car.getCarKindCode().equals("TI")) && (!this.activity.car.getCarKindCode().equals("TM")) && (!this.activity.car.getCarKindCode().equals("TY")) && (!this.activity.car.getCarKindCode().equals("TZ")) && (!this.activity.car.getCarKindCode().equals("TX")) && (!this.activity.car.getCarKindCode().equals("TN")) && (!this.activity.car.getCarKindCode().equals("T0")))
          {
            this.activity.scratchCheck.setEnabled(true);
          }
          else
          {
            // Scratch is also unchecked and its layout hidden, so no stale scratch selection
            // remains for these kinds.
            this.activity.scratchCheck.setEnabled(false);
            this.activity.scratchCheck.setChecked(false);
            this.activity.scratchLayout.setVisibility(View.GONE);
          }
        }
        else
        {
          this.activity.scratchCheck.setEnabled(true);
        }
        this.activity.repairPeriodCheck.setEnabled(true);
      }
      else
      {
        // Without vehicle loss, every dependent cover is unchecked and every detail layout is
        // hidden. All of those covers except equipment are also disabled.
        this.activity.noThirdPartyCheck.setEnabled(false);
        this.activity.noThirdPartyCheck.setChecked(false);
        this.activity.vehicleLossDetailLayout.setVisibility(View.GONE);
        this.activity.deductibleCheck.setEnabled(false);
        this.activity.fireCheck.setEnabled(false);
        this.activity.scratchCheck.setEnabled(false);
        this.activity.glassCheck.setEnabled(false);
        this.activity.deductibleCheck.setChecked(false);
        this.activity.fireCheck.setChecked(false);
        this.activity.scratchCheck.setChecked(false);
        this.activity.glassCheck.setChecked(false);
        this.activity.deductibleLayout.setVisibility(View.GONE);
        this.activity.fireLayout.setVisibility(View.GONE);
        this.activity.scratchLayout.setVisibility(View.GONE);
        this.activity.glassLayout.setVisibility(View.GONE);
        this.activity.equipmentLayout.setVisibility(View.GONE);
        this.activity.equipmentCheck.setChecked(false);
        this.activity.repairPeriodCheck.setChecked(false);
        this.activity.repairPeriodCheck.setEnabled(false);
        this.activity.repairLayout.setVisibility(View.GONE);
      }
    }
    else if (localCheckBox.getId() == R.id.disanzhezerenxian_kindCode)
    {
      // The branches from here on mainly mirror one checkbox into the visibility of its detail
      // layout.
      if (this.activity.thirdPartyLiabilityCheck.isChecked())
        this.activity.thirdPartyLiabilityLayout.setVisibility(View.VISIBLE);
      else
        this.activity.thirdPartyLiabilityLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.quanchedaoqiangxian_kindCode)
    {
      if (this.activity.theftCheck.isChecked())
      {
        this.activity.theftLayout.setVisibility(View.VISIBLE);
        // Theft cover always defaults to the car's actual value, whatever the company. It uses the
        // same rule as vehicle loss: the field is replaced only when it is blank or below 1.
        String str8 = PrecisionCal_KindInfo.theftAmount.getText().toString();
        String str9 = this.activity.car.getActualValue();
        if ((str9 == null) || ("".equals(str9)))
          str9 = "0.0";
        if (Double.parseDouble(((str8 == null) || ("".equals(str8))) ? "0.0" : str8) < 1.0D)
          PrecisionCal_KindInfo.theftAmount.setText(str9);
      }
      else
      {
        this.activity.theftLayout.setVisibility(View.GONE);
      }
    }
    else if (localCheckBox.getId() == R.id.jiashiyuancheshangrenyuanzerenxian_kindCode)
    {
      if (this.activity.driverLiabilityCheck.isChecked())
      {
        this.activity.driverLiabilityLayout.setVisibility(View.VISIBLE);
        // The spinner is set only when nothing is selected yet, so an earlier choice survives when
        // the cover is checked again.
        String str7 = SpinnerHelper.getSelectedValue(this.activity.driverLiabilitySpinner);
        if ((str7 == null) || ("".equals(str7)))
          this.activity.dialogHelper.setSpinnerFromArraysReversed(this.activity.driverLiabilitySpinner, R.array.csryzrx_amount_values, R.array.csryzrx_amount_key, str7);
      }
      else
      {
        this.activity.driverLiabilityLayout.setVisibility(View.GONE);
      }
    }
    else if (localCheckBox.getId() == R.id.chengkecheshangrenyuanzerenxian_kindCode)
    {
      if (this.activity.seatCheck.isChecked())
      {
        this.activity.seatLayout.setVisibility(View.VISIBLE);
        // The passenger count is filled each time this cover is checked.
        PrecisionCal_KindInfo.fillPassengerCount(this.activity);
      }
      else
      {
        this.activity.seatLayout.setVisibility(View.GONE);
      }
    }
    else if (localCheckBox.getId() == R.id.bolidandposuixian_kindCode)
    {
      if (this.activity.glassCheck.isChecked())
        this.activity.glassLayout.setVisibility(View.VISIBLE);
      else
        this.activity.glassLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.cheshenhuahenxian_kindCode)
    {
      if (this.activity.scratchCheck.isChecked())
        this.activity.scratchLayout.setVisibility(View.VISIBLE);
      else
        this.activity.scratchLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.ziransunshixian_kindCode)
    {
      if (this.activity.fireCheck.isChecked())
      {
        this.activity.fireLayout.setVisibility(View.VISIBLE);
        // This uses the same default rule as theft: a blank value, or one below 1, takes the car's
        // actual value.
        String str4 = this.activity.fireAmountEdit.getText().toString();
        String str5 = this.activity.car.getActualValue();
        if ((str5 == null) || ("".equals(str5)))
          str5 = "0.0";
        if (Double.parseDouble(((str4 == null) || ("".equals(str4))) ? "0.0" : str4) < 1.0D)
          this.activity.fireAmountEdit.setText(str5);
      }
      else
      {
        this.activity.fireLayout.setVisibility(View.GONE);
      }
    }
    else if (localCheckBox.getId() == R.id.qichezhuanxiuchangty_kindCode)
    {
      if (this.activity.deductibleCheck.isChecked())
        this.activity.deductibleLayout.setVisibility(View.VISIBLE);
      else
        this.activity.deductibleLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.xinzenshebeisunshixian_kindCode)
    {
      if (this.activity.equipmentCheck.isChecked())
        this.activity.equipmentLayout.setVisibility(View.VISIBLE);
      else
        this.activity.equipmentLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.fadongjisheshuishunshixian_kindCode)
    {
      if (this.activity.engineWaterCheck.isChecked())
        this.activity.engineWaterLayout.setVisibility(View.VISIBLE);
      else
        this.activity.engineWaterLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.cheshanghuowuzerenxian_kindCode)
    {
      if (this.activity.cargoCheck.isChecked())
        this.activity.cargoLayout.setVisibility(View.VISIBLE);
      else
        this.activity.cargoLayout.setVisibility(View.GONE);
    }
    else if (localCheckBox.getId() == R.id.xiuliqijianfeiyongbuchangxian_kindCode)
    {
      if (this.activity.repairPeriodCheck.isChecked())
        this.activity.repairLayout.setVisibility(View.VISIBLE);
      else
        this.activity.repairLayout.setVisibility(View.GONE);
    }
    else if ((localCheckBox.getId() != R.id.qzwkuozhantiaokuan_kindCode) && (localCheckBox.getId() != R.id.tezhongchekuozhantiaokuan_kindCode) && (localCheckBox.getId() == R.id.jingshenshunhaifuweijin_kindCode))
    {
      if (this.activity.spiritCheck.isChecked())
        this.activity.spiritLayout.setVisibility(View.VISIBLE);
      else
        this.activity.spiritLayout.setVisibility(View.GONE);
    }
  }
}
