/*
 * Placed on a shortened clause; a click replaces the TextView's whole content with the full text
 * held in the builder, rendered as HTML.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Clickable span for expanding formula descriptions
 */
final class ExpandClickableSpan extends ClickableSpan {
    final PrecisionCal_Union activity;
    private final TextView textView;
    private final StringBuilder formulaTitle;

    ExpandClickableSpan(PrecisionCal_Union activity, TextView textView, StringBuilder formulaTitle) {
        this.activity = activity;
        this.textView = textView;
        this.formulaTitle = formulaTitle;
    }

    @Override
    public void onClick(View view) {
        // The builder is read at click time, so the text shown is what it holds then, not when the
        // span was made.
        this.textView.setText(Html.fromHtml(this.formulaTitle.toString()));
    }
}
