/*
 * Runs one card transaction screen. On initialization it reads the amount, the transaction type
 * and the original-transaction references, either from a serialized TxnRequest or from plain
 * intent extras. It then builds a sale, void or refund MPosTxn through TxnFactory and starts it in
 * a TxnTask, handing over the PosWorkTxnCallback. That callback calls back into onTxnSuccess,
 * onTxnFailed or onDeviceConnected and drives the shared swipeTimer. Success binds MPosService to
 * confirm the reference number and then finishes; failure sets result 2 and shows the error in a
 * dialog whose button finishes the screen.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.activity.BaseMPosInitedActivity;
import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.modle.TxnRequest;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.enums.POSErrorType;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.TxnFactory;
import com.zaltedex.mpos.sdk.service.MPosService;
import com.zaltedex.mpos.sdk.service.connection.MPosServiceConnection;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.txn.TxnCallback;
import com.zaltedex.mpos.sdk.txn.TxnHelper;
import com.zaltedex.mpos.sdk.txn.TxnTask;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.widget.CommonTitleBar;

import java.io.Serializable;
import java.sql.Date;

/**
 * 正常消费交易界面
 */
public class PosWorkActivity extends BaseMPosInitedActivity {
    /**
     * Amount as text, shown unchanged in tvPrice and passed to every TxnFactory call.
     */
    private String amount;
    // 交易类型
    private int txnType;
    // 原交易凭证号
    private String traceNo;
    // 原交易日期
    private String txnDate;
    /**
     * Set only on the intent-extras path for void or refund; the TxnRequest path leaves it null.
     */
    private String originalBatchNo;
    /**
     * Original reference number; on the intent path it is cut to its last 12 characters.
     */
    private String refNo;

    /**
     * Read only on the intent-extras path and only passed on for a sale.
     */
    private String couponId;
    private String originalAmount;
    /**
     * Original date and time formatted as "MM-dd HH:mm:ss", filled only when originalDateTime is
     * present.
     */
    private String dateTimeText;
    private MPosTxn txn;
    /**
     * Cancelled in onDestroy only while its status is RUNNING.
     */
    protected TxnTask txnTask;
    protected TxnRequest txnRequest;

    /**
     * Created in onInitialized and handed to TxnTask through onDeviceDetectFailed.
     */
    private TxnCallback txnCallback;

    /**
     * A non-empty payType on the intent path forces inputType to "032". For void and refund it
     * also makes success return result 1.
     */
    private String payType;
    private String payCode;
    private String inputType;
    private String merOrderId;
    private String appCode;

    /**
     * Filled from the SDK's custom model in onInitialized; buildTxn reads these, so they must be
     * set before startTxn.
     */
    private String deviceId;
    private String terminalNo;
    private String posMerchantId;
    private CommonTitleBar titleBar;
    /**
     * Set together with serviceBound in sendTxnConfirm; onDestroy unbinds only when both are set.
     */
    private MPosServiceConnection txnServiceConnection;
    private boolean serviceBound;

    /**
     * 播卡定时器
     */
    SwipeTimeoutTimer swipeTimer;

    /**
     * 播卡等待时间
     */
    int timeout = 60000;

    /**
     * 错误信息或交易异常信息
     */
    String errorMessage = null;

