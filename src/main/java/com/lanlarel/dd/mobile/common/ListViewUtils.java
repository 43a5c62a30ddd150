/*
 * Sizes a ListView so every row shows at once, which it does by building each adapter row and
 * measuring it with no size limit. The row heights plus the dividers are then written into the
 * view's layout params. Both methods return without change when no adapter is set. The second
 * method scales each measured height by 1.1, adds the row's current height and adds one extra
 * pixel.
 */
package com.lanlarel.dd.mobile.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView相关帮助类
 */
public final class ListViewUtils
{
    /**
     * 根据各项高度设置ListView的高度
     */
	public static void setListViewHeight(ListView listView)
    {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
 
        int totalHeight = 0;// 整个ListView所占用的高度
        // Each row is built fresh with a null convertView, and measure(0, 0) passes unspecified
        // specs so the row reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++)
        {
            // 获取ListView的每一项
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽、高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1; e.g. three rows of 40 with a divider of
        // 2 give 120 + 4 = 124.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));        
        listView.setLayoutParams(params);
    }
    
	/**
	 * 根据各项高度（放大后）设置ListView的高度
	 */
    public static void setListViewHeightWithPadding(ListView listView) {
        // 获取ListView对应的Adapter
    	ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
 
        int height = 0; // 总高度

        for (int i = 0, len = listAdapter.getCount() ;i < len ;i ++){
        	View listItem = listAdapter.getView(i, null, listView);
        	listItem.measure(0, 0);
        	//按测量高度的1.1倍累加，再加上当前高度
        	height += listItem.getMeasuredHeight() * 1.1;
        	// Adds the row's current laid-out height on top of the scaled measurement.
        	height += listItem.getHeight();
        }

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One pixel beyond the summed rows, then the same between-row divider term as
        // setListViewHeight.
        params.height = height + 1 ;
        params.height += (listView.getDividerHeight() * (listAdapter.getCount() - 1));        
        listView.setLayoutParams(params);
    }
}
