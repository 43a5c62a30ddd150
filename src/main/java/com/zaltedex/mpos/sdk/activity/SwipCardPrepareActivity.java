/*
 * Gets a card payment ready. It shows the merchant name, terminal number and device id, tracks the
 * reader connection from SwitchState events, and opens PosActivity with the insurance data once
 * connected. onCreate registers for events and checks the insurance info, and the layout is set up
 * later in onInitialized. If a device is restored from storage it reconnects with the stored link
 * mode; otherwise it shows "not connected" until the user picks a mode. A ToggleState with enabled
 * true closes the screen.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.activity.txn.PosActivity;
import com.zaltedex.mpos.sdk.state.SwitchState;
import com.zaltedex.mpos.sdk.state.ToggleState;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.utils.AppLogger;

public class SwipCardPrepareActivity extends BaseMPosInitedActivity implements View.OnClickListener {

    private Button     confirmButton;
    private TextView   connectedText;
    private TextView   customNameText;
    private TextView   terminalIdText;
    private RelativeLayout connectedLayout;
    private TextView   deviceNumberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        if (checkInsuranceInfo()) {
            // go
        } else {
            // stop
            return;
        }

    }

    @Override
    public void onInitialized(Bundle savedInstanceState) {
        setContentView(R.layout.sdk_act_swip_card);
        // Binds the views before the branch below uses connectedText.
        onDeviceDetectFailed();

        // When this returns true, DeviceManager holds a stored device model, and its link mode is
        // passed on to reconnect without asking.
        if (initDeviceFromStorage()) {
            AppLogger.logDebug(tag, "曾经连接过,自动连接");
            approveDeviceInfo(DeviceManager.getInstance().getDeviceModel().getLinkMode(), false);
        } else {
            AppLogger.logDebug(tag, "未连接过,手动连接");
            connectedText.setText("未连接");
        }
    }

    private void onDeviceDetectFailed() {
        confirmButton = (Button) findViewById(R.id.sdk_bt_confirm);
        connectedText = (TextView) findViewById(R.id.sdk_tv_is_connected);
        customNameText = (TextView) findViewById(R.id.sdk_tv_custom_name);
        terminalIdText = (TextView) findViewById(R.id.sdk_tv_terminal_id);
        connectedLayout = (RelativeLayout) findViewById(R.id.sdk_rl_is_connected);
        deviceNumberText = (TextView) findViewById(R.id.sdk_tv_device_number);

        customNameText.setText(merchantInfo.merchantName);
        terminalIdText.setText(merchantInfo.merchantName + "(" + merchantInfo.terminalNo + ")");
        deviceNumberText.setText(merchantInfo.deviceId);

        // Payment stays disabled until a SwitchState with enabled true arrives.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        connectedLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the views bound in onDeviceDetectFailed.
        if (v == connectedLayout) {
            startActivity(new Intent(this, DeviceLinkModeSelectActivity.class));
        } else if (v == confirmButton) {
            //付款
            Intent intent = new Intent(this, PosActivity.class);
            intent.putExtra("INSURANCE_DATA", insuranceInfo);
            // The result returns under request code 30101 with insuranceInfo as the INSURANCE_DATA
            // extra.
            startActivityForResult(intent, 30101);
        }
    }

    /**
     * Runs on the main thread under EventBus's naming rule, so the views can be changed directly.
     * The enabled branch turns the text black, and the disabled branch does not reset the colour.
     */
    public void onEventMainThread(SwitchState state) {
        if (state.enabled) {
            connectedText.setTextColor(Color.BLACK);
            connectedText.setText("已连接");
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
            connectedText.setText("未连接");
        }
    }

    /**
     * Handled on the posting thread. Enabled finishes the screen, and disabled only logs.
     */
    public void onEvent(ToggleState toggleState) {
        if (toggleState.enabled) {
            finish();
        } else {
            AppLogger.logDebug(tag, "交易失败.....");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }
}
