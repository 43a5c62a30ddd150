/*
 * Fetches real fee data for the premium query screen in the background. loadRealFee posts the
 * activity's request, parses the data object of a successful response into realFreeData on the
 * activity and returns "1". onPostExecute then calls showRealFeeData. On any other result, or if
 * that call throws, it shows the text and closes the screen.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.jsonvo.RealFreeVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

final class RealFeeLoadTask extends AsyncTask
{
  private Dialog progressDialog;
  final PremiumQueryActivity activity;

  RealFeeLoadTask(PremiumQueryActivity paramPremiumQueryActivity)
  {
    this.activity = paramPremiumQueryActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadRealFee();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String resultCode = (String)paramObject;

    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    if (!"1".equals(resultCode))
    {
      Toast.makeText(this.activity, resultCode, Toast.LENGTH_LONG).show();
      this.activity.finish();
    }
    else
      try
      {
        // Runs on the UI thread after the success branch of loadRealFee has set realFreeData.
        PremiumQueryActivity.showRealFeeData(this.activity);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        this.activity.finish();
      }
  }

  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载", "请稍后...");
  }

  private String loadRealFee()
  {
    // Holds the raw response, not a code, and stays empty if the request throws.
    String resultCode = "";
    try
    {
      new HttpUtil();
      resultCode = HttpUtil.postForText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.httpUrl))).append("/mobile").toString(), PremiumQueryActivity.buildRequestJson(this.activity), 40);
    }
    catch (Resources.NotFoundException localNotFoundException)
    {
      this.activity.finish();
      localNotFoundException.printStackTrace();
    }
    catch (JSONException localJSONException)
    {
      this.activity.finish();
      localJSONException.printStackTrace();
    }
    catch (Exception localException1)
    {
      this.activity.finish();
      localException1.printStackTrace();
    }
    // This default is returned when parsing throws, for example on a response that is not JSON or
    // lacks result or data; the exception is not reported.
    String result = "没有查到数据";
    try
    {
      if (!"".equals(resultCode))
      {
        JSONObject localJSONObject = new JSONObject(resultCode);
        ResultVO localResultVO = (ResultVO)new Gson().fromJson(localJSONObject.getString("result"), ResultVO.class);
        localResultVO.getMessage();
        if ("1".equals(localResultVO.getCode()))
        {
          // Gson maps the whole data object into RealFreeVO, which is kept on the activity for
          // showRealFeeData.
          this.activity.realFreeData = ((RealFreeVO)new Gson().fromJson(localJSONObject.getString("data"), RealFreeVO.class));
          System.out.println("9090" + new Gson().toJson(this.activity.realFreeData));
          result = localResultVO.getCode();
        }
        else
        {
          localResultVO.setCode(localResultVO.getMessage());
          result = localResultVO.getMessage();
        }
      }
      else
      {
        // An empty response, including one left by a failed request, returns the fixed failure
        // text.
        result = "网络连接失败";
      }
    }
    catch (Exception localException2)
    {
    }
    return result;
  }
}
