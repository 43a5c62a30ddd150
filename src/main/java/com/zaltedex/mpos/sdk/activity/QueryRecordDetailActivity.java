/*
 * Shows one transaction record, passed as the serializable TRANS_DATA extra, and offers a re-sign
 * button. Without the extra it shows a toast and finishes before registering for events or setting
 * the layout. Otherwise findViews binds the labels, and fillViews copies the record's fields into
 * them, maps payStatus to a success or failure text and reformats payTime. The sign button starts
 * hidden, opens SignatureActivity with a bundle built from the record, and is hidden again when a
 * ValueState with enabled true arrives.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.activity.txn.SignatureActivity;
import com.zaltedex.mpos.sdk.state.ValueState;
import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.modle.dadi.TransRecord;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;

public class QueryRecordDetailActivity extends BaseActivity {

    private TextView orderIdText;// 订单编号
    private TextView verificationCodeText;// 验证码
    private TextView beneficiaryText;// 被保险人姓名
    private TextView carLicenseText;// 车牌号码
    private TextView salesmanText;// 业务员
    private TextView serialNoText;// 流水号
    private TextView payAmountText;// 支付金额
    private TextView payStatusText;// 支付状态
    private TextView payTimeText;// 支付时间
    private TextView issNameText;// 发卡机构
    private TextView cardNumText;// 卡号
    private Button signButton;// 签名
    /**
     * Set in fillViews; it is true only when payStatus is exactly "S".
     */
    private boolean paySucceeded;

    private TransRecord transRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transRecord = (TransRecord) getIntent().getSerializableExtra("TRANS_DATA");
        // 判断未获取到参数则返回上个页面
        if (transRecord == null) {
            AppLogger.logError(tag, "transRecord null");
            ToastUtil.showLongToast(this, "该订单信息无效");
            finish();
            // The return keeps findViews and fillViews from running against a null record.
            return;
        } else {
            registerEventBus();
            AppLogger.logDebug(tag, transRecord.toString());
        }
        setContentView(R.layout.sdk_act_query_record_detail);
        // Must come before fillViews, which writes to every view it binds.
        findViews();
        fillViews();
    }

    private void fillViews() {
        beneficiaryText.setText(transRecord.beneficiary);
        orderIdText.setText(transRecord.orderId);
        verificationCodeText.setText(transRecord.verificationCode);
        carLicenseText.setText(transRecord.carLicense);
        salesmanText.setText(transRecord.employeeName);
        serialNoText.setText(transRecord.traceNo);
        payAmountText.setText(transRecord.orderAmount);
        issNameText.setText(transRecord.issName);
        cardNumText.setText(transRecord.cardNum);
        // The null check keeps equals from throwing. Any value other than exactly "S", including
        // null or lowercase "s", shows the failure text.
        if (transRecord.payStatus != null && transRecord.payStatus.equals("S")) {
            payStatusText.setText("支付成功");
            paySucceeded = true;
        } else {
            payStatusText.setText("支付失败");
            paySucceeded = false;
        }

        // Needs at least 12 characters. Characters 0–3, 4–5 and 6–7 become the date joined by "-",
        // 8–9 and 10–11 the hours and minutes, and everything from index 12 follows a second
        // colon. A 14-character value splits 4-2-2 and 2:2:2, and a 12-character value ends in a
        // bare colon. Shorter values leave the label unset.
        if (StringUtil2.isNotBlank(transRecord.payTime) && transRecord.payTime.length() >= 12) {
            String yearMonthDay = transRecord.payTime.substring(0, 4) + "-"
                    + transRecord.payTime.substring(4, 6) + "-"
                    + transRecord.payTime.substring(6, 8);
            String time = transRecord.payTime.substring(8, 10) + ":"
                    + transRecord.payTime.substring(10, 12) + ":"
                    + transRecord.payTime.substring(12);
            payTimeText.setText(yearMonthDay + " " + time);
        }
        AppLogger.logDebug("jdoe", "签名上传标示位:" + transRecord.signFlag);
        // Hidden whatever signFlag holds; the click listener below stays attached while it is
        // hidden.
        signButton.setVisibility(View.GONE);

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logDebug(tag, "补签名");
                Intent intent = new Intent(QueryRecordDetailActivity.this, SignatureActivity.class);
                intent.putExtras(buildSignBundle());
                startActivity(intent);
            }
        });
    }

    private void findViews() {
        orderIdText = (TextView) findViewById(R.id.sdk_tv_order_id);
        verificationCodeText = (TextView) findViewById(R.id.sdk_tv_verification_code);
        beneficiaryText = (TextView) findViewById(R.id.sdk_tv_beneficiary);
        carLicenseText = (TextView) findViewById(R.id.sdk_tv_car_license);
        salesmanText = (TextView) findViewById(R.id.sdk_tv_salesman);
        serialNoText = (TextView) findViewById(R.id.sdk_tv_serials_number);
        payAmountText = (TextView) findViewById(R.id.sdk_tv_pay_money);
        payStatusText = (TextView) findViewById(R.id.sdk_tv_pay_status);
        payTimeText = (TextView) findViewById(R.id.sdk_tv_pay_time);
        issNameText = (TextView) findViewById(R.id.sdk_tv_iss_name);
        cardNumText = (TextView) findViewById(R.id.sdk_tv_card_num);
        signButton = (Button) findViewById(R.id.sdk_bt_make_signature);
    }

    /**
     * The transaction type is always SALE, and the other values are copied straight from the
     * record, so null fields stay null in the bundle.
     */
    final Bundle buildSignBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("transType", TransactionType.SALE.getCode());
        bundle.putString("card_no", transRecord.cardNum);
        bundle.putString("card_org", transRecord.issName);
        bundle.putString("transAmount", transRecord.orderAmount);
        bundle.putString("TRANS_ORDER_ID", transRecord.orderId);
        bundle.putString("TRANS_BENEFICIARY", transRecord.beneficiary);
        bundle.putString("TRANS_CARLICENSE", transRecord.carLicense);
        bundle.putString("TRANS_SALESMAN_NAME", transRecord.employeeName);
        bundle.putString("trace_no", transRecord.traceNo);
        bundle.putString("TRANS_TERMINALNO", transRecord.terminalId);
        bundle.putString("referNum", transRecord.referNum);
        bundle.putString("TRANS_EMPLOYEEID", transRecord.employeeID);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public void onEventMainThread(ValueState state) {
        // The null check skips the update when findViews has not bound the button.
        if (state.enabled && signButton != null) {
            signButton.setVisibility(View.GONE);
        }
    }
}
