/*
 * Opens a tapped customer service row in CustomerServiceAddActivity with request code 20. It
 * passes a rebuilt page address as the "url" extra.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;

final class CustomerServiceItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CustomerServiceItemClickListener(CustomerServiceActivity customerserviceactivity)
    {
        super();
        activity = customerserviceactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        String tmp = ((RiskClauseVO)activity.items.get(i)).getUrl();
        System.out.println((new StringBuilder("url=")).append(tmp).toString());
        // Only the last segment of the row's url, from the final slash on, is kept and added after
        // a fixed base and requestType. For example, an url ending in "/a/b.html" contributes
        // "/b.html".
        intent.putExtra("url", (new StringBuilder("http://kb-portal.example/zsk/")).append(activity.requestType).append(tmp.substring(tmp.lastIndexOf("/"), tmp.length())).toString());
        intent.setClass(activity, CustomerServiceAddActivity.class);
        activity.startActivityForResult(intent, 20);
    }

    final CustomerServiceActivity activity;
}
