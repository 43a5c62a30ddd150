/*
 * Defines the callback contracts through which an asynchronous card-reader API hands results back
 * to its caller, together with the enums those callbacks carry. Each nested listener pairs with
 * one reader operation. Its success method delivers that operation's result, such as a detected
 * card kind, track strings, an APDU response or an EMV step result. Errors arrive through the
 * methods inherited from OnErrorListener. OpenDeviceListener, CloseDeviceListener and SendListener
 * are the only listeners that do not extend OnErrorListener, so they can report failure only
 * through what they declare themselves. The enclosing interface has no methods of its own and only
 * groups these types.
 */
package com.landicorp.mpos.reader;

import com.landicorp.mpos.reader.model.MPosCapability;
import com.landicorp.mpos.reader.model.MPosDeviceInfo;
import com.landicorp.mpos.reader.model.MPosEMVCompleteResult;
import com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult;
import com.landicorp.mpos.reader.model.MPosEMVProcessResult;
import com.landicorp.mpos.reader.model.MPosKeyBoardData;
import com.landicorp.mpos.reader.model.MPosQpbocReadFlowResult;
import com.landicorp.mpos.reader.model.MPosSelectApplicationResult;
import com.landicorp.mpos.reader.model.UserData;

/**
 * Types nested in an interface are implicitly public and static, so each listener can be
 * implemented, including anonymously, without any instance of BasicReaderListeners.
 */
public interface BasicReaderListeners {

    public interface BeepListener extends OnErrorListener {
        void onBeepSucc();
    }

    /**
     * Does not extend OnErrorListener, so an open failure is signalled only by openFail, which
     * carries no error code or message to tell causes apart.
     */
    public interface OpenDeviceListener {
        /**
         * 盒子成功初始化
         */
        void openSucc();

        void openFail();

    }

    /**
     * Declares only a success callback and no error path, so a caller waiting on it has no
     * declared way to learn that a close failed.
     */
    public interface CloseDeviceListener {
        void closeSucc();
    }

    public interface WaitingCardUnplugListener extends OnErrorListener {
        void onWaitingCardUnplugSucc();
    }

    /**
     * Combines interim text updates from onProgressMsg with the final result. The kind passed to
     * onWaitingCardSucc is a CardType, never one of the combined WaitCardType values.
     */
    public interface WaitingCardListener extends OnErrorListener {

        void onProgressMsg(String progress);

        void onWaitingCardSucc(CardType cardType);
    }

    /**
     * Each constant names exactly one card kind. The combined kinds a caller can ask to wait for
     * are in WaitCardType.
     */
    public enum CardType {
        /** 磁条卡 */
        MAGNETIC_CARD,
        /** IC卡 */
        IC_CARD,
        /** RF卡 */
        RF_CARD,
    }

    public interface LightOnListener extends OnErrorListener {

        void onLightOnSucc();
    }

    public interface LightOffListener extends OnErrorListener {

        void onLightOffSucc();
    }

    public interface ClearScreenListener extends OnErrorListener {
        void onClearScreenSucc();
    }

    public interface BackLightOnListener extends OnErrorListener {
        void onBackLightOnSucc();
    }

    public interface BackLightOffListener extends OnErrorListener {
        void onBackLightOffSucc();
    }

    public interface ClearScreenAndBackLightOffListener extends OnErrorListener {
        void onClearScreenAndBackLightOffSucc();
    }

    public interface DisplayLinesListener extends OnErrorListener {
        void onDisplayLinesSucc();
    }

    public interface TestCommunicationLinkListener extends OnErrorListener {

        void onTestCommunicationLinkSucc();
    }

    public interface GetDeviceCapabilityListener extends OnErrorListener {

        void onGetDeviceCapabilitySucc(MPosCapability mposCapability);
    }

