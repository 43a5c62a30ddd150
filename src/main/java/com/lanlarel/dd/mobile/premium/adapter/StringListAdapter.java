/*
 * Shows a plain string array, one string per row in simple_text_item. getView inflates a row only
 * when none is passed in, keeps its text view in a StringViewHolder tag, and reuses it afterwards.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 
 * String数组列表
 */
public final class StringListAdapter extends BaseAdapter {

  private Context context;

  private String[] items;

  public StringListAdapter(Context context, String[] items) {
    this.context=context;
    this.items=items;
  }

  /**
   * The count is the array length, so an empty array shows no rows.
   */
  public int getCount() {
    return items.length;
  }

  public Object getItem(int i) {
    return items[i];
  }

  public long getItemId(int i) {
    return i;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    StringViewHolder holder;

    if (convertView == null) {
      holder=new StringViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.simple_text_item, null);

      holder.textView= (TextView) convertView.findViewById(R.id.simple_text_item);
      convertView.setTag(holder);
    } else {
      holder= (StringViewHolder) convertView.getTag();
    }

    // The text is set on every call, so a reused row always shows the string for its new position.
    String item = items[position];
    holder.textView.setText(item);
    return convertView;
  }

}
