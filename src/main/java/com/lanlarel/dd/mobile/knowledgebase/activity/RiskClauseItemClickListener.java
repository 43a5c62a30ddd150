/*
 * Opens the detail page for a tapped clause row in RiskClauseAddActivity, passing a URL built from
 * that row's item.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RiskClauseItemClickListener implements AdapterView.OnItemClickListener {
	
	final RiskClauseActivity activity;

	RiskClauseItemClickListener(RiskClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent =new Intent();
		String url = this.activity.items.get(position).getUrl();
		System.out.println("url="+url);
		// The URL is a fixed base path, then requestType, then the item URL's last segment with
		// its slash: item "a/b/c.html" with type "T" gives base + "T/c.html". An item URL with no
		// slash makes substring(-1) throw.
		intent.putExtra("url", "http://kb.insurer.example/zsk/"+activity.requestType+url.substring(url.lastIndexOf("/"),url.length()));
		intent.setClass(this.activity,RiskClauseAddActivity.class);	
		this.activity.startActivityForResult(intent, 20);
	}

}
