/*
 * Public entry points of the SDK. init creates the PosSdkManager, pay stores the order and opens
 * the confirm-order screen for a result, checkParams checks an order for missing fields, and
 * queryRecord opens the record screen for a salesman. The order given to pay stays in a static
 * field, and getInsuranceInfo returns it to code running afterwards.
 */
package com.zaltedex.mpos.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaltedex.mpos.sdk.activity.ConfirmOrderActivity;
import com.zaltedex.mpos.sdk.activity.QueryRecordActivity;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;

import java.text.MessageFormat;

public class ZalteDexSdk{
    private static String TAG = ZalteDexSdk.class.getSimpleName();

    public static class RESULT {
        public static int PAY_SUCCESS = 40111;
        public static int PAY_ERROR = 40222;
    }

    public static class REQUEST {
        /**
         * Request code that pay passes to startActivityForResult, so the calling activity can
         * match the result to this request.
         */
        public static int PAY = 10000;
    }

    private static PosSdkManager mPosSDKManager;

    /**
     * 初始化支付SDK
     * @param application
     */
    public static void init(Application application){
        // The PosSdkManager constructor sets up Volley and makes itself the singleton; initialize
        // is not called here, and calling init again replaces the manager.
        mPosSDKManager = new PosSdkManager(application);
    }

    /**
     * 启动支付SDK
     */
    private static InsuranceInfo mInsuranceInfo;
    public static void pay(Activity activity, InsuranceInfo insuranceInfo){
        // Stored before the screen starts, so getInsuranceInfo can return it; a later pay call
        // overwrites it, and pay itself does not validate the order.
        mInsuranceInfo = insuranceInfo;
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        activity.startActivityForResult(intent, REQUEST.PAY);
    }

    // 订单信息有缺失时提示并返回true
    public static boolean checkParams(Activity _activity,InsuranceInfo _insuranceInfo){
        if (_insuranceInfo == null) {
            ToastUtil.showToast(_activity, "订单信息异常[订单为空]");
            return true;
        }

        if (StringUtil2.isBlank(_insuranceInfo.salesmanId) || StringUtil2.isBlank(_insuranceInfo.salesmanName)
                || StringUtil2.isBlank(_insuranceInfo.orderId) || StringUtil2.isBlank(_insuranceInfo.beneficiary)
                || StringUtil2.isBlank(_insuranceInfo.money) || StringUtil2.isBlank(_insuranceInfo.verificationCode)) {
            String[] params = {_insuranceInfo.salesmanId, _insuranceInfo.salesmanName, _insuranceInfo.orderId, _insuranceInfo.beneficiary, _insuranceInfo.money, _insuranceInfo.verificationCode};
            String[] msg = {"salesmanId", "salesmanName", "orderId", "beneficiary", "money", "verificationCode"};
            String emptyItem = null;
            // Finds the first blank field. Each non-blank field sets emptyItem to an empty string,
            // and the first blank one sets it to that field's name, which stops the loop on the
            // next pass. For example, with salesmanId and salesmanName set but orderId blank,
            // emptyItem becomes empty, empty, then orderId, and the loop breaks at i=3.
            for (int i = 0; i < params.length; i++) {
                if (StringUtil2.isNotBlank(emptyItem))
                    break;
                emptyItem = StringUtil2.isBlank(params[i]) ? msg[i] : "";
            }
            ToastUtil.showToast(_activity, MessageFormat.format("订单信息异常[{0} null]", emptyItem));
            return true;
        }
        return false;
    }

    /**
     * 查询记录
     * @param activity
     * @param salesmanId 卖家ID
     */
    public static void queryRecord(Activity activity,String salesmanId){
        Intent intent = new Intent(activity, QueryRecordActivity.class);
        // The id travels to QueryRecordActivity under the extra key SALESMAN_ID; it is put as
        // given, without any check.
        intent.putExtra("SALESMAN_ID", salesmanId);
        activity.startActivity(intent);
    }

    public static InsuranceInfo getInsuranceInfo() {
        return mInsuranceInfo;
    }
}
