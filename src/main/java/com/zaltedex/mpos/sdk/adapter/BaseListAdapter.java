/*
 * Backs an Android list with a private copy of a typed list. Each new row is inflated from the
 * subclass's layout once and given a ViewHolder kept in its tag, so recycled rows skip inflation
 * before the subclass's bindView fills them.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context,List<T> list){
        this.context = context;
        // Copies the list so the caller's later edits don't change the rows; null gives an empty
        // list.
        this.items = (list == null)?(new ArrayList<T>()):(new ArrayList<T>(list));
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // An index at or past the end returns null instead of throwing.
        return i >= items.size() ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = View.inflate(context,getLayoutId(),null);
            holder = new ViewHolder(this,view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        return bindView(i,view,holder);
    }

    public void setItems(List<T> list){
        items.clear();
        // The list must be non-null, since ArrayList.addAll throws on null after the old items are
        // already cleared.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();
    public abstract View bindView(int index,View view,ViewHolder holder);
}
