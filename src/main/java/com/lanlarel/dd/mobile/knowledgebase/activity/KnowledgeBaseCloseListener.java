/*
 * Click handler that closes the knowledge base list screen by finishing its activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class KnowledgeBaseCloseListener
    implements android.view.View.OnClickListener
{

    KnowledgeBaseCloseListener(KnowledgeBaseListActivity knowledgebaselistactivity)
    {
        super();
        activity = knowledgebaselistactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final KnowledgeBaseListActivity activity;
}
