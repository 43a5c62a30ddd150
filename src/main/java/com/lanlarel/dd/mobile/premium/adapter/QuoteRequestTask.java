/*
 * Requests a shareable quote for one order on a background thread and, on success, opens the
 * adapter's share menu. onPreExecute shows the adapter's progress dialog. doInBackground posts the
 * body built by adapter.buildQuoteRequest to the host's /mobile endpoint. onPostExecute closes the
 * dialog and parses the JSON reply, then either stores the insured mobile and quote message on the
 * adapter and shows the popup, or toasts the error. All UI state it touches belongs to the
 * OrderListAdapter passed in.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

import org.json.JSONException;
import org.json.JSONObject;

final class QuoteRequestTask  extends AsyncTask {
 final OrderListAdapter adapter;
 /**
  * Starts empty and stays empty if the request throws, which onPostExecute reports as 网络异常.
  */
 private String response="";
 private OrderVO order;

 public QuoteRequestTask(OrderListAdapter orderListAdapter, OrderVO order) {
     adapter = orderListAdapter;
     this.order = order;
 }
 
 @Override
 protected final void onPreExecute() {
     super.onPreExecute();
     adapter.progressDialog.setMessage("正在请求数据...");
     adapter.progressDialog.show();
 }

 @Override
 protected final Object doInBackground(Object params[]) {
     return requestQuote();
 }

 private String requestQuote() {
     try {
         new HttpUtil();
         // The endpoint is the host string resource with /mobile appended.
         String netRequest = adapter.context.getResources().getString(R.string.host)+"/mobile";
         
         response=HttpUtil.postForText(netRequest, adapter.buildQuoteRequest(order),40);
         
     } catch (Resources.NotFoundException e) {
         e.printStackTrace();
     } catch (Exception e) {
         e.printStackTrace();
     }
     return response;
 }

 @Override
 protected final void onPostExecute(Object result) {
     super.onPostExecute(result);
     String quoteResult = (String)result;
     // 请求完成，关闭progressDialog
     if (adapter.progressDialog != null) {
         if (adapter.progressDialog.isShowing()) {
             adapter.progressDialog.dismiss();
         }
     }

     try {
         if(quoteResult==null||"".equals(quoteResult)){
             Toast.makeText(adapter.context, "网络异常", Toast.LENGTH_SHORT).show();
             return;
         }
         // 解析返回的json数据
         JSONObject jsonObject = new JSONObject(quoteResult);
         JSONObject result2 = jsonObject.getJSONObject("result");
         String code = result2.getString("code");
         String message = result2.getString("message");

         // Only code 1 counts as success. data must contain insuredMobile and quotePriceInfoMsg; a
         // missing key raises JSONException, which is only printed, so neither a popup nor a toast
         // appears.
         if ("1".equals(code)) {
             JSONObject orderVO = jsonObject.getJSONObject("data");
             // 获取被保人手机号
             adapter.phone = orderVO.getString("insuredMobile");
             adapter.messageText = orderVO.getString("quotePriceInfoMsg");
             // adapter.context must be an Activity for this cast to succeed. The popup is anchored
             // at the bottom of that activity's decor view.
             adapter.menuPopup.showAtLocation(((Activity) adapter.context).getWindow().getDecorView(),Gravity.BOTTOM,0,-20);
             // Runs only after phone and messageText have been stored on the adapter for this
             // reply.
             OrderListAdapter.initShareMenuListeners(adapter);

         }else {
             // Any non-1 code shows the server's own message text.
             Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
         }
     } catch (JSONException e) {
         e.printStackTrace();
     }
 }

}
