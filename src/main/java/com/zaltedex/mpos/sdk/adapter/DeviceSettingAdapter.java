/*
 * Renders device-setting menu rows of two kinds, device types and link modes, each with a title, a
 * left icon and an arrow shown only for clickable rows. getView picks the kind through
 * getItemViewType, builds a row and SettingViewHolder on first use, then binds the item. Clicks
 * become Handler messages carrying the item's data, through ItemClickListener,
 * ItemLongClickListener or LinkModeClickListener. The item list, Activity and Handler come from
 * BaseMenuAdapter.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.adapter.model.BaseListItem;
import com.zaltedex.mpos.sdk.adapter.model.DeviceLinkModeListItem;
import com.zaltedex.mpos.sdk.adapter.model.DeviceTypeListItem;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;

/**
 * Adpter Class which used to set device link mode
 */
public class DeviceSettingAdapter extends BaseMenuAdapter {
    /**
     * Field initializers run after the super constructor, so activity is already set here.
     */
    private final Drawable icon = activity.getResources().getDrawable(
            R.drawable.sdk_pos_3);

    public DeviceSettingAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        SettingViewHolder holder;
        View sdkView = null;
        Object data = this.getItem(position);
        if (convertView == null) {
            holder = new SettingViewHolder(this);
            sdkView = createView(holder, type);
            sdkView.setTag(holder);
        } else {
            sdkView = convertView;
            holder = (SettingViewHolder) convertView.getTag();
        }
        bindItem(sdkView, holder, data, type);
        return sdkView;
    }

    @Override
    public int getCount() {

        // Unlike the base count, no footer row is added.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        Object ob = getItem(pos);
        // A device-type item maps to 0, a link-mode item to 1, and anything else, including null,
        // falls back to 0.
        if (ob instanceof DeviceTypeListItem) {
            return 0;
        } else if (ob instanceof DeviceLinkModeListItem) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, so the list keeps recycled rows of each
        // kind apart.
        return 2;
    }

    /**
     * Both kinds inflate the same layout and fill the same two holder fields.
     */
    private View createView(SettingViewHolder holder, int type) {
        View sdkView = null;
        if (type == 0) {
            // list menu
            sdkView = activity.getLayoutInflater().inflate(
                    R.layout.sdk_item_device_setting_list, null);
            holder.titleView = (TextView) sdkView.findViewById(R.id.txtDevice);
            holder.arrowView = (ImageView) sdkView
                    .findViewById(R.id.btnArrRight);
        } else if (1 == type) {
            // list menu
            sdkView = activity.getLayoutInflater().inflate(
                    R.layout.sdk_item_device_setting_list, null);
            holder.titleView = (TextView) sdkView.findViewById(R.id.txtDevice);
            holder.arrowView = (ImageView) sdkView
                    .findViewById(R.id.btnArrRight);
        }

        return sdkView;
    }

    private void bindItem(View view, SettingViewHolder holder, Object data,
                          int type) {

        if (type == 0) {

            // Device-type rows expect item.data to be a DeviceTypeEnum, or the cast below throws.
            BaseListItem item = (BaseListItem) data;

            holder.titleView.setText(item.title);
            Drawable drawable = activity.getResources().getDrawable(item.icoId);
            if(null != drawable) {
                // setCompoundDrawables needs explicit bounds; using the intrinsic size draws the
                // icon unscaled.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.titleView.setCompoundDrawables(drawable, null, null, null);
            }
            DeviceTypeEnum device = (DeviceTypeEnum) item.data;

            if (item.clickable) {
                holder.arrowView.setVisibility(View.VISIBLE);
                view.setOnClickListener(new ItemClickListener(this, item));
                // Only the VI device type gets a long-press handler.
                if (device == DeviceTypeEnum.VI) {
                    view.setOnLongClickListener(new ItemLongClickListener(this, item));
                }
            } else {
                holder.arrowView.setVisibility(View.GONE);
                // Clearing the listener matters because a recycled row may still carry one from a
                // clickable item.
                view.setOnClickListener(null);
            }
        } else if (1 == type) {
            BaseListItem item = (BaseListItem) data;

            holder.titleView.setText(item.title);
            Drawable drawable = activity.getResources().getDrawable(item.icoId);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            holder.titleView.setCompoundDrawables(drawable, null, null, null);

            if (item.clickable) {
                holder.arrowView.setVisibility(View.VISIBLE);
                // Link-mode rows post a different message code from device-type rows, with
                // item.data as the payload.
                view.setOnClickListener(new LinkModeClickListener(this,item));
            } else {
                holder.arrowView.setVisibility(View.GONE);
                view.setOnClickListener(null);
            }
        }

    }

}
