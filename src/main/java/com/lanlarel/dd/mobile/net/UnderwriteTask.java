/*
 * Submits a proposal request to the mobile service in the background, then guides the user to the
 * next screen. onPreExecute shows a progress dialog and prepares a copy popup. submitRequest posts
 * the Gson-serialised request and reduces the reply to "1" or an error message. onPostExecute then
 * opens the waiting screen, shows the proposal number, or shows the error. The listener classes
 * here read the package-private fields popupWindow, context and proposalNo, and context must be an
 * Activity.
 */
package com.lanlarel.dd.mobile.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.premium.activity.UnderWritingWaitting;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 转投保单
 * 
 */
public final class UnderwriteTask extends AsyncTask<Object, Object, Object> {

	PopupWindow popupWindow;// 显示复制的view
	private ProgressDialog progressDialog;

	private JsonVO requestVo;

	private String action = "";// 转投保单请求类型，commit-直接跳转核保等待页面，其他-弹出提示

	private PreciseQuoteRequestVO quoteVo;

	/**
	 * 上下文环境
	 * 
	 */
	Context context;

	/**
	 * Set by submitRequest only on success and read later by onPostExecute and the copy listener;
	 * otherwise it stays null.
	 */
	String proposalNo;

	public UnderwriteTask(Context context, JsonVO requestVo) {
		this.context = context;
		this.requestVo = requestVo;
	}

	public UnderwriteTask(Context context, JsonVO requestVo, String action, PreciseQuoteRequestVO quoteVo) {
		this.context = context;
		this.requestVo = requestVo;
		this.action = action;
		this.quoteVo = quoteVo;
	}

	@Override
	protected void onPreExecute() {
		// Indeterminate, and created before the request starts; onPostExecute dismisses it before
		// showing any result.
		progressDialog = ProgressDialog.show(context, null, "正在转投保单,请稍后...", true);

		Button btn = new Button(context);
		btn.setText("复制投保单号");
		btn.setTextSize(18F);
		btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		btn.setOnClickListener(new CopyNumberClickListener(this));
		// Built up front but shown only when the user long-presses the proposal number; the last
		// argument makes it focusable so it takes key events.
		popupWindow = new PopupWindow(btn, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 设置背景后点击返回键可使其消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return submitRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		String resultStr = (String) result;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// Only the exact string "1" means success; anything else returned by submitRequest is a
		// message to show.
		if ("1".equals(resultStr)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("转投保单提示");
			TextView textView = new TextView(builder.getContext()); // the dialog's own text colour
			textView.setTextSize(18F);
			builder.setView(textView).setCancelable(false);
			String text = "投保单号为:<br>" + proposalNo;
			textView.setText(Html.fromHtml(text));
			textView.setOnLongClickListener(new PopupLongClickListener(this));
			builder.setPositiveButton("查看订单", new OrderSuccessClickListener(this)).setNegativeButton("继续报价", new QuoteSuccessClickListener(this));
			AlertDialog dialog = builder.create();

			// With action "commit" the dialog built above is never shown; instead the waiting
			// screen receives the proposal number and quote object, and this screen finishes.
			if ("commit".equals(action)) {
				Intent intent = new Intent();
				intent.setClass(context, UnderWritingWaitting.class);
				intent.putExtra("proposalNo", proposalNo);
				intent.putExtra("vo", quoteVo);
				context.startActivity(intent);
				((Activity) context).finish();
			} else {
				dialog.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("转投保单提示");
			builder.setMessage(resultStr + "");
			builder.setPositiveButton("查看订单", new OrderErrorClickListener(this)).setNegativeButton("继续报价", new QuoteErrorClickListener(this));
			builder.create().show();
		}

	}

	private String submitRequest() {

		String result = "";
		try {
			HttpUtil util = new HttpUtil();
			String serviceUrl = context.getResources().getString(R.string.service_url);
			String url = serviceUrl + "/" + "mobile";
			String response = util.postForText(url, new Gson().toJson(requestVo).toString(), 90);

			JSONObject json = new JSONObject(response);
			JSONObject resultNode = json.getJSONObject("result");

			// Code "1" means success and requires data.proposalNo; a missing key throws and falls
			// into the general catch below.
			if ("1".equals(resultNode.getString("code"))) {
				JSONObject data = json.getJSONObject("data");
				proposalNo = data.getString("proposalNo");
				result = "1";
			} else {// 转投保失败
				result = resultNode.getString("message");
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			// A missing resource gets this message; every other failure, including unparsable or
			// incomplete JSON, gets the next one.
			result = "网络连接意外断开，请重试！";
		} catch (Exception e) {
			e.printStackTrace();
			result = "网络连接异常，请检查网络后重试";
		}

		return result;
	};

}
