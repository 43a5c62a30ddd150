package com.landicorp.mpos.reader.model;

/**
 * Data a reader keeps for its user. No command of this driver returns one.
 */
public class UserData {
}
