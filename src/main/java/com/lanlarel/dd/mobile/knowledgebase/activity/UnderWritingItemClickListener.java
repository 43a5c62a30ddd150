/*
 * Opens the detail page of a tapped row. The row's URL is rebuilt from a fixed base, the
 * activity's requestType and the URL's last segment. It is passed as "url" to
 * UnderWritingAddActivity, which is started for result with request code 20.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class UnderWritingItemClickListener implements AdapterView.OnItemClickListener {
	
	final UnderWritingActivity activity;

	UnderWritingItemClickListener(UnderWritingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent =new Intent();
		// The position indexes riskClauses directly. For example, a URL ending in "/doc/42.html"
		// keeps only "/42.html".
		String url = this.activity.riskClauses.get(position).getUrl();
		// The last URL segment, slash included, is added after the base and request type.
		intent.putExtra("url", "http://kb.insurer.example/zsk/"+activity.requestType+url.substring(url.lastIndexOf("/"),url.length()));
		intent.setClass(this.activity,UnderWritingAddActivity.class);	
		this.activity.startActivityForResult(intent, 20);
	}

}
