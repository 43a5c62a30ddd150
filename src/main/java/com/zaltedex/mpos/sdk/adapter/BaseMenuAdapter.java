/*
 * Holds the shared state for menu list adapters: the item list, an optional footer row counted
 * past the items, the Handler that row clicks post to, and two selection id lists.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.zaltedex.mpos.sdk.adapter.model.ItemLoadState;

import java.util.ArrayList;

/**
 * Adpter base Class
 */
public abstract class BaseMenuAdapter extends BaseAdapter {

    protected ArrayList<ItemLoadState> items;

    protected boolean hasFooter;

    protected Handler handler;
    protected Activity activity;
    public ArrayList<Integer> selectedIds;
    public ArrayList<Integer> checkedIds;

    BaseMenuAdapter(Context context, Handler handler) {

        this.handler = handler;
        // The context must be an Activity or this cast throws ClassCastException.
        this.activity = (Activity) context;
        resetSelection();

    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return hasFooter ? items.size() + 1 : items.size();

    }

    @Override
    public Object getItem(int position) {
        if (items == null)
            return null;
        int count = items.size();
        // A position past the last item, such as the footer row, maps to the last item.
        if (position >= count && position > 0) {
            return items.get(count - 1);
        }

        return items.get(position);
    }

    public void setItems(ArrayList<ItemLoadState> items) {
        // Keeps the caller's list itself, without copying it or notifying observers.
        this.items = items;
    }

    public void resetSelection() {
        selectedIds = null;
        checkedIds = null;
        selectedIds = new ArrayList<Integer>();
        checkedIds = new ArrayList<Integer>();
    }
}
