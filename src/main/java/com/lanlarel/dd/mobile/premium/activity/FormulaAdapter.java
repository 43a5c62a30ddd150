/*
 * Backs one formula grid in which each cell is a TextView showing a formula name. A cell gets the
 * highlighted style only when its position is the selected index and its FormulasVO is pressed.
 * Clickability depends on the parent QuoteMenuActivity's view-only flag and, for the "policy"
 * quoteNo, on the owner's detailLoaded flag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.FormulasVO;

import java.util.List;

final class FormulaAdapter extends BaseAdapter {
    /**
     * This defaults to 0, so before any setSelectedIndex call the first cell is the highlight
     * candidate. It still needs its item to be pressed before it is highlighted.
     */
    private int selectedIndex;
    private List<FormulasVO> formulas;
    
    final PrecisionCal_Union owner;

    @SuppressWarnings("unchecked")
	public FormulaAdapter(PrecisionCal_Union precisionCal_Union, List list) {
		this.owner = precisionCal_Union;
		this.formulas = list;
	}

	@Override
	public final int getCount() {
        return this.formulas.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.formulas.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final boolean isEnabled(int position) {
        // For example, quoteNo "policy" with isViewOnly true and detailLoaded true gives enabled.
        // For any other quoteNo, view-only alone disables the cell. The parent must be a
        // QuoteMenuActivity, or the cast throws.
        return "policy".equals(this.owner.quoteNo) ? this.owner.detailLoaded || !((QuoteMenuActivity) this.owner.getParent()).isViewOnly : !((QuoteMenuActivity) this.owner.getParent()).isViewOnly;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FormulaViewHolder holder;
        FormulasVO formula = (FormulasVO) this.formulas.get(position);
        if (convertView == null) {
            holder = new FormulaViewHolder(this);
            convertView = LayoutInflater.from(this.owner).inflate(R.layout.custom_formula_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.formula_item);
            convertView.setTag(holder);
        } else {
            holder = (FormulaViewHolder) convertView.getTag();
        }
        holder.label.setText(formula.getFormulaName());
        // A selected but unpressed item falls back to the default style. So a second click on the
        // same item, which unpresses it, removes the highlight.
        if (this.selectedIndex == position) {
            if (formula.isPressed()) {
                holder.label.setTextColor(-1);
                holder.label.setBackgroundResource(R.drawable.custom_selector_normal);
            } else {
                holder.label.setTextColor(-12678960);
                holder.label.setBackgroundResource(R.drawable.radius_green_blue);
            }
        } else {
            holder.label.setTextColor(-12678960);
            holder.label.setBackgroundResource(R.drawable.radius_green_blue);
        }
        return convertView;
    }

    public final void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }
}
