package com.zaltedex.mpos.sdk.processor;

import com.zaltedex.mpos.sdk.smc.MPosTxn;

/**
 * 交易处理器
 * 
 * 
 *         TxnProcessor.java
 */
public interface TxnProcessor {

    /**
     * 交易处理
     * 
     * @param mposTxn
     * @return ProcessCode : 处理结果
     */
    ProcessCode process(MPosTxn mposTxn);

}
