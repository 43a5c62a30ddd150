/*
 * Connection that asks the SDK service to confirm transactions once bound. The constructor packs
 * psamNo, authId and the refNo array into a Bundle and queues it under code 101, which
 * IncomingHandler routes to TxnConfirmTask.
 */
package com.zaltedex.mpos.sdk.service.connection;

import android.content.Context;
import android.os.Bundle;

/**
 * <p>MPOS的SDK的服务连接器</p>
 *
 */
public class MPosServiceConnection extends BaseServiceConnection {
    private String connectionTag = "MPosServiceConnection";
    private String psamNo;
    private String authId;
    private String[] refNos;

    public MPosServiceConnection(Context context, String psamNo, String authId,
                                        String... refNos) {
        this.context = context;

        this.psamNo = psamNo;
        this.authId = authId;
        this.refNos = refNos;

        Bundle data = new Bundle();
        data.putString("psamNo", psamNo);
        data.putString("authId", authId);
        data.putStringArray("refNo", refNos);

        // 101: 确认交易
        this.send(101, data);
    }
}
