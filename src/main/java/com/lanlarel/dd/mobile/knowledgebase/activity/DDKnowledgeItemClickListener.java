/*
 * Opens a tapped DD knowledge row in XhWebShowActivity, passing the row's url unchanged as the
 * "httpUrl" extra with request code 1.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;

final class DDKnowledgeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    DDKnowledgeItemClickListener(DDKnowledgeActivity ddknowledgeactivity)
    {
        super();
        activity = ddknowledgeactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position i indexes the activity's items directly, which lines up with the adapter
        // because the adapter counts that same list.
        String url = ((RiskClauseVO)activity.items.get(i)).getUrl();
        System.err.println((new StringBuilder()).append("----------------------")
            .append(activity.items.size()).toString());
        Intent intent = new Intent();
        intent.putExtra("httpUrl", url);
        intent.setClass(activity, XhWebShowActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    final DDKnowledgeActivity activity;
}
