/*
 * Runs the flow screen's price quote request off the main thread and moves to the result screen on
 * success. onPreExecute shows a modal progress dialog stored on the screen. doInBackground posts
 * the screen's quote JSON and reduces the reply to a status string. onPostExecute dismisses the
 * dialog and then either starts the result screen or shows that string in an alert. The string "1"
 * means success and any other value is a message for the user; the parsed reply reaches
 * onPostExecute through the screen's resultQuote and response fields.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.ResultPriceQuoteVO;
import com.google.gson.Gson;

import org.json.JSONObject;

final class FlowPriceQuoteTask extends AsyncTask<Object, Object, String>
{
  final PrecisionCal_Flow flow;

  FlowPriceQuoteTask(PrecisionCal_Flow paramPrecisionCal_Flow)
  {
    this.flow = paramPrecisionCal_Flow;
  }

  /**
   * Returns "1" after storing the parsed reply on the screen. It returns the server's message when
   * result.code is anything else, and a fixed network error text when the request or the parsing
   * throws.
   */
  private String requestFlowPrice()
  {
    String str;
    try
    {
      new HttpUtil();
      String str1 = HttpUtil.postForText(this.flow.getResources().getString(R.string.httpUrl) + "/mobile", this.flow.buildQuoteJson(), 40);
      // A reply with no result object, or a result with no code, throws JSONException and is
      // reported with the general network error text below.
      JSONObject localJSONObject = new JSONObject(str1).getJSONObject("result");
      if ("1".equals(localJSONObject.getString("code")))
      {
        // The whole reply is parsed a second time into the typed result, so that its data part can
        // be handed to the result screen.
        Gson localGson = new Gson();
        this.flow.resultQuote = localGson.fromJson(str1, ResultPriceQuoteVO.class);
        this.flow.response = this.flow.resultQuote.getData();
        str = "1";
      }
      else
      {
        str = localJSONObject.getString("message");
      }
    }
    catch (Resources.NotFoundException localNotFoundException)
    {
      localNotFoundException.printStackTrace();
      str = "网络连接意外断开，请重试！";
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      str = "网络连接异常，请检查网络后重试";
    }
    return str;
  }

  @Override
  protected final String doInBackground(Object[] paramArrayOfObject)
  {
    return requestFlowPrice();
  }

  @Override
  protected final void onPostExecute(String paramString)
  {
    if (this.flow.progressDialog != null)
      this.flow.progressDialog.dismiss();
    // Every value other than "1" falls through to the alert, including both network error texts.
    if ("1".equals(paramString))
    {
      Intent localIntent = new Intent();
      Bundle localBundle = new Bundle();
      // Passes the response and the request under the keys the result screen reads when it starts.
      localBundle.putSerializable("preciseQuoteResponseVO", this.flow.response);
      localBundle.putSerializable("preciseQuoteRequestVO", this.flow.request);
      localIntent.putExtras(localBundle);
      localIntent.setClass(this.flow, PrecisionCal_End.class);
      this.flow.startActivity(localIntent);
      return;
    }
    // The alert's OK handler does nothing more, so after a failure the user stays on this screen.
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.flow);
    localBuilder.setTitle("报价提示");
    localBuilder.setMessage(paramString);
    localBuilder.setPositiveButton("确定", new FlowAlertOkListener(this));
    localBuilder.create().show();
  }

  @Override
  protected final void onPreExecute()
  {
    // Shows an indeterminate dialog and keeps it on the screen so that onPostExecute can dismiss
    // it.
    this.flow.progressDialog = ProgressDialog.show(this.flow, null, "正在报价,请稍后...", true);
    super.onPreExecute();
  }
}
