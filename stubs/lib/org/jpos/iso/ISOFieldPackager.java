package org.jpos.iso;

import com.solab.iso8583.IsoType;

/**
 * Stand-in for jPOS's ISOFieldPackager (jPOS is AGPL and is not used): the format of one field,
 * as the j8583 type and length that ISOBasePackager hands the packing on to.
 */
public abstract class ISOFieldPackager {
	final IsoType type;
	final int length;
	final String description;

	protected ISOFieldPackager(IsoType type, int length, String description) {
		this.type = type;
		this.length = length;
		this.description = description;
	}
}
