/*
 * Submits an underwriting request in the background under a progress dialog, then reports the
 * outcome in an alert. The first string argument is posted as the request body through the
 * activity's requestHelper. A result code of "1" becomes the success message; anything else shows
 * the server message or one of two fixed network-error texts.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import org.json.JSONObject;

final class UnderwriteTask extends AsyncTask
{
	final PrecisionCalIndexActivity activity;
	private ProgressDialog progressDialog;

	UnderwriteTask( PrecisionCalIndexActivity precisioncalindexactivity )
	{
		activity = precisioncalindexactivity;
	}

	protected final void onPreExecute()
	{
		progressDialog = ProgressDialog.show(activity, null, "正在核保,请稍后...", true);
		super.onPreExecute();
	}

	protected final Object doInBackground( Object aobj[] )
	{
		return submitUnderwrite((String[]) aobj);
	}

	private String submitUnderwrite( String as[] )
	{
		String s = null;
		JSONObject jsonobject;

		try {
			s = activity.requestHelper.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.base_url)))).append("/mobile").toString(), as[0], 40);
			jsonobject = (new JSONObject(s)).getJSONObject("result");
			if ("1".equals(jsonobject.getString("code")))
				s = "1";
			else
				s = jsonobject.getString("message");	
		} 
		catch (Resources.NotFoundException e) 
		{
			e.printStackTrace();
			s = "网络连接意外断开，请重试！";
		} 
		catch (Exception exception1) 
		{
			exception1.printStackTrace();
			s = "网络连接异常，请检查网络后重试";
		}

		return s;
	}

	protected final void onPostExecute( Object obj )
	{
		String s = (String) obj;
		if (progressDialog != null)
			progressDialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提交核保提示");
		if ("1".equals(s))
			builder.setMessage("提交核保成功");
		else
			builder.setMessage(s);
		builder.setPositiveButton("确定", new UnderwriteDialogListener(this));
		builder.create().show();
	}
}
