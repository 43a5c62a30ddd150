package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PrecisionCal_Special$MyReceivers extends BroadcastReceiver
{
  final PrecisionCal_Special owner;

  public PrecisionCal_Special$MyReceivers(PrecisionCal_Special precisionCal_Special)
  {
    super();
    owner = precisionCal_Special;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
  	Bundle extras = intent.getExtras();
	owner.receivedCompany = extras.getString("makeCompany");
	if (owner.receivedCompany != "" && owner.receivedCompany != null && !owner.receivedCompany.equals("")) {
		owner.comCode = owner.receivedCompany;
	}
	owner.engages.clear();
	ClauseLoadTask loadTask = new ClauseLoadTask(owner);
	loadTask.execute();
  }
}
