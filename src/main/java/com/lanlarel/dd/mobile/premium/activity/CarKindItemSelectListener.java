/*
 * Handles a tap on a car-kind list row. It marks that row as selected in the activity's adapter,
 * redraws the list, and stores the matching carKinds entry as the activity's current choice.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class CarKindItemSelectListener implements AdapterView.OnItemClickListener
{
	final CarKindSelectActivity activity;

	CarKindItemSelectListener(CarKindSelectActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemClick( AdapterView adapterview, View view, int position, long id )
	{
		if (this.activity.carKindAdapter != null)
		{
			this.activity.carKindAdapter.select(position);
			this.activity.carKindAdapter.notifyDataSetChanged();
		}
		this.activity.selectedCarKind = this.activity.carKinds[position];
	}
}
