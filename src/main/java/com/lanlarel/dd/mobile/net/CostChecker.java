/*
 * Answers whether an id's four-character prefix appears in lists loaded once, at construction,
 * from the JSON stored under key cost in the cost preferences.
 */
package com.lanlarel.dd.mobile.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.google.gson.Gson;

import java.util.Iterator;

public final class CostChecker {
    private String costJson;
    private SharedPreferences prefs;
    private ListVO costList;

    public CostChecker(Context context) {
        // Mode 0 is MODE_PRIVATE. With nothing stored, the default is an empty string, for which
        // Gson returns null, so every check below then returns false.
        prefs = context.getSharedPreferences("cost", 0);
        costJson = prefs.getString("cost", "");
        costList = new Gson().fromJson(costJson, ListVO.class);
    }


    public final boolean isInCostList(String dataId) {
        boolean isMatched = false;
        if (costList == null) {
            return false;
        }
        Iterator iterator = costList.getList().iterator();
        while (iterator.hasNext()) {
            // Throws StringIndexOutOfBoundsException when dataId is shorter than four characters.
            // The loop continues after a match, and the result is true if any entry equals the
            // prefix; for example, 1100ABC matches entry 1100.
            if (dataId.substring(0, 4).equals((String) iterator.next())) {
                isMatched = true;
            }
        }
        return isMatched;
    }

    public final boolean isPlatformTaxCode(String dataId) {
        boolean isMatched = false;
        if (costList == null) {
            return false;
        }
        Iterator iterator = costList.getPlatformTaxKeyList().iterator();
        while (iterator.hasNext()) {
            if (dataId.substring(0, 4).equals((String) iterator.next())) {
                isMatched = true;
            }
        }
        return isMatched;
    }


    public final boolean isAutoRenewalArea(String dataId) {
        boolean isMatched = false;
        if (costList == null) {
            return false;
        }
        Iterator iterator = costList.getAutoRenewalAreasList().iterator();
        while (iterator.hasNext()) {
            if (dataId.subSequence(0, 4).equals((String) iterator.next())) {
                isMatched = true;
            }
        }
        return isMatched;
    }
}
