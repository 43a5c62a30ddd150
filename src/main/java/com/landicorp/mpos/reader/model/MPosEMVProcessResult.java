/*
 * Carries the result of an EMV card-processing step: the cardholder verification method chosen and
 * the card and cardholder data read with it, all held as strings. Nothing here checks or converts
 * the values; every field is null until its setter runs, and each getter returns exactly what was
 * stored.
 */
package com.landicorp.mpos.reader.model;

public class MPosEMVProcessResult {
    /**
     * Each constant holds an explicitly assigned byte code, from 0 for WITHOUT_ONLINE_PIN up to 4
     * for IC_FALL_BACK, read through value(). The codes come from the constructor arguments, not
     * from ordinal(), so reordering the constants leaves them unchanged.
     */
    public enum CardHolderAuthentication {
        /**
         * 无联机PIN
         */
        WITHOUT_ONLINE_PIN((byte)0),

        /**
         * 联机PIN
         */
        ONLINE_PIN_AUTH((byte)1),

        /**
         * 脱机PIN
         */
        OFFLINE_PIN_AUTH((byte)2),

        /**
         * 证件验证
         */
        CREDENTIAL_AUTH((byte)3),

        /**
         * IC卡降级流程
         */
        IC_FALL_BACK((byte)4);

        private byte value;

        CardHolderAuthentication(byte value) {
            this.value = value;
        }

        public final byte value() {
            return value;
        }

    }

    /*持卡人验证方式*/
    private CardHolderAuthentication authentication;

    /*卡号*/
    private String pan;

    /*证件类型*/
    private String credentialType;

    /*证件号码*/
    private String credentialNo;

    /*磁道二数据*/
    private String track2;

    /*卡有效期*/
    private String expireData;

    /*卡序号*/
    private String panSerial;

    /*持卡人姓名*/
    private String cardHolderName;

    /*随机数*/
    private String randomCode;

    /**
     * Null until setAuthentication runs, so callers must handle a missing method before calling
     * value() on it.
     */
    public CardHolderAuthentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(CardHolderAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getExpireData() {
        return expireData;
    }

    public void setExpireData(String expireData) {
        this.expireData = expireData;
    }

    public String getPanSerial() {
        return panSerial;
    }

    public void setPanSerial(String panSerial) {
        this.panSerial = panSerial;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}
