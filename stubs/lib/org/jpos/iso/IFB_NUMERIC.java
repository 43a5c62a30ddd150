package org.jpos.iso;

import com.solab.iso8583.IsoType;

/** Stand-in for jPOS's IFB_NUMERIC (jPOS is AGPL and is not used): numeric digits, BCD-packed, fixed length. */
public class IFB_NUMERIC extends ISOFieldPackager {

	public IFB_NUMERIC(int length, String description, boolean pad) {
		super(IsoType.NUMERIC, length, description);
	}
}
