/*
 * Shows the signed-in user's personal premium figures. onCreate fills the header from the "user"
 * preferences, shows the device's year and month, and starts RealFeeLoadTask. The static
 * buildRequestJson and showRealFeeData take the activity as a parameter and work on its fields.
 * showRealFeeData reads the loaded realFreeData and calls updateMonthData for the device's month.
 * selectMonth opens a CalendarDialog with a CalendarDateListener, but only once realFreeData is
 * non-null, because updateMonthData walks that month list.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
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
import com.lanlarel.dd.mobile.jsonvo.RealFeesVO;
import com.lanlarel.dd.mobile.jsonvo.RealFreeVO;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人保费查询
 * 
 */

public class PremiumQueryActivity extends Activity {
	private TextView titleText;
	private TextView userNameText;
	private TextView userCodeText;
	private TextView companyNameText;
	private LinearLayout summaryLayout;
	TextView allRealFeeText;// 当月实收保费
	TextView allNetRealFeeText;// 当月实收新单期交
	private Button remindButton;// 保费提醒
	
	private TableLayout feeTable;
	
	private String selectedMonth;// 选中月份
	TextView monthText;// 月份的选择
	private TextView monthDayText;// 每个月的日期
	TextView realFeeText;// 当月实收保费
	TextView netRealFeeText;// 当月实收续单期交
	private TextView playDateText;
	private LinearLayout detailLayout;
	private ListView feeListView;//保费列表
	TextView statDateText;//查询时间节点
	/**
	 * Device calendar year, set in onCreate. It is passed as both year arguments of the month
	 * picker and is the year matched in updateMonthData.
	 */
	int currentYear=0;
	/**
	 * Month number taken from the server time in showRealFeeData. updateMonthData shows the detail
	 * block only for this month, and selectMonth passes it to the picker.
	 */
	int currentMonth;
	/**
	 * Device month padded to two digits, the form updateMonthData compares against the last two
	 * characters of each entry's yearmonth.
	 */
	String currentMonthText="";
	//user信息
	SharedPreferences prefs;
	/**
	 * Stays null until the load result is stored; selectMonth and showRealFeeData test it to know
	 * whether any data arrived.
	 */
	RealFreeVO realFreeData;//保存保费查询所有数据
	private RadioGroup radioGroup;
	private RadioButton radioFirst;
	private RadioButton radioSecond;
	
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_premium_query);
		radioGroup = (RadioGroup)findViewById(R.id.premium_radio_group);
		radioFirst = (RadioButton)findViewById(R.id.radio_first);
		radioSecond = (RadioButton)findViewById(R.id.radio_second);
		monthText = (TextView) findViewById(R.id.month);
		
		summaryLayout = (LinearLayout) findViewById(R.id.premium_query_layout);
		remindButton = (Button) findViewById(R.id.titile_right_btn);
		remindButton.setText("今日提醒");
		titleText = (TextView) findViewById(R.id.head_tv_title);
		titleText.setText("个人保费查询");
		userNameText = (TextView) findViewById(R.id.user_name);
		companyNameText = (TextView) findViewById(R.id.company_name);
		feeListView = (ListView)findViewById(R.id.fee_list);
		userCodeText = (TextView) findViewById(R.id.company_code);
		allRealFeeText = (TextView) findViewById(R.id.premium_already_amount);
		allNetRealFeeText = (TextView) findViewById(R.id.premium_before_amount);
		monthDayText = (TextView) findViewById(R.id.month_text);
		realFeeText = (TextView) findViewById(R.id.month_premium);
		netRealFeeText = (TextView) findViewById(R.id.month_accrued);
		playDateText = (TextView) findViewById(R.id.output_time);
		statDateText = (TextView)findViewById(R.id.premium_stat_date);//查询时间节点

		feeTable = (TableLayout)findViewById(R.id.fee_table);
		
		detailLayout = (LinearLayout) findViewById(R.id.month_details);
		// 获取user
		prefs = getSharedPreferences("user", 0);
		// SalaryMenuActivity sets this extra to true when it opens this screen, and that relabels
		// the right title button.
		if (getIntent().getBooleanExtra("isSalaryMenu", false)) {
			remindButton.setText("薪资业绩");
		}
		
		//获取当前的月份，如果小于10.前面添加0
		Calendar _calendar = Calendar.getInstance();
		currentYear = _calendar.get(Calendar.YEAR);
		int month = _calendar.get(Calendar.MONTH)+1;
		// For example month 3 becomes "03" and month 11 stays "11".
		currentMonthText = (month<10)?("0"+month):month+"";
		
		int year = _calendar.get(Calendar.YEAR);
		// selectMonth splits this 年/月 label back into year and month, so both must use the same
		// format.
		monthText.setText(String.valueOf(year) + "年" + month + "月");
		selectedMonth = String.valueOf(year) + "年" + month + "月";
		userNameText.setText(prefs.getString("userName", ""));// 用户名称
		companyNameText.setText(prefs.getString("comCName", ""));// 公司名称
		userCodeText.setText(prefs.getString("userCode", ""));// 用户编码
		monthDayText.setText(String.valueOf(month));// 当前月份
		// 加载保费查询异步请求
		new RealFeeLoadTask(this).execute();
	}

	/**
	 * Hides the detail block for 0 and shows it for any other value.
	 */
	private void setDetailVisible(int visible) {
		if (visible == 0) {
			detailLayout.setVisibility(View.GONE);
		} else {
			detailLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 组装保费查询请求报文
	 */
	static String buildRequestJson(PremiumQueryActivity activity) throws JSONException {
		// Builds a head naming the getRealFee method and a data part with the staff code from
		// "userCode" and the company code from "company". A missing preference is sent as an empty
		// string.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "progress ");
		head.put("method", "getRealFee");
		request.put("head", head);
		JSONObject data = new JSONObject();
		data.put("staffCode", activity.prefs.getString("userCode", ""));
		data.put("comCode", activity.prefs.getString("company", ""));
		request.put("data", data);
		return request.toString();
	}

	/**
	 * 保费数据加载完成后刷新界面，没有数据则提示并关闭页面
	 */
	static void showRealFeeData(PremiumQueryActivity activity) {
		// A null result means nothing was loaded, and the else branch shows a toast, closes the
		// screen and writes zero amounts.
		if (activity.realFreeData != null) {
			// An empty total is shown as 0.00元; any other value gets 元 appended unchanged.
			String allRealFee = "".equals(activity.realFreeData.getAllRealFee()) ? "0.00元"
					: activity.realFreeData.getAllRealFee() + "元";
			String allNetRealFee = "".equals(activity.realFreeData.getAllNetRealFee()) ? "0.00元"
					: activity.realFreeData.getAllNetRealFee() + "元";
			activity.allRealFeeText.setText(allRealFee);
			activity.allNetRealFeeText.setText(allNetRealFee);
			// realPlayDate is expected as three slash-separated parts (year, month, day); fewer
			// parts throw ArrayIndexOutOfBoundsException.
			String[] playDate = activity.realFreeData.getRealPlayDate().split("/");
			activity.statDateText.setText("统计截止日期：  " + playDate[0] + "年" + playDate[1] + "月"
					+ playDate[2] + "日");
			activity.realFreeData.getRealFees();
			// 服务器时间的最后两位为月份
			String nowTime = activity.realFreeData.getNowTime();
			// Only the last two characters are parsed, so a nowTime ending in "07" gives
			// currentMonth 7; a non-numeric ending throws NumberFormatException.
			activity.currentMonth = Integer.parseInt(nowTime.substring(nowTime.length() - 2, nowTime.length()));
			String nowYear = nowTime.substring(0, 4).trim();
			String nowMonth = nowTime.substring(nowTime.length() - 2, nowTime.length());
			nowTime.split("/");
			activity.monthText.setText(nowYear + "年" + nowMonth + "月");
			// The label above shows the server's year and month, while this lookup uses the
			// device's year and padded month.
			activity.updateMonthData(new String[] { String.valueOf(activity.currentYear), activity.currentMonthText });
		} else {
			Toast.makeText(activity, "当前没有数据", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.allRealFeeText.setText("0.00元");
			activity.allNetRealFeeText.setText("0.00元");
			activity.realFeeText.setText("0.00");
			activity.netRealFeeText.setText("0.00");
		}
	}

	public void backBut(View v) {
		finish();
	}
	
	/**
	 * 月份选择，只能选择当前月以前的月份
	 * 如果当前还没有获取到服务器数据则不让选择 
	 * @param v
	 */
	public void selectMonth(View v) {
		// Without loaded data the picker is not opened, since updateMonthData would have no month
		// list to search.
		if(realFreeData==null){
			Toast.makeText(this, "当前没有数据，不能选择", Toast.LENGTH_SHORT).show();
		}else
		{
			TextView temp = monthText;
			//把选中的月份保存在selectedMonth里面
			selectedMonth = monthText.getText().toString();
			// Turns the label into year-month-, so split gives the year and an unpadded month such
			// as "7"; String.split drops the trailing empty part.
			String _temp = monthText.getText().toString().trim()
					.replace("年", "-")
					.replace("月", "-");
			String [] _tempData = _temp.split("-");
			String selectedYear = _tempData[0];
			String currentMonthTextStr = _tempData[1];
			CalendarDateListener dateListener = new CalendarDateListener(this,
					temp);
			// Both year arguments are currentYear, the start value is the label's year-month, and
			// currentMonth is passed as well. The listener receives monthText along with the
			// choice.
			CalendarDialog calendarDialog = new CalendarDialog(this,
					dateListener, "选择月份",
					currentYear,
					currentYear,
					selectedYear + "-" + currentMonthTextStr,
					currentMonth, CalendarDialog.MODE_MONTH);
			calendarDialog.show();
		}

	}

	/**
	 * 根据返回的月份数据来刷新界面，（日期、月份）
	 * 
	 * @param temp
	 */
	public final void updateMonthData(String[] temp) {
		//如果返回数据中没有找到选中的月份的数据，那么则弹出提示数据，表示没有数据
		boolean isMonthExist = true;
		// Every entry is scanned with no early exit, so if two entries share a month, the last
		// one's figures stay on screen.
		for (int i = 0; i < realFreeData.getRealFees().size(); i++) {
			String realFeeMonth = ((RealFeesVO) realFreeData.getRealFees().get(i))
					.getYearmonth();
			// Each yearmonth is cut to its first four and last two characters, joined with "/",
			// and compared with temp[0] + "/" + temp[1]. The month in temp must therefore be two
			// digits, e.g. "07", to match.
			String _realFeeYear = realFeeMonth.substring(0, 4);
			String _realFeeMonth = realFeeMonth.substring(realFeeMonth.length()-2,
					realFeeMonth.length());
			String selectedMonth = _realFeeYear+"/"+_realFeeMonth;
			if(selectedMonth.equals(temp[0]+"/"+temp[1])){
				// One leading zero is stripped for display, so "07" shows as 7.
				monthDayText.setText(_realFeeMonth.startsWith("0")?_realFeeMonth.subSequence(1, _realFeeMonth.length()):_realFeeMonth);
				// A null or empty amount shows as "0" without 元; otherwise the amount is shown
				// followed by 元.
				realFeeText
				.setText((((RealFeesVO) realFreeData.getRealFees().get(i)).getRealFee()) != null
						&& !((RealFeesVO) realFreeData.getRealFees().get(i)).getRealFee().equals("")
						? ((RealFeesVO) realFreeData.getRealFees().get(i)).getRealFee() + "元"
						: "0");//当月实收保费
				netRealFeeText
				.setText((((RealFeesVO) realFreeData.getRealFees().get(i)).getNetRealFee())!=null
						&&!"".equals(((RealFeesVO) realFreeData.getRealFees().get(i)).getNetRealFee())?((RealFeesVO) realFreeData.getRealFees().get(i)).getNetRealFee() + "元"
								: "0");//当月实收保费（新单期交）
				
				
				String playDate = realFreeData.getRealPlayDate();
				String [] date = playDate.split("/");
				
				playDateText.setText("当月截止日期："+date[0]+"年"+date[1]+"月"+date[2]+"日");
				
				feeTable.setVisibility(View.GONE);
				// Only the month number is compared with the server month, not the year;
				// Integer.parseInt accepts both "7" and "07".
				if (currentMonth == Integer.parseInt(temp[1])) {//当月
					setDetailVisible(1);
				} else {//历史数据不显示月份详细信息
					setDetailVisible(0);
				}

				// Clearing the flag records a match; it stays true only when no entry matched.
				isMonthExist = false;
			}
			
		}
		if(isMonthExist){//如果月份不存在
			realFeeText.setText("0元");//当月实收保费
			netRealFeeText.setText("0元");//当月实收保费（新单期交）
			playDateText.setText("");
			String tempStr= "";
			// The toast drops one leading zero, so "07" is reported as 7月.
			if(temp[1].startsWith("0")){
				tempStr = temp[1].substring(1);
			}else{
				tempStr=temp[1];
			}
			Toast.makeText(this, tempStr+"月没有数据", Toast.LENGTH_SHORT).show();
			feeTable.setVisibility(View.GONE);
		}
		
	}

}
