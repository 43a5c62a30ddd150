/*
 * Implemented by models that flatten their set fields into an ordered BER-TLV list.
 */
package com.landicorp.mpos.reader;

import com.landicorp.mpos.util.BERTLV;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface MPosPackTLVInterface {

	List<BERTLV> toTLVs() throws UnsupportedEncodingException;
}
