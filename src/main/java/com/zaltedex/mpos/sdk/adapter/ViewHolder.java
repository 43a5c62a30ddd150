/*
 * Pairs an inflated row with its adapter and an empty SparseArray of views; BaseListAdapter keeps
 * it in the row's tag.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 适配器ViewHolder
 *
 */
public class ViewHolder {
    final BaseListAdapter adapter;

    public ViewHolder(BaseListAdapter adapter,View view){
        this.adapter = adapter;
        this.views = new SparseArray<View>();
        itemView = view;
    }

    private View itemView;
    private SparseArray<View> views;
}