    /**
     * Constants run from worst to best charge, so ordinal and compareTo follow the level.
     * BAD_BATTERY is 0 and FULL_BATTERY is 5, and NEED_CHARGE.compareTo(NORMAL_BATTERY) is
     * negative. Reordering the constants changes any comparison built on that.
     */
    public enum DeviceElectricity {
        /** 电量坏-可能没有电池 */
        BAD_BATTERY,
        /** 需要充电 */
        NEED_CHARGE,
        /** 电量低 */
        LOW_BATTERY,
        /** 电量标准 */
        NORMAL_BATTERY,
        /** 电量高 */
        HIGH_BATTERY,
        /** 电量满格 */
        FULL_BATTERY
    }

    public interface GetDeviceElectricityListener extends OnErrorListener {

        void onGetDeviceElectricitySucc(DeviceElectricity deviceElectricity);
    }

    /**
     * Unlike most listeners here, the success method has no Succ suffix. It delivers the generated
     * public key as a String.
     */
    public interface CreateKeyPairListtener extends OnErrorListener {

        void onCreateKeyPairListtener(String publicKey);
    }

    /**
     * 设置屏幕背光等级
     */
    public interface SetBackLightLevelListener extends OnErrorListener {

        void onSetBackLightLevelSucc();
    }

    public interface GetSignatureDataListener extends OnErrorListener {

        void onGetSignatureData(String signatureData);
    }

    /**
     * The ciphered variant reports a fourth string, trackM, that GetTrackDataPlainListener does
     * not have, so one implementation cannot serve both interfaces.
     */
    public interface GetTrackDataCipherListener extends OnErrorListener {

        void onGetTrackDataCipherSucc(String track1, String track2, String track3, String trackM);
    }

    public interface GetTrackDataPlainListener extends OnErrorListener {

        void onGetTrackDataPlainSucc(String track1, String track2, String track3);
    }

    public interface GetCipherDataListener extends OnErrorListener {

        void onGetCipherData(byte[] cipherData);
    }

    public interface CheckICCardOnListener extends OnErrorListener {

        /**
         * Success here means the check itself completed. Whether a card is present comes from the
         * cardOn flag, so false is a normal result rather than an error.
         */
        void onCheckICCardOnSucc(boolean cardOn);
    }

    public interface PowerUpICCardListener extends OnErrorListener {

        /**
         * The answer-to-reset arrives as a String, while SendAPDUListener below returns its card
         * response as raw bytes.
         */
        void onPowerUpICCardSucc(String atr);
    }

    public interface SendAPDUListener extends OnErrorListener {

        void onSendAPDUSucc(byte[] response);
    }

    public interface PowerDownICCardListener extends OnErrorListener {

        void onPowerDownICCardSucc();
    }

    public interface PowerOffW1CardListener extends OnErrorListener {

        void onPowerOffW1CardSucc();
    }

    /**
     * Does not extend OnErrorListener. Failure comes back through sendFail with an integer return
     * code instead of through the shared error callbacks.
     */
    public interface SendListener {

        void sendFail(int retCode);

        void sendSucc();

    }

    public interface PrintListener extends OnErrorListener {

        void onPrintSucc();
    }

    /**
     * Declaration order gives ordinals 0 to 6 that line up with the codes listed in the comment on
     * PRINT_NORMAL. For example, PRINT_BUSY has ordinal 2 for code 2, busy, so inserting or
     * reordering constants breaks that match. LOW_BATTERY here is a different constant from
     * DeviceElectricity.LOW_BATTERY.
     */
    public enum PrintState {
        /** 0, //ok 1, //out of paper 2, //busy 3, //no response 4, //error 5, //low battery 6,
         * //no battery */
        PRINT_NORMAL,
        OUT_OF_PAPER,
        PRINT_BUSY,
        NOT_RESPONSE,
        PRINT_ERROR,
        LOW_BATTERY,
        NO_BATTERY
    }

    public interface GetPrintStateListener extends OnErrorListener {

        void onGetPrintStateSucc(PrintState printState);
    }

    public interface GetDeviceInfoListener extends OnErrorListener {

        void onGetDeviceInfoSucc(MPosDeviceInfo mPosDeviceInfo);
    }

