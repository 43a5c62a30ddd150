/*
 * A dialog whose layout is fixed at construction and whose single message line can be changed
 * while it is shown.
 */
package com.zaltedex.mpos.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;

/**
 * 等待框：转圈和一行说明(sdk_com_loading)，不可取消。
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        // A Dialog's findViewById searches its content view, so the layout must be set before the
        // message view is looked up.
        setContentView(R.layout.sdk_com_loading);
        // Back and outside taps do not dismiss it, so whoever shows it must dismiss it.
        setCancelable(false);
        messageText = (TextView) findViewById(R.id.msg);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
