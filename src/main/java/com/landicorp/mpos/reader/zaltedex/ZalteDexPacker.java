/*
 * Builds the request packets for the reader's commands, each a BasicRequestPacket with Le 0 whose
 * data, when present, is a list of BER-TLV items encoded by TlvUtils.makeTlvHex. Two command
 * families appear: CLA 0xff with INS 0x8a, where P1 0x02 to 0x05 picks the request, and CLA 0xfc
 * with INS 0x03, where P1 (and P2 for script results) picks the operation. The methods keep no
 * fields of their own. ZalteDexKeyCipher and ZalteDexPosParam supply structured payloads and are
 * validated with their check() methods before encoding. Tag meanings are scoped per command, so
 * one tag can carry different fields in different packets.
 */
package com.landicorp.mpos.reader.zaltedex;

import com.landicorp.mpos.reader.AbstractPacket;
import com.landicorp.mpos.reader.BasicPacker;
import com.landicorp.mpos.reader.model.BasicRequestPacket;
import com.landicorp.mpos.reader.model.MPosException;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.ByteUtils;
import com.landicorp.mpos.util.TlvUtils;
import com.landicorp.robert.comm.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 盛付通的指令封包
 * 
 */
public class ZalteDexPacker extends BasicPacker {

	
	/**
	 * The data, key region and IV go into FF40, FF43 and FF19. macKeyRegionID is cast to a byte,
	 * so only its low 8 bits are sent; for example, 257 becomes 0x01.
	 */
	public AbstractPacket packetCalcMAC(int macKeyRegionID, byte[] dataForMAC,
			byte[] macIV) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF1C", new byte[] { 0x03 }));
		tlvs.add(new BERTLV("FF40", dataForMAC));
		tlvs.add(new BERTLV("FF43", new byte[] { (byte) macKeyRegionID }));
		tlvs.add(new BERTLV("FF19", macIV));

		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xff);
		packet.setIns((byte) 0x8a);
		packet.setP1((byte) 0x02);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}

	
	/**
	 * The certificate tag FF18 is added only when the array is non-null and non-empty. The amount
	 * passes through ByteUtils.amountVarAsc2Bcd before going into FF04. Here FF05 carries
	 * PEDKeyType, while packetExeCombinedOper uses FF05 for the zone number.
	 */
	public AbstractPacket packetGetPIN(byte[] amount, int pinLimitLength,
			byte[] cardNo, byte[] serverPublicKeyCert, int PEDKeyType,
			byte[] pinIV) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF1C", new byte[] { 0x03 }));

		if (serverPublicKeyCert != null && serverPublicKeyCert.length > 0) {
			tlvs.add(new BERTLV("FF18", serverPublicKeyCert));
		}

		tlvs.add(new BERTLV("FF04", ByteUtils
				.amountVarAsc2Bcd(amount)));

		tlvs.add(new BERTLV("FF40", cardNo));
		tlvs.add(new BERTLV("FF42", new byte[] { (byte) pinLimitLength }));
		tlvs.add(new BERTLV("FF05", new byte[] { (byte) PEDKeyType }));
		// A null IV, or one shorter than 4 bytes, is left out.
		if(pinIV!=null&&pinIV.length>=4){
			tlvs.add(new BERTLV("FF07", pinIV));
		}
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xff);
		packet.setIns((byte) 0x8a);
		packet.setP1((byte) 0x03);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;

	}

	
	/**
	 * P1 is 0x04 and P2 is 0x01. Here FF44 carries the key type and FF06 the zone number, and FF1B
	 * is fixed at 0x01.
	 */
	public AbstractPacket packetGetTrackCipher(int PEDKeyType, byte[] cardNo,
			int zoneNum) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF1C", new byte[] { 0x03 }));

		tlvs.add(new BERTLV("FF40", cardNo));
		tlvs.add(new BERTLV("FF44", new byte[] { (byte) PEDKeyType }));
		tlvs.add(new BERTLV("FF06", new byte[] { (byte) zoneNum }));
		tlvs.add(new BERTLV("FF1B", new byte[] { 0x01 }));

		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xff);
		packet.setIns((byte) 0x8a);
		packet.setP1((byte) 0x04);
		packet.setP2((byte) 0x01);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;

	}

	
	
	/**
	 * P1 is 0x05 and P2 is 0x01. FF1A is sent as a single zero byte.
	 */
	public AbstractPacket packetGetPANCipher(int PEDKeyType, byte[] cardNo) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF1C", new byte[] { 0x03 }));

		tlvs.add(new BERTLV("FF45", new byte[] { (byte) PEDKeyType }));
		tlvs.add(new BERTLV("FF40", cardNo));
		tlvs.add(new BERTLV("FF1A", new byte[1]));

		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xff);
		packet.setIns((byte) 0x8a);
		packet.setP1((byte) 0x05);
		packet.setP2((byte) 0x01);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;

	}

	
	/**
	 * Sends no data; it uses the same CLA and INS as packetDownloadKey, with P1 0x0c instead of
	 * 0x0d.
	 */
	public AbstractPacket packetInitDownloadKey() {
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x0c);
		packet.setP2((byte) 0x00);
		packet.setData(null);
		packet.setLe((byte) 0x00);
		return packet;
	}

	
	/**
	 * keyCipher.check() runs first so the toBytes calls below never meet a null array. A failed
	 * check and any IOException both become MPosException(1). C_R1 goes raw into DF0C, the
	 * length-prefixed C_MK into DF0D, and the four concatenated key groups into DF0E.
	 */
	public AbstractPacket packetDownloadKey(ZalteDexKeyCipher keyCipher)
			throws MPosException {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		if (!keyCipher.check()) {
			throw new MPosException(1);
		}
		tlvs.add(new BERTLV("DF0C", keyCipher.C_R1));
		try {
			tlvs.add(new BERTLV("DF0D", keyCipher.CMKToBytes()));
		} catch (IOException ignored) {
			ignored.printStackTrace();
			throw new MPosException(1);
		}
		try {
			tlvs.add(new BERTLV("DF0E", keyCipher.keyCipherToBytes()));
		} catch (IOException ignored) {
			ignored.printStackTrace();
			throw new MPosException(1);
		}
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x0d);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}

	/**
	 * FF09 is a single zero byte, and each int argument is cut to one byte. terminalDate,
	 * transactionTime and extData are hex text converted by StringUtil.hexStr2Bytes into tags 9A,
	 * 9F21 and DF18, and a null argument leaves its tag out.
	 */
	public AbstractPacket packetExeCombinedOper(
			byte[] amount,int swipeCardMode,int useICPin,int IcPINtimeout,byte[] cardno,int zoneNum,int trackCipherFormat,byte transactionType,String terminalDate,String transactionTime,String extData){
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF09", new byte[1]));
		tlvs.add(new BERTLV("FF04", ByteUtils
				.amountVarAsc2Bcd(amount)));
		tlvs.add(new BERTLV("FF05", new byte[] { (byte) zoneNum }));
		tlvs.add(new BERTLV("FF06", new byte[] { (byte) trackCipherFormat }));
		tlvs.add(new BERTLV("FF44", new byte[] { (byte) useICPin }));
		tlvs.add(new BERTLV("FF42", new byte[] { (byte) swipeCardMode }));
		tlvs.add(new BERTLV("FF45", new byte[] { (byte) IcPINtimeout }));
		tlvs.add(new BERTLV("FF40",cardno));	
		tlvs.add(new BERTLV("9C", new byte[] { (byte) transactionType }));
		if(terminalDate!=null){
			tlvs.add(new BERTLV("9A",StringUtil.hexStr2Bytes(terminalDate)));	
		}
		if(transactionTime!=null){
			tlvs.add(new BERTLV("9F21",StringUtil.hexStr2Bytes(transactionTime)));
		}
		if(extData!=null){
			tlvs.add(new BERTLV("DF18",StringUtil.hexStr2Bytes(extData)));
		}
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	/**
	 * The approval outcome goes as one byte in DF17. script, replyCode and networkInfo are
	 * optional: only null leaves their tag out, and empty strings are not filtered here. The two
	 * strings are encoded as US-ASCII.
	 */
	public AbstractPacket packetProcICOnlineResult(byte approvalResult,
			byte[] script, String replyCode, String networkInfo) throws UnsupportedEncodingException {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("DF17", new byte[] { (byte) approvalResult }));
		if (script != null) {
			tlvs.add(new BERTLV("DF12", script));
		}
		if(replyCode!=null){
			tlvs.add(new BERTLV("DF13", replyCode.getBytes("US-ASCII")));
		}
		if(networkInfo!=null){
			tlvs.add(new BERTLV("DF16", networkInfo.getBytes("US-ASCII")));
		}
		
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x01);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	/**
	 * The text is GBK-encoded, so each Chinese character takes two bytes; for example, a
	 * four-character line yields an 8-byte FF2B value. A null string throws NullPointerException.
	 */
	public AbstractPacket packetUpdateIdleScrollLine(String scrollLine) throws UnsupportedEncodingException{
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("FF2B", scrollLine.getBytes("GBK")));
		
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x03);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	/**
	 * The work mode byte is sent unchanged in DF01.
	 */
	public AbstractPacket packetSetWorkMode(byte workMode) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("DF01", new byte[]{workMode}));
		
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x05);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	

	/**
	 * check() guarantees that the seven fields encoded unconditionally are non-null, so their
	 * getBytes calls cannot throw NullPointerException; those fields are sent even when empty. The
	 * four optional fields are added only when they are non-null and non-empty. All values are
	 * GBK-encoded, and an encoding failure becomes MPosException(1).
	 */
	public AbstractPacket packetUpdatePosParam(ZalteDexPosParam param) throws MPosException{
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		if(!param.check()){
			throw new MPosException(1);
		}
		try{
			tlvs.add(new BERTLV("FF2C", param.tpdu.getBytes("GBK")));
			tlvs.add(new BERTLV("FF2D", param.batchNum.getBytes("GBK")));
			tlvs.add(new BERTLV("FF50", param.dateTime.getBytes("GBK")));
			tlvs.add(new BERTLV("FF51", param.merchantID.getBytes("GBK")));
			if(param.merchantPersonalName!=null&&param.merchantPersonalName.length()!=0){
				tlvs.add(new BERTLV("DF0F", param.merchantPersonalName.getBytes("GBK")));	
			}
			if(param.merchantName!=null&&param.merchantName.length()!=0){
				tlvs.add(new BERTLV("FF52", param.merchantName.getBytes("GBK")));	
			}
			tlvs.add(new BERTLV("DF02", param.additionalData.getBytes("GBK")));
			tlvs.add(new BERTLV("DF03", param.sourceID.getBytes("GBK")));
			tlvs.add(new BERTLV("DF04", param.terminalID.getBytes("GBK")));
			if(param.printRemark!=null&&param.printRemark.length()!=0){
				tlvs.add(new BERTLV("DF10", param.printRemark.getBytes("GBK")));		
			}
			if(param.printMerchantID!=null&&param.printMerchantID.length()!=0){
				tlvs.add(new BERTLV("DF11", param.printMerchantID.getBytes("GBK")));	
			}
		}catch(UnsupportedEncodingException ignored){
			ignored.printStackTrace();
			throw new MPosException(1);
		}
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x06);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}

	/**
	 * The five identity fields are ASCII-encoded and must all be non-null, because nothing checks
	 * them here. The print lines are concatenated through MPosPrintLine.toByteArray into one FF12
	 * value, so an empty list gives an empty FF12. maxRemainLine is cut to one byte in FF11. Any
	 * encoding or write failure becomes MPosException(1).
	 */
	public AbstractPacket packetElecSignAndPrint(ZalteDexElecSignParam param ,int maxRemainLine,ArrayList<MPosPrintLine> printInfo)throws MPosException{
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		try{
			tlvs.add(new BERTLV("DF04", param.terminalId.getBytes("US-ASCII")));
			tlvs.add(new BERTLV("FF51", param.custId.getBytes("US-ASCII")));
			tlvs.add(new BERTLV("DF05", param.transSN.getBytes("US-ASCII")));
			tlvs.add(new BERTLV("FF2D", param.batchNum.getBytes("US-ASCII")));
			tlvs.add(new BERTLV("FF2E", param.referenceNum.getBytes("US-ASCII")));
		}catch (UnsupportedEncodingException ignored) {
			ignored.printStackTrace();
			throw new MPosException(1);
		}

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		for (MPosPrintLine line : printInfo) {
			try {
				bs.write(line.toByteArray());
			} catch (IOException ignored) {
				ignored.printStackTrace();
				throw new MPosException(1);
			}
		}
		tlvs.add(new BERTLV("FF12", bs.toByteArray()));
		tlvs.add(new BERTLV("FF11", new byte[] { (byte) maxRemainLine }));
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x07);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	/**
	 * Uses the same DF06 trace-number payload as packetGetElecSign; only P1 differs, 0x0a here
	 * against 0x09 there.
	 */
	public AbstractPacket packetDelElecSign(byte[] traceNum) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("DF06", traceNum));

		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x0a);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	public AbstractPacket packetGetElecSign(byte[] traceNum) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		tlvs.add(new BERTLV("DF06", traceNum));
		byte[] data = TlvUtils.makeTlvHex(tlvs);
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x09);
		packet.setP2((byte) 0x00);
		packet.setData(data);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	/**
	 * Sends no data. P1 0x08 separates it from the neighbouring signature commands at 0x09 and
	 * 0x0a.
	 */
	public AbstractPacket packetGetElecSignIdList() {
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x08);
		packet.setP2((byte) 0x00);
		packet.setData(null);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	/**
	 * packetReadScriptResult and packetDelScriptResult share P1 0x02 and differ only in P2, 0x00
	 * here and 0x01 there; neither sends data.
	 */
	public AbstractPacket packetReadScriptResult() {
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x02);
		packet.setP2((byte) 0x00);
		packet.setData(null);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	public AbstractPacket packetDelScriptResult() {
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x02);
		packet.setP2((byte) 0x01);
		packet.setData(null);
		packet.setLe((byte) 0x00);
		return packet;
	}
	
	
	/**
	 * Sends no data, with P1 0x10.
	 */
	public AbstractPacket packetClearM15Keys() {
		BasicRequestPacket packet = new BasicRequestPacket();
		packet.setCla((byte) 0xfc);
		packet.setIns((byte) 0x03);
		packet.setP1((byte) 0x10);
		packet.setP2((byte) 0x00);
		packet.setData(null);
		packet.setLe((byte) 0x00);
		return packet;
	}
}
