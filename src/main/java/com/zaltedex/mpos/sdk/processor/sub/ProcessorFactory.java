/*
 * Maps a transaction sub-state to a new processor for that step, such as saving or removing the
 * transaction file, computing or checking the MAC, packaging, checking the response or trading.
 * Each call builds a fresh object. Any sub-state not listed yields null, so callers must check the
 * result before calling process.
 */
package com.zaltedex.mpos.sdk.processor.sub;

import com.zaltedex.mpos.sdk.processor.TxnProcessor;
import com.zaltedex.mpos.sdk.smc.sub.MPosTxnSubState;

/**
 * <p>交易流程的处理器创建工厂</p>
 */
public class ProcessorFactory {
    public static TxnProcessor create(MPosTxnSubState state) {
        TxnProcessor processor = null;

        switch (state) {
            case TXN_FILE_SAVING:
                processor = new SaveTxnFileProcessor();
                break;

            case TXN_FILE_REMOVING:
                processor = new RemoveTxnFileProcessor();
                break;

            case MAC_CALCING:
                processor = new CalcMacProcessor();
                break;

            case MAC_CHECKING:
                processor = new CheckMacProcessor();
                break;

            case PACKAGING:
                processor = new PackageProcessor();
                break;

            case RESP_CHECKING:
                processor = new PPSResponseProcessor();
                break;

            case TRADING:
                processor = new PPSTradeProcessor();
                break;

            default:
                break;
        }
        return processor;
    }
}
