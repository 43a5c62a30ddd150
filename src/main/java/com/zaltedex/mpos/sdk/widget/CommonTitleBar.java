/*
 * A LinearLayout that inflates its own title layout into itself and lets callers change only the
 * text of its title view.
 */
package com.zaltedex.mpos.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;

/**
 * 页面标题栏(sdk_widget_com_title)。
 */
public class CommonTitleBar extends LinearLayout {
    private final TextView titleText;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated views become children of this bar, which is why
        // findViewById can find the title text next; only the XML constructor exists.
        LayoutInflater.from(context).inflate(R.layout.sdk_widget_com_title, this, true);
        titleText = (TextView) findViewById(R.id.sdk_title_txt);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
