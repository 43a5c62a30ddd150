/*
 * Shows a landscape screen where the cardholder signs for a card transaction, next to the amount,
 * card and order details passed in the launching intent. Confirming renders the signature area to
 * a scaled JPEG and uploads it with the reference number. After a successful upload it sends an
 * MD5-signed notification to the policy service, posts two EventBus events and finishes with
 * RESULT_FIRST_USER. Each network failure opens a dialog whose listener repeats the failed step:
 * RetrySubmitListener re-runs the whole submit, and RetryNotifyListener only the notification.
 * Back presses are intercepted with a reminder to sign.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.activity.BaseMPosActivity;
import com.zaltedex.mpos.sdk.dadi.Md5Signer;
import com.zaltedex.mpos.sdk.dadi.PolicyQueryResponse;
import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.modle.TaggedValue;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.network.volley.VolleyUploader;
import com.zaltedex.mpos.sdk.state.ToggleState;
import com.zaltedex.mpos.sdk.state.ValueState;
import com.zaltedex.mpos.sdk.store.TransactionDataManager;
import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.BitmapScaler;
import com.zaltedex.mpos.sdk.utils.DateUtils;
import com.zaltedex.mpos.sdk.utils.SignFileUtil;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;
import com.zaltedex.mpos.sdk.utils.ViewBitmapUtils;
import com.zaltedex.mpos.sdk.widget.SignatureView;
import com.zaltedex.mpos.sdk.widget.SignatureView.SignTouchUpListener;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements SignTouchUpListener so the pad can report each finished stroke back to this activity.
 */
