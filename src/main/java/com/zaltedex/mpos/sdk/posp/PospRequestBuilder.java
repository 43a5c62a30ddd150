/*
 * Turns a Request into a MessagePacket. The header carries the key group and the PIN confuse flag.
 * The body is the hex-decoded request code of the transaction followed by a jPOS ISO 8583 message
 * packed with PospPackager. buildPacket puts a fresh packager into the shared field before
 * packMessage reads it, so packMessage depends on running inside buildPacket. The transaction code
 * decides which optional fields go in, and helper methods assemble fields 47, 48, 55, 60 and 61.
 * Packing also rewrites the request's amount in place, and any exception during packing ends as a
 * PospException with BUILD_PACKAGE_FAIL.
 */
package com.zaltedex.mpos.sdk.posp;

import android.os.Build;

import com.zaltedex.mpos.sdk.SdkVersion;
import com.zaltedex.mpos.sdk.posp.packet.MessageHeader;
import com.zaltedex.mpos.sdk.posp.packet.MessagePacket;
import com.zaltedex.mpos.sdk.posp.enums.AttachmentKey;
import com.zaltedex.mpos.sdk.posp.enums.BizCode;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.nio.ByteBuffer;

import org.jpos.iso.ISOBasePackager;
import org.jpos.iso.ISOMsg;

/**
 * 这个类的作用是：将请求的数据打包成一个 POSP 消息报文，并返回一个 MessagePacket 对象，
 * 这个对象包含了打包好的请求数据。
 */
public class PospRequestBuilder {

    /**
     * Replaced on every buildPacket call and read by packMessage through msg.setPackager.
     */
    private ISOBasePackager packager = null;

    /**
     * The header is built first and the body second; the body step pads and writes back the
     * request's amount, so the request is changed after this returns.
     */
    public MessagePacket buildPacket(Request request) throws PospException {
        packager = new PospPackager();
        MessagePacket packet = new MessagePacket();
        MessageHeader h = new MessageHeader();
        // The key group travels as the header's sequence number, not inside the ISO body.
        h.setSequenceNo(request.getKeyGroup());
        h.setExtraFlag1(request.getPinConfuse());
        packet.setMessageHeader(h.toBytes());
        packet.setMessageBody(packMessage(request));
        return packet;
    }

