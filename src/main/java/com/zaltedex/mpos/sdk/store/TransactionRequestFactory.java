/*
 * Builds payment requests and values for them. createTransactionRequest fills a new Request with
 * caller values, fixed defaults, time-based batch, trace and date fields and a random key group.
 * copyRequest makes the reduced copy TransactionDataManager persists, and computeMac derives a MAC
 * from merchant, terminal and amount through DesUtils.
 */
package com.zaltedex.mpos.sdk.store;

import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.utils.DateUtils;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.util.Random;

public class TransactionRequestFactory {
	static byte[] keyGroups = {1, 2, 3, 4};
	static byte[] defaultPinData=new byte[] { (byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,(byte) 0xff, (byte) 0xff };
	/**
	 * 创建交易请求对象,并设置交易传入参数
	 * @param transcode
	 * @return
	 */
	public static Request createTransactionRequest(String mid,String tid,String transAmount,TransCode transcode){
		Request request=null;
		// Null is returned unless merchant id, terminal id and amount are all non-blank; the trans
		// code is not checked.
		if(StringUtil2.isNotBlank(mid)&&StringUtil2.isNotBlank(tid)&&StringUtil2.isNotBlank(transAmount)){
			request=new Request();
			request.setTransCode(transcode);
			request.setTransAmount(transAmount);
			request.setTerminalNo(tid);
			request.setMerchantId(mid);
			// 设置货币
			request.setCurrency("156");
			request.setSecInfo("2600000000000000");
			request.setMac(new byte[8]);
			request.setPinData(defaultPinData);
			// transDate is six digits in yyMMdd form and becomes the batch number; substring(2)
			// drops the year to give MMdd as the trans date.
			String transDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyMMdd");
			// The trace number is 000 followed by the current time in milliseconds, so it is only
			// as unique as the clock.
			String traceNo = "000" + Long.toString(System.currentTimeMillis());
			int len = keyGroups.length;
			// The remainder lies in -3..3 before Math.abs, so index is 0..3. For example, nextInt
			// -7 gives -7 % 4 = -3, so index 3 picks key group 4.
			int index = Math.abs(new Random(System.currentTimeMillis()).nextInt() % len);
			request.setBatchNo(transDate);
			request.setTraceNo(traceNo);
			request.setTransDate(transDate.substring(2));
			request.setKeyGroup(keyGroups[index]);
		}
		
		return request;
	}

	public static Request copyRequest(Request request) {
		if (request == null)
			return null;
		// Fields not copied below stay at Request's defaults; PIN data is set to the shared
		// default and the MAC to eight zero bytes instead of being copied.
		Request item = new Request();
		item.setPinData(defaultPinData);
		item.setBatchNo(request.getBatchNo());
		item.setCardNo(request.getCardNo());
		item.setCurrency(request.getCurrency());
		item.setDeviceType(request.getDeviceType());
		item.setInputType(request.getInputType());
		item.setKeyGroup(request.getKeyGroup());
		item.setMerchantId(request.getMerchantId());
		item.setTerminalNo(request.getTerminalNo());
		item.setTraceNo(request.getTraceNo());
		item.setTransAmount(request.getTransAmount());
		item.setTransCode(request.getTransCode());
		item.setTransDate(request.getTransDate());
		item.setSecInfo(request.getSecInfo());
		item.setMac(new byte[8]);
		
		item.setBizCode(request.getBizCode());
		item.setCouponId(request.getCouponId());
		item.setOriginalTransAmount(request.getOriginalTransAmount());
		item.setICCardSN(request.getICCardSN());
		item.setOriginalReferNo(request.getOriginalReferNo());
		item.setOriginalICCardSN(request.getOriginalICCardSN());
		item.setICExpireDate(request.getICExpireDate());
		item.setICCardDataFiled(request.getICCardDataFiled());
		item.setPayType(request.getPayType());
		return item;
	}
	
	
	
	/**
	 * 计算MAC
	 */
	public static byte[] computeMac(String mid,String tid,String transAmount){
		byte[] result=null;
		// Returns null when mid or tid is null or whitespace only; getBytes uses the platform
		// default charset.
		if (mid != null && mid.trim().length() != 0 
				&& tid != null && tid.trim().length() != 0) {
			byte[] items = (mid+tid+transAmount).getBytes();
			String mac = DesUtils.computeXorMac(items);
			// computeXorMac yields a hex string, which hexToBytes turns back into raw bytes.
			result = DesUtils.hexToBytes(mac);
		}
		return result;
	}
	
	
	
}
