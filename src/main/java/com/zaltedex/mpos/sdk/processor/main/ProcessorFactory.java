/*
 * Maps a transaction state to a new processor on each call; both reversal states share
 * ReversalProcessor.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.main.MPosTxnState;

/**
 * 
 * 交易处理器工厂
 * 
 * ProcessorFactory.java
 */
public class ProcessorFactory {

    public static TxnProcessor createProcessor(MPosTxnState state) {
        TxnProcessor processor = null;

        // A null state makes the enum switch throw NullPointerException rather than return null.
        switch (state) {
        case INIT:
            // 参数校验
            processor = new ParameterCheckProcessor();
            break;
        case DEVICE_CHECKING:
            // 终端校验
            processor = new DeviceCheckProcessor();
            break;
        case REVERSAL_CHECKING:
            // 检查上一笔交易
            processor = new ReversalCheckProcessor();
            break;
        case PRE_REVERSALING:
        case POST_REVERSALING:
            // 交易冲正
            processor = new ReversalProcessor();
            break;
        case SWIPING:
            // 刷卡输入
            processor = new SwipeCardProcessor();
            break;
        case TRADING:
            // 交易处理
            processor = new CommonTradeProcessor();
            break;
        // Any other state returns null, so callers must check before calling process.
        default:
            break;
        }
        return processor;
    }
}
