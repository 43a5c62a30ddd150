/*
 * Adds to BaseActivity the card-reader workflow every reader screen shares. onCreate takes the
 * PosSdkManager singleton and its current merchant model, which can be null when no session
 * exists. approveDeviceInfo starts a two-step connection (open, then query device info);
 * ApproveHandler sends each step's reply to onApproveStep, which either chains the next step or
 * ends by posting a SwitchState. The class also owns one lazily built loading dialog, which
 * onDestroy dismisses, and helpers for toasts, confirmation dialogs and text on the reader's
 * screen.
 */
package com.zaltedex.mpos.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.device.DeviceCommandHandler;
import com.zaltedex.mpos.sdk.device.DeviceCommandTask;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.enums.CommandType;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DevicePatternEnum;
import com.zaltedex.mpos.sdk.modle.CustomModel;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;
import com.zaltedex.mpos.sdk.state.SwitchState;
import com.zaltedex.mpos.sdk.utils.ToastUtil;
import com.zaltedex.mpos.sdk.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 刷卡器界面基类：当前商户(会话)，连接刷卡器并读出设备信息(结果以 SwitchState 通知)，关闭连接，
 * 加载框、提示框、在刷卡器屏上显示文字。
 */
public class BaseMPosActivity extends BaseActivity {
    protected PosSdkManager sdk;
    protected InsuranceInfo insuranceInfo;
    protected CustomModel merchantInfo;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = PosSdkManager.getInstance();
        merchantInfo = sdk.getCustomModel();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so a dialog still showing when the
        // screen is destroyed does not outlive it.
        hideLoading();
        super.onDestroy();
    }

    /**
     * 按连接方式打开当前设备(蓝牙用其地址)，再读设备信息并记下设备号；成功发 SwitchState(true)，否则 false。
     */
    public void approveDeviceInfo(DeviceLinkModeEnum linkMode, boolean showProgress) {
        if (showProgress) {
            showLoadingMessage("正在连接设备");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("device_link_mode_code", linkMode.getCode());
        bundle.putInt("device_pattern", DevicePatternEnum.READER.getCode());
        DeviceModel device = DeviceManager.getInstance().getDeviceModel();
        if (device != null) {
            // The MAC is added only when a device model is already stored; otherwise the bundle
            // carries only the link mode and the fixed READER pattern.
            bundle.putString("device_mac", device.getDeviceMAC());
        }
        new DeviceCommandTask(bundle, CommandType.OPEN_DEVICE, new ApproveHandler(this)).execute();
    }

    /**
     * Handles each reply in the connection chain; command is msg.what and result is the reply
     * array, or null on failure. For example, OPEN_DEVICE returning {0} starts QUERY_DEVICE_INFO
     * and keeps the loading dialog shown. OPEN_DEVICE returning {1}, or a null or empty reply to
     * any step, posts SwitchState with enabled false. A later non-empty reply from any other
     * command counts as the device-info step, and its first element must be a String.
     */
    final void onApproveStep(int command, Object[] result) {
        boolean ok = result != null && result.length > 0 && result[0] != null;
        if (ok && command == CommandType.OPEN_DEVICE.getCode()) {
            // The comparison uses Integer.equals, so only an Integer zero counts as success; a
            // Long 0 or a String "0" takes the failure path.
            if (Integer.valueOf(0).equals(result[0])) {
                new DeviceCommandTask(null, CommandType.QUERY_DEVICE_INFO, new ApproveHandler(this)).execute();
                // Returning skips the dialog hiding and the event posting, because the chain
                // continues and the query reply will come back through onApproveStep.
                return;
            }
            ok = false;
        }
        if (ok) {
            // The cast throws ClassCastException if the device-info reply's first element is not a
            // String.
            DeviceManager.getInstance().updateDeviceId((String) result[0]);
        }
        hideLoading();
        SwitchState state = new SwitchState();
        state.enabled = ok;
        // Listeners learn the outcome only from this event, so a screen that connects must
        // register on the EventBus first.
        EventBus.getDefault().post(state);
    }

    public void closeDevice() {
        if (DeviceManager.getInstance().getCommandFactory() != null) {
            // Runs without a reply handler, so the caller gets no confirmation; it is skipped when
            // no command factory exists, because then no link was set up.
            new DeviceCommandTask(null, CommandType.CLOSE_LINK, null).execute();
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showToastResId(int resId) {
        ToastUtil.showToast(this, resId);
    }

    public void showMessage(String message) {
        showMessageWithListener(message, null);
    }

    public void showMessageWithListener(String message, DialogInterface.OnClickListener listener) {
        // Skipping a finishing activity avoids attaching a dialog to a window that is going away.
        // Because the dialog cannot be cancelled, only the button closes it, and a null listener
        // makes that button simply dismiss it.
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                    .setPositiveButton("确定", listener).show();
        }
    }

    public void showLoadingMessage(String message) {
        // Builds one dialog per activity and reuses it, so repeated calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        // Updates the text on a dialog that is already visible without calling show again, and
        // never shows it once the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 在刷卡器屏上显示文字 seconds 秒；显示结束(或设备不可用)后在主线程执行 then。
     */
    public void displayContent(String content, int seconds, final Runnable then) {
        Bundle bundle = new Bundle();
        bundle.putString("contentToDisplay", content);
        bundle.putInt("displayTime", seconds);
        // With no command factory there is no device to talk to, so then is posted to the main
        // thread instead of being run directly. Either way the callback arrives later on the main
        // thread, never inside this call.
        if (DeviceManager.getInstance().getCommandFactory() == null) {
            if (then != null) {
                new Handler(Looper.getMainLooper()).post(then);
            }
            return;
        }
        new DeviceCommandTask(bundle, CommandType.DISPLAY, new DeviceCommandHandler<BaseMPosActivity, Object[]>(this) {
            @Override
            protected void handleMessage(BaseMPosActivity activity, Message msg) {
                // Runs for any reply, success or failure, because the message content is ignored.
                if (then != null) {
                    then.run();
                }
            }
        }).execute();
    }

    /** 连接设备各步的结果(obj 为指令结果，失败为 null) */
    static final class ApproveHandler extends DeviceCommandHandler<BaseMPosActivity, Object[]> {
        ApproveHandler(BaseMPosActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(BaseMPosActivity activity, Message msg) {
            // Passes the command code in msg.what and the reply in msg.obj; a non-null obj that is
            // not an Object[] makes the cast fail.
            activity.onApproveStep(msg.what, (Object[]) msg.obj);
        }
    }
}