    private byte[] packMessage(Request request) throws PospException {
        ISOMsg msg = new ISOMsg();
        msg.setPackager(packager);
        try {
            if (request.getCardNo() != null) {
                // The card number bytes are hex-encoded, and the bytes of that hex string are
                // hex-encoded a second time before being set. A null card number leaves field 2
                // out.
                msg.set(2, DesUtils.bytesToHex(DesUtils.bytesToHex(request.getCardNo()).getBytes()));
            }

            // A reversal sends the processing code of the original transaction, so
            // originalTransCode must be set. A null value throws inside the try and surfaces as
            // BUILD_PACKAGE_FAIL.
            if(TransCode.REVERSAL == request.getTransCode()){
                msg.set(3, request.getOriginalTransCode().getDealCode());
            }else {
                msg.set(3, request.getTransCode().getDealCode());
            }
            //金额补零
            String amount = request.getTransAmount();
            int len = 12 - amount.length();
            for (int i= len;i > 0;i--){
                amount = "0" + amount;
            }
            request.setTransAmount(amount);
            msg.set(4, request.getTransAmount());
            // Field 11 is always six zeros; the request's own trace number goes into field 48
            // instead.
            msg.set(11, "000000");

            fillReserved(request, msg);

            msg.set(22, request.getInputType());

            fillIcCardSn(request, msg);
            // IC script upload omits fields 25, 47 and 53, which every other transaction code may
            // send.
            if(request.getTransCode()!= TransCode.IC_SCRIPT_UPLOAD) {
                msg.set(25, request.getServiceCode());
            }
            if (request.getTrack2() != null) {
                msg.set(35, DesUtils.bytesToHex(DesUtils.bytesToHex(request.getTrack2()).getBytes()));
            }
            if (request.getTrack3() != null) {
                msg.set(36, DesUtils.bytesToHex(DesUtils.bytesToHex(request.getTrack3()).getBytes()));
            }
            if(StringUtil2.isNotBlank(request.getOriginalReferNo())){
                msg.set(37, request.getOriginalReferNo());
            }
            msg.set(41, request.getTerminalNo());
            msg.set(42, request.getMerchantId());
            if(request.getTransCode()!= TransCode.IC_SCRIPT_UPLOAD) {
                msg.set(47, buildAttachment(request));
            }
            msg.set(48, buildField48(request));

            msg.set(49, request.getCurrency());

            // PIN数据为空或全F时不上送
            if (request.getPinData() != null && request.getPinData().length>0 && !"FFFFFFFFFFFFFFFF".equals(DesUtils.bytesToHex(request.getPinData()))) {
                msg.set(52, request.getPinData());
            }
            //当交易不是IC回传脚本时，需要上送。
            if (StringUtil2.isNotBlank(request.getSecInfo()) && request.getTransCode()!= TransCode.IC_SCRIPT_UPLOAD) {
                msg.set(53, request.getSecInfo());
            }
            fillIcCardData(request, msg);
            fillField60(request, msg);
            fillField61(request, msg);
            if (request.getMac() != null) {
                msg.set(64, request.getMac());
            }
            // The request code is hex-decoded and written ahead of the packed ISO body. The buffer
            // is sized to exactly both parts, so array() returns them with no spare bytes.
            byte[] code = DesUtils.hexToBytes(request.getTransCode().getRequestCode());
            byte[] body = msg.pack();
            ByteBuffer buff = ByteBuffer.allocate(code.length + body.length);
            buff.put(code);
            buff.put(body);
            return buff.array();
        } catch (Exception e) {
            AppLogger.logErrorWithThrowable("DatagramTransformer","构建POSP报文失败",e);
            throw new PospException("构建POSP报文失败", PospException.BUILD_PACKAGE_FAIL);
        }
    }

    /**
     * Builds field 47 as key=value pairs joined by "|", starting with the business code. A coupon
     * business adds coupon id and original amount, and a transfer business adds target account,
     * bank code and holder name. Optional order id, pay type and pay code pairs are added only
     * when not blank. The OS name, OS version, brand, model and SDK version pairs are added every
     * time. A null value in a coupon or transfer pair is written as the text null.
     */
    private String buildAttachment(Request request) {
        String newAtt;

        StringBuilder builder = new StringBuilder();
        builder.append(AttachmentKey.MBC.getCode()).append("=").append(request.getBizCode());
        // Business codes are compared as decimal text, matching how Request stores bizCode.
        if (String.valueOf(BizCode.COUPON.getCode()).equals(request.getBizCode())) {
            builder.append("|").append(AttachmentKey.CID.getCode()).append("=").append(request.getCouponId());
            builder.append("|").append(AttachmentKey.AMT.getCode()).append("=").append(request.getOriginalTransAmount());
        }
        else if (String.valueOf(BizCode.TRANSFER.getCode()).equals(request.getBizCode())) {
            builder.append("|").append(AttachmentKey.TA.getCode()).append("=").append(request.getTargetAccount());
            builder.append("|").append(AttachmentKey.TBC.getCode()).append("=").append(request.getTargetBankCode());
            builder.append("|").append(AttachmentKey.CHN.getCode()).append("=").append(request.getTargetHolderName());
        }
        if (StringUtil2.isNotBlank(request.getOutsideOrderId())) {
            builder.append("|").append(AttachmentKey.OI).append("=").append(request.getOutsideOrderId());
        }
        builder.append("|").append(AttachmentKey.OSN).append("=").append("Android");
        builder.append("|").append(AttachmentKey.OSV).append("=").append(Build.VERSION.RELEASE);
        builder.append("|").append(AttachmentKey.BRD).append("=").append(Build.BRAND);
        builder.append("|").append(AttachmentKey.MDL).append("=").append(Build.MODEL);
        builder.append("|").append(AttachmentKey.MPV).append("=").append(SdkVersion.version);
        if (StringUtil2.isNotBlank(request.getPayType())) {
            builder.append("|").append(AttachmentKey.TXNWAY).append("=").append(request.getPayType());
        }
        if (StringUtil2.isNotBlank(request.getPayCode())) {
            builder.append("|").append(AttachmentKey.WXCODE).append("=").append(request.getPayCode());
        }
        newAtt = builder.toString();

        return newAtt;
    }

