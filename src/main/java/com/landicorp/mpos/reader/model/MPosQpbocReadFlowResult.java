package com.landicorp.mpos.reader.model;

/**
 * An offline QPBOC record read from the reader. No command of this driver returns one.
 */
public class MPosQpbocReadFlowResult {
}
