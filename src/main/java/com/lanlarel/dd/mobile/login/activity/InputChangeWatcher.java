/*
 * Watches MillionMedicalActivity's agent code field and resets handler2Spinner and protocolSpinner
 * to their empty placeholder arrays when the text changes; only onTextChanged does any work.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.R;

final class InputChangeWatcher implements TextWatcher {
	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence text, int start, int before,
			final int count) {
		// any change of the agent code invalidates the loaded choices
		if (text.equals(MillionMedicalActivity
				.getText(this.activity.agentCodeEdit))) {
			return;
		}

		// These are the same empty arrays SalesQueryTask falls back to on a failed query, so
		// choices loaded for an earlier code are dropped until a new query refills them.
		this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.handler2Spinner,
				R.array.CoAgentEmpty, R.array.CoAgentEmptyCode, "");
		this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.protocolSpinner,
				R.array.agreementEmpty, R.array.agreementEmptyId, "");

	}

	InputChangeWatcher(final MillionMedicalActivity activity) {
		super();
		this.activity = activity;
	}

	final MillionMedicalActivity activity;

}
