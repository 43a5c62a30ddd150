/*
 * Switches the customer search form between the personal and enterprise layouts when the type
 * spinner changes. It clears the inputs and resets the list. Nothing changes until dataLoaded is
 * set.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    final CustomerListActivity activity;

    TypeSelectListener(CustomerListActivity customerlistactivity) {
        activity = customerlistactivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        boolean flag;
        // markDataLoaded runs at the end of every callback. While dataLoaded is false, the form is
        // left as it is.
        flag = activity.dataLoaded;
        if (flag) {
            // The branch is chosen by the visible item text, so renaming the "存量个人" entry changes
            // which branch runs.
            if (((TextView) view).getText().toString().equals("存量个人")) {
                activity.mobileEdit.setText("");
                activity.customerNameEdit.setHint("客户姓名");
                activity.emptyTipView.setText("客户姓名:");
                activity.loadingTipView.setText("电话号码:");
                activity.customerNameEdit.setText("");
                activity.idNoEdit.setText("");
                // The personal-only fields are shown for personal customers and set GONE for every
                // other type.
                activity.personalOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.customerNameEdit.setHint("客户名称");
                activity.emptyTipView.setText("客户名称:");
                activity.loadingTipView.setText("联系电话:");
                activity.mobileEdit.setHint("联系电话");
                activity.mobileEdit.setText("");
                activity.customerNameEdit.setText("");
                activity.idNoEdit.setText("");
                activity.personalOnlyLayout.setVisibility(View.GONE);
            }
            activity.resetList();
        }
        activity.markDataLoaded();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
