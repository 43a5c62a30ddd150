/*
 * On a broadcast, sets the owner's detailLoaded from the boolean "isUpdate" extra, which defaults
 * to false. True enables every view in viewList; false calls disableAllViews. All EYZ formula
 * adapters are then redrawn, so FormulaAdapter.isEnabled re-reads detailLoaded.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class UpdateReceiver2 extends BroadcastReceiver {
    final PrecisionCal_Union owner;

    UpdateReceiver2(PrecisionCal_Union precisionCal_Union) {
        super();
        this.owner = precisionCal_Union;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i;
        boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            this.owner.detailLoaded = true;
            for (i = 0; i < this.owner.viewList.size(); i++) {
                ((View) this.owner.viewList.get(i)).setEnabled(true);
            }
        } else {
            this.owner.detailLoaded = false;
            this.owner.disableAllViews();
        }
        for (FormulaAdapter adapter : this.owner.eyzFormulaAdapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
