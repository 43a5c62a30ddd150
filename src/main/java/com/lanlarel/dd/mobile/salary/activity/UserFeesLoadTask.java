/*
 * Loads per-user fees for CompanyCenterListActivity and sets up its paging. loadUserFees posts the
 * request and parses the userFees array into activity.userFees. It then computes pageSize, splits
 * the list into feeGroups of 100, seeds currentFees with the first group and sets pageNumber to 1,
 * after which LoadMoreClickListener and LoadMoreHandler page through the rest. It returns "1" on
 * success or a message; onPostExecute shows the message and finishes the activity on any other
 * value, otherwise it binds a UserFeesAdapter over currentFees.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.UserFeesVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserFeesLoadTask extends AsyncTask {
	final CompanyCenterListActivity activity;
	private Dialog progressDialog;

	UserFeesLoadTask(CompanyCenterListActivity companycenterlistActivity) {
		activity = companycenterlistActivity;
	}

	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "数据正在加载", "请稍后...");
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadUserFees();
	}

	protected final void onPostExecute(Object result) {
		String resultMesage = (String)result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// On failure the activity is closed after the message, so no empty screen is left behind.
		if (!"1".equals(resultMesage)) {
			Toast.makeText(activity, resultMesage, Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			if (activity.userFees == null
					|| "[]".equals(activity.userFees)) {
				Toast.makeText(activity, "没有查到数据", Toast.LENGTH_LONG).show();
				activity.finish();
			}
			// An empty list shows a message and finishes the activity, yet the adapter below is
			// still attached, since finish only takes effect after this method returns.
			if (activity.userFees == null
					|| "".equals(activity.userFees)
					|| activity.userFees.equals("")
					|| activity.userFees.size() == 0) {
				Toast.makeText(activity, "没有查询到该机构下有保费信息", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				activity.headerLayout.setVisibility(View.GONE);
			}
			activity.listAdapter = new UserFeesAdapter(activity, activity,
					activity.currentFees);
			activity.listView.setAdapter(activity.listAdapter);
			// With 250 fees, pageSize is 3 and 250 > 100, so the more row shows; with exactly 100,
			// it stays hidden.
			if (activity.pageSize > 0
					&& activity.userFees.size() > 100)
				activity.emptyLayout.setVisibility(View.VISIBLE);
			else
				activity.emptyLayout.setVisibility(View.GONE);
			ListViewUtils.setListViewHeight(activity.listView);
		}
	}

	private String loadUserFees() {
		int i = 0;
		String responseText = "";
		// A request failure finishes the activity but the method goes on with an empty
		// responseText and returns the failure message.
		try {
			responseText = (new HttpUtil()).postForText(
					String.valueOf(activity.getResources().getString(
							R.string.server_url))
							+ "/mobile", CompanyCenterListActivity.buildRequestJson(activity),
					100);
		} catch (Resources.NotFoundException e) {
			activity.finish();
			e.printStackTrace();
		} catch (JSONException e) {
			activity.finish();
			e.printStackTrace();
		} catch (Exception e) {
			activity.finish();
			e.printStackTrace();
		}

		String resultMesage = "网络连接失败";
		try {
			if ("".equals(responseText)) {
				resultMesage = "网络连接失败";
			} else {
				JSONObject object = new JSONObject(responseText);
				ResultVO resultVO = (ResultVO) (new Gson()).fromJson(
						object.getString("result"), ResultVO.class);
				resultMesage = resultVO.getMessage();
				if ("1".equals(resultVO.getCode())) {
					JSONObject data = object.getJSONObject("data");
					// getJSONObject and getJSONArray throw when a key is missing; the catch then
					// returns the server message set above.
					JSONArray array = data.getJSONArray("userFees");
					if (array != null) {
						activity.userFees = new ArrayList();
						for (int j = 0; j < array.length(); j++) {
							UserFeesVO vo = new UserFeesVO();
							JSONObject item = array.getJSONObject(j);
							vo.setAllRealFee(item.optString("allRealFee"));
							vo.setOrgCode(item.optString("orgCode"));
							vo.setRealFee(item.optString("realFee"));
							vo.setUserCode(item.optString("userCode"));
							vo.setUserName(item.optString("userName"));
							activity.userFees.add(vo);
						}

					}
					System.out.println((new StringBuilder(
							"-----------------")).append(
							(new Gson()).toJson(activity.userFees)).toString());
					// pageSize rounds up: 250 fees give 250 % 100 = 50, so 1 + 2 = 3; 200 give 2;
					// 0 give 0.
					activity.pageSize = activity.userFees.size() % 100 != 0 ? 1 + activity.userFees
							.size() / 100
							: activity.userFees.size() / 100;
					// split the fees into pages of 100 entries
					List list1 = null;
					// A new group starts every 100 entries, so 250 entries give groups of 100, 100
					// and 50; each load starts its pages afresh.
					activity.feeGroups = new ArrayList<List<UserFeesVO>>();
					activity.currentFees = new ArrayList<UserFeesVO>();
					activity.pageNumber = 1;
					// i starts at 0, so the first pass creates a group and list1 is never null
					// when added to.
					for (; i < activity.userFees.size(); i++) {
						if (i % 100 == 0) {
							list1 = new ArrayList();
							activity.feeGroups.add(list1);
						}
						list1.add((UserFeesVO) activity.userFees.get(i));
					}

					// With no fees there are no groups and currentFees stays empty.
					if (activity.feeGroups.size() > 0)
						activity.currentFees
								.addAll((Collection) activity.feeGroups.get(0));
					// Returning the code "1" is what onPostExecute takes as success.
					resultMesage = resultVO.getCode();
				} else {
					resultVO.setCode(resultVO.getMessage());
					resultMesage = resultVO.getMessage();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();

		}
		return resultMesage;
	}
}
