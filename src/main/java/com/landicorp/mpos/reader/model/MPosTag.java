package com.landicorp.mpos.reader.model;

/**
 * Base of the reader makers' tag tables (see ZalteDexTag).
 */
public class MPosTag {
}
