package com.lanlarel.android.claim.common.text;

import java.io.UnsupportedEncodingException;

/**
 * Wraps the checked encoding exception as an unchecked one.
 */
public final class StringCodec
{

    /**
     * @param charset
     *            name of the charset used to decode the bytes
     */
    public static String decode(final byte[] bytes, final String charset)
    {
        final String value;
        try
        {
            // A null byte array gives null rather than an exception.
            value = bytes == null ? null : new String(bytes, charset);
        }
        catch (UnsupportedEncodingException e)
        {
            // An unknown charset name is treated as a programming error, not as recoverable.
            throw new IllegalStateException(charset + ": " + e);
        }
        return value;
    }

}
