/*
 * Screen showing the logged-in user's team premium totals for the year and the premium of one
 * selected month. onCreate binds the views, sets the month label to the device's current year and
 * month, and starts TeamPremiumLoadTask. That task stores the response in teamFees and calls
 * showTeamFees, which fills the totals and team header and then uses refreshMonthData to find the
 * matching month in the realFees list. Picking another month through selectMonth's dialog calls
 * refreshMonthData again, so teamFees must be loaded before either month method runs.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.TeamRealFeeResponseVO;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamPremiumQueryActivity extends Activity {

	/**
	 * 用于存放年度统计信息
	 */
	TextView totalRealFeeText, totalNetFeeText;

	/**
	 * Set by the load task. selectMonth refuses to open the picker while it is null.
	 */
	TeamRealFeeResponseVO teamFees;

	/**
	 * 伪日历月份数据
	 */
	private TextView monthText;

	TextView monthRealFeeText, monthNetFeeText;

	private TextView monthDateText;

	/**
	 * 月份选择
	 */
	TextView dateText;

	TextView deadlineText;

	/**
	 * 职场信息文本框
	 */
	private TextView staffCodeText;

	TextView teamNameText, leaderText;

	private RadioGroup radioGroup;

	private RadioButton firstRadio, secondRadio;

	/**
	 * 用于存放详细信息
	 */
	private ListView listView;

	private Button salaryButton;

	/**
	 * Year from the device clock; selectMonth passes it twice to the calendar dialog.
	 */
	int currentYear = 0;

	/**
	 * Server month, parsed from the last two characters of nowTime; refreshMonthData shows the
	 * detail layout only for this month.
	 */
	int currentMonth;

	/**
	 * Device month as two digits, e.g. month 3 becomes "03", matching the two-digit months of
	 * realFees entries.
	 */
	String currentMonthStr = "";

	private LinearLayout dateLayout, detailLayout;

	private TableLayout detailTable;

	private TextView titleText;

	private String selectedYearMonth;

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.team_premium_query);

		// 显示月份选择
		radioGroup = (RadioGroup) findViewById(R.id.salary_sas_radioGroup);
		firstRadio = (RadioButton) findViewById(R.id.salary_sas_firstRadio);
		secondRadio = (RadioButton) findViewById(R.id.salary_sas_secondRadio);
		dateText =  (TextView) findViewById(R.id.salary_sas_dateText);
		dateLayout = (LinearLayout) findViewById(R.id.salary_sas_dateLayout);
		salaryButton = (Button) findViewById(R.id.salaryButton);

		salaryButton.setText("薪资业绩");
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("团队保费查询");

		leaderText = (TextView) findViewById(R.id.salary_sas_underOrganText);
		teamNameText = (TextView) findViewById(R.id.salary_sas_orgaText);
		listView = (ListView) findViewById(R.id.android_list);
		staffCodeText = (TextView) findViewById(R.id.salary_sas_staffCodeText);
		totalRealFeeText = (TextView) findViewById(R.id.salary_sas_totalRealFeeText);
		totalNetFeeText = (TextView) findViewById(R.id.salary_sas_totalNetFeeText);

		// 月份信息
		monthText = (TextView) findViewById(R.id.salary_sas_monthText);
		monthRealFeeText = (TextView) findViewById(R.id.salary_sas_premiumText);
		monthNetFeeText = (TextView) findViewById(R.id.salary_sas_jinbaofeiText);
		monthDateText = (TextView) findViewById(R.id.salary_sas_endDateDayText);

		deadlineText = (TextView) findViewById(R.id.salary_sas_endDateText);

		detailTable = (TableLayout) findViewById(R.id.salary_sas_detailTable);
		detailLayout = (LinearLayout) findViewById(R.id.salary_sas_detailLayout);

		prefs =this.getSharedPreferences("user",
                0);

		Intent intent = getIntent();
		boolean isSalaryMenu = intent.getBooleanExtra("isSalaryMenu", false);
		
		if(isSalaryMenu){
			salaryButton.setText("薪资业绩");		
		}
		
		// 月份选择框默认显示当前年月
		Calendar calendar = Calendar.getInstance();
    	this.currentYear = calendar.get(Calendar.YEAR);
    	int currentMonthInt =calendar.get(Calendar.MONTH) + 1;
    	this.currentMonthStr = (currentMonthInt < 10) ? "0" + currentMonthInt : currentMonthInt +"";
    	int an =calendar.get(Calendar.YEAR);
		
		// The label uses the unpadded month number, while currentMonthStr keeps the zero-padded
		// form; selectMonth later parses this label back.
		dateText.setText(an+"年"+currentMonthInt+"月");
		
		
		selectedYearMonth = an+"年"+currentMonthInt+"月";
		
		staffCodeText.setText(prefs.getString("userCode", ""));
		monthText.setText(currentMonthInt+"");
		
		// 加载团队保费数据
		TeamPremiumLoadTask initAsyncTask = new TeamPremiumLoadTask(this);
        // Loading is asynchronous, so the views keep their layout defaults until showTeamFees
        // runs.
        initAsyncTask.execute();
	}

    private void setDetailVisible(int flag) {
        if (flag == 0) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * 组装团队保费查询请求报文
	 */
	static String buildTeamFeeRequest(TeamPremiumQueryActivity activity) throws JSONException {
		// Builds a head naming the progress function and the getTeamRealFee method, plus data
		// holding the staff and company codes from prefs; a missing preference becomes an empty
		// string.
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("function", "progress");
		jsonObj.put("method", "getTeamRealFee");
		jsonObject.put("head", jsonObj);
		JSONObject jsonData = new JSONObject();
		jsonData.put("staffCode", activity.prefs.getString("userCode", ""));
		jsonData.put("comCode", activity.prefs.getString("company", ""));
		jsonObject.put("data", jsonData);
		return jsonObject.toString();
	}

	/**
	 * 显示加载到的团队保费数据
	 */
	static void showTeamFees(TeamPremiumQueryActivity activity) {
		// With no team data, a short toast is shown and the screen closes.
		if (activity.teamFees != null) {
			// An empty total shows as 0.00 with the currency suffix; any other value just gets the
			// suffix appended.
			String allRealFee = "".equals(activity.teamFees.getAllRealFee()) ? "0.00元"
					: activity.teamFees.getAllRealFee() + "元";
			String allNetRealFee = "".equals(activity.teamFees.getAllNetRealFee()) ? "0.00元"
					: activity.teamFees.getAllNetRealFee() + "元";
			activity.totalRealFeeText.setText(allRealFee);
			activity.totalNetFeeText.setText(allNetRealFee);
			activity.leaderText.setText("团队长:" + activity.teamFees.getTeamLeaderName());
			activity.teamNameText.setText(activity.teamFees.getTeamName());

			// realPlayDate must split on "/" into at least three parts (year, month, day), or the
			// indexing fails.
			String[] deadDateStr = activity.teamFees.getRealPlayDate().split("/");
			activity.deadlineText.setText("统计截止日期：  " + deadDateStr[0] + "年" + deadDateStr[1] + "月"
					+ deadDateStr[2] + "日");
			activity.teamFees.getRealFees();
			// The month is the last two characters of nowTime, e.g. a value ending in "07" gives
			// 7; the year is its first four characters.
			activity.currentMonth = Integer.parseInt(activity.teamFees.getNowTime().substring(
					activity.teamFees.getNowTime().length() - 2, activity.teamFees.getNowTime().length()));

			String year = activity.teamFees.getNowTime().substring(0, 4).trim();
			String monthTemp = activity.teamFees.getNowTime().substring(
					activity.teamFees.getNowTime().length() - 2, activity.teamFees.getNowTime().length());
			activity.teamFees.getNowTime().split("/");
			activity.dateText.setText(year + "年" + monthTemp + "月");
			// Shows the month from the device clock, not the server month just written into
			// dateText.
			activity.refreshMonthData(new String[]{activity.currentYear + "", activity.currentMonthStr});
		} else {
			Toast.makeText(activity, "当前没有数据", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.totalRealFeeText.setText("0.00元");
			activity.totalNetFeeText.setText("0.00元");
			activity.monthRealFeeText.setText("0.00");
			activity.monthNetFeeText.setText("0.00");
		}
	}

	// 返回按钮单击事件
	public void backBut(View v) {
		this.finish();
	}

	public void selectMonth(View v) {
		if (this.teamFees == null) {
			Toast.makeText(this, "当前没有数据，不能选择", Toast.LENGTH_SHORT).show();
			return;
		}
		TextView selectText = this.dateText;
		this.selectedYearMonth = this.dateText.getText().toString();
		// The label is turned back into year and month by replacing the year and month markers
		// with hyphens and splitting. The trailing hyphen adds no extra element.
		String yearmonth = this.dateText.getText().toString().trim()
				.replace("年", "-").replace("月", "-");
		String[] yearmonthStr = yearmonth.split("-");
		String year = yearmonthStr[0];
		String month = yearmonthStr[1];
		// currentYear is passed twice and currentMonth once. The chosen month comes back through
		// MonthPickedListener, which updates dateText and calls refreshMonthData.
		new CalendarDialog(this, new MonthPickedListener(this, selectText),
				"选择月份", currentYear, currentYear, year + "-" + month,
				currentMonth, CalendarDialog.MONTH_MODE).show();
	}

	/**
	 * Scans every realFees entry for one whose first four and last two characters match the
	 * requested year and month. The month must be zero-padded, since "3" would not match an entry
	 * ending in "03".
	 */
	public final void refreshMonthData(String[] yearmonthStr) {
		boolean isNoData = true;
		for (int i = 0; i < teamFees.getRealFees().size(); i++) {
			String yearmonthTemp = teamFees.getRealFees().get(i).getYearmonth();
			String yearTemp = yearmonthTemp.substring(0, 4);
			String monthTemp = yearmonthTemp.substring(
					yearmonthTemp.length() - 2, yearmonthTemp.length());
			CharSequence disMonth = monthTemp;
			System.out.println("-----------------------------------12");
			if ((yearTemp+"/"+monthTemp).equals(yearmonthStr[0]+"/"+yearmonthStr[1])) {
				System.out.println("-----------------------------------33");
				this.monthText.setText((monthTemp.startsWith("0")) ? disMonth
						.subSequence(1, disMonth.length()) : disMonth);

				// A null or empty fee shows "0" without the currency suffix, unlike the
				// zero-with-suffix used when no month matches.
				monthRealFeeText
						.setText(((this.teamFees.getRealFees().get(i)
								.getRealFee() != null) && (!this.teamFees
								.getRealFees().get(i).getRealFee().equals("")) ? (this.teamFees
								.getRealFees().get(i).getRealFee() + "元")
								: "0"));

				monthNetFeeText
						.setText(((this.teamFees.getRealFees().get(i)
								.getNetRealFee() != null) && (!""
								.equals(this.teamFees.getRealFees().get(i)
										.getNetRealFee())) ? (this.teamFees.getRealFees().get(i).getNetRealFee() + "元") : "0"));
				

				String[] deadDateStr = this.teamFees.getRealPlayDate().split(
						"/");
				this.monthDateText.setText("当月截止日期：" + deadDateStr[0] + "年"
						+ deadDateStr[1] + "月" + deadDateStr[2] + "日");
				
				detailTable.setVisibility(View.GONE);
				
				// The detail section is shown only when the requested month equals the server's
				// current month, while detailTable is hidden in both branches of this method.
				boolean restul = currentMonth != Integer
						.parseInt(yearmonthStr[1]);
				if (restul)
					setDetailVisible(0);
				else {
					setDetailVisible(1);
				}
				isNoData = false;
			}
		}
		// When no entry matches, the month figures are zeroed, the deadline is cleared, and a
		// toast names the month without its leading zero.
		if (isNoData) {
			this.monthRealFeeText.setText("0元");
			this.monthNetFeeText.setText("0元");
			this.monthDateText.setText("");
			Toast.makeText(
					this,
					(yearmonthStr[1].startsWith("0") ? yearmonthStr[1]
							.substring(1) + "月没有数据" : yearmonthStr[1] + "月没有数据"),
					Toast.LENGTH_SHORT).show();
			
			detailTable.setVisibility(View.GONE);
		}
	}
}
