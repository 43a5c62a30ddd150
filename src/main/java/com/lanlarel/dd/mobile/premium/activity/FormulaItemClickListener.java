/*
 * Handles a tap on the YEJ formula list. It leaves the tapped formula as the only pressed one,
 * toggling it on a repeat tap, and moves the adapter's selection. It then either fills the YEJ
 * name and count and starts a FormulaDetailsTask for the totals, or on deselect zeroes every YEJ
 * field. The formula's max count is kept in yejStep and shown in yejLabel.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.FormulasVO;

import java.util.Iterator;

/**
 * Click listener for formula/clause list items
 * Handles formula selection, detail fetching, and UI updates
 */
final class FormulaItemClickListener implements AdapterView.OnItemClickListener {
    final PrecisionCal_Union activity;

    FormulaItemClickListener(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FormulasVO formula = (FormulasVO) this.activity.yejFormulas.get(position);
        Iterator iterator = this.activity.yejFormulas.iterator();

        while (iterator.hasNext()) {
            FormulasVO other = (FormulasVO) iterator.next();
            if (other.getFormulaCode() != formula.getFormulaCode()) {
                other.setPressed(false);
            }
        }

        ((FormulasVO) this.activity.yejFormulas.get(position)).setPressed(!formula.isPressed());
        this.activity.selectedEyzAdapter.setSelectedIndex(position);
        this.activity.selectedEyzAdapter.notifyDataSetChanged();
        // formula is the same list element that was toggled above, so this reads its new pressed
        // state.
        if (formula.isPressed()) {
            this.activity.yejCountText.setText("1");
            StringBuilder clause = new StringBuilder(formula.getClauseContext());
            if (clause.length() >= 20) {
                // Long clauses show a short preview with a link that expands the full text
                String preview = clause.substring(0, 19);
                // substring(0, 19) keeps 19 characters, so a 25-character clause shows its first
                // 19 followed by the link label.
                this.activity.yejNameText.setText(this.activity.buildLinkText(clause, preview + "<详情>", this.activity.yejNameText));
                this.activity.yejNameText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                this.activity.yejNameText.setText(Html.fromHtml(clause.toString()));
            }

            // maxCount must be an integer string, or parseInt throws NumberFormatException.
            this.activity.yejStep = Integer.parseInt(formula.getMaxCount());
            FormulaDetailsTask task = new FormulaDetailsTask(activity, "YEJ", formula.getFormulaCode());
            // The task fills the YEJ total, unit price and amount later, when its reply arrives
            // after this method has returned.
            task.execute(new Void[0]);
        } else {
            this.activity.yejCountText.setText("0");
            this.activity.yejTotalText.setText("0");
            this.activity.yejUnitPriceText.setText("0");
            this.activity.yejMoneyText.setText("0");
            this.activity.yejNameText.setText("");
            this.activity.yejStep = 0;
        }

        // After a deselect this shows "0", because yejStep was reset above.
        this.activity.yejLabel.setText(this.activity.yejStep + "");
    }
}
