/*
 * Click handler that shows the loading bar and status text, then appends the page group at index
 * pageNo to pageItems and starts a PageLoadThread.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import java.util.Collection;

final class LoadPageClickListener implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	LoadPageClickListener(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.statusText.setText("正在加载中");
		
		// Once pageNo reaches the group count, only the indicators change; for example, with 3
		// groups and pageNo 3, nothing is added.
		if (activity.pageGroups.size() > activity.pageNo)
		{
			activity.pageItems.addAll((Collection) activity.pageGroups.get(activity.pageNo));
			new PageLoadThread(activity).start();
		}
	}
}