    /**
     * Names what a wait should accept. Combined constants such as MAGNETIC_IC_CARD_RFCARD cover
     * several kinds at once, while the card actually found is reported as a single CardType.
     */
    public enum WaitCardType {
        /** 磁条卡 */
        MAGNETIC_CARD,
        /** IC卡 */
        IC_CARD,
        /** 磁条卡 & IC卡 */
        MAGNETIC_IC_CARD,
        /** RF卡 */
        RF_CARD,
        /** 磁条卡 & IC卡 &RF卡 */
        MAGNETIC_IC_CARD_RFCARD,
    }

    public interface ResetDeviceListener extends OnErrorListener {

        void onResetDeviceSucc();
    }

    public interface GetDateTimeListener extends OnErrorListener {

        void onGetDateTimeSucc(String dateTime);
    }

    public interface SetDateTimeListener extends OnErrorListener {

        void onSetDateTimeSucc();
    }

    public interface AddAidListener extends OnErrorListener {

        void onAddAidSucc();
    }

    public interface ClearAidsListener extends OnErrorListener {

        void onClearAidsSucc();
    }

    public interface AddPubKeyListener extends OnErrorListener {

        void onAddPubKeySucc();
    }

    public interface ClearPubKeysListener extends OnErrorListener {

        void onClearPubKeysSucc();
    }

    public interface LoadX509CrtListener extends OnErrorListener {

        void onLoadX509CrtSucc();
    }

    public interface SetTLVListener extends OnErrorListener {

        void onSetTLVSucc();
    }

    public interface GetUserDataListener extends OnErrorListener {
        void onGetUserDataSucc(String userData);
    }

    public interface SetUserDataListener extends OnErrorListener {
        void onSetUserDataSucc();
    }

    /**
     * 主密钥相关接口的监听器
     */
    public interface LoadMasterKeyListener extends OnErrorListener {

        void onLoadMasterKeySucc();
    }

    public interface UpdateMasterKeyListener extends OnErrorListener {
        void onUpdateMasterKeySucc();
    }

    public interface ConfigDolListener extends OnErrorListener {
        void onConfigDolSucc();
    }

    public interface CalcMacListener extends OnErrorListener {

        void onCalcMacSucc(byte[] macData);
    }

    public interface GetDolDataListener extends OnErrorListener {

        void onGetDolDataSucc(byte[] dolData);
    }

    public interface UpdateFirmwareListener extends OnErrorListener {

        /**
         * Progress is given as raw counts, so a percentage is current * 100 / total: 50 of 200
         * gives 25. A total of zero would make that integer division throw ArithmeticException.
         */
        void onDownloadProgress(int total, int current);

        /**
         * Completion is reported through its own callback, separately from the last progress
         * update.
         */
        void onDownloadComplete();
    }

    public interface GetDeviceKeyBoardListener extends OnErrorListener {

        void onGetDeviceKeyBoardSucc(MPosKeyBoardData mPosKeyBoardData);
    }

    public interface GetSignImageListener extends OnErrorListener {

        void onGetSignImageSucc(byte[] bitmapPixels);
    }

    public interface ActiveM1CardListener extends OnErrorListener {
        /**
         * All three values arrive as Strings, so any numeric use of depositLimit needs parsing by
         * the caller.
         */
        void onActiveM1CardSucc(String uid, String cardAtr, String depositLimit);
    }

    public interface AuthM1CardListener extends OnErrorListener {
        void onAuthM1CardSucc();
    }

    public interface WriteM1CardDataListener extends OnErrorListener {
        void onWriteM1CardDataSucc();
    }

    public interface ReadM1CardDataListener extends OnErrorListener {
        void onReadM1CardDataSucc(String data);
    }

    public interface CopyDataFromM1CardListener extends OnErrorListener {
        void onCopyDataFromM1CardSucc();
    }

    public interface AddDataToM1CardListener extends OnErrorListener {
        void onAddDataToM1CardSucc();
    }

    public interface SubDataFromM1CardListener extends OnErrorListener {
        void onSubDataFromM1CardSucc();
    }

    public interface AddPubKeyCipherListener extends OnErrorListener {

        void onAddPubKeyCipherSucc(byte[] cipherData);
    }

