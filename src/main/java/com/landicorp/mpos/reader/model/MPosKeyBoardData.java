package com.landicorp.mpos.reader.model;

/**
 * Keys pressed on the reader's keyboard. No command of this driver returns one.
 */
public class MPosKeyBoardData {
}
