/*
 * Wraps Observable so one call both flags a change and delivers data to observers.
 */
package com.zaltedex.mpos.sdk.modle;

import java.util.Observable;

public class ChangeNotifier extends Observable {
    public ChangeNotifier() {
    }
    public void notifyChanged(Object data) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag after notifying.
        setChanged();
        notifyObservers(data);
    }
}
