/*
 * Fills the order fields from insuranceInfo in onInitialized, and the button copies the payer back
 * into it and opens SwipCardPrepareActivity for REQUEST.PAY. While that screen is open, event bus
 * state events decide the outcome. payResult carries a failure across to onActivityResult.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.state.ToggleState;
import com.zaltedex.mpos.sdk.state.ValueState;

/**
 * 确认订单：显示订单，填付款人，去刷卡(SwipCardPrepareActivity)。签名完成(ValueState)时向宿主返回
 * RESULT.PAY_SUCCESS；交易失败(ToggleState false)后，用户从刷卡界面返回时向宿主返回 RESULT.PAY_ERROR。
 */
public class ConfirmOrderActivity extends BaseMPosInitedActivity implements View.OnClickListener {
    private EditText payorEdit;
    /**
     * Null until a ToggleState with enabled false arrives; nothing resets it afterwards, so a
     * recorded failure lasts for the life of this screen.
     */
    private Integer payResult;

    @Override
    public void onInitialized(Bundle savedInstanceState) {
        // When checkInsuranceInfo returns true the method stops here, before the event bus
        // registration and before any layout is set.
        if (checkInsuranceInfo()) {
            return;
        }
        // Registered before the swipe screen can be opened, so state events posted during payment
        // reach this screen.
        registerEventBus();
        setContentView(R.layout.sdk_act_confirm_order);
        ((TextView) findViewById(R.id.sdk_tv_pay_number)).setText(insuranceInfo.orderId);
        ((TextView) findViewById(R.id.sdk_tv_pay_money)).setText(insuranceInfo.money);
        ((TextView) findViewById(R.id.sdk_tv_beneficiary)).setText(insuranceInfo.beneficiary);
        ((TextView) findViewById(R.id.sdk_tv_car_license)).setText(insuranceInfo.carLicense);
        ((TextView) findViewById(R.id.sdk_tv_salesman)).setText(insuranceInfo.salesmanName);
        ((TextView) findViewById(R.id.sdk_tv_verification_code)).setText(insuranceInfo.verificationCode);
        payorEdit = (EditText) findViewById(R.id.sdk_et_payor);
        payorEdit.setText(insuranceInfo.payor);
        findViewById(R.id.sdk_bt_make_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed payer is written back into insuranceInfo, so the swipe screen receives the
        // edited value inside the INSURANCE_DATA extra.
        insuranceInfo.payor = payorEdit.getText().toString().trim();
        Intent intent = new Intent(this, SwipCardPrepareActivity.class);
        intent.putExtra("INSURANCE_DATA", insuranceInfo);
        startActivityForResult(intent, ZalteDexSdk.REQUEST.PAY);
    }

    public void onEventMainThread(ToggleState state) {
        if (!state.enabled) {
            payResult = ZalteDexSdk.RESULT.PAY_ERROR;
        }
    }

    public void onEventMainThread(ValueState state) {
        // An event with enabled false is ignored here; only success closes the screen from this
        // handler.
        if (state.enabled) {
            setResult(ZalteDexSdk.RESULT.PAY_SUCCESS);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked; only a recorded failure closes the screen, so
        // returning without a failure event leaves the order open for another try.
        if (payResult != null) {
            setResult(payResult);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps state events from reaching a finished screen.
        unregisterEventBus();
        super.onDestroy();
    }
}
