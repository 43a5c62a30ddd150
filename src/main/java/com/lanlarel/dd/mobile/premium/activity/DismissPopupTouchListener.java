/*
 * Touch handler that closes the activity's pending popup if it is showing, then turns off the
 * popup's focusability.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupTouchListener implements android.view.View.OnTouchListener
{ 
	final PrecisionCalIndexActivity activity;
	
	DismissPopupTouchListener(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}

	
	//点击其他部分时关闭PopupWindow
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (activity.pendingPopup.isShowing())
        {
			activity.pendingPopup.dismiss();
			activity.pendingPopup.setFocusable(false);//关闭当前弹窗
        }
        // Returning true consumes every touch, so the view handles it no further, whether or not a
        // popup was open.
        return true;
	}
}
