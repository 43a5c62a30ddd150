/*
 * Packs a sale Request into a POSP frame and parses a packed answer, checking byte positions
 * against the host layout. The frame is a two-byte big-endian length, a header and the message
 * body. The body is a BCD message type, an eight-byte binary bitmap and then the fields.
 */
package com.zaltedex.mpos.sdk.posp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.packet.MessagePacket;
import com.zaltedex.mpos.sdk.store.TransactionRequestFactory;

import org.jpos.iso.ISOMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** ISO 8583 as the POSP host gets and sends it: BCD message type and numbers, binary bitmap, BCD lengths. */
@RunWith(RobolectricTestRunner.class)
public class PospPackagerTest {

	@Test
	public void saleRequestIsPackedInTheHostFormat() throws Exception {
		// The amount 10000 is padded on the left to twelve digits in field 4, giving 000000010000.
		Request request = TransactionRequestFactory.createTransactionRequest("898310000000001", "10000001", "10000",
				TransCode.CONSUME);
		request.setInputType("021");
		request.setKeyGroup(3);
		MessagePacket packet = new PospRequestBuilder().buildPacket(request);
		byte[] frame = packet.toBytes();
		// The first two bytes give the length of everything after them.
		assertEquals(frame.length - 2, (frame[0] & 0xff) << 8 | frame[1] & 0xff);
		assertEquals(0x13, frame[2 + 5 + 3]); // header: encrypted, key group 3
		// Body offset 10 is the 2 type bytes plus the 8 bitmap bytes; no field 2 lies between them
		// and field 3.
		byte[] body = packet.getMessageBody();
		assertArrayEquals(new byte[] { 0x02, 0x00 }, Arrays.copyOf(body, 2));
		ISOMsg msg = new ISOMsg();
		msg.setPackager(new PospPackager());
		msg.unpack(body);
		assertEquals("000000010000", msg.getString(4));
		assertEquals("10000001", msg.getString(41));
		// Field 60 is 22 followed by the batch number.
		assertEquals("22" + request.getBatchNo(), msg.getString(60));
		// Field 48 holds a two-character prefix, then the 16-digit trace.
		assertEquals(request.getTraceNo(), msg.getString(48).substring(2, 18));
		// f3 000000 as three BCD bytes right after the bitmap, f4 as six
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 1, 0, 0 }, Arrays.copyOfRange(body, 10, 19));
	}

	@Test
	public void responseIsReadWithItsMacBlockZeroed() throws Exception {
		ISOMsg answer = new ISOMsg();
		answer.setPackager(new PospPackager());
		answer.set(0, "0210");
		answer.set(37, "000000100001");
		answer.set(39, "00");
		answer.set(41, "10000001");
		answer.set(48, "02" + "0001234567890123" + "0000000000000000");
		answer.set(60, "22261214");
		answer.set(63, "CUP"); // the card organisation alone
		answer.set(64, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		byte[] body = answer.pack();
		// The parser takes the trace from characters 2 to 18 of field 48 and the batch from field
		// 60 after its two leading characters, so 22261214 gives 261214.
		PospResponse response = new PospResponseParser().parse(body);
		assertEquals("000000100001", response.getReferenceNo());
		assertEquals("0001234567890123", response.getTraceNo());
		assertEquals("261214", response.getBatchNo());
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, response.getMac());
		byte[] zeroed = Arrays.copyOf(body, body.length);
		Arrays.fill(zeroed, body.length - 8, body.length, (byte) 0);
		// The body kept for the MAC check is the received body with its last 8 bytes, the field 64
		// MAC, set to zero.
		assertArrayEquals(zeroed, response.getOriginalBodyData());
	}
}
