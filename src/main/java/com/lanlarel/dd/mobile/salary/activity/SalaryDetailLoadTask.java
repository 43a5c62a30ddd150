package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetSalaryDetailsVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

/**
 * Fetches salary details and writes each amount into its view. Any failure toasts a fixed message
 * and closes the activity.
 */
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
    // The success value "1" is set only by loadSalaryDetails itself; every other value is a
    // message to show.
    if (result.equals("1"))
    {
      // With a "1" result but null data, nothing is filled in and the activity stays open.
      if (this.activity.salaryData != null)
      {
          SalaryDetailActivity.setMoneyText(this.activity, 2131035573, this.activity.salaryData.getBaseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035576, this.activity.salaryData.getCommunicationFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035579, this.activity.salaryData.getConditionFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035581, this.activity.salaryData.getExtractFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035578, this.activity.salaryData.getFestivalFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035577, this.activity.salaryData.getMealFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035582, this.activity.salaryData.getOperateFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035580, this.activity.salaryData.getRaiseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035574, this.activity.salaryData.getRankFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035575, this.activity.salaryData.getTrafficFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035590, this.activity.salaryData.getSupplyWorkingYears());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035589, this.activity.salaryData.getSupplyTrafficFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035584, this.activity.salaryData.getSupplyRankFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035591, this.activity.salaryData.getSupplyOperateFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035586, this.activity.salaryData.getSupplyMealFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035587, this.activity.salaryData.getSupplyFestivalFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035588, this.activity.salaryData.getSupplyConditionFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035585, this.activity.salaryData.getSupplyCommunicationFee());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035583, this.activity.salaryData.getSupplyBaseSalary());
          SalaryDetailActivity.setMoneyText(this.activity, 2131035572, this.activity.salaryData.getSalary());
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
    this.progressDialog = ProgressDialog.show(this.activity, "", "正在查询,请稍后...");
  }

  private String loadSalaryDetails()
  {
    String resultMessage;
      try
      {
        // The request parameters are built before the call; any exception, including a null parse
        // result or a null result object, ends in the catch and yields the error message.
        String param = SalaryDetailActivity.buildRequestJson(this.activity);
        new HttpUtil();
        String data = HttpUtil.postForText(new StringBuilder(String.valueOf(this.activity.getResources().getString(2131361956))).append("/mobile").toString(), param, 40);
        ResultGetSalaryDetailsVO localResultGetProductsVO = (ResultGetSalaryDetailsVO)new Gson().fromJson(data, ResultGetSalaryDetailsVO.class);

        // Server error codes are not passed through; every non-"1" code maps to the same
        // connection message.
        if (localResultGetProductsVO.getResult().getCode().equals("1"))
        {
          this.activity.salaryData = localResultGetProductsVO.getData();
          resultMessage = "1";
        }
        else
        {
          resultMessage = "连接服务器异常，请重新连接!";
        }
      } catch (Exception localException) {
        localException.printStackTrace();
        resultMessage = "连接服务器异常，请重新连接!";
      }

      return resultMessage;
  }
}
