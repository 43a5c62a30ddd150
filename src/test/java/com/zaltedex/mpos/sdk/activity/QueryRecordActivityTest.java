/*
 * Seeds sixteen card payments on the o2o server, opens the record list through queryRecord, and
 * checks paging, reloading and the detail screen. The list always holds one row more than the
 * records loaded, so 1 + 15 means the first page and 1 + 16 means both pages.
 */
package com.zaltedex.mpos.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.state.ValueState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** The agent's card payments, 15 a page from the o2o server, and the detail of one. */
public class QueryRecordActivityTest extends PaymentTestBase {

	@Test
	public void recordsPageReloadAndOpenTheirDetail() {
		for (int i = 1; i <= 16; i++) {
			Map<String, String> paid = new HashMap<String, String>();
			// Keys and values alternate, and the loop below reads them two at a time; the payments
			// differ only in order number, amount, serial and reference.
			String[] fields = { "customerOrderNo", "PAY" + i, "employeeID", "A1001", "orderAmount", i + ".00", "serialNo",
					"00000" + i, "shortPAN", "622202******0123", "issuerIdView", "中国工商银行", "txnTime", "20260102030405",
					"referNum", "0000001000" + i, "terminalId", "10000001", "responseCode", "S", "signFlag", "true" };
			for (int f = 0; f < fields.length; f += 2) {
				paid.put(fields[f], fields[f + 1]);
			}
			servers.payments.put("PAY" + i, paid);
		}
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ZalteDexSdk.queryRecord(host, "A1001");
		QueryRecordActivity records = next(host, QueryRecordActivity.class);
		ListView list = records.findViewById(android.R.id.list);
		waitUntil(() -> list.getCount() == 1 + 15);
		// Selecting the last record scrolls to the end, and the 100 ms idle lets the list ask for
		// the next page.
		list.setSelection(15);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitUntil(() -> list.getCount() == 1 + 16);
		list.setSelection(0);
		// A ValueState of true reloads from the first page and drops the second, bringing the
		// count back to 1 + 15.
		EventBus.getDefault().post(new ValueState(true));
		waitUntil(() -> list.getCount() == 1 + 15);
		// Position 1 is the first record, PAY1, which sits below the extra row.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		QueryRecordDetailActivity detail = next(records, QueryRecordDetailActivity.class);
		// The 14-digit txnTime is shown split by dashes and colons, and response code S is shown
		// as paid.
		assertEquals("PAY1 1.00 支付成功 2026-01-02 03:04:05 中国工商银行", text(detail, R.id.sdk_tv_order_id) + " "
				+ text(detail, R.id.sdk_tv_pay_money) + " " + text(detail, R.id.sdk_tv_pay_status) + " "
				+ text(detail, R.id.sdk_tv_pay_time) + " " + text(detail, R.id.sdk_tv_iss_name));
		// signFlag true means the payment is already signed, so the signature button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.sdk_bt_make_signature).getVisibility());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
