/*
 * Opens the detail page of a tapped customer in WebViewActivity. It picks the customer number from
 * the personal or enterprise list, depending on custType. It then builds a CustomerAction.do URL
 * from that number, the type and the "makeCompany" value in the "user" preferences, and passes the
 * URL, type and number as extras.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomers;
import com.lanlarel.dd.mobile.jsonvo.ResultEntCustomers;

final class CustomerItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerListActivity activity;

    CustomerItemClickListener(CustomerListActivity customerlistactivity) {
        activity = customerlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = "";
        // Position i indexes whichever list matches the current type. Only "1010" and "1020" yield
        // a number; any other custType leaves it empty, and the URL is still built with an empty
        // custNo.
        if (activity.custType.equals("1010")) {
            s = ((ResultCustomers) activity.customers.get(i)).getCustNo();
        } else if (activity.custType.equals("1020")) {
            s = ((ResultEntCustomers) activity.entCustomers.get(i)).getCustNo();
        }
        SharedPreferences sharedpreferences = activity.getSharedPreferences("user", 0);
        // Example: custNo "C1" with custType "1010" gives baseURL +
        // "/CustomerAction.do?mhd=toCustomerInfo&custNo=C1&custType=1010&comCode=...&mobileType=android".
        // A missing makeCompany value gives an empty comCode.
        String s1 = (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.baseURL)))).append("/CustomerAction.do?mhd=toCustomerInfo&custNo=").append(s).append("&custType=").append(activity.custType).append("&comCode=").append(sharedpreferences.getString("makeCompany", "")).append("&mobileType=android").toString();
        Log.e("===", s1);
        Intent intent = new Intent();
        intent.putExtra("httpUrl", s1);
        intent.putExtra("custType", activity.custType);
        intent.putExtra("custNo", s);
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }
}
