/*
 * Deletes the character just before the cursor in CarNoActivity's plate. It cuts plateBuffer and
 * rewrites the field from it, then places the cursor where the removed character was.
 */
package com.lanlarel.dd.mobile.common.car;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

final class BackspaceListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	BackspaceListener(final CarNoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
        if (activity.plateBuffer.length() == 0) 
        {
            return;
        }
        
        int index = activity.plateEdit.getSelectionStart();  
        // With the cursor at 0 the range is 0..0 and nothing is removed; e.g. cursor 3 in "ABCD"
        // removes 'C', leaving "ABD".
        activity.plateBuffer.replace(
        		index - 1 < 0 ? 0 : index - 1, 
        		index, 
        		"");
        activity.plateEdit.setText(activity.plateBuffer);
        
        //光标移到删除的位置
		Editable eText = activity.plateEdit.getText();
	    // Same clamp as above, so the cursor never goes below 0; in the example it lands at 2.
	    Selection.setSelection(eText, index - 1 >= 0 ? index - 1 : 0);
	    
	}

}
