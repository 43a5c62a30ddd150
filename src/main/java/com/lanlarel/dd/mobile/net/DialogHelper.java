/*
 * Small helpers for centered toasts and two-button confirm dialogs. The last toast shown is kept
 * in a static field so cancelToast can withdraw it. Confirm dialogs route their buttons to
 * ConfirmClickListener and CancelClickListener.
 */
package com.lanlarel.dd.mobile.net;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 简单的弹出封装
 * 
 */
public final class DialogHelper {

	private static Toast toast = null;

	public static int defaultDuration = Toast.LENGTH_LONG;

	private static int counter = 0;

	public static void showToast(Context c, CharSequence msg) {

		// Replaces the stored toast, so cancelToast only reaches the newest one; the duration here
		// is always long.
		toast = Toast.makeText(c, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showConfirmDialog(Context context, String title, String message, Callback ok, Marker no) {

		AlertDialog.Builder b = new AlertDialog.Builder(context);

		// A null, empty or whitespace-only message adds no body view, leaving only the title and
		// buttons.
		if (!isBlank(message)) {
			TextView tv = new TextView(b.getContext()); // the dialog's own text colour
			tv.setText(message);
			tv.setTextSize(18);

			LinearLayout ll = new LinearLayout(context);
			ll.setPadding(10, 0, 10, 0);
			ll.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			b.setView(ll);
		}

		b.setTitle(title);

		b.setPositiveButton("确定", new ConfirmClickListener(ok));
		b.setNegativeButton("取消", new CancelClickListener(no));

		// The back key and outside taps do not close the dialog, so it ends only through one of
		// the two buttons.
		b.setCancelable(false);

		b.create().show();
	}

	private static boolean isBlank(String text) {
		if (text != null) {
			int length = text.length();
			if (length == 0) {
				return true;
			} else {
				boolean result = true;
				for (int i = 0; i < length; i++) {
					if (!Character.isWhitespace(text.charAt(i))) {
						result = false;
						break;
					}
				}
				return result;
			}
		}
		return true;
	}

}
