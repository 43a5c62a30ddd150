/*
 * Appends the tapped key's label to CarNoActivity's plate in both the field and plateBuffer, then
 * moves the cursor to the end.
 */
package com.lanlarel.dd.mobile.common.car;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;

final class PlateKeyListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	PlateKeyListener(final CarNoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick (View v)
    {
		Button btn = (Button)v;
		String key = btn.getText().toString();
		// Always appends at the end, even if the cursor sits mid-text; e.g. "AB" plus key "C"
		// gives "ABC" in both copies.
		activity.plateEdit.setText(activity.plateEdit.getText().toString()+key);
		activity.plateBuffer.append(key);
		Editable etext = activity.plateEdit.getText();
    	Selection.setSelection(etext, etext.length());
    }
	
}
