/*
 * Opens a tapped row's entry in SellActivitiesAddActivity, looking the item up in riskClauses by
 * the row position.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SellItemClickListener implements AdapterView.OnItemClickListener {
	
	final SellActivitiesActivity activity;

	SellItemClickListener(SellActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent =new Intent();
		String url = this.activity.riskClauses.get(position).getUrl();
		System.out.println("url="+url);
		// The URL is a fixed base path, then requestType, then the item URL's last segment with
		// its slash: "x/y/z.html" with type "T" gives base + "T/z.html". An item URL without a
		// slash makes substring throw.
		intent.putExtra("url", "http://kb.insurer.example/zsk/"+activity.requestType+url.substring(url.lastIndexOf("/"),url.length()));
		intent.setClass(this.activity,SellActivitiesAddActivity.class);	
		this.activity.startActivityForResult(intent, 20);
	}

}
