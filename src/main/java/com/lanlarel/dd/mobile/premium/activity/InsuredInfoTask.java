/*
 * Fetches insured contact data for the result screen in the background and, on success, opens the
 * share popup. doInBackground posts the screen's quote price JSON and keeps the raw reply.
 * onPostExecute dismisses the screen's progress dialog and parses result.code. For "1" it copies
 * the insured mobile and a message text into the screen's temp strings, then shows the popup and
 * wires its listeners; any other code is shown as a toast.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;

import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class InsuredInfoTask extends AsyncTask<Object, Void, String>
{
  final PrecisionCal_End end;
  /**
   * This stays empty when the request throws, and onPostExecute treats that as a network failure.
   */
  private String result = "";

  InsuredInfoTask(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  private String requestInsuredInfo()
  {
    try
    {
      new HttpUtil();
      this.result = HttpUtil.postForText(this.end.getResources().getString(R.string.httpUrl) + "/mobile", this.end.buildQuotePriceJson(), 40);
    }
    catch (Resources.NotFoundException localNotFoundException)
    {
      localNotFoundException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.result;
  }

  @Override
  protected final String doInBackground(Object[] paramArrayOfObject)
  {
    return requestInsuredInfo();
  }

  @Override
  protected final void onPostExecute(String paramString)
  {
    super.onPostExecute(paramString);
    if ((this.end.progressDialog != null) && (this.end.progressDialog.isShowing()))
      this.end.progressDialog.dismiss();
    try
    {
      // An empty reply means the request failed, because requestInsuredInfo only prints its
      // exceptions.
      if ((paramString == null) || ("".equals(paramString)))
      {
        this.end.toast("网络异常");
        return;
      }
      JSONObject localJSONObject1 = new JSONObject(paramString);
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("result");
      String str1 = localJSONObject2.getString("code");
      String str2 = localJSONObject2.getString("message");
      if ("1".equals(str1))
      {
          JSONObject localJSONObject3 = localJSONObject1.getJSONObject("data");
          // The share buttons later read these two values: the first as the SMS recipient and the
          // second as the message text.
          this.end.tempStringOne = localJSONObject3.getString("insuredMobile");
          this.end.tempStringTwo = localJSONObject3.getString("quotePriceInfoMsg");
          // Shows the popup over the root view with gravity 80 (Gravity.BOTTOM) and a y offset of
          // -20; its listeners are attached after it is shown.
          this.end.popupWindow.showAtLocation((View) this.end.findViewById(R.id.precisioncal_end), 80, 0, -20);
          PrecisionCal_End.initPopupListeners(this.end);
      }
      else
      {
        this.end.toast(str2);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // This reuses the screen's own progress dialog, so that dialog must already exist or this call
    // throws NullPointerException.
    super.onPreExecute();
    this.end.progressDialog.setMessage("正在请求数据...");
    this.end.progressDialog.show();
  }
}
