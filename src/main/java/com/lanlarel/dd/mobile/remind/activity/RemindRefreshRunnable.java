/*
 * Clears the rows and starts a new load. Because execute returns at once, the adapter is told
 * about the change before any new rows are added.
 */
package com.lanlarel.dd.mobile.remind.activity;

final class RemindRefreshRunnable implements Runnable {
    
	final RemindListActivity activity;
	
	RemindRefreshRunnable(RemindListActivity remindListActivity)
	{
		this.activity = remindListActivity;
	}
	
	@Override
	public final void run() {
    	
		activity.items.clear();
		new RemindLoadTask(activity).execute();
		activity.pullDownList.stopRefresh();
		activity.adapter.notifyDataSetChanged();
    	
    }
    
}