    public interface GetRandomCodeListener extends OnErrorListener {

        void onGetRandomCodeSucc(String randomCode);
    }

    public interface GetPANListener extends OnErrorListener {

        void onGetPANSucc(String pan);
    }

    public interface GetPANCipherListener extends OnErrorListener {
        void onGetPANCipherSucc(String panCipher);
    }

    public interface CreateQrCodeImageListener extends OnErrorListener {

        void onCreateQrCodeImageSucc();
    }

    public interface LoadQrCodePublicKeyListener extends OnErrorListener {
        void onLoadQrCodePublicKeySucc();
    }

    public interface LoadPinKeyListener extends OnErrorListener {
        void onLoadPinKeySucc();
    }

    public interface EncryptPinDataListener extends OnErrorListener {
        void onEncryptPinSucc(String pinBlock);
    }

    public interface LoadMacKeyListener extends OnErrorListener {
        void onLoadMacKeySucc();
    }

    public interface LoadTrackKeyListener extends OnErrorListener {
        void onLoadTrackKeySucc();
    }

    public interface GetTaximeterDataListener extends OnErrorListener {
        void onGetTaximeterDataSucc(UserData taximeterData);
    }

    public interface CancelTradeListener extends OnErrorListener {
        void onCancelTradeSucc();
    }

    /**
     * A separate type from UpdateMasterKeyListener, with a differently named callback, so an
     * object implementing one cannot be passed where the other is expected.
     */
    public interface UpdateMasterKey extends OnErrorListener {
        void onUpdateMasterKey();
    }

    public interface LoadSessionKeyListener extends OnErrorListener {
        void onLoadSessionKeySucc();
    }

    public interface AcquireTerminalAuthenDataListener extends OnErrorListener {
        void onAcquireTerminalAuthenDataSucc(byte[] terminalAuthenData);
    }

    public interface DispatchServerAuthenDataListener extends OnErrorListener {
        void onDispatchServerAuthenDataSucc();
    }

    /**
     * Returns the device's reply as a String, unlike SendAPDUListener, which uses a byte array.
     */
    public interface SendCommandListnener extends OnErrorListener {
        void onSendCommandSucc(String returnData);
    }

    public interface AcquireKeyLoadRequestDataListener extends OnErrorListener {
        void onAcquireKeyLoadRequestDataSucc(byte[] requestData);
    }

    /**
     * 读取离线流水成功
     */
    public interface ReadOfflineFlowListener extends OnErrorListener {
        void onReadOfflineFlowSucc(MPosQpbocReadFlowResult mPosQpbocReadFlowResult);
    }

    /**
     * 获取离线流水个数成功
     */
    public interface GetOfflineFlowNumListener extends OnErrorListener {
        /**
         * The count is a plain int, so zero is an ordinary result delivered through this success
         * callback.
         */
        void onGetOfflineFlowNum(int num);
    }

    /**
     * 删除离线流水成功
     */
    public interface DeleteOfflineFlowListener extends OnErrorListener {
        void onDeleteOfflineFlow();
    }

    /**
     * 删除全部离线流水成功
     */
    public interface DeleteAllOfflineFlowListener extends OnErrorListener {
        void onDeleteAllOfflineFlow();
    }

    /**
     * 删除公钥成功
     */
    public interface DeletePubKeyListener extends OnErrorListener {
        void onDeletePubKeySucc();
    }

    /**
     * 删除AID成功
     */
    public interface DeleteAidListener extends OnErrorListener {
        void onDeleteAidSucc();
    }

    /**
     * 成功获取主密钥状态
     */
    public interface QuerryKeyInfoListener extends OnErrorListener {
        /**
         * Whether the key exists comes from result. keyIndex is a boxed Byte, so it can be null by
         * type, and unboxing it without a check may throw NullPointerException.
         */
        void onQuerryKeyInfoSucc(QuerryMasterKeyResult result, Byte keyIndex);
    }

