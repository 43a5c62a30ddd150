/*
 * Submits a password change in the background for UpdatePasswordActivity. onPreExecute shows a
 * progress dialog, and doInBackground sends the activity's request body and reduces the reply to a
 * string. onPostExecute dismisses the dialog, then finishes the activity on "1" or otherwise
 * toasts the returned message.
 */
package com.lanlarel.dd.mobile.password.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetCustomerVO;
import com.google.gson.Gson;

final class PasswordUpdateTask extends AsyncTask
   {
  private Dialog progressDialog;
  final UpdatePasswordActivity activity;
  
     PasswordUpdateTask(UpdatePasswordActivity updatePasswordActivityin)
     {
       this.activity = updatePasswordActivityin;
     }

     protected final void onPreExecute()
     {
       this.progressDialog = ProgressDialog.show(this.activity, "", 
         "正在修改密码,请稍后...");
     }

     protected final Object doInBackground(Object[] params) {
 
       return requestPasswordChange();
     }

     protected final void onPostExecute(Object paramObject)
     {
       String localObject = (String)paramObject;
       if(progressDialog!=null && progressDialog.isShowing()){
    	   progressDialog.dismiss();
       }
       if (((String)paramObject).equals("1"))
       {
    	   ToastUtils.show(activity.getApplicationContext(), "修改密码成功");
    	   this.activity.finish();
       }
       else {
         ToastUtils.show(activity.getApplicationContext(), localObject);
       }
     }

     private String requestPasswordChange()
     {
       String result = "1";
       try {
         // Reads the old and new password fields through the activity to build the request body.
         String submitData = this.activity.submitPasswordChange();
         new HttpUtil();

         String weburl = this.activity.getResources().getString(R.string.http_url_address)+"/mobile";
         String loginString = HttpUtil.postForText(weburl, submitData, 40);

         Gson gson = new Gson();
         ResultGetCustomerVO rl = (ResultGetCustomerVO)gson.fromJson(loginString, ResultGetCustomerVO.class);
         Log.e("====", rl.getResult().getCode()+"=");
         // Any failure in this block falls to the catch and yields the fixed retry message,
         // whether it is a network error, an unparseable reply, or a reply that leaves rl or its
         // result null.
         if (rl.getResult().getCode().equals("1"))
           result = "1";
         else {
           // Any code other than "1" passes the server's message through as the toast text.
           result = rl.getResult().getMessage();
         }
         
       }
       catch (Exception ex)
       {
         result = "修改密码出现异常，请重新连接!";
         ex.printStackTrace();
       }
       return result;
     }
   }
