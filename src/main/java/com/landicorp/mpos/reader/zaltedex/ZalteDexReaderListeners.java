/*
 * Declares the callback contracts for ZalteDex reader operations. Each nested interface pairs one
 * success method, which carries that operation's result, with the members it inherits from
 * OnErrorListener. Several success methods take no argument. The rest hand back raw byte arrays, a
 * byte flag, strings or a ZalteDexDeviceInfo object. None of the interfaces holds state.
 */
package com.landicorp.mpos.reader.zaltedex;

import com.landicorp.mpos.reader.BasicReaderListeners;
import com.landicorp.mpos.reader.OnErrorListener;

import java.util.ArrayList;

/**
 * Extending BasicReaderListeners lets this one type expose the basic listener set alongside these
 * additions. Nested interfaces in an interface are implicitly public and static, so they can be
 * implemented without an enclosing instance.
 */
public interface ZalteDexReaderListeners extends BasicReaderListeners {
    public interface CLearM15KeysResultListener extends OnErrorListener {
        void onClearM15KeysSucc();
    }

    public interface UpdatePosParamListener extends OnErrorListener {
        void onUpdatePosParamSucc();
    }

    public interface SetWorkModeListener extends OnErrorListener {
        void onSetWorkModeSucc();
    }

    public interface GetDeviceInfoListener_ZalteDex extends OnErrorListener {
        void onGetDeviceInfoSucc(ZalteDexDeviceInfo info);
    }

    public interface UpdateScrollLineListener extends OnErrorListener {
        void onUpdateScrollLineSucc();
    }

    public interface GetElecSignListener extends OnErrorListener {
        void onGetElecSignSucc(byte[] elecSignData);
    }

    public interface DelElecSignListener extends OnErrorListener {
        void onDelElecSignSucc();
    }

    public interface GetElecSignIdListListener extends OnErrorListener {
        /**
         * The count arrives as a separate byte, and this contract does not tie it to
         * elecSignIdList.size(). A Java byte is signed, so a count of 200 arrives as -56 unless
         * masked with 0xFF.
         */
        void onGetElecSignIdListSucc(byte elecSignIdCount,
                                     ArrayList<byte[]> elecSignIdList);
    }

    public interface ElecSignAndPrintListener extends OnErrorListener {
        void onElecSignAndPrintSucc(byte[] returnCode);
    }

    public interface GetTrackDataCipherListener_ZalteDex extends OnErrorListener {
        void onGetTrackDataCipherSucc(byte[] trackDataCipher);
    }

    public interface ExeCombinedOperListener extends OnErrorListener {
        /**
         * Seven results arrive in one call, four byte arrays followed by three strings. Their
         * positions alone tell them apart, so every implementer breaks if the order changes.
         */
        void onExeCombinedOperSucc(byte[] hasCardInteractive,
                                   byte[] respCode, byte[] cardNo, byte[] track2Cipher,
                                   String field55, String comboData, String allCardData);
    }

    public interface DownloadKeyListener extends OnErrorListener {
        void onDownloadKeySucc();
    }

    public interface DelScriptResultListener extends OnErrorListener {
        void onDeleteScriptResultSucc();
    }


    public interface ProcICOnlineResultListener extends OnErrorListener {
        // hasScriptResult参数代表是否含有脚本结果。若为00，代表没有脚本结果需要返回服务器；若为01，代表有脚本结果需要返回服务器。
        void onProcICOnlineResultSucc(byte hasScriptResult, byte[] bitmap);
    }

    public interface ReadScriptResultListener extends OnErrorListener {
        void onReadScriptResultSucc(byte[] field55Data);
    }

    public interface InitDownloadKeyListener extends OnErrorListener {
        /**
         * The pin pad number comes back as raw bytes, and any text encoding is left to the
         * implementer.
         */
        void onInitDownloadKeySucc(byte[] pinPadNo);
    }

}
