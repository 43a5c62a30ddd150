/*
 * Holds string constants for the extra tags added on top of those inherited from MPosTag. Each
 * value is a four-hex-digit tag in the DF range, numbered without gaps from DF01 to DF18. A new
 * tag would therefore take DF19.
 */
package com.landicorp.mpos.reader.zaltedex;

import com.landicorp.mpos.reader.model.MPosTag;

/**
 * 盛付通扩展的Tag
 */
public class ZalteDexTag extends MPosTag {
    /**
     * Values are upper-case hex strings, so comparing them with equals against a lower-case
     * spelling such as df01 will not match.
     */
    public final static String TAG_WORK_MODE = "DF01";
    public final static String TAG_ZALTEDEX_ADDITIONAL_DATA = "DF02";
    public final static String TAG_ZALTEDEX_SOURCE_ID = "DF03";
    public final static String TAG_ZALTEDEX_TERMINAL_ID = "DF04";
    public final static String TAG_ZALTEDEX_TRANS_SN = "DF05";
    public final static String TAG_ELEC_SIGN_ID = "DF06";
    public final static String TAG_ELEC_SIGN_ID_LIST = "DF07";
    public final static String TAG_ELEC_SIGN_RECORD = "DF08";
    public final static String TAG_ELEC_SIGN_FILE_SPACE_FLAG = "DF09";
    /**
     * Numbering is hexadecimal, so DF0A follows DF09 and DF10 follows DF0F; it is not a decimal
     * sequence.
     */
    public final static String TAG_ZALTEDEX_DOWNLOAD_KEY_FLAG = "DF0A";
    public final static String TAG_ZALTEDEX_R1 = "DF0B";
    public final static String TAG_ZALTEDEX_CR1 = "DF0C";
    public final static String TAG_ZALTEDEX_CMK = "DF0D";
    public final static String TAG_ZALTEDEX_KEY_CIPHER = "DF0E";
    public final static String TAG_ZALTEDEX_PERSONAL_NAME = "DF0F";
    public final static String TAG_ZALTEDEX_PRINT_REMARK = "DF10";
    public final static String TAG_ZALTEDEX_PRINT_CUST_ID = "DF11";
    public final static String TAG_ZALTEDEX_FIELD_55 = "DF12";
    public final static String TAG_ZALTEDEX_FIELD_39_ARC = "DF13";
    public final static String TAG_ZALTEDEX_PRINT_DATA = "DF14";
    public final static String TAG_ZALTEDEX_SCRIPT_RESULT_FLAG = "DF15";
    public final static String TAG_ZALTEDEX_FIELD_38_AC = "DF16";
    public final static String TAG_ZALTEDEX_ONLINE_RESULT = "DF17";
    /**
     * DF18 is the highest tag defined here, and all 24 constants are distinct.
     */
    public final static String TAG_ZALTEDEX_TRANS_SEQ_COUNTER = "DF18";
}
