/*
 * Runs a menu request off the UI thread: doInBackground calls requestMenu, which builds a
 * "ui"/"menu" request through ApiRequest with fixed sysCde and phoneCode parameters. The task
 * result is "1" when building succeeds and a network-check message when it throws; onPreExecute
 * only defers to AsyncTask, and onPostExecute does nothing with the result.
 */
package com.lanlarel.dd.mobile.news.activity;

import android.os.AsyncTask;

import com.lanlarel.dd.mobile.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

 final class MenuLoadTask  extends AsyncTask 
   {
     final MyNewsActivity activity;

     MenuLoadTask(MyNewsActivity activity)
     {
       super();
       this.activity = activity;
     }

     @Override
     protected final void onPreExecute()
     {
       super.onPreExecute();
     }

     @Override
     protected final Object doInBackground(Object[] params) {
       return requestMenu();
     }

     @Override
     protected final void onPostExecute(Object value) {
     }
     
     private static String requestMenu()
     {
       String loadResult = "1";
       try {
    	 new ApiRequest();
    	 Map<String,String> params = new HashMap<String, String>();
    	 params.put("sysCde", "1001");
    	 params.put("phoneCode", "1");
    	 ApiRequest.buildRequest("ui", "menu", params);
       }
       catch (Exception ex) {
         loadResult = "请检查手机网络后,重试!";
         ex.printStackTrace();
       }
       return loadResult;
     }
   }
