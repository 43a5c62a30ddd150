/*
 * Loads branch premium totals in the background and fills the company premium list. onPreExecute
 * shows a progress dialog. loadBranches posts the request built by the activity and writes
 * userCode, branchFees and a fresh, empty currentFees onto the activity. onPostExecute then runs
 * on the UI thread, picks which branches go into currentFees and installs a new
 * CompanyBranchAdapter. The background step returns "1" on success; anything else is text for a
 * toast.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanlarel.dd.mobile.jsonvo.BranchCompanysVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CompanyBranchLoadTask extends AsyncTask
{
  private Dialog progressDialog;
  final CompanyPremiumQueryActivity activity;

  CompanyBranchLoadTask(CompanyPremiumQueryActivity paramCompanyPremiumQueryActivity)
  {
    this.activity = paramCompanyPremiumQueryActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadBranches();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // Shared index for whichever of the second loops below runs.
    int i = 0;
    String resultCode = (String)paramObject;

    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    // Any result other than "1" is a message: either the server's message or the fixed failure
    // text when no response came back.
    if (!"1".equals(resultCode))
    {
      Toast.makeText(this.activity, resultCode, Toast.LENGTH_LONG).show();
    }
    else
    {
      if (!TextUtils.isEmpty(this.activity.userCode))
        this.activity.countView.setText(this.activity.userCode);
      // For the three listed company codes every branch is shown. For any other code, only the
      // first branch whose code equals companyCode is added, if there is one, and emptyLayout is
      // hidden.
      if ((this.activity.companyCode.equals("3100")) || (this.activity.companyCode.equals("3103")) || (this.activity.companyCode.equals("3112")))
      {
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        // branch 3100 is appended last so that the reversed list shows it first
        for (int j = 0; j < this.activity.branchFees.size(); j++)
          if (!((BranchCompanysVO)this.activity.branchFees.get(j)).getBranchCode().equals("3100"))
            this.activity.currentFees.add((BranchCompanysVO)this.activity.branchFees.get(j));
        while (i < this.activity.branchFees.size())
        {
          if (((BranchCompanysVO)this.activity.branchFees.get(i)).getBranchCode().equals("3100"))
            this.activity.currentFees.add((BranchCompanysVO)this.activity.branchFees.get(i));
          i++;
        }
      }
      else
      {
        this.activity.emptyLayout.setVisibility(View.GONE);
        while (i < this.activity.branchFees.size())
        {
          if (this.activity.companyCode.equals(((BranchCompanysVO)this.activity.branchFees.get(i)).getBranchCode()))
          {
            this.activity.currentFees.add((BranchCompanysVO)this.activity.branchFees.get(i));
            break;
          }
          i++;
        }
      }
      // currentFees was created anew in loadBranches before this step, so entries from an earlier
      // load are not kept.
      this.activity.adapter = new CompanyBranchAdapter(this.activity, this.activity, this.activity.currentFees);
      this.activity.listView.setAdapter(this.activity.adapter);
    }
  }

  @Override
  protected final void onPreExecute()
  {
    this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载", "请稍后...");
  }

  private String loadBranches()
  {
    String response = "";
    // Starts as the fixed failure text and stays so if the request throws and the response remains
    // empty.
    String resultCode = "网络连接失败";
    try
    {
      new HttpUtil();
      response = HttpUtil.postForText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.httpUrl))).append("/mobile").toString(), CompanyPremiumQueryActivity.buildRequestJson(this.activity), 100);
    }
    catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      if (!"".equals(response))
      {
        // The server message is taken before list and data are read, so an exception while reading
        // those leaves that message as the returned text, and onPostExecute shows it.
        JSONObject localJSONObject1 = new JSONObject(response);
        ResultVO localResultVO = (ResultVO)new Gson().fromJson(localJSONObject1.getString("result"), ResultVO.class);
        resultCode = localResultVO.getMessage();
        if ("1".equals(localResultVO.getCode()))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
          JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
          this.activity.userCode = localJSONObject2.getString("sumPremium");
          if (localJSONArray != null)
          {
            this.activity.branchFees = new ArrayList();
            this.activity.currentFees = new ArrayList();
            // Reading from last to first reverses branchFees, and the adapter reverses again. For
            // server order A, B, C with no branch moved, the list shows A, B, C.
            for (int i = -1 + localJSONArray.length(); i >= 0; i--)
            {
              BranchCompanysVO localBranchCompanysVO = new BranchCompanysVO();
              JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
              localBranchCompanysVO.setBranchCode(localJSONObject3.optString("orgCode"));
              localBranchCompanysVO.setBranchName(localJSONObject3.optString("orgName"));
              localBranchCompanysVO.setRealFee(localJSONObject3.optString("realFee"));
              this.activity.branchFees.add(localBranchCompanysVO);
            }
          }
          resultCode = localResultVO.getCode();
        }
        else
        {
          // A non-success code returns the server message as the result.
          localResultVO.setCode(localResultVO.getMessage());
          resultCode = localResultVO.getMessage();
        }
      }
      else
      {
        resultCode = "网络连接失败";
      }
    }
    catch (Exception localException4)
    {
      localException4.printStackTrace();
    }
    return resultCode;
  }
}
