/*
 * Handles a click on an EYZ formula grid cell. The clicked formula is toggled by code across the
 * owner's flattened eyzFormulaList while every other entry is unpressed, so at most one EYZ
 * formula stays pressed across all groups. Every EYZ adapter is then redrawn. The owner's count,
 * name, step and detail views are then filled from the pressed formula, or reset to zero when
 * nothing is pressed.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.FormulasEyzVO;
import com.lanlarel.dd.mobile.jsonvo.FormulasVO;
import com.lanlarel.dd.mobile.premium.adapter.FormulasDetailsAdapter;

import java.util.Iterator;

final class FormulaItemClickListener2 implements AdapterView.OnItemClickListener {
    private final FormulasEyzVO group;
    private final FormulaAdapter adapter;

    final FormulaLoadTask task;

    FormulaItemClickListener2(FormulaLoadTask formulaLoadTask,
			FormulasEyzVO group2, FormulaAdapter adapter2) {
    	this.task = formulaLoadTask;
		this.group = group2;
		this.adapter = adapter2;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        FormulasVO f = (FormulasVO) this.group.getFormulas().get(position);
        // Matching by formula code puts the pressed state on the list entry. f is switched to that
        // entry so the checks below read the updated flag.
        Iterator formulaIterator = this.task.owner.eyzFormulaList.iterator();
        while (formulaIterator.hasNext()) {
            FormulasVO formula = (FormulasVO) formulaIterator.next();
            if (f.getFormulaCode().equals(formula.getFormulaCode())) {
                formula.setPressed(!f.isPressed());
                f = formula;
            } else {
                formula.setPressed(false);
            }
        }
        // Only this grid's adapter gets the new index. Other grids keep their old index but show
        // the default style, because their items were just unpressed.
        this.adapter.setSelectedIndex(position);
        Iterator adapterIterator = this.task.owner.eyzFormulaAdapters.iterator();
        while (adapterIterator.hasNext()) {
            ((FormulaAdapter) adapterIterator.next()).notifyDataSetChanged();
        }
        if (f.isPressed()) {
            this.task.owner.eyzCountText.setText("1");
            StringBuilder clauseContext = new StringBuilder(f.getClauseContext());
            // For example, a 25-character clause shows its first 19 characters followed by "<详情>",
            // turned into a link by buildLinkText. A shorter clause is rendered directly as HTML.
            if (clauseContext.length() >= 20) {
                String str = new StringBuilder(String.valueOf(clauseContext.substring(0, 19))).append("<详情>").toString();
                this.task.owner.eyzNameText.setText(this.task.owner.buildLinkText(clauseContext, str, this.task.owner.eyzNameText));
                this.task.owner.eyzNameText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                this.task.owner.eyzNameText.setText(Html.fromHtml(clauseContext.toString()));
            }
            // maxCount must parse as an integer; otherwise NumberFormatException ends the click
            // before the details task starts.
            this.task.owner.eyzStep = Integer.parseInt(f.getMaxCount());
            new FormulaDetailsTask(this.task.owner, "EYZ", f.getFormulaCode()).execute(new Void[0]);
        } else {
            this.task.owner.eyzCountText.setText("0");
            this.task.owner.eyzTotalText.setText("0");
            this.task.owner.eyzUnitPriceText.setText("0");
            this.task.owner.eyzMoneyText.setText("0");
            if (this.task.owner.detailList != null) {
                this.task.owner.detailList.clear();
            }
            this.task.owner.eyzNameText.setText("");
            this.task.owner.eyzStep = 0;
            this.task.owner.detailAdapter = new FormulasDetailsAdapter(this.task.owner.detailList, this.task.owner);
            this.task.owner.detailListView.setAdapter(this.task.owner.detailAdapter);
            this.task.owner.refreshEyzViews();
        }
        this.task.owner.eyzLabel.setText(new StringBuilder(String.valueOf(this.task.owner.eyzStep)).toString());
    }
}
