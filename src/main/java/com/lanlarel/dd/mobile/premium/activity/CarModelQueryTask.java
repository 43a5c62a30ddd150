/*
 * Runs the car model search off the main thread and shows its outcome on the search activity. The
 * background step posts the request and parses the reply with Gson. It writes the models, the
 * response and the search sequence number straight into the activity's fields, then returns the
 * platform code on success or a message to show. The main-thread step afterwards may toast
 * platform errors. For some make companies it builds a captcha dialog whose buttons either retry
 * or leave. It fills the list only when the code is "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.CaptchaDecoder;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.net.LogUtil;
import com.lanlarel.dd.mobile.premium.adapter.CarModelAdapter;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.ResultGetModelVO;
import com.google.gson.Gson;

/**
 * 车型查询
 *
 */
final class CarModelQueryTask extends AsyncTask<Object, Integer, String> {

	/**
	 * Opened in onPreExecute and closed in onPostExecute.
	 */
	private Dialog loadingDialog;
	final PrecisionCal_CarSearch carSearchActivity;

	CarModelQueryTask(PrecisionCal_CarSearch car_search) {
		super();
		this.carSearchActivity = car_search;
	}

	@Override
	protected void onPreExecute() {
		this.loadingDialog = ProgressDialog.show(this.carSearchActivity, "数据正在加载", "请稍后...");
	}

	@Override
	protected final String doInBackground(Object... params) {
		return this.fetchCarModels();
	}

