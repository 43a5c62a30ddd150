/*
 * Prepares the order and session before a subclass's onInitialized runs. onCreate first lets the
 * parent load the SDK and current merchant. It then takes the order from the intent, or the SDK's
 * stored one, and builds and installs a session from the order only when no merchant exists yet.
 * onInitialized runs even when no order was found, so subclasses call checkInsuranceInfo to end
 * early. The headset receiver follows audio-reader plugging into headsetPlugged and is
 * unregistered in onDestroy.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;

import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.modle.CustomModel;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;
import com.zaltedex.mpos.sdk.modle.SessionInfo;

/**
 * 需要会话的刷卡器界面基类：读订单(INSURANCE_DATA，否则 pay 时的订单)；还没有会话时按订单里的商户、
 * 终端、设备号建会话(PosSdkManager.initialize)，然后调用 onInitialized。另有订单检查、已保存设备、
 * 耳机(音频刷卡器)插拔。
 */
public abstract class BaseMPosInitedActivity extends BaseMPosActivity {
    protected boolean headsetPlugged;
    private BroadcastReceiver headsetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: super.onCreate sets sdk and merchantInfo, and the code below reads
        // both.
        super.onCreate(savedInstanceState);
        insuranceInfo = (InsuranceInfo) getIntent().getSerializableExtra("INSURANCE_DATA");
        if (insuranceInfo == null) {
            insuranceInfo = ZalteDexSdk.getInsuranceInfo();
        }
        // An existing merchant is kept as it is, so an order whose merchant details differ does
        // not replace a session that has already started.
        if (merchantInfo == null && insuranceInfo != null) {
            SessionInfo session = new SessionInfo();
            session.userName = insuranceInfo.salesmanId;
            session.model = new CustomModel();
            session.model.loginAccount = insuranceInfo.salesmanId;
            session.model.merchantNo = insuranceInfo.merchantNo;
            session.model.authId = insuranceInfo.merchantNo; // authId 即商户号(User.authId)
            session.model.merchantName = insuranceInfo.merchantName;
            session.model.posMerchantID = insuranceInfo.posMerchantId;
            session.model.terminalNo = insuranceInfo.terminalId;
            session.model.deviceId = insuranceInfo.deviceId;
            sdk.initialize(session);
            // Reads the model back from the SDK after initialize instead of keeping the local
            // session.model, so merchantInfo is whatever the SDK now holds.
            merchantInfo = sdk.getCustomModel();
        }
        onInitialized(savedInstanceState);
    }

    public abstract void onInitialized(Bundle savedInstanceState);

    /** 订单信息有缺失时提示、关闭界面并返回 true */
    protected boolean checkInsuranceInfo() {
        // checkParams returning true means the order is incomplete. The screen finishes, and the
        // caller should stop its set-up when this returns true.
        if (ZalteDexSdk.checkParams(this, insuranceInfo)) {
            finish();
            return true;
        }
        return false;
    }

    /** 是否有上次选用并保存的设备 */
    protected boolean initDeviceFromStorage() {
        // Both a saved device model and a command factory must exist; if either is missing, this
        // returns false.
        return DeviceManager.getInstance().getDeviceModel() != null
                && DeviceManager.getInstance().getCommandFactory() != null;
    }

    protected boolean isWiredHeadsetOn2() {
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    protected void registerHeadsetReceiver() {
        // The null check prevents a second registration, which would deliver each plug event
        // twice.
        if (headsetReceiver == null) {
            headsetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateHeadsetState(intent.getIntExtra("state", 0));
                }
            };
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once and headsetPlugged is correct without a separate query.
            registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    /** state 为 1 表示插入 */
    protected void updateHeadsetState(int state) {
        // An intent without the state extra gives the default 0, which counts as unplugged.
        headsetPlugged = state == 1;
    }

    @Override
    protected void onDestroy() {
        if (headsetReceiver != null) {
            // Cleared after unregistering, so a later registerHeadsetReceiver call would register
            // again rather than being skipped.
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        super.onDestroy();
    }
}
