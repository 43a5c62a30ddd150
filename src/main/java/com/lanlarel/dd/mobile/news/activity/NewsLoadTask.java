/*
 * Loads one page of push messages for MyNewsActivity and appends it to the list. onPreExecute
 * shows a progress dialog for the first page only, and doInBackground posts the activity's request
 * JSON to the push URL, leaving the parsed page in activity.loadedItems. onPostExecute merges that
 * page into activity.items, advances pageIndex and refreshes the adapter. The background result is
 * a string: "1" means success, and any other value is shown to the user as a toast.
 */
package com.lanlarel.dd.mobile.news.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.jsonvo.PushInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ResultMsglistVO;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsLoadTask extends AsyncTask {
	private Dialog progressDialog;
	final MyNewsActivity activity;

	NewsLoadTask(MyNewsActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		return loadNewsList();
	}

	protected final void onPostExecute(Object paramObject) {
		String localObject = (String) paramObject;
		// pageIndex still holds the value seen in onPreExecute, since it is only advanced further
		// down, so the dialog opened for page 1 is the one closed here.
		if (this.activity.pageIndex == 1 && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A failure leaves pageIndex unchanged, so the next load asks for the same page again.
		if (!"1".equals(localObject)) {
			Toast.makeText(this.activity, localObject, Toast.LENGTH_LONG)
					.show();
			this.activity.tipView.setVisibility(View.VISIBLE);
		} else {
			this.activity.tipView.setVisibility(View.GONE);
			this.activity.items.addAll(this.activity.loadedItems);
			// the tip tells that there is no message at all, not that the last page was empty
			if (this.activity.items.size() == 0)
				this.activity.tipView.setVisibility(View.VISIBLE);
				
			else {
				this.activity.tipView.setVisibility(View.GONE);
			}
			System.out.println("-----------------"
					+ new Gson().toJson(activity.items));
			this.activity.pageIndex += 1;
			this.activity.adapter.notifyDataSetChanged();
			this.activity.footerView.setVisibility(View.GONE);
			
			// a short page means there is nothing more to load
			if (this.activity.loadedItems.size() != 10) {
				// Example: a page of 7 items shows the success toast and removes the loading
				// footer; a full page of 10 keeps the footer in place.
				Toast.makeText(this.activity, "数据加载成功！", 1000)
						.show();
				this.activity.listView
						.removeFooterView(this.activity.footerView);
			}
		}
	}

	protected final void onPreExecute() {
		System.out.println("pagesize++++++++++++++++++++"
				+ this.activity.pageIndex);
		if (this.activity.pageIndex == 1) {
			this.progressDialog = ProgressDialog.show(this.activity, "数据正在加载",
					"请稍后...");
		}
	}

	private String loadNewsList() {
		// This default is returned when the response is empty or an exception is thrown before any
		// other assignment.
		String loadResult = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25";
		String responseText = "";
		try {
			new HttpUtil();
			responseText = HttpUtil.postForText(
					activity.getResources().getString(R.string.http_url_address_push), this.activity.buildPushRequestJson(), 100);

			if (!"".equals(responseText)) {
				// The body is parsed twice: Gson fills resultVO for its status and message, and
				// org.json reads the pushInfoVOs array item by item.
				JSONObject jsonResusltVO = new JSONObject(responseText);
				Gson gson = new Gson();
				this.activity.resultVO = ((ResultMsglistVO) gson.fromJson(
						responseText, ResultMsglistVO.class));

				System.out.println("ResultMsglistVO=="
						+ new Gson().toJson(this.activity.resultVO).toString());

				loadResult = this.activity.resultVO.getMessage();
				if (!"1".equals(activity.resultVO.getStatus())) {
					this.activity.resultVO.setStatus(this.activity.resultVO
							.getStatus());
					loadResult = this.activity.resultVO.getMessage();
				} else {

					// getJSONArray throws when the key is missing, which lands in the catch and
					// returns the server message already stored in loadResult.
					JSONArray jsonPushInfoVOs = jsonResusltVO
							.getJSONArray("pushInfoVOs");

					this.activity.loadedItems = new ArrayList<PushInfoVO>();
					if (jsonPushInfoVOs != null) {
						for (int i = 0; i < jsonPushInfoVOs.length(); i++) {
							JSONObject jsono = jsonPushInfoVOs
									.getJSONObject(i);
							PushInfoVO pc = new PushInfoVO();
							// optString yields an empty string for a missing field, so an absent
							// value never stops the loop.
							pc.setPushTitle(jsono.optString("pushTitle"));
							pc.setPushTime(jsono.optString("pushTime"));
							pc.setPushContent(jsono.optString("pushContent"));

							this.activity.loadedItems.add(pc);
						}

						System.out.println("-----------------"
								+ new Gson().toJson(activity.loadedItems));
					}
					// The status is "1" on this branch, which onPostExecute reads as success.
					loadResult = this.activity.resultVO.getStatus();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return loadResult;
	}
}
