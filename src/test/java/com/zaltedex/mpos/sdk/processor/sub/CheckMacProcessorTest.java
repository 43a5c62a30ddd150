/*
 * Builds a POSP answer, signs its body the way the reader checks it, and runs CheckMacProcessor on
 * it. The right MAC passes, one changed bit fails, and a reset reader fails any answer. A
 * TxnHandler and LogCatManager are created first, and neither instance is kept.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import static org.junit.Assert.assertEquals;

import com.lanlarel.stub.pay.PayKeys;
import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.TxnHandler;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.handler.DefaultCommandFactory;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.posp.PospPackager;
import com.zaltedex.mpos.sdk.posp.PospResponseParser;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;

import org.jpos.iso.ISOMsg;
import org.junit.Test;

import java.util.Arrays;

/** The POSP answer's MAC is checked by the reader with the request's key group and voucher. */
public class CheckMacProcessorTest extends PaymentTestBase {

	@Test
	public void answerPassesOnlyWithTheMacOfItsBody() throws Exception {
		DeviceModel reader = new DeviceModel();
		reader.setDeviceType(DeviceTypeEnum.V);
		reader.setLinkMode(DeviceLinkModeEnum.AUDIO);
		// An audio V reader is made current, so the processor talks to sim.
		DeviceManager.getInstance().setDeviceModel(reader);
		new TxnHandler(app, new DefaultCommandFactory(app));
		LogCatManager.getInstance(app);
		Request request = TransactionRequestFactory.createTransactionRequest("898310000000001", "10000001", "10000",
				TransCode.CONSUME);
		// Key group 2 must match the first argument of PayKeys.mac below.
		request.setKeyGroup(2);
		ISOMsg answer = new ISOMsg();
		answer.setPackager(new PospPackager());
		answer.set(0, "0210");
		answer.set(39, "00");
		// The MAC block starts as eight zero bytes, so the MAC is computed over the body with that
		// block zeroed.
		answer.set(64, new byte[8]);
		byte[] body = answer.pack();
		// The voucher is the terminal number, batch and trace joined together and folded to 8
		// bytes by xor8.
		byte[] voucher = PayKeys.xor8((request.getTerminalNo() + request.getBatchNo() + request.getTraceNo()).getBytes());
		// Writes the MAC over the last 8 bytes, which are field 64.
		System.arraycopy(PayKeys.mac(2, voucher, PayKeys.xor8(body)), 0, body, body.length - 8, 8);
		assertEquals(ProcessCode.SUCC, check(request, body));
		body[body.length - 9] ^= 1; // f39 "00" becomes "01"
		assertEquals(ProcessCode.FAIL, check(request, body));
		// a reader that cannot compute the MAC passes no answer, an all-zero MAC neither
		sim.reset();
		assertEquals(ProcessCode.FAIL, check(request, answer.pack()));
	}

	ProcessCode check(Request request, byte[] body) throws Exception {
		MPosSubTxn txn = new MPosSubTxn();
		txn.setRequest(request);
		// The response is parsed from a copy, so it never shares the array that the test changes
		// afterwards.
		txn.setResponse(new PospResponseParser().parse(Arrays.copyOf(body, body.length)));
		return call(() -> new CheckMacProcessor().process(txn));
	}
}
