package com.lanlarel.stub.pay;

import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.TlvUtils;
import com.zaltedex.mpos.sdk.posp.PospPackager;

import org.jpos.iso.ISOMsg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the POSP payment host (the acquirer's ISO 8583 server cannot be had), on TCP
 * 127.0.0.1:18084 as the SDK's assets/config.properties names it. A frame is len(2) | TPDU(5) |
 * header(6, key group in the low nibble of byte 3) | MTI + ISO 8583 body in the SDK's format. The
 * host checks f64 the way the reader computes it (PayKeys.mac with the group's MAC key, voucher =
 * XOR8(f41 + batch of f60 + trace of f48), block = XOR8(body with its last 8 bytes zeroed)) and
 * answers MTI+10 with f2 the card number masked (decrypted with the group's PIN key), f3/f4/f11/f25/f41/f42/f49/f60 echoed, f12/f13 now, f37 a new reference
 * number, f38 an authorisation code, f44 the issuer (all its cards are ICBC's, 0102), f48 "02" +
 * the trace + the original trace, and its own f64. f39: "A0" when the MAC is wrong, "51" (no funds)
 * for an amount whose last two digits are 51, else "00"; the reference numbers it approved are kept
 * in {@link #approved} (the pos server's tradeConfirm confirms only those). Every message it gets is
 * kept in {@link #received}; {@link #silent} connections are closed without an answer.
 * <p>
 * A frame that does not start with the TPDU (60) is an e-signature record the reader kept, sent raw
 * (its TLVs: DF04 terminal, FF51 merchant, DF05 trace, FF2D batch, FF2E reference, FF12 slip). The
 * host keeps it in {@link #signRecords} and answers TPDU | header (key group 1) | a 60-byte body:
 * [5..13) the terminal, [28..36) the trace as 16 BCD digits, [36..39) the batch as 6 BCD digits,
 * [51] status 00 (kept) or 01 (no terminal or reference), [52..60) the MAC as the reader computes
 * it: PayKeys.mac(1, XOR8(terminal + batch + trace), XOR8(body[0..52))).
 */
public final class PospHost {
	public static final int PORT = 18084;
	private static PospHost instance;

	public final List<ISOMsg> received = new ArrayList<ISOMsg>();
	public final List<String> approved = new ArrayList<String>();
	public final List<Map<String, String>> signRecords = new ArrayList<Map<String, String>>();
	/** How many of the next connections get no answer. */
	public volatile int silent;
	private int reference = 100000;

	public static synchronized PospHost start() throws IOException {
		if (instance == null) {
			final ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
			instance = new PospHost();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try (Socket s = server.accept()) {
							instance.serve(s);
						} catch (Exception e) {
							// one bad connection does not stop the host
						}
					}
				}
			}, "PospHost");
			t.setDaemon(true);
			t.start();
		}
		instance.silent = 0;
		synchronized (instance) {
			instance.received.clear();
			instance.approved.clear();
			instance.signRecords.clear();
		}
		return instance;
	}

	/** Whether the host approved a trade with this reference number. */
	public static boolean approved(String reference) {
		PospHost host = instance;
		if (host == null) {
			return false;
		}
		synchronized (host) {
			return host.approved.contains(reference);
		}
	}

	private void serve(Socket s) throws Exception {
		DataInputStream in = new DataInputStream(s.getInputStream());
		byte[] frame = new byte[in.readUnsignedShort()];
		in.readFully(frame);
		if (frame[0] != 0x60) {
			keepSignRecord(s, frame);
			return;
		}
		byte[] head = Arrays.copyOf(frame, 11);
		byte[] body = Arrays.copyOfRange(frame, 11, frame.length);
		ISOMsg request = new ISOMsg();
		request.setPackager(new PospPackager());
		request.unpack(body);
		synchronized (this) {
			received.add(request);
		}
		if (silent > 0) {
			silent--;
			return;
		}
		int group = head[8] & 0x0F;
		String attachment = request.getString(48);
		String trace = attachment.substring(attachment.length() - 32, attachment.length() - 16);
		byte[] voucher = PayKeys.xor8((request.getString(41) + request.getString(60).substring(2, 8) + trace).getBytes());
		byte[] signed = Arrays.copyOf(body, body.length);
		Arrays.fill(signed, signed.length - 8, signed.length, (byte) 0);
		boolean macOk = Arrays.equals(request.getBytes(64), PayKeys.mac(group, voucher, PayKeys.xor8(signed)));
		String amount = request.getString(4);

		ISOMsg answer = new ISOMsg();
		answer.setPackager(new PospPackager());
		answer.set(0, String.format("%04d", Integer.parseInt(request.getString(0)) + 10));
		for (int f : new int[] { 3, 4, 11, 25, 41, 42, 49, 60 }) {
			answer.set(f, request.getString(f));
		}
		Date now = new Date();
		answer.set(12, new SimpleDateFormat("HHmmss").format(now));
		answer.set(13, new SimpleDateFormat("MMdd").format(now));
		synchronized (this) {
			answer.set(37, String.format("%012d", ++reference));
		}
		answer.set(38, String.format("%06d", reference % 1000000));
		// An amount whose last two digits are 51 is declined here by the amount alone, unlike an
		// ISO 8583 host, where response code 51 reports that the cardholder's account lacks funds.
		answer.set(39, !macOk ? "A0" : amount.endsWith("51") ? "51" : "00");
		if ("00".equals(answer.getString(39))) {
			synchronized (this) {
				approved.add(answer.getString(37));
			}
		}
		answer.set(44, "01020000   03100000   ");
		if (request.hasField(2)) {
			String pan = new String(PayKeys.des(PayKeys.key(group, 1), PayKeys.hex(new String(PayKeys.hex(request.getString(2)))),
					javax.crypto.Cipher.DECRYPT_MODE)).trim();
			answer.set(2, pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
		}
		answer.set(48, "02" + trace + attachment.substring(attachment.length() - 16));
		answer.set(64, new byte[8]);
		byte[] reply = answer.pack();
		Arrays.fill(reply, reply.length - 8, reply.length, (byte) 0);
		System.arraycopy(PayKeys.mac(group, voucher, PayKeys.xor8(reply)), 0, reply, reply.length - 8, 8);

		DataOutputStream out = new DataOutputStream(s.getOutputStream());
		out.writeShort(head.length + reply.length);
		out.write(head);
		out.write(reply);
		out.flush();
	}

	private void keepSignRecord(Socket s, byte[] record) throws IOException {
		Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(record);
		Map<String, String> kept = new HashMap<String, String>();
		for (Map.Entry<String, BERTLV> e : tlvs.entrySet()) {
			kept.put(e.getKey(), new String(e.getValue().getValueBytes(), "GBK"));
		}
		synchronized (this) {
			signRecords.add(kept);
		}
		String terminal = kept.containsKey("DF04") ? kept.get("DF04") : "";
		String batch = String.format("%6s", kept.containsKey("FF2D") ? kept.get("FF2D") : "").replace(' ', '0');
		String trace = String.format("%16s", kept.containsKey("DF05") ? kept.get("DF05") : "").replace(' ', '0');
		byte[] body = new byte[60];
		System.arraycopy(terminal.getBytes(), 0, body, 5, Math.min(8, terminal.length()));
		System.arraycopy(PayKeys.hex(trace), 0, body, 28, 8);
		System.arraycopy(PayKeys.hex(batch), 0, body, 36, 3);
		body[51] = (byte) (terminal.isEmpty() || !kept.containsKey("FF2E") ? 1 : 0);
		byte[] voucher = PayKeys.xor8((terminal + batch + trace).getBytes());
		System.arraycopy(PayKeys.mac(1, voucher, PayKeys.xor8(Arrays.copyOf(body, 52))), 0, body, 52, 8);
		DataOutputStream out = new DataOutputStream(s.getOutputStream());
		out.writeShort(11 + body.length);
		out.write(new byte[] { 0x60, 0, 0, 0, 1, 0x60, 0x21, 0, 0x11, 0, 0 });
		out.write(body);
		out.flush();
	}
}
