package com.zaltedex.mpos.sdk.dadi;

import java.io.Serializable;

/**
 * 保单服务 notify.json 应答的 data；调用方只看应答头(result/errorCode/errorMsg)。
 */
public class PolicyQueryResponse implements Serializable {
}