	/**
	 * 查询车型
	 */
	private String fetchCarModels() {
		String responseData = "";
		try {
			HttpUtil httpUtil = new HttpUtil();
			
			responseData = httpUtil.postForText(
					this.carSearchActivity.getResources().getString(R.string.host_estar) + "/mobile",
					PrecisionCal_CarSearch.buildGetCarModelRequest(this.carSearchActivity), 40);
			LogUtil.log("车型查询", responseData);
			
		} catch (Resources.NotFoundException e) {
			// A missing resource is only logged. responseData stays empty, Gson then yields null,
			// and the no-data message below is returned.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure ends the task with a network error message, which onPostExecute
			// shows as a toast.
			return "网络连接异常，请重试!";
		}
		try {
			Gson gson = new Gson();
			ResultGetModelVO getModelVO = gson.fromJson(responseData, ResultGetModelVO.class);
			if (getModelVO == null) {
				return "平台数据未返回,请检查搜索条件后重新查询!";
			} else {
				// The broadcast goes out for any parsed reply, before its result code is checked.
				this.carSearchActivity.sendCarTypeBroadcast("1");
			}
			
			ResultVO result = getModelVO.getResult();
			if (result == null) {
				return "平台数据未返回!";
			}
			
			// Code "0" returns the platform's message. Any other code passes through and, if data
			// is present, is returned unchanged, but only "1" counts as success later.
			if ("0".equals(result.getCode())) {
				return result.getMessage();
			}
			
			this.carSearchActivity.carModelResponse = getModelVO.getData();
			
			if (this.carSearchActivity.carModelResponse != null) {
				this.carSearchActivity.carModels = this.carSearchActivity.carModelResponse.getCarModels();
				this.carSearchActivity.unusedText = this.carSearchActivity.carModelResponse.getSearchSequenceno();
				// extendInfos must already be non-null. Each searchSequenceno entry gets this
				// reply's sequence number, and then the list is attached to the car.
				for (ExtendInfoVO extendInfoVO : this.carSearchActivity.extendInfos) {
					if ("searchSequenceno".equals(extendInfoVO.getKey())) {
						extendInfoVO.setValue(this.carSearchActivity.unusedText);
					}
				}
				this.carSearchActivity.car.setExtendInfo(this.carSearchActivity.extendInfos);
				return result.getCode();
			} else {
				return "未查询到相关数据!";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return "数据解析错误!";
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		if (this.loadingDialog != null) {
			if (this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
		}
		
		// errMsg entries are toasted only when the application flag is set and the make company is
		// this exact code. Each non-empty entry gets its own toast.
		if (EstarDdApplication.flagD && "32010100".equals(this.carSearchActivity.makeCompany) && this.carSearchActivity.carModelResponse != null) {
			this.carSearchActivity.pendingExtendInfos = this.carSearchActivity.carModelResponse.getExtendInfos();
			if (this.carSearchActivity.pendingExtendInfos != null && this.carSearchActivity.pendingExtendInfos.size() > 0) {
				for (ExtendInfoVO extendInfo : this.carSearchActivity.pendingExtendInfos) {
					if ("errMsg".equals(extendInfo.getKey()) && !TextUtils.isEmpty(extendInfo.getValue())) {
						this.carSearchActivity.toast(extendInfo.getValue());
					}
				}
			}

		}
		// 需要输入验证码时弹出验证码对话框
		if ("3201".equals(this.carSearchActivity.makeCompany.substring(0, 4)) && "1".equals(this.carSearchActivity.car.getSearchTag())) {

			// Reached for make companies starting with 3201 whose car has search tag "1". The
			// dialog builder and its widgets are stored on the activity.
			this.carSearchActivity.alertDialogBuilder = new AlertDialog.Builder(this.carSearchActivity);
			LayoutInflater factory = LayoutInflater.from(this.carSearchActivity);
			View view = factory.inflate(R.layout.car_search_checkcode, null);
			this.carSearchActivity.checkCodeEdit = (EditText) view.findViewById(R.id.checkCode);
			this.carSearchActivity.checkImage = (ImageView) view.findViewById(R.id.CodeImage);
			
			if (this.carSearchActivity.carModelResponse != null) {
				this.carSearchActivity.pendingExtendInfos = this.carSearchActivity.carModelResponse.getExtendInfos();
				if (this.carSearchActivity.pendingExtendInfos != null && this.carSearchActivity.pendingExtendInfos.size() > 0) {
					// Stops at the first checkCode entry and decodes its value into the image.
					// Entries before it reset checkCodeValue to null, so without such an entry the
					// value ends as null.
					for (ExtendInfoVO extendInfo : this.carSearchActivity.pendingExtendInfos) {
						if ("checkCode".equals(extendInfo.getKey())) {
							this.carSearchActivity.checkCodeValue = extendInfo.getValue();
							this.carSearchActivity.checkImage.setImageBitmap(CaptchaDecoder.decode(this.carSearchActivity.checkCodeValue));
							break;
						} else {
							this.carSearchActivity.checkCodeValue = null;
						}
					}
					// The first checkNo entry sets checkNoValue. Without one, it keeps its
					// previous value.
					for (ExtendInfoVO extendInfo : this.carSearchActivity.pendingExtendInfos) {
						if ("checkNo".equals(extendInfo.getKey())) {
							this.carSearchActivity.checkNoValue = extendInfo.getValue();
							break;
						}
					}
					this.carSearchActivity.alertDialog = this.carSearchActivity.alertDialogBuilder.setTitle("输入验证码").setView(view).setCancelable(false)
							.setPositiveButton("确定", new RetryQueryListener(this)).setNegativeButton("取消", new CancelQueryListener(this))
							.create();
					this.carSearchActivity.alertDialog.setCanceledOnTouchOutside(false);
					// The dialog is built either way but shown only when a captcha value was
					// found.
					if (this.carSearchActivity.checkCodeValue != null) {

						this.carSearchActivity.alertDialog.show();

					}

				} else {
					this.carSearchActivity.checkCodeValue = null;
					this.carSearchActivity.toast("未查询到数据");
				}

			} else {
				this.carSearchActivity.checkCodeValue = null;
				this.carSearchActivity.toast("未查询到数据");
			}

		}
		// carModels is read without a null check, so it must already hold a list, either from this
		// reply or an earlier one.
		if (this.carSearchActivity.carModels.size() > 0) {
			this.carSearchActivity.scrollView.setVisibility(View.VISIBLE);
		}
		// Only "1" fills the list through a new adapter. Every other string, whether a platform
		// code or a message, is shown as a toast.
		if ("1".equals(result)) {
			this.carSearchActivity.quoteHelper = new CarModelAdapter(this.carSearchActivity, this.carSearchActivity.carModels);
			this.carSearchActivity.carListView.setAdapter(this.carSearchActivity.quoteHelper);
		} else {
			PrecisionCal_CarSearch.showToast(this.carSearchActivity, result);
		}
	}
}
