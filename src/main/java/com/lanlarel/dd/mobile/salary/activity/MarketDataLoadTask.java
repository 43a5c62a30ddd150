/*
 * Loads market data for the third-level branch screen in the background and shows it.
 * loadMarketData posts the activity's request. It stores the summary from the response's data
 * object in selectedData and the entries of data.marketdataList, reversed, in marketData.
 * onPostExecute then fills the header views from selectedData, shows the entry count and installs
 * a new MarketDataAdapter. A result other than "1" is shown as a toast and the screen is closed.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MarketDataLoadTask extends AsyncTask
{
  private Dialog progressDialog;
  final CompanyThirdBranchListActivity activity;

  MarketDataLoadTask(CompanyThirdBranchListActivity paramCompanyThirdBranchListActivity)
  {
    this.activity = paramCompanyThirdBranchListActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadMarketData();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String resultCode = (String)paramObject;

    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    // A failed load closes the screen instead of leaving empty fields. The text shown is the
    // server message or the fixed failure text.
    if (!"1".equals(resultCode))
    {
      Toast.makeText(this.activity, resultCode, Toast.LENGTH_LONG).show();
      this.activity.finish();
    }
    else
    {
      // The count is marketData.size(), the number of entries in marketdataList, placed between
      // the fixed prefix and suffix.
      this.activity.hintView.setText("中支（共" + this.activity.marketData.size() + "家）");
      // The header is filled from selectedData, the summary in data, not from any list entry. The
      // market premium here is shown unformatted, unlike in the rows.
      this.activity.branchNameView.setText(this.activity.selectedData.getOrg_name());
      this.activity.premiumView.setText(this.activity.selectedData.getPremium());
      this.activity.feeView.setText(this.activity.selectedData.getQuotient());
      this.activity.rateView.setText(this.activity.selectedData.getSpeed());
      this.activity.countView.setText(this.activity.selectedData.getMarket_speed());
      this.activity.totalView.setText(this.activity.selectedData.getCor());
      this.activity.averageView.setText(this.activity.selectedData.getMarket_cor());
      this.activity.maxView.setText(this.activity.selectedData.getMarket_premium());
      this.activity.adapter = new MarketDataAdapter(this.activity, this.activity, this.activity.marketData);
      this.activity.listView.setAdapter(this.activity.adapter);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载", "请稍后...");
  }

  private String loadMarketData()
  {
    String response = "";
    // The fixed failure text is returned if the request throws before any response arrives.
    String resultCode = "网络连接失败";
    try {
      new HttpUtil();
      response = HttpUtil.postForText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.httpUrl))).append("/mobile").toString(), CompanyThirdBranchListActivity.buildRequestJson(this.activity), 100);
    }
    catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (Exception localException3)
    {
      localException3.printStackTrace();
    }
    try
    {
      if (!"".equals(response))
      {
        JSONObject dataResult = new JSONObject(response);
        // The server message is stored first, so a parse failure afterwards returns that message
        // instead of "1", and the screen is closed.
        ResultVO localResultVO = (ResultVO)new Gson().fromJson(dataResult.getString("result"), ResultVO.class);
        resultCode = localResultVO.getMessage();
        if ("1".equals(localResultVO.getCode()))
        {
          // data and its marketdataList are looked up before selectedData is built. If either is
          // missing, the org.json lookup throws, and the catch leaves the server message as the
          // result.
          JSONArray localData = dataResult.getJSONObject("data").getJSONArray("marketdataList");
          JSONObject localJSONObject = dataResult.getJSONObject("data");
          this.activity.selectedData = new MarketDataVO();
          this.activity.selectedData.setOrg_name(localJSONObject.optString("org_name"));
          this.activity.selectedData.setCor(localJSONObject.optString("cor"));
          this.activity.selectedData.setMarket_cor(localJSONObject.optString("market_cor"));
          this.activity.selectedData.setMarket_premium(localJSONObject.optString("market_premium"));
          this.activity.selectedData.setMarket_speed(localJSONObject.optString("market_speed"));
          this.activity.selectedData.setPremium(localJSONObject.optString("premium"));
          this.activity.selectedData.setQuotient(localJSONObject.optString("quotient"));
          this.activity.selectedData.setSpeed(localJSONObject.optString("speed"));
          if (localData != null)
          {
            // marketData is replaced rather than appended to, so a reload drops earlier entries.
            this.activity.marketData = new ArrayList();
            // Reading from last to first reverses the list, and the adapter's size-1-position
            // index reverses it back. For server order A, B, C, the rows show A, B, C.
            for (int i = -1 + localData.length(); i >= 0; i--)
            {
              MarketDataVO marketDataVO = new MarketDataVO();
              JSONObject localObject = localData.getJSONObject(i);
              marketDataVO.setProvince(localObject.optString("province"));
              marketDataVO.setOrg_code(localObject.optString("org_code"));
              marketDataVO.setOrg_name(localObject.optString("org_name"));
              marketDataVO.setPremium(localObject.optString("premium"));
              marketDataVO.setQuotient(localObject.optString("quotient"));
              marketDataVO.setMarket_speed(localObject.optString("market_speed"));
              marketDataVO.setCor(localObject.optString("cor"));
              marketDataVO.setMarket_cor(localObject.optString("market_cor"));
              marketDataVO.setMarket_premium(localObject.optString("market_premium"));
              marketDataVO.setSpeed(localObject.optString("speed"));
              // Missing keys become empty strings through optString; for the fields the adapter
              // checks, that shows as a dash.
              marketDataVO.setFlag(localObject.optString("flag"));
              this.activity.marketData.add(marketDataVO);
            }
            System.out.println("-----------------" + new Gson().toJson(this.activity.marketData));
          }
          resultCode = localResultVO.getCode();
        }
        else
        {
          localResultVO.setCode(localResultVO.getMessage());
          resultCode = localResultVO.getMessage();
        }
      }
      else
      {
        resultCode = "网络连接失败";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return resultCode;
  }
}
