/*
 * Click handler that closes the DD knowledge screen by finishing its activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class DDKnowledgeCloseListener
    implements android.view.View.OnClickListener
{

    DDKnowledgeCloseListener(DDKnowledgeActivity ddknowledgeactivity)
    {
        super();
        activity = ddknowledgeactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final DDKnowledgeActivity activity;
}
