/*
 * Runs one card sale for the amount and order in insuranceInfo. The sale runs as a TxnTask
 * reporting through PosTxnCallback; a success then posts a signed notify to the O2O server's
 * policy endpoint and opens SignatureActivity only after that notify succeeds. Audio-linked
 * readers wait for a wired headset before the sale starts, either at once or later through
 * updateHeadsetState. Failures build failMessage, show it, and close the activity via
 * finishListener. The countdown, loading dialog and failMessage are fields that the helper classes
 * read and write. Outcomes go out through setResult (1 success, 2 failure) and a ToggleState
 * posted on EventBus.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.activity.BaseMPosInitedActivity;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.dadi.Md5Signer;
import com.zaltedex.mpos.sdk.dadi.PolicyQueryResponse;
import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.modle.CardInfo;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.enums.POSErrorType;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.TxnFactory;
import com.zaltedex.mpos.sdk.service.connection.MPosServiceConnection;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.state.ToggleState;
import com.zaltedex.mpos.sdk.txn.TxnCallback;
import com.zaltedex.mpos.sdk.txn.TxnHelper;
import com.zaltedex.mpos.sdk.txn.TxnTask;
import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 交易 入口
 */
public class PosActivity extends BaseMPosInitedActivity {
	private CommonTitleBar titleBar;
	private String money;
	private int transType;
	private String couponId;
	private String originalAmount;
	private String terminalNo;
	private String merchantId;
	private String deviceId;
	private TxnTask txnTask;
	private MPosTxn txn;
	private MPosServiceConnection serviceConnection;
	private boolean serviceBound;
	private TxnCallback callback;
	/**
	 * Stays true until a trade has been started on the headset path; it is cleared before
	 * startTrade so a later plug event cannot start a second transaction.
	 */
	private boolean autoStart = true;
	private String issuerName;

	/**
	 * Created lazily by PosTxnCallback on the first swipe notice and reused. It is cancelled on
	 * success, on failure, and on any non-swipe notice.
	 */
	SwipeCountdown swipeCountdown;
	/**
	 * Set by handleFailure and read later by ShowFailureRunnable, so it must be assigned before
	 * that runnable runs.
	 */
	String failMessage = null;
	/**
	 * Length of the swipe countdown, which PosTxnCallback ticks once per second, so the prompt
	 * counts down from 60.
	 */
	int swipeTimeoutMs = 60000;
	/**
	 * Shared by every terminal dialog: pressing its button finishes this activity.
	 */
	DialogInterface.OnClickListener finishListener = new FinishClickListener(
			this);

