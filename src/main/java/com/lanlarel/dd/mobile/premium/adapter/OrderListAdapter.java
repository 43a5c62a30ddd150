/*
 * Renders the order list and connects each row to the screen's callbacks. getView fills a
 * QuoteViewHolder row from an OrderVO: it marks the order as mobile or web by the first letter of
 * its order number, stacks proposal, application and policy numbers with line breaks, and turns
 * quotation type and status codes into labels through the two static maps. It then attaches the
 * click, touch and scroll-stop listeners. Each call also inflates a new share menu popup and
 * stores it, with its three button layouts, in fields that ShareClickListener, SmsClickListener
 * and DismissClickListener read along with phone, messageText, context and wxApi.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ScrollViewCustom;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表项
 */

public final class OrderListAdapter extends BaseAdapter {

	/**
	 * Maps quotation type code to channel label for codes 0 to 3; getView calls toString on the
	 * lookup, so any other code returns null, the call throws, and the catch in getView leaves the
	 * rest of that row unset.
	 */
	static Map directionLabels = new HashMap();

	/**
	 * Maps underwriting status code to label for codes 0 to 9; getView reads it the same way, so
	 * an unmapped status also ends the row filling at that point.
	 */
	static Map statusLabels = new HashMap();

	static {
		// 出单渠道 0-直销 1-网销 2-个代 3-代理
		directionLabels.put("0", "直销");
		directionLabels.put("1", "网销");
		directionLabels.put("2", "个代");
		directionLabels.put("3", "代理");
	}

	static {
		// 预约订单状态： "0"表示暂存，"1"表示待提交核保，"2"表示已核保，"3"表示核保失败，"4"表示待支付，
		// "5"表示支付中，"6"表示已支付，"7"表示生效，"8"表示作废，"9"表示核保中；
		statusLabels.put("0", "暂存");
		statusLabels.put("1", "待提交核保");
		statusLabels.put("2", "已核保");
		statusLabels.put("3", "核保失败");
		statusLabels.put("4", "待支付");
		statusLabels.put("5", "支付中");
		statusLabels.put("6", "已支付");
		statusLabels.put("7", "生效");
		statusLabels.put("8", "作废");
		statusLabels.put("9", "核保中");
	}

	private List<OrderVO> orders;
	LayoutInflater inflater = null;

	/** 确认按钮的监听器引用 */
	OrderActionListener actionListener;

	/** 列表项的宽度 */
	private int itemWidth;

	Context context;
	/**
	 * phone and messageText start empty and are read by the SMS and WeChat share listeners; with
	 * an empty phone the SMS listener opens a messaging app with no recipient.
	 */
	String phone = "";
	String messageText = "";
	/**
	 * Replaced on every getView call, so it holds the popup made for the row rendered most
	 * recently, and the share listeners act on that popup.
	 */
	PopupWindow menuPopup;
	/**
	 * Keeps the last non-empty order number seen by getView; it is replaced only when a row has a
	 * number of its own.
	 */
	private String currentOrderNo = "";
	OrderDetailListener detailListener;
	LinearLayout shareLayout, smsLayout, cancelLayout;
	ProgressDialog progressDialog;
	IWXAPI wxApi;

	public OrderListAdapter(Context context, List<OrderVO> orders,
			OrderActionListener actionListener, int itemWidth,
			OrderDetailListener detailListener) {
		this.orders = orders;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.actionListener = actionListener;
		this.context = context;
		this.itemWidth = itemWidth;
		this.detailListener = detailListener;
		progressDialog = new ProgressDialog(context);
		// 获取app唯一的IWXAPI
		wxApi = EstarDdApplication.getInstance().getWxApi();
	}

	public int getCount() {
		return orders.size();
	}

