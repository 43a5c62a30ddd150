/*
 * Callback with separate success and failure hooks, both receiving a ResponseResult.
 */
package com.zaltedex.mpos.sdk.network.volley;

public interface ResponseCallback<T> {
    void onSuccess(ResponseResult<T> result);
    void onFailure(ResponseResult<T> result);
}