    public enum QuerryMasterKeyResult {
        /** 密钥存在 */
        HAS_MATERKEY,
        /** 密钥不存在 */
        NO_MASTERKEY
    }
    /**
     * 设置终端信息
     */
    public interface SetTerminalInfoListener extends OnErrorListener {
        void onSetTerminalInfoSucc();
    }

    /**
     * 输入密码
     */
    public interface InputPinListener extends OnErrorListener {
        /**
         * Returns the encrypted PIN as bytes, whereas EncryptPinDataListener delivers its PIN
         * block as a String.
         */
        void onInputPinSucc(byte[] encryptedPin);
    }

    /**
     * 获取刷卡数据的密文
     */
    public interface PackAndEncDataListener extends OnErrorListener {
        void onPackAndEncData(byte[] encTradeData);
    }
    
    /**
     * 输入密码
     */
    public interface RequestRSAPinListener extends OnErrorListener {
        void onRequestRSAPinSucc(byte[] encryptedData);
    }
    /**
     * 进入固件升级模式
     */
    public interface EnterFirmwareUpdateModeListener extends OnErrorListener {
        void onEnterFirmwareUpdateModeSucc();
    }
    /**
     * 等待用户输入
     */
    public interface WaitForInputDataListener extends OnErrorListener {
        void onWaitForInputDataSucc(String userInput);
    }
    /**
	 * EMV流程开始
	 */
	public interface StartEmvTradeListener extends OnErrorListener {
		 /**
		  * StartEmvTradeListener and FinalSelectListener both deliver an
		  * MPosSelectApplicationResult, so one handler type can serve both application-selection
		  * steps.
		  */
		 void onStartEmvTradeSucc(MPosSelectApplicationResult mPosSelectApplicationResult);
	}
    /**
	 * EMV终应用选择
	 */
	public interface FinalSelectListener extends OnErrorListener {
		 void onFinalSelectSucc(MPosSelectApplicationResult mPosSelectApplicationResult);
	}
	/**
	 * EMV流程处理
	 */
	public interface EMVProcessListener extends OnErrorListener {
		 void onEMVProcessSucc(MPosEMVProcessResult posresult);
	}
	/**
	 * EMV继续应用
	 */
	public interface EMVContinueTradeListener extends OnErrorListener {
		 void onEMVContinueTradeSucc(MPosEMVContinueTradeResult mposresult);
	}
	/**
	 * EMV核数据上送
	 */
	public interface EMVCompleteListener extends OnErrorListener {
		 void onEMVCompleteSucc(MPosEMVCompleteResult posresult);
	}
	/**
	 * EMV停止交易
	 */
	public interface EMVStopListener extends OnErrorListener {
		 void onEMVStopSucc();
	}
	/**
	 * qpboc密文pboc二次认证
	 */
	public interface QpbocStartListener extends OnErrorListener {
		/**
		 * The QpbocStartTrade values include OFFLINE_REFUSE and FAILURE, so a call to
		 * onQpbocStartSucc alone does not mean approval. The handler must inspect trade.
		 */
		void onQpbocStartSucc(QpbocStartTrade trade);
	}
    public enum QpbocStartTrade {
        /**
         * Each doc comment below sits before a comma and so documents the constant after it.
         * OFFLINE_APPROVE, the first constant, has none of its own.
         */
        OFFLINE_APPROVE
        /** 脱机拒绝 */, OFFLINE_REFUSE
        /** 二次认证返回联机 */, TURN_ONLINE
        /** 二次认证返回脱机 */, TURN_PAYOFF
        /** 二次认证失败 */, FAILURE
    } 
    
    /**
     * 清除冲正数据
     */
    public interface ClearReversalListener extends OnErrorListener {
        void onClearReversalSucc();
    }
    
    /**
     * 读取冲正数据
     */
    public interface ReadReversalListener extends OnErrorListener {
        /**
         * The reversal record is handed over as raw bytes. This callback imposes no structure on
         * them, so parsing is left to the receiver.
         */
        void onReadReversalSucc(byte[] rBytes);
    }
    
    /**
     * 写冲正数据
     */
    public interface WriteReversalListener extends OnErrorListener {
        void onWriteReversalSucc();
    }
}
