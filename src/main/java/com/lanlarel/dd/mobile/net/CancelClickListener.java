/*
 * Negative-button listener for confirm dialogs built by DialogHelper; it holds the optional Marker
 * passed in.
 */
package com.lanlarel.dd.mobile.net;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	private final Marker marker; // ... if any, checked on cancel

	CancelClickListener(Marker marker) {
		this.marker = marker;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (marker != null) {
		}
	}

}
