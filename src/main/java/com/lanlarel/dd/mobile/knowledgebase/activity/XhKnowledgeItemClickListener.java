/*
 * Maps a tapped list position straight to the same index in the activity's riskClauses. It then
 * starts XhWebShowActivity for result with request code 1. No extra data is added beyond the URL,
 * so the web screen gets only that one string to work from.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the row's product page: its URL goes unchanged as "httpUrl" to the web view screen.
 */
final class XhKnowledgeItemClickListener implements AdapterView.OnItemClickListener {

	final XhKnowledgeActivity activity;

	XhKnowledgeItemClickListener(XhKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("httpUrl", this.activity.riskClauses.get(position).getUrl());
		intent.setClass(this.activity, XhWebShowActivity.class);
		this.activity.startActivityForResult(intent, 1);
	}

}
