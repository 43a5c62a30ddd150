/*
 * Fetches the day's vehicle-check code in the background and shows it on RemindCarcodeActivity.
 * onPreExecute opens a loading dialog. fetchCarCode posts the request from
 * RemindCarcodeActivity.buildCarCodeRequest() and stores the parsed data on the activity's
 * carCodeVO field. It returns either "1" for success or a message to show. onPostExecute runs on
 * the UI thread, closes the dialog and then either fills the result views or toasts the message.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.CheckCarCodeVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class CarCodeTask extends AsyncTask<Object, Integer, Object> {
	
	
	final RemindCarcodeActivity carCodeActivity;
	
	/**
	 * Created in onPreExecute, so it can still be null if onPostExecute runs without it; the null
	 * check there handles that.
	 */
	private Dialog loadingDialog;  
    
	
	CarCodeTask(RemindCarcodeActivity remindCarcodeActivity)
	{
		carCodeActivity = remindCarcodeActivity;
	}
	
    @Override
    protected void onPreExecute() {
    	loadingDialog = ProgressDialog.show(carCodeActivity, "数据正在加载", "请稍后...");
    }
 
    @Override
    protected final Object doInBackground(Object... arg) {
    	return this.fetchCarCode();
    }
 
    @Override
    protected final void onPostExecute(Object result) {
    	String code = (String)result;
    	if (loadingDialog != null && loadingDialog.isShowing())
    		loadingDialog.dismiss();
    	
    	// Only the exact string "1" counts as success; any other value, including the default
    	// network-failure text, is itself the message shown to the user.
    	if ("1".equals(code))
    	{
    		// getNowTime must hold at least three "/"-separated parts, for example "Y/M/D", which
    		// become the year, month and day in the label.
    		String dateArray[] = carCodeActivity.carCodeVO.getNowTime().split("/");
    		carCodeActivity.resultView.setText("今日（" + dateArray[0] + "年" + dateArray[1] + "月" + dateArray[2] + "日）的验车码为：");
    		// A null or empty check code still counts as success but shows the "not found" text
    		// instead of a code.
    		if (carCodeActivity.carCodeVO.getCheckCarCode() != null && !"".equals(carCodeActivity.carCodeVO.getCheckCarCode()))
    			carCodeActivity.highlightView.setText(carCodeActivity.carCodeVO.getCheckCarCode());
    		else
    			carCodeActivity.highlightView.setText("没有查到验车码！");
    	}
    	else
    	{
    		Toast.makeText(carCodeActivity, code, Toast.LENGTH_LONG).show();
    	}
    }
    
    
    private String fetchCarCode()
	{
    	// The network-failure text is the result whenever no response body arrives, because json
    	// stays "" when the post throws.
    	String msg = "网络连接失败", json = "";

    	try 
    	{
    		HttpUtil hu = new HttpUtil(); 
    		String url = carCodeActivity.getResources().getString(R.string.dd_server_url_comment) + "/mobile";
    		json = hu.postForText(url, RemindCarcodeActivity.buildCarCodeRequest(), 100);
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
			if (!"".equals(json))
			{
				// The response must be a JSON object whose "result" and "data" members are JSON
				// strings or values that Gson can read.
				JSONObject jo = new JSONObject(json);
				
				Gson gson = new Gson();
				ResultVO resultVO = gson.fromJson(jo.getString("result"), ResultVO.class);
												
				// The message is taken first, so if parsing "data" then throws, the server message
				// is returned rather than "1".
				msg = resultVO.getMessage();

				if ("1".equals(resultVO.getCode())) // 正常操作
				{
					// The parsed value is written straight onto the activity from the background
					// thread, before onPostExecute reads it.
					carCodeActivity.carCodeVO = gson.fromJson(jo.getString("data"), CheckCarCodeVO.class);
					msg = resultVO.getCode();
				}
				else
				{
					resultVO.setCode(resultVO.getMessage());
					msg = resultVO.getMessage();
				}
			}
			else msg = "网络连接失败";
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    	
    	return msg;
	}
}
