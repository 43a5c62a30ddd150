/*
 * Builds the wire packet for a sub-transaction's request with a fresh PospRequestBuilder and
 * stores it on the sub-transaction with setDatagram. PPSTradeProcessor later reads it there
 * through getDatagram and sends it to the POSP server. A PospException from building is logged and
 * turns into FAIL; no other exception is caught here.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.PospRequestBuilder;
import com.zaltedex.mpos.sdk.processor.ProcessCode;
import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

/**
 * 打包报文
 */
public class PackageProcessor implements TxnProcessor {

    @Override
    public ProcessCode process(MPosTxn mposTxn) {
        AppLogger.logDebug(PackageProcessor.class.getSimpleName(), "process start");
        if (mposTxn == null) {
            AppLogger.logDebug(PackageProcessor.class.getSimpleName(), "process FAIL: mposTxn==null");
            return ProcessCode.FAIL;
        }
        // The cast assumes an MPosSubTxn; any other MPosTxn type raises ClassCastException.
        final MPosSubTxn subTxn = ((MPosSubTxn) mposTxn);

        // 打包
        AppLogger.logRecordWithKeyVal(LogLevelEnum.DEBUG, LogLabel.TRADE,
                PackageProcessor.class.getSimpleName(), "process", "start",
                new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                        .add("batchNo", subTxn.getRequest().getBatchNo()));
        PospRequestBuilder builder = new PospRequestBuilder();
        try {
            AppLogger.logDebug(PackageProcessor.class.getSimpleName(), "开始打报文..");
            // setDatagram runs only after buildPacket returns, so a failed build leaves any
            // earlier datagram in place.
            subTxn.setDatagram(builder.buildPacket(subTxn.getRequest()));
            AppLogger.logDebug(PackageProcessor.class.getSimpleName(), "打包报文成功");
        } catch (PospException e) {
            AppLogger.logError(PackageProcessor.class.getSimpleName(), "打包报文失败");
            AppLogger.logRecordFull(LogLevelEnum.ERROR,LogLabel.TRADE,PackageProcessor.class.getSimpleName(),"process", "打包报文失败", e,
                    new KeyVal("bizCode", subTxn.getRequest().getBizCode())
                            .add("batchNo", subTxn.getRequest().getBatchNo()));
            return ProcessCode.FAIL;
        }
        return ProcessCode.SUCC;
    }
}
