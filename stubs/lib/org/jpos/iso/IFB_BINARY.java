package org.jpos.iso;

import com.solab.iso8583.IsoType;

/** Stand-in for jPOS's IFB_BINARY (jPOS is AGPL and is not used): bytes, fixed length. */
public class IFB_BINARY extends ISOFieldPackager {

	public IFB_BINARY(int length, String description) {
		super(IsoType.BINARY, length, description);
	}
}