    /**
     * 交易错误提示点击后Dialog的回调
     */
    DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Used by the failure dialog and the swipe-timeout dialog; pressing any button closes
            // the screen and keeps whatever result was already set.
            finish();
        }
    };

    /**
     * The order matters: the layout must exist before initViews looks up views, and the terminal
     * fields and txnCallback must be set before startTxn builds and starts the task.
     */
    @Override
    public void onInitialized(Bundle savedInstanceState) {
        setContentView(R.layout.sdk_act_txn_work);
        deviceId = sdk.getCustomModel().deviceId;
        terminalNo = sdk.getCustomModel().terminalNo;
        posMerchantId = sdk.getCustomModel().posMerchantID;

        txnCallback = new PosWorkTxnCallback(this);

        initViews();
        startTxn();
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the worker; the log records both the return value of cancel
        // and the cancelled state.
        if (txnTask != null && (txnTask.getStatus() == AsyncTask.Status.RUNNING)) {
            AppLogger.logDebugFormatted("PosWorkActivity", "mPosTxnTask cancel={0}, isCancled={1}",
                    txnTask.cancel(true), txnTask.isCancelled());
        }
        txnTask = null;

        // Runs on every destroy, whether or not a task started, so the lock state that startTxn
        // checks is reset when this screen goes away.
        TxnHelper.resetLock();

        // The fields are cleared after unbinding so that a later pass cannot unbind the same
        // connection again.
        if (txnServiceConnection != null && serviceBound) {
            unbindService(txnServiceConnection);
            serviceBound = false;
            txnServiceConnection = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The HOME key is only logged, not consumed.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE, "PosWorkActivity", "onKeyDown", "User has pressed HOME key");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts when the request code is 30101 or the result code is 30102 or 30103. Result code 1
        // is passed up as 1 and any other code becomes 2, with data passed along, then the screen
        // finishes. All other results are ignored.
        if (requestCode == 30101 || resultCode == 30102 ||resultCode == 30103) {
            if (resultCode == 1 ) {
                setResult(1, data);
            } else {
                setResult(2, data);
            }
            finish();
        }
    }

    private void initViews()  {
        titleBar = (CommonTitleBar) findViewById(R.id.sdk_title_bar);

        // handleIntent must run first because the price text and the title below depend on amount
        // and txnType.
        handleIntent(this.getIntent());

        ((TextView) findViewById(R.id.tvPrice)).setText(amount);

        // A type other than sale, void or refund leaves the title unchanged.
        if (txnType == TransactionType.SALE.getCode()) {
            titleBar.setTitleText("交易收款");
        } else if (txnType == TransactionType.VOIDSALE.getCode()) {
            titleBar.setTitleText("交易撤销");
        } else if (txnType == TransactionType.REFUND.getCode())
            titleBar.setTitleText("交易退货");

    }

    /**
     * A TxnRequest judged to be an outside request takes priority; otherwise the individual extras
     * are read.
     */
    private void handleIntent(Intent intent) {
        Serializable obj = intent.getSerializableExtra("txnRequest");
        txnRequest = TxnRequest.fromSerializable(obj);
        if (TxnRequest.isOutsideRequest(txnRequest)) {
            fillFromRequest(txnRequest);
        } else {
            fillFromIntent(intent);
        }
    }

    /**
     * traceNo is filled only for void, while refNo and txnDate are filled only for refund.
     * originalBatchNo, couponId and originalAmount stay null on this path.
     */
    private void fillFromRequest(TxnRequest txnRequest) {
        amount = txnRequest.amount;
        txnType = txnRequest.txnType.getCode();
        merOrderId = txnRequest.merOrderId;
        inputType = txnRequest.getInputType();
        appCode = txnRequest.appCode;

        payType = txnRequest.getPayType();
        payCode = txnRequest.getPayCode();

        if (TransactionType.VOIDSALE.equals(txnRequest.txnType)) {
            traceNo = txnRequest.traceNo;
        }

        if (TransactionType.REFUND.equals(txnRequest.txnType)) {
            refNo = txnRequest.refNo;
            txnDate = txnRequest.txnDate;
        }
    }

    private void fillFromIntent(Intent intent) {
        amount = intent.getStringExtra("transAmount");
        // A missing transType defaults to a sale.
        txnType = intent.getIntExtra("transType", TransactionType.SALE.getCode());
        couponId = intent.getStringExtra("couponId");
        originalAmount = intent.getStringExtra("originalAmount");

        // Original-transaction references are read only for void and refund.
        if (txnType == TransactionType.VOIDSALE.getCode() || txnType == TransactionType.REFUND.getCode()) {
            originalBatchNo = intent.getStringExtra("originalBatchNo");
            traceNo = intent.getStringExtra("originalTraceNo");
            String dateTimeStr = null;
            if (intent.hasExtra("originalDateTime")) {
                dateTimeStr = intent.getStringExtra("originalDateTime");
            }

            if(intent.hasExtra("originalReferNo")) {
                refNo = intent.getStringExtra("originalReferNo");
            }

            if (dateTimeStr != null) {
                // originalDateTime must be epoch milliseconds as text; non-numeric text throws
                // NumberFormatException here. For example, a time on 5 March yields txnDate
                // "0305".
                long dateTimeMills = Long.valueOf(dateTimeStr);
                Date date = new Date(dateTimeMills);
                txnDate = com.zaltedex.mpos.sdk.utils.DateUtils.formatDate(date, "MMdd");
                dateTimeText = com.zaltedex.mpos.sdk.utils.DateUtils.formatMillis(dateTimeMills, "MM-dd HH:mm:ss");
            }

            // Keeps the last 12 characters: a 15-character value "ABC123456789012" gives start 3
            // and becomes "123456789012". A null value or one of 12 characters or fewer is left as
            // is.
            if (refNo != null && refNo.length()>12) {
                int start = refNo.length()-12;
                refNo = refNo.substring(start);
            }

            payType = intent.getStringExtra("KEY_S_PAY_TYPE");

            if (StringUtil2.isNotEmpty(payType)) {
                inputType = "032";
            }
        }
    }

    /**
     * Protected so that a subclass can give TxnTask a different callback.
     */
    protected TxnCallback onDeviceDetectFailed() {
        return txnCallback;
    }

    // 进入正常交易
    protected void startTxn() {
        AppLogger.logDebug("PosWorkActivity", "start to trade.");
        LogCatManager.getInstance(this).stopSend();
        // The transaction proceeds only when TxnHelper reports busy and no transaction is running;
        // otherwise the screen shows the busy toast and closes.
        if (TxnHelper.isBusy() && !TxnHelper.isTxnRunning()) {
            showLoadingMessage("正在交易");
            txn = buildTxn();
            // buildTxn returns null for any type other than sale, void or refund.
            if (txn == null) {
                ToastUtil.showToast(this, R.string.invalid_transaction_request);
                finish();
            } else {
                txnTask = new TxnTask(this, txn, onDeviceDetectFailed());
                txnTask.setForceOnline(false);

                // If startTask throws, the screen toasts and finishes, and the log lines below
                // still run afterwards.
                try {
                    txnTask.startTask();
                } catch (Exception e) {
                    ToastUtil.showLongToast(this, R.string.trans_failed);
                    finish();
                }
                AppLogger.logDebug("PosWorkActivity", "NormalTxn");
                AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE, "PosWorkActivity", "entryTxn", "NormalTxn price:" + amount + " posMerchantID:" + posMerchantId + " orderId:" + merOrderId);
            }

        } else {
            AppLogger.logDebug("PosWorkActivity", "transaction_is_busy");
            ToastUtil.showLongToast(this, R.string.transaction_is_busy);
            finish();
        }
    }

    /**
     * Each type receives its own arguments. A sale gets the coupon, original amount, appCode and
     * payCode. A void gets traceNo. A refund gets txnDate, traceNo, the batch number and refNo.
     */
    protected MPosTxn buildTxn() {
        if (txnType == TransactionType.SALE.getCode()) {
            return TxnFactory.createConsumeTxn(getApplicationContext(), this.deviceId,
                this.terminalNo, amount, this.posMerchantId, couponId, originalAmount, appCode ,merOrderId,inputType,payType, payCode);
        } else if (txnType == TransactionType.VOIDSALE.getCode()) {
            return TxnFactory.createConsumeCancelTxn(getApplicationContext(), this.deviceId,
                this.terminalNo, amount, this.posMerchantId, traceNo,merOrderId,payType,inputType);
        } else if (txnType == TransactionType.REFUND.getCode()) {
            return TxnFactory.createRefundTxn(getApplicationContext(), this.deviceId, this.terminalNo,
                amount, this.posMerchantId, txnDate, traceNo, originalBatchNo, refNo, merOrderId,payType,inputType);
        }
        return null;
    }

    /**
     * 处理交易返回结果
     */
    void onTxnSuccess(PospResponse resp) {
        // Cancelling the swipe timer keeps its timeout dialog from appearing after a success.
        AppLogger.logDebug("PosWorkActivity", "onTxnSuccess");
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }

        // A confirmation is sent only when there is a response, with its single reference number.
        if (resp != null) {
            String authId = sdk.getCustomModel().authId;
            String refNo = resp.getReferenceNo();
            sendTxnConfirm(authId, new String[]{refNo});
        }
        hideLoading();

        // Result 1 is set only for a void or refund that has a payType; otherwise the screen
        // finishes without setting a result here.
        if ((txnType == TransactionType.VOIDSALE.getCode() || txnType == TransactionType.REFUND.getCode())
                && StringUtil2.isNotEmpty(payType)) {
            setResult(1, null);
            finish();
        } else {
            finish();
        }
    }

    void onTxnFailed(PospResponse pospResp, TxnBizCode txnBizCode) {
        AppLogger.logDebug("PosWorkActivity", "onTxnFailed");
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        // The result is set before the dialog, so it holds however the user dismisses it.
        // errorMessage is filled by showFailure, which is why it is logged afterwards.
        setResult(2);
        showFailure(pospResp, txnBizCode);
        AppLogger.logError("PosWorkActivity", "onTxnFailed:"+errorMessage);
        AppLogger.logRecord(LogLevelEnum.ERROR, LogLabel.TRADE, "PosWorkActivity", "onTxnFailed", errorMessage);

    }

    final void onDeviceConnected(String progress) {
        // A blank progress text is ignored, so the current loading message is not blanked out.
        if (!StringUtil2.isBlank(progress)) {
            AppLogger.logDebug("PosWorkActivity", "onProgress: " + progress);
            showLoadingMessage(progress);
        }
    }

    /**
     * The PSAM number comes from the current device model, if there is one. Binding requires a
     * non-blank PSAM number, a non-blank authId and at least one reference number; otherwise the
     * values are only logged as an error.
     */
    private void sendTxnConfirm(String authId, String... refNo) {
        AppLogger.logDebug("PosWorkActivity", "sendTxnConfirm, start");
        String psamNo = null;
        if (DeviceManager.getInstance().getDeviceModel() != null) {
            psamNo = DeviceManager.getInstance().getDeviceModel().getPsamNo();
        }
        if (StringUtil2.isNotBlank(psamNo) && StringUtil2.isNotBlank(authId) && refNo.length > 0) {
            try {
                if (StringUtil2.isNotBlank(psamNo) && StringUtil2.isNotBlank(authId)) {
                    Intent cfmServiceIntent = new Intent(this, MPosService.class);
                    txnServiceConnection = new MPosServiceConnection(this, psamNo, authId, refNo);
                    // BIND_AUTO_CREATE creates MPosService if needed. serviceBound is then set so
                    // that onDestroy unbinds it. An exception during binding is only logged.
                    bindService(cfmServiceIntent, txnServiceConnection, Context.BIND_AUTO_CREATE);
                    serviceBound = true;
                    AppLogger.logDebugFormatted("PosWorkActivity", "sendTxnConfirm, start Service OK, psamNo={0}, authId={1}, refNo={2}", psamNo, authId, refNo);
                }
            } catch (Exception e) {
                AppLogger.logDebugFormatted("PosWorkActivity", "sendTxnConfirm, start Service failed", e);
            }
        } else {
            AppLogger.logErrorFormatted("PosWorkActivity", "sendTxnConfirm,  start Intent Service ERR: psamNo={0}, authId={1}, refNo={2}", psamNo, authId, refNo);
        }
    }

    /**
     * With a response whose code maps to a non-SUCCESS POSErrorType that has a non-blank message,
     * both texts become "<trans_failed>:<message>". Without a response, only errorMessage takes
     * the TxnBizCode description and tips keeps the base text. When tips is empty the dialog shows
     * at once; otherwise the content stays up for 5 before the dialog opens.
     */
    private void showFailure(PospResponse pospResp, TxnBizCode txnBizCode) {
        String tips = getString(R.string.trans_failed);
        errorMessage = tips;
        if (pospResp != null) {
            String responseCode = pospResp.getResponseCode();
            POSErrorType posErrorType = POSErrorType.getByCode(responseCode);
            if (posErrorType != null && !posErrorType.equals(POSErrorType.SUCCESS)) {
                String error = posErrorType.getMessage();
                if (StringUtil2.isNotBlank(error)) {
                    errorMessage = tips + ":" + error;
                    tips = errorMessage;
                }
            }
        } else {
            if(txnBizCode != null){
                errorMessage = txnBizCode.getDesc();
            }
        }
        if (TextUtils.isEmpty(tips)) {
            hideLoading();
            showMessageWithListener(errorMessage, dismissListener);
        } else {
            displayContent(tips, 5, new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showMessageWithListener(errorMessage, dismissListener);
                }
            });
        }
    }
}
