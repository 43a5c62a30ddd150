package org.jpos.iso;

import com.solab.iso8583.IsoType;

/** Stand-in for jPOS's IFB_LLLBINARY (jPOS is AGPL and is not used): bytes after a two-byte BCD length. */
public class IFB_LLLBINARY extends ISOFieldPackager {

	public IFB_LLLBINARY(int length, String description) {
		super(IsoType.LLLBIN, length, description);
	}
}
