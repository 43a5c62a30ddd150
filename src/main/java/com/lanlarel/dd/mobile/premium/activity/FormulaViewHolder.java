/*
 * Holds the label TextView of one formula cell; FormulaAdapter stores it as the cell's tag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.TextView;

final class FormulaViewHolder {
    TextView label;

    final FormulaAdapter adapter;

    FormulaViewHolder(FormulaAdapter formulaAdapter) {
        this.adapter = formulaAdapter;
    }
}