	@Override
	public void onInitialized(Bundle savedInstanceState) {

		// When checkInsuranceInfo returns true, setup stops here, before any layout or transaction
		// exists.
		if (checkInsuranceInfo()) {
			return;
		}

		setContentView(R.layout.sdk_act_txn_work);
		// These identifiers come from the SDK custom model and feed createTxn and the logs.
		deviceId = sdk.getCustomModel().deviceId;
		terminalNo = sdk.getCustomModel().terminalNo;
		merchantId = sdk.getCustomModel().posMerchantID;
		AppLogger.logDebugFormatted("PosActivity",
				"deviceId:{0},boundTerminalId:{1},merchantId:{2}", deviceId,
				terminalNo, merchantId);
		initViews();

		// The callback must exist before startTrade, because getCallback hands it to the TxnTask.
		callback = new PosTxnCallback(this);

		// Audio-linked readers use the headset jack, so the start is deferred to startAudioMode;
		// other link modes trade at once.
		if (DeviceManager.getInstance().getDeviceModel().getLinkMode().isAudio()) {
			startAudioMode();
		} else {
			startTrade();
		}
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.sdk_title_bar);
		readIntent(getIntent());
		TextView tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvPrice.setText(money);
		titleBar.setTitleText("刷卡");
	}

	private void readIntent(Intent intent) {
		// The amount comes from insuranceInfo, the type is fixed to SALE and the coupon fields are
		// cleared, so buildSignatureBundle later passes nulls for couponId and originalAmount.
		money = insuranceInfo.money;
		transType = TransactionType.SALE.getCode();
		couponId = null;
		originalAmount = null;
	}

	private void startAudioMode() {
		// Seeds the base-class headsetPlugged field, which updateHeadsetState refreshes later.
		headsetPlugged =  isWiredHeadsetOn2();
		if (headsetPlugged) {
			// autoStart is cleared first, so the receiver registered below cannot start the trade
			// a second time.
			autoStart = false;
			startTrade();
		} else {
			ToastUtil.showLongToast(this, "请插入刷卡设备");
		}
		// The receiver is registered in both branches; after an unplugged start,
		// updateHeadsetState starts the trade once the device is inserted.
		registerHeadsetReceiver();
	}

	private void startTrade() {
		String TAG = "PosActivity";
		AppLogger.logDebug(TAG, "start to trade.");
		// 收单时 停止发送日志
		LogCatManager.getInstance(this).stopSend();

		// The activity finishes without trading when TxnHelper.isBusy() is false or a transaction
		// is already running. Only busy-and-not-running goes on.
		if (!TxnHelper.isBusy() || TxnHelper.isTxnRunning()) { // 正在进行交易
			AppLogger.logDebug(TAG, "transaction_is_busy");
			ToastUtil.showLongToast(this, R.string.transaction_is_busy);

			finish();
			return;
		}
		showLoadingMessage("正在交易");
		// createTxn can be overridden; a null result counts as an invalid request and closes the
		// activity.
		txn = createTxn();
		if (txn == null) {
			ToastUtil.showToast(this, R.string.invalid_transaction_request);
			finish();
			return;
		}

		txnTask = new TxnTask(this, txn, getCallback());

		// An exception thrown synchronously by startTask shows a toast and finishes, yet the
		// logging below still runs. Otherwise results arrive through the callback.
		try {
			txnTask.startTask();

		} catch (Exception e) {
			ToastUtil.showLongToast(this, R.string.trans_failed);

			finish();
		}
		AppLogger.logDebug(TAG, "NormalTxn");
		AppLogger.logRecord(LogLevelEnum.DEBUG, LogLabel.TRADE, TAG,
				"entryTxn", "NormalTxn price:" + money + " posMerchantID:"
						+ merchantId);

	}

	/** 默认创建消费 **/
	protected MPosTxn createTxn() {
		// Builds a consume transaction for the current amount. It passes the insurance order id
		// and null for coupon, original amount and the other optional arguments.
		return TxnFactory.createConsumeTxn(getApplicationContext(), deviceId,
				terminalNo, money, merchantId, couponId, originalAmount, null,
				insuranceInfo.orderId, null, null, null);
	}

	protected TxnCallback getCallback() {
		return callback;
	}

	void onTxnSuccess(PospResponse result) {
		String TAG = "PosActivity";
		AppLogger.logDebug(TAG, "onTxnSuccess ");
		if (result != null) {
			AppLogger.logDebug(TAG, "交易response: " + result.toString());
		}
		// A successful sale is not final here: the policy notify must succeed before the signature
		// screen opens.
		notifyPolicy(result);
	}

	/**
	 * 响应后继续服务流程
	 * 
	 * @param result
	 */
	void notifyPolicy(final PospResponse result) {
		// Called after a sale and again from RetryDismissListener, so each attempt rebuilds and
		// re-signs the parameters from the same response.
		HashMap<String, String> params = buildPolicyParams(result);
		String TAG = "PosActivity";
		AppLogger.logDebug(TAG, "request param:" + params.toString());
		String url = AppConfig.getInstance(this).getO2oServer()
				+ "/api/policy/notify.json";
		// The token only drives parsing. The callback is typed Object, never reads the body, and
		// reacts only to success or failure.
		TypeToken<PolicyQueryResponse> responseType = new PolicyResponseType(
				this);
		ResponseCallback<Object> cb = new PolicyNotifyCallback(this, result);
		VolleyController.getInstance().post(url, params, responseType.getType(),
				cb);
	}

	private HashMap<String, String> buildPolicyParams(final PospResponse result) {
		String issuerId;
		// Looks up the issuer by card organisation. When nothing matches, both name and id become
		// 未知. issuerName is kept in a field because buildSignatureBundle later sends it as
		// card_org.
		CardInfo cardInfo = TxnHelper.getCardInfo(result.getCardOrg());
		if (cardInfo != null) {
			issuerName = cardInfo.issName;
			issuerId = cardInfo.issNo;
		} else {
			issuerName = "未知";
			issuerId = "未知";
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("charset", "");
		params.put("exts", "");
		params.put("currency", "");
		params.put("reqTime", insuranceInfo.getDate());
		params.put("posMerchantId", merchantInfo.posMerchantID);
		params.put("merchantNo", merchantInfo.merchantNo);
		params.put("terminalId", merchantInfo.terminalNo);
		params.put("customerOrderNo", insuranceInfo.orderId);
		params.put("orderAmount", insuranceInfo.money);
		params.put("realName", insuranceInfo.payor);
		params.put("employeeID", insuranceInfo.salesmanId);
		params.put("RRN", result.getReferenceNo());
		// A null or blank auth code is replaced by a fixed value, so authCode is never empty.
		String authCode = result.getAuthCode() == null ? "" : result.getAuthCode().trim();
		if (!(authCode.length() > 0)) {
			authCode = "j329482939";
		}
		params.put("authCode", authCode);
		params.put("issuerId", issuerId);
		params.put("txnType", TransCode.CONSUME.getTransType());
		params.put("issuerIdView", issuerName);
		params.put("shortPAN", result.getCardNo());
		// The response's date and time carry no year, so the current calendar year is put in front
		// of getTransDate followed by getTransTime, exactly as they are returned.
		String txnTime = Calendar.getInstance().get(
				Calendar.YEAR)
				+ result.getTransDate() + result.getTransTime();
		AppLogger.logDebug("devuser", "txnTime:" + txnTime.toString());
		params.put("txnTime", txnTime);
		params.put("serialNo", result.getTraceNo());
		params.put("responseCode", "S");
		params.put("referNum", result.getReferenceNo());
		params.put("signFlag", "");
		// Every parameter put above is in the map passed to Md5Signer.sign. signType is added
		// afterwards, so it is not in that map; a new field must go above this line to be in the
		// signed map.
		params.put("signMsg", Md5Signer.sign(params));
		params.put("signType", "MD5");

		return params;
	}

	/**
	 * Order matters. handleFailure sets failMessage and shows the failure, then notifyTxnFailed
	 * reports result 2 and logs that message.
	 */
	void onTxnFailed(final PospResponse response, TxnBizCode bizCode) {
		AppLogger.logDebug("PosActivity", "onTxnFailed");
		handleFailure(response, bizCode);
		notifyTxnFailed();
	}

	void finishWithSignature(PospResponse result) {
		// 隐藏交易等待框
		if (null != swipeCountdown) {
			swipeCountdown.cancel();
		}
		hideLoading();
		Intent intent = new Intent(this, SignatureActivity.class);
		Bundle bundle = buildSignatureBundle(result);
		// The bundle is null only when result is null. Then no signature screen opens, yet the
		// activity still reports result 1 and finishes.
		if (null != bundle) {
			intent.putExtras(bundle);
			this.startActivity(intent);
		} else {
			showToastResId(R.string.device_unknown);
		}
		this.setResult(1);
		// enabled=true tells EventBus subscribers the sale succeeded; notifyTxnFailed posts false.
		ToggleState state = new ToggleState();
		state.enabled = true;
		EventBus.getDefault().post(state);
		this.finish();

	}

	private void notifyTxnFailed() {
		if (null != swipeCountdown) {
			swipeCountdown.cancel();
		}
		// This does not finish the activity; that happens when the user presses the failure
		// dialog's button through finishListener.
		setResult(2);
		ToggleState state = new ToggleState();
		state.enabled = false;
		EventBus.getDefault().post(state);
		AppLogger.logError("PosActivity", "onTxnFailed:" + failMessage);

	}

	private Bundle buildSignatureBundle(PospResponse response) {
		if (null == response) {
			return null;
		}
		Bundle bundle = new Bundle();
		bundle.putString("batch_no", response.getBatchNo());
		bundle.putString("trace_no", response.getTraceNo());
		// The amount comes from this activity's money field, not from the response.
		bundle.putString("transAmount", money);
		bundle.putInt("transType", transType);
		bundle.putString("transDate", response.getTransDate());
		bundle.putString("transTime", response.getTransTime());
		bundle.putString("card_no",
				response.getCardNo());
		// Holds the issuer name resolved in buildPolicyParams, or 未知 when no card info matched.
		bundle.putString("card_org", issuerName);
		bundle.putString("referNum",
				response.getReferenceNo());

		bundle.putString("couponId", couponId);
		bundle.putString("originalAmount", originalAmount);

		bundle.putString("TRANS_ORDER_ID", insuranceInfo.orderId);
		bundle.putString("TRANS_BENEFICIARY", insuranceInfo.beneficiary);
		bundle.putString("TRANS_CARLICENSE", insuranceInfo.carLicense);
		bundle.putString("TRANS_SALESMAN_NAME", insuranceInfo.salesmanName);
		bundle.putString("TRANS_TERMINALNO", merchantInfo.terminalNo);
		bundle.putString("TRANS_EMPLOYEEID", insuranceInfo.salesmanId);

		return bundle;
	}

	void showProgress(String message) {
		// Blank descriptions are ignored, so the loading dialog keeps its previous text.
		if (!StringUtil2.isBlank(message)) {
			AppLogger.logDebug("PosActivity", "onProgress: " + message);
			showLoadingMessage(message);
		}
	}

	private void handleFailure(PospResponse result, TxnBizCode bizCode) {
		// Starts from the generic failure string. A response code that maps to a non-success
		// POSErrorType with a description gives failure string + ":" + description, and that text
		// is used for both message and failMessage.
		String message = getString(R.string.trans_failed);
		failMessage = message;

		if (null != result) {
			POSErrorType errorType = POSErrorType.getByCode(result
					.getResponseCode());
			if (null != errorType && !errorType.equals(POSErrorType.SUCCESS)) {

				String failDesc = errorType.getMessage();
				if (StringUtil2.isNotBlank(failDesc)) {
					failMessage = message + ":" + failDesc;
					message = failMessage;
				}
			}
		} else if (null != bizCode) {
			failMessage = bizCode.getDesc();
		}
		// message comes from a string resource, so this normally reaches displayContent with
		// argument 5 and ShowFailureRunnable, which hides loading and shows failMessage with
		// finishListener.
		if (TextUtils.isEmpty(message)) {
			hideLoading();
			showMessageWithListener(failMessage, finishListener);
		} else {
			displayContent(message, 5,
					new ShowFailureRunnable(this));
		}
	}

	@Override
	public void onDestroy() {
		AppLogger.logDebug("PosActivity", "onDestroy..");

		// The cancel(true) call sits inside the log arguments, so it runs only while the task is
		// RUNNING.
		if (txnTask != null&& txnTask.getStatus() == AsyncTask.Status.RUNNING) {
			AppLogger
					.logDebugFormatted("PosActivity",
							"mPosTxnTask cancel={0}, isCancled={1}",
							txnTask.cancel(true), txnTask.isCancelled());
		}
		txnTask = null;
		// Releases the TxnHelper lock on every destroy, including the early finishes in
		// startTrade.
		TxnHelper.resetLock();
		if (serviceConnection != null && serviceBound) {
			unbindService(serviceConnection);
			serviceConnection = null;
			serviceBound = false;
		}
		super.onDestroy();
	}

	@Override
	protected void updateHeadsetState(int state) {
		super.updateHeadsetState(state);
		// Unplugging shows a toast and closes the page unless a transaction is running.
		if (!headsetPlugged) {
			ToastUtil.showLongToast(this, "请插入刷卡设备");
			if (!TxnHelper.isTxnRunning()) {
				// 关闭页面
				finish();
			}
		} else {
			// The first plug-in after an unplugged start launches the trade once; autoStart stays
			// false after that.
			if (autoStart) {
				autoStart = false;
				startTrade();
			}
		}
	}

}
