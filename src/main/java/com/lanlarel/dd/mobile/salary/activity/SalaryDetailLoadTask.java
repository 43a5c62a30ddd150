/*
 * Loads one salary breakdown in the background and writes it into the detail screen.
 * loadSalaryDetails posts the request built by SalaryDetailActivity and maps the whole response
 * with Gson onto ResultGetSalaryDetailsVO. On code "1" it stores the data in salaryData and
 * returns "1". onPostExecute then writes twenty amounts through setMoneyText; any other result is
 * shown with ToastUtils, and the activity is finished.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetSalaryDetailsVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;
import com.lanlarel.dd.mobile.R;

final class SalaryDetailLoadTask extends AsyncTask
{
  private Dialog progressDialog;
  final SalaryDetailActivity activity;

  SalaryDetailLoadTask(SalaryDetailActivity paramSalaryDetailActivity)
  {
    this.activity = paramSalaryDetailActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadSalaryDetails();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String result = (String)paramObject;

    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    // Only the exact text "1" counts as success. loadSalaryDetails returns either "1" or its
    // single generic error message, so server messages never reach the toast.
    if (result.equals("1"))
    {
      // If salaryData is null on success, no field is written, and the screen stays open with
      // whatever its views already show.
      if (this.activity.salaryData != null)
      {
          // Each call pairs a layout view id with one getter, and the salary total is written
          // last. Adding a field needs both a view id and a line here.
          SalaryDetailActivity.setMoneyText(this.activity, R.id.baseSalary, this.activity.salaryData.getBaseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.communicationFee, this.activity.salaryData.getCommunicationFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.conditionFee, this.activity.salaryData.getConditionFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.extractFee, this.activity.salaryData.getExtractFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.festivalFee, this.activity.salaryData.getFestivalFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.mealFee, this.activity.salaryData.getMealFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.operateFee, this.activity.salaryData.getOperateFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.raiseSalary, this.activity.salaryData.getRaiseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.rankFee, this.activity.salaryData.getRankFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.trafficFee, this.activity.salaryData.getTrafficFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyWorkingYears, this.activity.salaryData.getSupplyWorkingYears());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyTrafficFee, this.activity.salaryData.getSupplyTrafficFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyRankFee, this.activity.salaryData.getSupplyRankFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyOperateFee, this.activity.salaryData.getSupplyOperateFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyMealFee, this.activity.salaryData.getSupplyMealFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyFestivalFee, this.activity.salaryData.getSupplyFestivalFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyConditionFee, this.activity.salaryData.getSupplyConditionFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyCommunicationFee, this.activity.salaryData.getSupplyCommunicationFee());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.supplyBaseSalary, this.activity.salaryData.getSupplyBaseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, R.id.salary, this.activity.salaryData.getSalary());
      }
    }
    else
    {
      ToastUtils.show(this.activity.getApplicationContext(), result);
      this.activity.finish();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // The dialog has an empty title and stays until onPostExecute dismisses it.
    this.progressDialog = ProgressDialog.show(this.activity, "", "正在查询,请稍后...");
  }

  private String loadSalaryDetails()
  {
    String resultMessage;
      try
      {
        // The request is built inside the try, so a failure while building it also yields the
        // generic message.
        String param = SalaryDetailActivity.buildRequestJson(this.activity);
        new HttpUtil();
        String data = HttpUtil.postForText(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.httpUrl))).append("/mobile").toString(), param, 40);
        // Gson maps the full response text. A null or malformed response, a missing result or a
        // null code makes a later call throw, and the catch turns that into the generic message.
        ResultGetSalaryDetailsVO localResultGetProductsVO = (ResultGetSalaryDetailsVO)new Gson().fromJson(data, ResultGetSalaryDetailsVO.class);

        if (localResultGetProductsVO.getResult().getCode().equals("1"))
        {
          this.activity.salaryData = localResultGetProductsVO.getData();
          resultMessage = "1";
        }
        else
        {
          // A non-success code returns the generic message, and the server's own message is
          // dropped.
          resultMessage = "连接服务器异常，请重新连接!";
        }
      } catch (Exception localException) {
        localException.printStackTrace();
        resultMessage = "连接服务器异常，请重新连接!";
      }

      return resultMessage;
  }
}
