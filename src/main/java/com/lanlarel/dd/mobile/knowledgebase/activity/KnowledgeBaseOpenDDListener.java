/*
 * Opens DDKnowledgeActivity from the knowledge base list with request code 1. It first sets the
 * activity's headerText to a fixed code and passes it as the "str" extra, and the field keeps that
 * value after the click.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;

final class KnowledgeBaseOpenDDListener
    implements android.view.View.OnClickListener
{

    KnowledgeBaseOpenDDListener(KnowledgeBaseListActivity knowledgebaselistactivity)
    {
        super();
        activity = knowledgebaselistactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        activity.headerText = "xztk";
        intent.putExtra("str", activity.headerText);
        intent.setClass(activity, DDKnowledgeActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    final KnowledgeBaseListActivity activity;
}
