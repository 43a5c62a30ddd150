/*
 * Abstract BroadcastReceiver with no members; concrete subclasses must implement onReceive.
 */
package com.lanlarel.dd.mobile.premium.receiver;

import android.content.BroadcastReceiver;

public abstract class RelationShipReceiver extends BroadcastReceiver{

}
