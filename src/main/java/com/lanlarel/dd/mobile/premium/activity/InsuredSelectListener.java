/*
 * When checked, fills the insured name, ID number and identity-type spinner from the first party
 * in the quote request whose insured flag is "010000". It records that party's insured nature on
 * the activity and locks the three inputs. When unchecked, it unlocks and clears them and sets the
 * spinner back to "01".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.util.Iterator;
import java.util.List;

/**
 * Listener for handling insured person selection checkbox
 * Auto-fills from the insured party of the quote request
 */
final class InsuredSelectListener implements CompoundButton.OnCheckedChangeListener {
    final PrecisionCal_Union activity;

    InsuredSelectListener(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            List privyList = this.activity.quoteRequest.getPrivy();
            // With no parties the method returns at once, and if no party has the flag nothing
            // changes; in both cases the inputs stay editable.
            if (privyList != null && privyList.size() != 0) {
                Iterator iterator = privyList.iterator();

                while (iterator.hasNext()) {
                    PrivyVO privy = (PrivyVO) iterator.next();
                    if ("010000".equals(privy.getInsuredFlag())) {
                        // The nature is stored even when it is neither "3" nor "4"; the inputs are
                        // then locked without being filled.
                        this.activity.insuredNature = privy.getInsuredNature();
                        if ("3".equals(privy.getInsuredNature())) {
                            this.activity.insuredNameText.setText(privy.getInsuredName());
                            // The ID number is copied only for identify types "01" to "04"; any
                            // other type clears it, while the spinner is still set to that type.
                            if (!"01".equals(privy.getIdentifyType()) && !"02".equals(privy.getIdentifyType()) && !"03".equals(privy.getIdentifyType()) && !"04".equals(privy.getIdentifyType())) {
                                this.activity.insuredIdText.setText("");
                            } else {
                                this.activity.insuredIdText.setText(privy.getIdentifyNumber());
                            }

                            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.identityTypeSpinner, R.array.formulas_type_value, R.array.formulas_type_key, privy.getIdentifyType());
                        } else if ("4".equals(privy.getInsuredNature())) {
                            this.activity.insuredNameText.setText(privy.getInsuredName());
                            this.activity.insuredIdText.setText("");
                            // Nature "4" always shows type "01" with an empty ID, whatever the
                            // party holds.
                            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.identityTypeSpinner, R.array.formulas_type_value, R.array.formulas_type_key, "01");
                        }

                        this.activity.insuredNameText.setEnabled(false);
                        this.activity.insuredIdText.setEnabled(false);
                        this.activity.identityTypeSpinner.setEnabled(false);
                        // The loop stops at the first matching party, so later matches are
                        // ignored.
                        break;
                    }
                }
            } else {
                return;
            }
        } else {
            this.activity.insuredNameText.setEnabled(true);
            this.activity.insuredIdText.setEnabled(true);
            this.activity.identityTypeSpinner.setEnabled(true);
            this.activity.insuredNameText.setText("");
            this.activity.insuredIdText.setText("");
            // The spinner returns to "01", the same default that nature "4" uses.
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.identityTypeSpinner, R.array.formulas_type_value, R.array.formulas_type_key, "01");
        }
    }
}