public class SignatureActivity extends BaseMPosActivity implements SignTouchUpListener {
    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        AppLogger.logDebug(tag, "onConfigurationChanged");
        setContentView(R.layout.sdk_act_txn_sign);
        insuranceInfo = ZalteDexSdk.getInsuranceInfo();
        // Order matters here: the extras are read first, bindViews must assign the view fields,
        // and only then can fillViews copy the extras into those views.
        readIntentExtras();
        bindViews();
        fillViews();
    }

    private void readIntentExtras() {
        // A missing transType falls back to the UNKNOWN code; every string extra below is simply
        // null when absent, and a null referNum later stops the upload.
        transType = getIntent().getIntExtra("transType", TransactionType.UNKNOWN.getCode());
        cardNo = getIntent().getStringExtra("card_no");
        cardOrg = getIntent().getStringExtra("card_org");
        transAmount = getIntent().getStringExtra("transAmount");
        orderId = getIntent().getStringExtra("TRANS_ORDER_ID");
        beneficiary = getIntent().getStringExtra("TRANS_BENEFICIARY");
        carLicense = getIntent().getStringExtra("TRANS_CARLICENSE");
        salesmanName = getIntent().getStringExtra("TRANS_SALESMAN_NAME");
        terminalNo = getIntent().getStringExtra("TRANS_TERMINALNO");
        traceNo = getIntent().getStringExtra("trace_no");
        batchNo = getIntent().getStringExtra("batch_no");
        referNum = getIntent().getStringExtra("referNum");
        employeeId = getIntent().getStringExtra("TRANS_EMPLOYEEID");
        // The merchant name is the one displayed value not taken from the intent; it is read from
        // merchantInfo.
        merchantName = merchantInfo.merchantName;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.logDebug(tag, "onStart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * okButton's clickability is toggled by onSignTouchUp and by the re-sign button.
     */
    SignatureView signatureView;
    Button okButton;

    private TextView priceView;
    private TextView nameView;
    private TextView bankIssuingView;
    private TextView cardNumberView;

    private TextView beneficiaryView;
    private TextView carLicenseView;
    private TextView salesmanView;
    private TextView payNumberView;

    /**
     * This whole container, not only the SignatureView, is rendered into the saved signature
     * image.
     */
    private View signatureViewGroup;
    private TextView transactionInfoView;

    private void bindViews() {
        signatureView = (SignatureView) findViewById(R.id.signatureView1);
        // Registering here is what lets onSignTouchUp make the confirm button clickable after each
        // stroke.
        signatureView.setSignTouchUpListener(this);
        priceView = (TextView) findViewById(R.id.tvPrice);
        nameView = (TextView) findViewById(R.id.tv_name);
        bankIssuingView = (TextView) findViewById(R.id.tvCardBankIssuing);
        cardNumberView = (TextView) findViewById(R.id.tv_card_number);

        beneficiaryView = (TextView) findViewById(R.id.tv_beneficiary);
        carLicenseView = (TextView) findViewById(R.id.tv_car_license);
        salesmanView = (TextView) findViewById(R.id.tv_salesman);
        okButton = (Button) findViewById(R.id.btnOk);
        payNumberView = (TextView) findViewById(R.id.tv_pay_number);

        signatureViewGroup = findViewById(R.id.signatureViewGroup);
        transactionInfoView = (TextView) findViewById(R.id.transaction_info);
        // The confirm button runs the full save-and-upload path; onDeviceDetectFailed itself
        // refuses to go on when nothing has been drawn.
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeviceDetectFailed();
            }
        });

    }


    private void fillViews() {
        payNumberView.setText(orderId);
        beneficiaryView.setText(beneficiary);
        carLicenseView.setText(carLicense);
        salesmanView.setText(salesmanName);
        bankIssuingView.setText(cardOrg);
        priceView.setText(transAmount);
        nameView.setText(merchantName);
        cardNumberView.setText(cardNo);
        // With no batch number the batch label is left out, so traceNo 000123 and terminalNo
        // 12345678 give the trace label, 000123, the terminal label, then 12345678.
        if (StringUtil2.isBlank(batchNo))
            transactionInfoView.setText(getResources().getText(R.string.trace_no) + traceNo + getResources().getText(R.string.terminal_no) + terminalNo);
        else
            transactionInfoView.setText(getResources().getText(R.string.batch_no) + batchNo + getResources().getText(R.string.trace_no) + traceNo + getResources().getText(R.string.terminal_no) + terminalNo);
        findViewById(R.id.btnReSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the pad makes the confirm button unclickable again until the next
                // stroke ends.
                signatureView.clear();
                okButton.setClickable(false);
            }
        });
    }

    private String orderId;
    private String beneficiary;
    private String carLicense;
    private String salesmanName;
    private String merchantName;
    private String employeeId;
    String referNum;
    private int transType;
    private String transAmount;
    private String cardNo, cardOrg;
    private String terminalNo, traceNo, batchNo;
    /**
     * Last scaled snapshot of the signature area, set each time the image is saved.
     */
    private Bitmap signBitmap = null;


    /**
     * Renders signatureViewGroup into a bitmap, passes it to BitmapScaler with factor 0.35, writes
     * the result as JPEG to the given path and returns what SignFileUtil returns, which the caller
     * treats as failure when null.
     */
    private String onDeviceConnected(String currentSignpFullPath) {
        signBitmap = BitmapScaler.scale(ViewBitmapUtils.createViewBitmap(this, signatureViewGroup), 0.35f);
        return SignFileUtil.saveBitmapToJpg(signBitmap, currentSignpFullPath);
    }


    /**
     * Confirm handler and also the retry path from RetrySubmitListener, so each retry re-renders
     * and re-saves the image before uploading it again.
     */
    public void onDeviceDetectFailed() {
        if (!signatureView.hasSignature()) {
            showToast("请签名后在确认！");
        } else {
            String code = TransactionType.getPospTransTypeCode(transType);
            // A blank batch number is replaced with six zeros and the field keeps that value, so
            // later retries see 000000; the info line was already filled and still shows no batch.
            if (StringUtil2.isBlank(batchNo))
                batchNo = "000000";
            // The string built from batch, trace, terminal, POSP type code and reference number is
            // then used as the destination path for the JPEG.
            signContent = SignFileUtil.buildSignParams(batchNo, traceNo,terminalNo, code, referNum);

            signFilePath = onDeviceConnected(signContent);
            // A null path means the image was not written; nothing is uploaded and only a message
            // is shown.
            if (signFilePath == null) {
                showMessage(getString(R.string.sign_file_save_failed));
            } else {
                // A null reference number ends here with a toast; the loading message has not been
                // shown yet, so nothing needs hiding.
                if (referNum == null) {
                    ToastUtil.showToast(this, "签名参考号有误");
                    return;
                }
                showLoadingMessage(getString(R.string.sign_upload_ing));
                //上送后台服务器
                Map<String, String> param = new HashMap<>();
                param.put("referenceNo", referNum);
                Map<String, String> params = new HashMap<>();
                params.put("file", signFilePath);
                String posId = PosSdkManager.getDeviceId();
                // The upload path is prefixed with the device id, so device id ABC gives
                // ABC/command/transaction/uploadSignatureDD.
                String completeUrl = posId + "/command/transaction/uploadSignatureDD";
                AppLogger.logDebugFormatted("devuser", "准备上传图片...param:{0},currentSignpFullPath:{1}", param.toString(), signFilePath);
                try {
                    // The saved JPEG goes as the multipart field file with referenceNo as a form
                    // field; every outcome, including a thrown IOException, hides the loading
                    // message and reports to onSignUploadResult.
                    VolleyUploader.upload(completeUrl,
                            new VolleyUploader.UploadCallback<ResponseResult>() {
                                @Override
                                public void onFailure(Request request, Exception e) {
                                    AppLogger.logDebugFormatted(tag, "upload_sign_img fail, referNum={0}", referNum);
                                    hideLoading();
                                    onSignUploadResult(false);
                                }

                                @Override
                                public void onSuccess(ResponseResult response) {
                                    hideLoading();
                                    if (null != response) {
                                        AppLogger.logDebugFormatted(tag, "upload_sign_img OK, referNum={0},response.isResult:{1}", referNum, response.isResult());
                                        // Only a non-null response whose isResult is true counts
                                        // as success; a false flag or a null body is handled like
                                        // a transport failure.
                                        if (response.isResult())
                                            onSignUploadResult(true);
                                        else
                                            onSignUploadResult(false);
                                    } else {
                                        AppLogger.logDebug(tag, "upload_sign_img response is null");
                                        onSignUploadResult(false);
                                    }
                                }
                            },
                            new File(signFilePath), "file", new VolleyUploader.FormParam("referenceNo", referNum)
                    );
                } catch (IOException e) {
                    hideLoading();
                    onSignUploadResult(false);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parameter string built from the transaction numbers, also used as the JPEG's destination
     * path.
     */
    private String signContent;
    /**
     * Path returned by the JPEG save; null when saving failed, in which case no upload starts.
     */
    private String signFilePath;

    /**
     * 通知保单服务签名成功
     */
    final void notifyPolicySuccess(){
        // Runs after a successful upload and again each time RetryNotifyListener fires; each call
        // builds a fresh map with the current reqTime, so a retry produces a new signature value.
        showLoadingMessage(getString(R.string.passthrough_exchg_posp_send_ing));
        Map<String, String> param = new HashMap<>();

        param.put("charset", "");//查询结果字符集
        param.put("exts", "");//回传参数
        param.put("currency", "");//币种
        // reqTime is the moment the request is built, in DateUtils' compact format.
        param.put("reqTime", DateUtils.formatCompact(new Date(System.currentTimeMillis())));

        param.put("posMerchantId", "");//商户号
        param.put("merchantNo", "");//商户编号
        param.put("terminalId", terminalNo);//终端号
        param.put("customerOrderNo", orderId);//订单号
        param.put("orderAmount", "");//订单金额（元）
        param.put("realName", "");//姓名
        param.put("employeeID", employeeId);//员工工号
        param.put("referNum", "");//交易参考号
        param.put("RRN", "");//系统参考号
        param.put("authCode", "");//授权码
        param.put("issuerId", "");//发卡行标识
        param.put("issuerIdView", "");//发卡行中文名
        param.put("shortPAN", "");//银行卡卡号，敏感数据脱敏展示
        param.put("txnTime", "");//交易时间
        param.put("txnType", "");//交易类型
        param.put("serialNo", "");
        param.put("responseCode", "");//应答码
        param.put("signFlag", "true");//签名标记

        // The MD5 value is computed from the map as it stands here, so signMsg itself and
        // signType, added afterwards, are not in the signed content; moving either put above this
        // line changes the signature.
        param.put("signMsg", Md5Signer.sign(param));//签名信息
        param.put("signType", "MD5");//签名方式

        // The base address comes from AppConfig's O2O server setting, unlike the device-id path
        // used for the image upload.
        String url = AppConfig.getInstance(this).getO2oServer() + "/api/policy/notify.json";

        AppLogger.logDebug(tag, "正在通知签名成功--params:" + param.toString());
        // The response is parsed as PolicyQueryResponse while the callback is typed to Object, so
        // the handlers only act on success or failure.
        VolleyController.getInstance().post(url, param, new TypeToken<PolicyQueryResponse>() {
                }.getType(),
                new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(ResponseResult<Object> result) {

                        AppLogger.logDebug(tag, "通知合作方服务--签名  成功");

                        // Posts ValueState(true) and then an enabled ToggleState on the default
                        // EventBus, so registered subscribers receive both before this screen
                        // closes.
                        ValueState valueState = new ValueState(true);
                        de.greenrobot.event.EventBus.getDefault().post(valueState);
                        ToggleState toggleEvent = new ToggleState();
                        toggleEvent.enabled = true;
                        EventBus.getDefault().post(toggleEvent);
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(ResponseResult<Object> result) {
                        AppLogger.logDebug(tag, "通知合作方服务--签名  失败");
                        hideLoading();
                        // Failure leaves the screen open with a dialog whose button repeats only
                        // this notification, not the upload.
                        showMessageWithListener("连接SDK服务端失败，请重新提交", new RetryNotifyListener(SignatureActivity.this));

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Recycles the signature bitmap when both the view and its bitmap exist, before the base
        // class tears down.
        if (signatureView != null && signatureView.getSignatureBitmap() != null)
            signatureView.getSignatureBitmap().recycle();
        super.onDestroy();
    }

    @Override
    public void onSignTouchUp(View signView) {
        // Called by SignatureView when a stroke ends; after a re-sign this is what makes the
        // confirm button clickable again.
        okButton.setClickable(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed and answered with a sign reminder; the key-up and
        // all other keys pass to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showMessage(getResources().getString(R.string.pls_sign));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * {@link com.zaltedex.mpos.sdk.store.TransactionDataManager#setTransactionInfo}<br/>
     */
    public void onSignUploadResult( boolean result) {
        // Runs for both outcomes before branching; an exception here is logged and does not stop
        // the branch below.
        try {
            TaggedValue tagValue = new TaggedValue(null, 1);
            TransactionDataManager.getInstance().setTransactionInfo(tagValue);
        } catch (Exception e) {
            AppLogger.logErrorThrowable(tag,e);
        }
        // Success moves on to the policy notification; failure shows a dialog whose
        // RetrySubmitListener re-runs onDeviceDetectFailed, re-saving and re-uploading the image.
        if (result) {
            notifyPolicySuccess();
        } else {
            showMessageWithListener("连接POSP服务端失败，请重新提交", new RetrySubmitListener(SignatureActivity.this));
		}
    }

    final void finishWithResult() {
        // RESULT_FIRST_USER differs from RESULT_OK and RESULT_CANCELED, and this is the only place
        // in the activity that sets a result.
        setResult(RESULT_FIRST_USER);
        finish();
    }

}
