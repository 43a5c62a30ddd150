/*
 * Opens the prepare screen straight from an order intent and checks what the first screen that
 * needs a session sets up: the terminal and device labels, the log identity JSON and the card-bin
 * table.
 */
package com.zaltedex.mpos.sdk.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.txn.TxnHelper;
import com.zaltedex.mpos.sdk.utils.logcat.LogModel;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first SDK screen that needs a session sets it up from the order: merchant, terminal, log identity, card bins. */
public class BaseMPosInitedActivityTest extends PaymentTestBase {

	@Test
	public void sessionIsSetUpFromTheOrder() {
		SwipCardPrepareActivity prepare = Robolectric.buildActivity(SwipCardPrepareActivity.class,
				new Intent().putExtra("INSURANCE_DATA", order("1.00"))).setup().get();
		// The terminal label is the merchant name with the terminal number in brackets, and the
		// device label is the reader's serial.
		assertEquals("大地保险上海分公司(10000001) SIM0000001", QueryRecordActivityTest.text(prepare, R.id.sdk_tv_terminal_id)
				+ " " + QueryRecordActivityTest.text(prepare, R.id.sdk_tv_device_number));
		assertEquals("{\"loginName\":\"A1001\",\"merchantNo\":\"898310000000001\"}", LogModel.userInfo);
		assertEquals("{\"terminalNo\":\"10000001\",\"deviceId\":\"SIM0000001\"}", LogModel.device);
		// The bin table is already loaded once the screen is set up, so a lookup returns the
		// issuer's bank name.
		assertEquals("中国工商银行", TxnHelper.getCardInfo("01020000   03100000").issName);
	}
}
