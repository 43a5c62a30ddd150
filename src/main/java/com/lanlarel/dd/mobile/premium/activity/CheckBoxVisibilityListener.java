/*
 * Shows or hides option panels on PremiumCalChosInsActivity when one of its checkboxes is clicked.
 * The clicked view's id picks the panel group, and the checked state is read from the matching
 * check field on the activity.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lanlarel.dd.mobile.R;

final class CheckBoxVisibilityListener implements View.OnClickListener {

    /**
     * Every checkbox field and panel this listener reads or changes lives on this activity; the
     * listener keeps no state of its own.
     */
    final PremiumCalChosInsActivity activity;
    
	CheckBoxVisibilityListener(PremiumCalChosInsActivity premiumCalChosInsActivity) {
		this.activity = premiumCalChosInsActivity;
	}

	@Override
	public final void onClick(View v) {
        // The cast requires that this listener is set only on CheckBox views; any other view
        // throws ClassCastException here.
        CheckBox box = (CheckBox) v;
        // The ch_yes3 group is the only one that toggles two panels together. An id that matches
        // no branch leaves every panel as it is.
        if (box.getId() == R.id.ch_yes3) {
            // Visibility follows the activity's aKindCheck field rather than the clicked box
            // itself. When that field is checked, both panels are shown; otherwise both are
            // hidden.
            if (this.activity.aKindCheck.isChecked()) {
                this.activity.aFlagPanel.setVisibility(View.VISIBLE);
                this.activity.aKindPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.aFlagPanel.setVisibility(View.GONE);
            this.activity.aKindPanel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes4) {
            if (this.activity.g1KindCheck.isChecked()) {
                this.activity.g1FlagPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.g1FlagPanel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes5) {
            if (this.activity.bKindCheck.isChecked()) {
                this.activity.bFlagPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.bFlagPanel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes7) {
            if (this.activity.d3KindCheck.isChecked()) {
                this.activity.d3FlagPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.d3FlagPanel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes8) {
            if (this.activity.d4KindCheck.isChecked()) {
                this.activity.d4Panel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.d4Panel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes9) {
            if (this.activity.fKindCheck.isChecked()) {
                this.activity.fKindPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.fKindPanel.setVisibility(View.GONE);
        } else if (box.getId() == R.id.ch_yes10) {
            if (this.activity.lKindCheck.isChecked()) {
                this.activity.lKindPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.lKindPanel.setVisibility(View.GONE);
        }
    }
}
