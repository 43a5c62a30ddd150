/*
 * Hides the soft keyboard for the activity's focused view, and does nothing if no view has focus.
 */
package com.lanlarel.dd.mobile.common;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {
	public static void hideKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act.getSystemService("input_method");
		View view = act.getCurrentFocus();
		//隐藏软键盘
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
