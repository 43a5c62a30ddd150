/*
 * Requests a discounted price quote for the result screen in the background and applies the
 * outcome. doInBackground posts the JSON from buildDiscountQuoteJson and stores the parsed data in
 * the screen's quoteResponse. onPostExecute then uses that response to decide whether check
 * questions need answering. With no checks, a "1" status marks the quote successful and rebinds
 * the screen, and any other status is shown in an alert. With checks, the question dialog is shown
 * and quoteSuccess is left unchanged.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.ResultPriceQuoteVO;
import com.google.gson.Gson;

import org.json.JSONObject;

final class PriceQuoteTask extends AsyncTask<Object, Object, String>
{
  /**
   * Created in onPreExecute and dismissed in onPostExecute; unlike the flow task, this dialog is
   * not stored on the screen.
   */
  private ProgressDialog progressDialog;
  final PrecisionCal_End end;

  PriceQuoteTask(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  /**
   * Returns "1" after storing the response data on the screen. Otherwise it returns the server's
   * message, or a fixed network error text when the request or the parsing throws.
   */
  private String requestPrice()
  {
    String str;
    try
    {
      new HttpUtil();
      String str1 = HttpUtil.postForText(this.end.getResources().getString(R.string.httpUrl) + "/mobile", PrecisionCal_End.buildDiscountQuoteJson(this.end), 90);
      JSONObject localJSONObject = new JSONObject(str1).getJSONObject("result");
      if ("1".equals(localJSONObject.getString("code")))
      {
        ResultPriceQuoteVO localResultPriceQuoteVO = new Gson().fromJson(str1, ResultPriceQuoteVO.class);
        this.end.quoteResponse = localResultPriceQuoteVO.getData();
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
    return requestPrice();
  }

  @Override
  protected final void onPostExecute(String paramString)
  {
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
    // flagTwo is true when there are no check questions, including when no response is stored.
    // quoteResponse is assigned only on success, so after a failed run it still holds what an
    // earlier run stored, and that decides the branch.
    if (this.end.quoteResponse != null)
    {
      if ((this.end.quoteResponse.getChecks() != null) && (this.end.quoteResponse.getChecks().size() > 0))
        this.end.flagTwo = false;
      else
        this.end.flagTwo = true;
    }
    else
    {
      this.end.flagTwo = true;
    }
    // The status is reported only when no check questions are pending.
    if (this.end.flagTwo)
    {
      if ("1".equals(paramString))
      {
        this.end.quoteSuccess = true;
        this.end.toast("报价成功！");
        this.end.bindData();
      }
      else
      {
        this.end.quoteSuccess = false;
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.end);
        localBuilder.setTitle("报价提示");
        localBuilder.setMessage(paramString);
        localBuilder.setPositiveButton("确定", new PriceAlertOkListener(this));
        localBuilder.create().show();
      }
    }
    // The checks are saved in the screen's checkList and then passed to the question dialog.
    if ((this.end.quoteResponse != null) && (this.end.quoteResponse.getChecks() != null) && (this.end.quoteResponse.getChecks().size() > 0))
    {
      this.end.checkList = this.end.quoteResponse.getChecks();
      this.end.showQuestionDialog(this.end.checkList);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // An indeterminate modal dialog that stays up until onPostExecute runs.
    this.progressDialog = ProgressDialog.show(this.end, null, "正在报价,请稍后...", true);
    super.onPreExecute();
  }
}
