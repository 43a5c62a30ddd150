/*
 * Shows a read-only detail screen for up to two quote results, passed as serialized KindVO extras
 * under "ddh" and "ddk". Each result fills its own section: a benchmark premium, a discount rate,
 * a premium and a list of profit rows built by buildProfitItems. If an extra is missing, its
 * section is hidden and an empty KindVO takes its place. The formatting code after that can then
 * run without null checks on the result object.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.premium.domain.KindProfitVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrecisionCal_End_More extends BaseActivity {

	private TextView titleView;
	private TextView benchmarkView;
	private TextView discountView;
	private TextView premiumView;
	private ListView profitListView;

	private TextView otherBenchmarkView;
	private TextView otherDiscountView;
	private TextView otherPremiumView;
	private ListView otherProfitListView;

	private LinearLayout vehicleLayout;
	private LinearLayout otherLayout;

	private KindVO kindInfo;
	private KindVO otherKindInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.precision_cal_end_more);
		kindInfo = (KindVO) this.getIntent().getExtras().getSerializable("ddh");
		otherKindInfo = (KindVO) this.getIntent().getExtras().getSerializable(
				"ddk");
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("更多信息");
		showActionButton("报价结果", 2);

		benchmarkView = (TextView) findViewById(R.id.benchmark_end_more);
		discountView = (TextView) findViewById(R.id.discount_end_more);
		premiumView = (TextView) findViewById(R.id.premium_end_more);
		profitListView = (ListView) findViewById(R.id.end_more_listview);

		otherBenchmarkView = (TextView) findViewById(R.id.end_more_benchmark2);
		otherDiscountView = (TextView) findViewById(R.id.end_more_discount2);
		otherPremiumView = (TextView) findViewById(R.id.end_more_premium2);
		otherProfitListView = (ListView) findViewById(R.id.Listview2);

		vehicleLayout = (LinearLayout) findViewById(R.id.end_more_ll1);
		otherLayout = (LinearLayout) findViewById(R.id.end_more_ll2);

		// Hiding the layout and then formatting an empty object leaves the hidden views holding
		// default text such as "0.00%". Nothing here needs to branch on the missing result again.
		if (kindInfo == null) {
			vehicleLayout.setVisibility(View.GONE);
			kindInfo = new KindVO();
		}
		if (otherKindInfo == null) {
			otherLayout.setVisibility(View.GONE);
			otherKindInfo = new KindVO();
		}

		// A null benchmark, or the exact text "0.00 元", shows an empty string. Any other value
		// gets a unit suffix, so "1200.00" becomes "1200.00 元".
		benchmarkView
				.setText(kindInfo.getBenchmarkPremium() != null
						&& !"0.00 元".equals(kindInfo.getBenchmarkPremium()) ? kindInfo
						.getBenchmarkPremium() + " 元"
						: "");
		// A null or empty rate falls back to "0.00%". Otherwise a space and a percent sign are
		// added, so "85" shows as "85 %".
		discountView.setText(kindInfo.getDisCountRate() != null
				&& !"".equals(kindInfo.getDisCountRate()) ? kindInfo
				.getDisCountRate() + " %" : "0.00%");
		premiumView.setText(kindInfo.getPremium() != null
				&& !"".equals(kindInfo.getPremium()) ? kindInfo.getPremium()
				+ " 元" : "0.00元");
		
		profitListView = (ListView) findViewById(R.id.end_more_listview);
		// The from-keys must match the map keys written in buildProfitItems, and the to-ids must
		// exist in the row layout, or the cells stay blank.
		SimpleAdapter adapter = new SimpleAdapter(PrecisionCal_End_More.this,
				buildProfitItems(kindInfo), R.layout.precision_cal_informlist,
				new String[] { "profitName_tv", "profitRate_tv" }, new int[] {
						R.id.name, R.id.rate });
		profitListView.setAdapter(adapter);
		// Runs after setAdapter, once the adapter already holds the rows.
		ListViewUtils.setListViewHeight(profitListView);

		// The second section adds units with no space, and its empty benchmark falls back to
		// "0.00元" rather than to blank text.
		otherBenchmarkView
				.setText(otherKindInfo.getBenchmarkPremium() != null
						&& !"".equals(otherKindInfo.getBenchmarkPremium()) ? otherKindInfo
						.getBenchmarkPremium() + "元"
						: "0.00元");
		otherDiscountView.setText(otherKindInfo.getDisCountRate() != null
				&& !"".equals(otherKindInfo.getDisCountRate()) ? otherKindInfo
				.getDisCountRate() + "%" : "0.00%");
		otherPremiumView.setText(otherKindInfo.getPremium() != null
				&& !"".equals(otherKindInfo.getPremium()) ? otherKindInfo
				.getPremium() + "元" : "0.00元");
		otherProfitListView = (ListView) findViewById(R.id.Listview2);
		SimpleAdapter adapter2 = new SimpleAdapter(PrecisionCal_End_More.this,
				buildProfitItems(otherKindInfo),
				R.layout.precision_cal_informlist, new String[] {
						"profitName_tv", "profitRate_tv" }, new int[] {
						R.id.name, R.id.rate });
		otherProfitListView.setAdapter(adapter2);
		ListViewUtils.setListViewHeight(otherProfitListView);
	}

	/**
	 * Turns a result's profit list into one map per row for SimpleAdapter. A null list gives an
	 * empty list, so the ListView shows no rows. A null element is replaced by an empty
	 * KindProfitVO, which yields a row with name "" and rate "0.00%". This keeps the row count
	 * equal to the list size.
	 */
	private static List<Map<String, Object>> buildProfitItems(KindVO kindInfo) {

		List<KindProfitVO> kindProfitVOs = kindInfo.getProfits();
		List<Map<String, Object>> moreListItems = new ArrayList<Map<String, Object>>();

		if (kindProfitVOs != null) {
			for (int i = 0; i < kindProfitVOs.size(); i++) {
				KindProfitVO v = kindProfitVOs.get(i);
				if (v == null) {
					v = new KindProfitVO();
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("profitName_tv",
						v.getProfitName() != null
								&& !"".equals(v.getProfitName()) ? v
								.getProfitName() : "");
				// A rate of "5" becomes "5%". A null or empty rate shows "0.00%".
				map.put("profitRate_tv",
						v.getProfitRate() != null
								&& !"".equals(v.getProfitRate()) ? v
								.getProfitRate() + "%" : "0.00%");
				moreListItems.add(map);
			}
		}

		return moreListItems;
	}

	@Override
	public void backBut(View v) {
		this.finish();
	}

}
