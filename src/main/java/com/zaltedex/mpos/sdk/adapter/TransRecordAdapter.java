/*
 * Lists transaction records, one row each, with card number, issuer name, amount, car license,
 * payment status and a formatted pay time. BaseListAdapter inflates each row and calls bindView
 * with the record's index.
 */
package com.zaltedex.mpos.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.modle.dadi.TransRecord;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.util.List;

public class TransRecordAdapter extends BaseListAdapter<TransRecord> {
    private TextView cardNumView;
    private TextView timeView;
    private TextView statusView;
    private TextView moneyView;
    private TextView issNameView;
    private TextView licenseView;

    public TransRecordAdapter(Context context, List<TransRecord> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sdk_item_record;
    }

    @Override
    public View bindView(int index, View view, ViewHolder holder) {
        // Each bind looks up the row's six text views again and stores them in adapter fields,
        // which therefore refer to the row bound last.
        TransRecord record = items.get(index);
        cardNumView = (TextView) view.findViewById(R.id.sdk_tv_card_num);
        issNameView = (TextView) view.findViewById(R.id.sdk_card_iss_name);
        moneyView = (TextView) view.findViewById(R.id.sdk_tv_pay_money);
        timeView = (TextView) view.findViewById(R.id.sdk_tv_time);
        licenseView = (TextView) view.findViewById(R.id.sdk_tv_car_license);
        statusView = (TextView) view.findViewById(R.id.sdk_tv_status);
        cardNumView.setText(record.cardNum);
        issNameView.setText("(" + record.issName + ")");
        moneyView.setText(record.orderAmount+"元");
        licenseView.setText("(" + record.carLicense + ")");
        // Only status "S" shows the success text; null or any other value shows the failure text.
        if (record.payStatus != null && record.payStatus.equals("S")) {
            statusView.setText("支付成功");
        } else {
            statusView.setText("支付失败");
        }
        // The time text is set only when payTime has at least twelve characters. It splits as
        // four, two and two for the date, then two, two and whatever follows index 12 for the
        // time, so a 14-character value ABCDEFGHIJKLMN reads ABCD-EF-GH IJ:KL:MN.
        if (StringUtil2.isNotBlank(record.payTime) && record.payTime.length() >= 12) {
            String s = record.payTime;
            String date = s.substring(0, 4);
            date += "-" + s.substring(4, 6);
            date += "-" + s.substring(6, 8);

            String time = s.substring(8, 10);
            time += ":" + s.substring(10, 12);
            time += ":" + s.substring(12);
            timeView.setText(date + " " + time);
        }

        return view;
    }

}
