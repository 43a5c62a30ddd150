/*
 * Collects the parameters for starting an EMV transaction and packs the transaction data into
 * BER-TLV items through toTLVs. Optional values live in wrapper or reference fields, where null
 * means not given. toTLVs emits one item per non-null field, using standard EMV tags for type,
 * amounts, date and time, and FF49 for the force-online flag.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * EMV流程启动参数
 *
 */
public class MPosEMVStartParameter implements MPosPackTLVInterface {
    private boolean forbidMagicCard = false; // 禁用拷贝卡
    private boolean forbidContactCard = false; // 禁用接触卡
    private boolean forbidContactlessCard = false; // 禁用非接触卡
    /**
     * Kept as a Boolean so that null can mean not set. The setter takes a primitive, so once set
     * it can never return to null on this object; transactionType follows the same pattern.
     */
    private Boolean forceOnline; // 强制联机
    private Byte transactionType; // 交易类型
    /**
     * Amount, date and time strings are not validated when set; toTLVs hands them to
     * StringUtil.hexStringToBytes, so their text decides the bytes sent.
     */
    private String authorizedAmount; // 授权金额
    private String otherAmount; // 其他金额
    private String date; // 交易日期
    private String time; // 交易时间

    private byte pinkeyIndex;
    /**
     * 禁用拷贝卡
     * 用于使能禁用拷贝卡。
     */
    public boolean isForbidMagicCard() {
        return forbidMagicCard;
    }

    public void setForbidMagicCard(boolean forbidMagicCard) {
        this.forbidMagicCard = forbidMagicCard;
    }

    /**
     * 禁用接触卡
     * 用于使能禁用接触卡。
     */
    public boolean isForbidContactCard() {
        return forbidContactCard;
    }

    public void setForbidContactCard(boolean forbidContactCard) {
        this.forbidContactCard = forbidContactCard;
    }

    /**
     * 禁用非接触卡
     * 用于使能禁用非接触卡。
     */
    public boolean isForbidContactlessCard() {
        return forbidContactlessCard;
    }

    public void setForbidContactlessCard(boolean forbidContactlessCard) {
        this.forbidContactlessCard = forbidContactlessCard;
    }

    public Boolean getForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public Byte getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(byte transactionType) {
        this.transactionType = transactionType;
    }

    public String getAuthorizedAmount() {
        return authorizedAmount;
    }

    public void setAuthorizedAmount(String authorizedAmount) {
        this.authorizedAmount = authorizedAmount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public List<BERTLV> toTLVs() {
        // Items are added in the order FF49, 9C, 9F02, 9F03, 9A, 9F21, and a null field is
        // skipped, so an object with nothing set yields an empty list. FF49 carries 1 for true and
        // 0 for false.
        List<BERTLV> result = new ArrayList<BERTLV>();
        if(getForceOnline() != null) {
            result.add(new BERTLV("FF49", new byte[]{ getForceOnline() ? (byte) 1 : (byte) 0 }));
        }
        if(getTransactionType() != null) {
            result.add(new BERTLV("9C", new byte[]{ getTransactionType() }));
        }
        if(getAuthorizedAmount() != null) {
            String amount = getAuthorizedAmount();
            // 9F02 and 9F03 are the EMV authorised and other amount tags, and 9A and 9F21 are the
            // date and time tags. Each stored string is passed to hexStringToBytes with no format
            // or length check here.
            result.add(new BERTLV("9F02", StringUtil.hexStringToBytes(amount)));
        }
        if(getOtherAmount() != null) {
            String amount = getOtherAmount();
            result.add(new BERTLV("9F03", StringUtil.hexStringToBytes(amount)));
        }
        if(getDate() != null) {
            result.add(new BERTLV("9A", StringUtil.hexStringToBytes(getDate())));
        }
        if(getTime() != null) {
            result.add(new BERTLV("9F21", StringUtil.hexStringToBytes(getTime())));
        }
        return result;
    }

    public byte getPinkeyIndex() {
        return pinkeyIndex;
    }

    public void setPinkeyIndex(byte pinkeyIndex) {
        this.pinkeyIndex = pinkeyIndex;
    }
}