	public Object getItem(int i) {
		return orders.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		try {
			QuoteViewHolder holder = null;
			// A view with no tag is inflated anew, so only views that carry a QuoteViewHolder are
			// reused.
			if (view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.order_item, null);

				holder = new QuoteViewHolder(this, view);
				view.setTag(holder);
			} else {
				holder = (QuoteViewHolder) view.getTag();
			}

			// A fresh list is made for each getView call and is shared only with this row's
			// ScrollTouchListener.
			final List<Integer> touchLog = new ArrayList<Integer>();
			OrderVO order = (OrderVO) getItem(i);
			// 取得订单号首字母，判断手机单还网页单
			if (!TextUtils.isEmpty(order.getOrderNo())) {
				currentOrderNo = order.getOrderNo();
			}

			// Order numbers starting with M mark a mobile order: M1001 gives 手机, while W1001 or an
			// empty number gives 网页, and the result is also written back into the OrderVO.
			String letter = currentOrderNo.isEmpty() ? "" : currentOrderNo.substring(0, 1);
			if ("M".equals(letter)) {
				holder.messageView.setText("手机");
				order.setFromMobile(true);
			} else {
				holder.messageView.setText("网页");
				order.setFromMobile(false);
			}

			// 分享菜单的解析，显示，控件声明
			View menu = LayoutInflater.from(context).inflate(
					R.layout.share_menu_bar, null);
			// The popup fills its parent in both directions and takes focus; the empty
			// BitmapDrawable set as its background on the next line lets a PopupWindow close on a
			// touch outside it.
			menuPopup = new PopupWindow(menu, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
			// 分享的按钮：微信，短信，取消
			shareLayout = (LinearLayout) menu.findViewById(R.id.weixin_layout);
			smsLayout = (LinearLayout) menu.findViewById(R.id.sms_layout);
			cancelLayout = (LinearLayout) menu.findViewById(R.id.cancel_layout);

			// The total row is shown only for statuses 2, 4 and 5 (已核保, 待支付, 支付中) and is hidden
			// for every other status, including null.
			if ("2".equals(order
					.getUnderWriteStatus())
					|| "4".equals(order
							.getUnderWriteStatus())
					|| "5".equals(order
							.getUnderWriteStatus())) {
				holder.totalRow.setVisibility(View.VISIBLE);
			} else {
				holder.totalRow.setVisibility(View.GONE);
			}
			holder.cancelButton
					.setOnClickListener(new OrderDetailClickListener(this, order));

			// Each row's detail table is set to the width given to the constructor.
			holder.detailTable.getLayoutParams().width = this.itemWidth;

			holder.nameView.setText(order.getProposalNo());
			// Each non-empty application number is appended after the proposal number, with a line
			// break only when text is already present: proposal P1 with EYZ number A1 shows P1 and
			// then A1 on the next line, while an empty proposal with A1 shows just A1.
			if (!TextUtils.isEmpty(order.getEYZapplicationNo())) {
				holder.nameView.append(TextUtils.isEmpty(holder.nameView
						.getText().toString()) ? "" : "\n");
				holder.nameView.append(order.getEYZapplicationNo());
			}
			if (!TextUtils.isEmpty(order.getYEJapplicationNo())) {
				holder.nameView.append(TextUtils.isEmpty(holder.nameView
						.getText().toString()) ? "" : "\n");
				holder.nameView.append(order.getYEJapplicationNo());
			}
			if (!TextUtils.isEmpty(order.getWAEapplicationNo())) {
				holder.nameView.append(TextUtils.isEmpty(holder.nameView
						.getText().toString()) ? "" : "\n");
				holder.nameView.append(order.getWAEapplicationNo());
			}

			// Policy numbers are stacked the same way, starting from the main policy number.
			holder.valueView.setText(order.getPolicyNo());
			if (!TextUtils.isEmpty(order.getEYZpolicyNo())) {
				holder.valueView.append(TextUtils.isEmpty(holder.valueView
						.getText().toString()) ? "" : "\n");
				holder.valueView.append(order.getEYZpolicyNo());
			}
			if (!TextUtils.isEmpty(order.getYEJpolicyNo())) {
				holder.valueView.append(TextUtils.isEmpty(holder.valueView
						.getText().toString()) ? "" : "\n");
				holder.valueView.append(order.getYEJpolicyNo());
			}
			if (!TextUtils.isEmpty(order.getWAEpolicyNo())) {
				holder.valueView.append(TextUtils.isEmpty(holder.valueView
						.getText().toString()) ? "" : "\n");
				holder.valueView.append(order.getWAEpolicyNo());
			}

			holder.premiumView.setText(order.getOperateDate());

			holder.rateView.setText(directionLabels.get(order
					.getQuotationType()).toString());
			holder.amountView.setText(order.getLicenseNo()); // 车牌号
			holder.countView.setText(order.getPayApplyNo()); // 支付申请号
			holder.totalView.setText(order.getIdentityCode()); // 车架号

			// A non-empty premium is parsed as a decimal and rounded half up to two places:
			// 1234.565 shows as ￥1234.57 and 88 shows as ￥88.00; text that is not a number throws
			// and is caught below.
			if (order.getSumPremium() == null
					|| "".equals(order.getSumPremium())) {
				holder.remarkView.setText("");
			} else {
				holder.remarkView.setText("￥"
						+ new BigDecimal(order.getSumPremium()).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			holder.remarkView.setTextColor(Color.RED);

			holder.noteView.setText(statusLabels.get(order.getUnderWriteStatus())
					.toString());

			// The touch listener and the scroll-stop listener work as a pair on the row's scroll
			// view: a touch shows the confirm button again, and when scrolling stops the position
			// listener either hides the button or scrolls on by the bottom bar's width.
			holder.scrollView.setOnTouchListener(new ScrollTouchListener(this,holder.confirmButton, touchLog, holder.scrollView));

			LinearLayout layout = holder.bottomBar;
			ScrollViewCustom scrollview = holder.scrollView;
			Button btn = holder.confirmButton;
			
			holder.confirmButton.setOnClickListener(new OrderQuoteClickListener(this, order));
			holder.detailTable.setOnClickListener(new OrderPolicyClickListener(this, order));
			
			scrollview.setScrollListener(new ScrollPositionListener(OrderListAdapter.this, layout, btn, scrollview));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;

	}

	/**
	 * 询价请求。
	 */
	public String buildQuoteRequest(OrderVO order) {
		// Builds a request whose head names the function quote and the method
		// getQuotePriceInfoMsg, with a data object holding the staff code, order number and risk
		// code; on a JSONException the empty string is returned.
		String data = "";
		try {
			JSONObject request = new JSONObject();
			JSONObject head = new JSONObject();

			head.put("function", "quote");
			head.put("method", "getQuotePriceInfoMsg");
			request.put("head", head);

			JSONObject body = new JSONObject();
			// 员工代码
			SharedPreferences settings = context.getSharedPreferences(
					"user", 0);
			// The staff code is the username saved in the private preferences file user, or the
			// empty string if none was saved.
			String userName = settings.getString("username", "");
			body.put("staffCode", userName);
			// 订单号
			body.put("orderNo", order.getOrderNo());
			// JSONObject.put drops a key whose value is null, so a missing order number or risk
			// code leaves that key out of the data object.
			body.put("riskCode", order.getRiskCode());

			request.put("data", body);
			data = request.toString();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 设置分享菜单中微信、短信、取消按钮的单击监听器。
	 */
	static void initShareMenuListeners(OrderListAdapter adapter) {
		// Needs getView to have run at least once, because the three layouts are only assigned
		// there; the listeners are bound to the menu of the row rendered most recently.
		adapter.shareLayout.setOnClickListener(new ShareClickListener(adapter));
		adapter.smsLayout.setOnClickListener(new SmsClickListener(adapter));
		adapter.cancelLayout.setOnClickListener(new DismissClickListener(adapter));
	}

}
