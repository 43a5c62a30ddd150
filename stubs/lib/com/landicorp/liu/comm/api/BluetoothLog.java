package com.landicorp.liu.comm.api;

import com.landicorp.landi_tms_send.L_BluetoothLog;

/**
 * Stand-in for the Landi link library's log switch com.landicorp.liu.comm.api.BluetoothLog (the
 * library is not available). The project carries the same class as L_BluetoothLog, so this name
 * hands on to it: setBluetoothLog is L_BluetoothLog's.
 */
public class BluetoothLog extends L_BluetoothLog {
}
