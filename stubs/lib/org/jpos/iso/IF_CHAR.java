package org.jpos.iso;

import com.solab.iso8583.IsoType;

/** Stand-in for jPOS's IF_CHAR (jPOS is AGPL and is not used): characters, fixed length (space padded). */
public class IF_CHAR extends ISOFieldPackager {

	public IF_CHAR(int length, String description) {
		super(IsoType.ALPHA, length, description);
	}
}
