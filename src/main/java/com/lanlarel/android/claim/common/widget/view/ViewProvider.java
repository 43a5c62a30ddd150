package com.lanlarel.android.claim.common.widget.view;

import android.view.View;

/**
 * 视图提供者接口
 */

public interface ViewProvider {
    //视图类型
    public int    getType();
    //主视图
    public View   getPrimaryView();
    //副视图
    public View   getSecondaryView();
}
