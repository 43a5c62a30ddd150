package com.landicorp.mpos.reader.model;

/**
 * The application chosen at the start of an EMV flow. No command of this driver returns one.
 */
public class MPosSelectApplicationResult {
}
