/*
 * Interface with two no-argument hooks: one for refresh, one for loading more.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

public interface PullDownCallback {    
    void onRefresh();
    
    void onLoadMore();
}
