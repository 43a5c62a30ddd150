/*
 * Sends a payResultConfirm request in the background and only logs whether the server accepted it.
 * The request is a head/data JSON envelope posted to the base URL plus /mobile. onPostExecute
 * checks whether result.code is "1". No screen changes follow either way.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lanlarel.dd.mobile.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResultTask extends AsyncTask
{
	final PrecisionCalIndexActivity activity;

	PayResultTask( PrecisionCalIndexActivity precisioncalindexactivity )
	{
		this.activity = precisioncalindexactivity;
	}

	protected final Object doInBackground( Object aobj[] )
	{
		return loadPayResult();
	}

	private String loadPayResult()
	{
		String s = null;
		try {
			JSONObject requestJson = new JSONObject();
			JSONObject reqHead = new JSONObject();
			JSONObject reqData = new JSONObject();
			reqHead.put("function", "quote");
			reqHead.put("method", "payResultConfirm");
			// The proposalNo field is filled from the activity's cachedJson value as it stands.
			reqData.put("proposalNo", this.activity.cachedJson);
			requestJson.put("head", reqHead);
			requestJson.put("data", reqData);
			new HttpUtil();
			s = HttpUtil.postForText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.base_url)))).append("/mobile").toString(),
					requestJson.toString(), 40);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return s;
	}

	protected final void onPostExecute( Object obj )
	{
		String s = (String) obj;
		super.onPostExecute(s);
		// A null or empty reply, including the null left by a failed post, is logged as a failure.
		// A reply that is not valid JSON only has its stack trace printed.
		if (!TextUtils.isEmpty(s))
			try
			{
				JSONObject jsonobject = new JSONObject(s);
				jsonobject = jsonobject.getJSONObject("result");
				if ("1".equals(jsonobject.getString("code")))
					Log.e("AAA", "请求成功");
				else
					Log.e("AAA", "请求失败");
			}
			catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
		else
			Log.e("AAA", "请求失败");
	}
}
