/*
 * Carries one row's name and amount views for FormulasDetailsAdapter, which fills both fields
 * itself after inflating the row.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.widget.TextView;

/** 
 * 保险计算书子险种ITEM视图控件
 */
final class FormulasDetailsViewHolder {
	final FormulasDetailsAdapter adapter;

	TextView nameView;
	TextView amountView;

	FormulasDetailsViewHolder(FormulasDetailsAdapter adapter) {
		this.adapter = adapter;
	}

}
