package org.jpos.iso;

import com.solab.iso8583.IsoType;

/** Stand-in for jPOS's IFB_LLLCHAR (jPOS is AGPL and is not used): characters after a two-byte BCD length. */
public class IFB_LLLCHAR extends ISOFieldPackager {

	public IFB_LLLCHAR(int length, String description) {
		super(IsoType.LLLVAR, length, description);
	}
}
