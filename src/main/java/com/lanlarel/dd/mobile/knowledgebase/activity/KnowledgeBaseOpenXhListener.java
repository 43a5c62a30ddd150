/*
 * Opens XhKnowledgeActivity from the knowledge base list with request code 1. The activity's
 * headerText is set to a fixed code and sent as the "str" extra, and the field keeps that value
 * after the click.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;

final class KnowledgeBaseOpenXhListener
    implements android.view.View.OnClickListener
{

    KnowledgeBaseOpenXhListener(KnowledgeBaseListActivity knowledgebaselistactivity)
    {
        super();
        activity = knowledgebaselistactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        activity.headerText = "xztk";
        intent.putExtra("str", activity.headerText);
        intent.setClass(activity, XhKnowledgeActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    final KnowledgeBaseListActivity activity;
}
