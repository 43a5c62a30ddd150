/*
 * Loads one page of reminders for RemindListActivity. The background step posts the activity's
 * buildRequestJson(), then sets the activity's total and offset and collects rows into loaded. The
 * UI step appends those rows to items, reattaches the adapter, resizes the list and turns
 * load-more on or off. It returns "1" on success and otherwise a message that is toasted.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.os.AsyncTask;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.IRemindSevenDaysVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetRemindVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

final class RemindLoadTask extends AsyncTask<Object, Integer, Object> {
	
	 final  RemindListActivity remindListActivity ;
	 // rows read in the background, handed to the adapter's list on the UI thread
	 private final List<IRemindSevenDaysVO> loaded = new ArrayList<IRemindSevenDaysVO>();

	    RemindLoadTask(RemindListActivity td)
	    {
	    	remindListActivity = td;
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected final Object doInBackground(Object... params) {
	    	return this.fetchRemindList();
	    }
	 
	    @Override
	    protected final void onPostExecute(Object result) {
	    	String code = (String)result;
	    	if (remindListActivity.loadingDialog != null && remindListActivity.loadingDialog.isShowing())
	    		remindListActivity.loadingDialog.dismiss();
	    	
	    	// A null result would throw here, for example when the server's failure message is
	    	// null.
	    	if (code.equals("1"))
	    	{
	    		remindListActivity.items.addAll(loaded);
	    		remindListActivity.listView.setAdapter(remindListActivity.adapter);
	    		
	    		ListViewUtils.setListViewHeight(remindListActivity.listView);
	    		
	    		
	    		remindListActivity.pullDownList.stopLoadMore();
	    		
	    		// Load-more stays on only while fewer rows are shown than the server's total. For
	    		// example, 20 shown of 25 turns it on, and 25 of 25 turns it off.
	    		if (remindListActivity.items.size() < remindListActivity.total)
	    			remindListActivity.pullDownList.setPullLoadEnable(true);
	    		else
	    			remindListActivity.pullDownList.setPullLoadEnable(false);
	    		
	    		// With pageNo 3 the selection is (3-2)*10+1 = 11. With pageNo 2 it is 1.
	    		remindListActivity.listView.setSelection((remindListActivity.pageNo - 2) * 10 + 1);
	    	}
	    	else
	    	{
	    		ToastUtils.show(remindListActivity.getApplicationContext(), code);
	    	}
	    }
	    
	    
	 private String fetchRemindList()
		{
	    	String msg = "";
	    	
	    	try 
	    	{
	    		HttpUtil hu = new HttpUtil(); 
	    		String url = remindListActivity.getResources().getString(R.string.dd_server_url_comment) + "/mobile";
	    		String json = hu.postForText(url, remindListActivity.buildRequestJson(), 40);
	    		Gson json1 = new Gson();
	    		ResultGetRemindVO vo = json1.fromJson(json, ResultGetRemindVO.class);
	    		// Total is read before the result code is checked, so a response without a page
	    		// object throws and takes the catch path.
	    		remindListActivity.total = vo.getPage().getRows();
	    		if (vo.getResult().getCode().equals("1")) {

	    			if (vo.getData().getRenewals() != null) {
	    				List<IRemindSevenDaysVO> pl = vo.getData().getRenewals();
	    				
	    				// The offset grows by the rows received, even though they reach items only
	    				// later, on the UI thread.
	    				remindListActivity.offset += pl.size();
	    				
	    				int len = pl.size();
	    				for (int i = 0; i < len; i++) {
	    					loaded.add(pl.get(i));
	    				}
					}
	    			
	    			msg = "1";
				}
	    		else {
	    			msg = vo.getResult().getMessage();
				}
			}
	    	catch(Exception ex) 
	    	{
	    		
	    		// Steps pageNo back by one on any exception, never below 1.
	    		if (remindListActivity.pageNo != 1)
					remindListActivity.pageNo--;
				
	    		ex.printStackTrace();
	    		
	    		msg = "连接服务器异常，请重新连接!";
	    	}
	    	
	    	return msg;
		}

}