    /**
     * Field 48 is device type, then trace number, then the original trace number or sixteen zeros
     * when that is blank. With Request defaults this is "02" + "000000" + sixteen zeros.
     */
    private String buildField48(Request request) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.getDeviceType()).append(request.getTraceNo());
        if (StringUtil2.isNotBlank(request.getOriginalTraceNo())) {
            builder.append(request.getOriginalTraceNo());
        } else {
            builder.append("0000000000000000");
        }
        return builder.toString();
    }

    private void fillReserved(Request request, ISOMsg msg) {
        // 暂无需要填充的域
    }

    /**
     * Field 23 is sent only when an IC card sequence number is present.
     */
    private void fillIcCardSn(Request request, ISOMsg msg) {
        if (request.getICCardSN() != null)
            msg.set(23, request.getICCardSN());
    }

    /**
     * IC card data goes into field 55 only for consume, reversal and script upload, and only when
     * it is non-null; other codes never send it.
     */
    private void fillIcCardData(Request request, ISOMsg msg) {
        switch (request.getTransCode()) {
            case CONSUME:
            case REVERSAL:
            case IC_SCRIPT_UPLOAD:
                if (request.getICCardDataFiled() != null)
                    msg.set(55, request.getICCardDataFiled());
        }
    }

    /**
     * Consume, query, refund and consume cancel use the transaction type followed by the batch
     * number. An IC transaction appends "000", "5" and "0", e.g. type "22" with batch "000001"
     * gives "2200000100050". Script upload uses "00" + batch + "951500". Reversal takes the type
     * from the original transaction code. Every other code sends no field 60.
     */
    private void fillField60(Request request, ISOMsg msg) {
        String field60 = null;
        String networkMgrCode = null;
        switch (request.getTransCode()) {
            case CONSUME:
            case QUERY:
            case REFUND:
            case CONSUME_CANCEL:
                networkMgrCode = "000";
                field60 = String.format("%s%s",request.getTransCode().getTransType(),request.getBatchNo());
                if(request.isICTxn()){
                    //60域组装规则：交易类型(2)+批次号(6)+网络管理信息码(3)+订单特殊条件码(1)+IC卡条件代码(1)
                    field60 = String.format("%s%s%s%s", field60, networkMgrCode,"5","0");
                }
                break;
            case IC_SCRIPT_UPLOAD:
                field60 = String.format("%s%s%s", "00", request.getBatchNo(), "951500");
                break;
            case REVERSAL:
                networkMgrCode = "000";
                field60 = String.format("%s%s",request.getOriginalTransCode().getTransType(),request.getBatchNo());
                if(request.isICTxn()){
                    //60域组装规则：交易类型(2)+批次号(6)+网络管理信息码(3)+订单特殊条件码(1)+IC卡条件代码(1)
                    field60 = String.format("%s%s%s%s", field60, networkMgrCode,"5","0");
                }
                break;
            default:
                break;
        }
        if (field60 != null) {
            msg.set(60, field60);
        }
    }

    /**
     * Field 61 is sent whenever the original batch number is not blank, and the default "000000"
     * counts as not blank. It is the batch plus six zeros, and refund, reversal and script upload
     * also append the original date. With defaults this gives "000000" + "000000" + "0000".
     */
    private void fillField61(Request request, ISOMsg msg) {
        if (StringUtil2.isNotBlank(request.getOriginalBatchNo())) {
            String m61 = request.getOriginalBatchNo() + "000000";
            switch (request.getTransCode()) {
                case REFUND:
                case REVERSAL:
                case IC_SCRIPT_UPLOAD:
                    m61 += request.getOriginalTransDate();
                default:
            }
            msg.set(61, m61);
        }
    }
}
