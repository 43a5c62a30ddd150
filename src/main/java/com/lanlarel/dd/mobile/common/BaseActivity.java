/*
 * Base Android activity that removes the window title and gives subclasses shared helpers. It
 * passes itself to com.a.a.b on resume and on pause. The message, footer and action views are
 * found by id on first use, so the layout must be set before any show* call. The date pickers open
 * a CalendarDialog seeded from a TextView holding yyyy-MM-dd text. calculateVehiclePrice turns a
 * vehicle type and company number into a two-character class, looks up that class's monthly
 * depreciation rate, and applies it over the months owned, capped at 80%.
 */
package com.lanlarel.dd.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.dd.mobile.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends Activity {
	
	private SharedPreferences prefs = null;
	
	/**
	 * Each of these starts null and is found by id on the first matching show call, then kept; a
	 * subclass may also assign it directly.
	 */
	protected Button actionButton;
	protected TextView messageView;
	public  Button footerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.b.b(this); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.b.a(this);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG).show();
	}

	/**
	 * Needs R.id.message in the current layout; if it is absent, messageView stays null and
	 * setText throws NullPointerException.
	 */
	public final void showMessage(String msg) {
		if (messageView == null)
			messageView = (TextView) findViewById(R.id.message);
		messageView.setText(msg);
	}
	
	/**
	 * 设置背景
	 */
	protected void applyBackground() {	    
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.cm_main); // 背景
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		Log.i("11111", prefs.getString("bg", "0") + "------");
		
		// "bg" holds an index from 0 to 5, and a missing key reads as "0", which gives
		// background2. Any other integer leaves the background unchanged, and non-numeric text
		// makes parseInt throw NumberFormatException.
		int i=Integer.parseInt(prefs.getString("bg", "0"));
		switch(i){
		case 0:
			layout.setBackgroundResource(R.drawable.background2);
			break;
		case 1:
			layout.setBackgroundResource(R.drawable.background7);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.background5);
			break;
		case 3:
			layout.setBackgroundResource(R.drawable.background1);
			break;
		case 4:
			layout.setBackgroundResource(R.drawable.background3);
			break;
		case 5:
			layout.setBackgroundResource(R.drawable.background6);
			break;
		default:
			break;
		}
	}

	/**
	 * Whitespace-only text counts as not blank, because only an empty toString() result matches.
	 */
	protected static boolean isBlank(Object input) {
		return null == input || "".equals(input.toString());
	}
	
	
	/**
	 * 时间的判断：计算两个日期之间相差的整年数
	 */
	public static String compareDates(String sd,String ed){
        // Counts whole years from sd to ed, both as y-M-d. Bad input, fewer than three parts or an
        // end year before the start year all give "0". For example, Y-03-10 to (Y+3)-03-09 has
        // m=3, y=0, d=-1, so it gives "2"; ending on (Y+3)-03-10 gives "3".
        int result=1;
		try {
		   String[] sdArray = sd.split("-");
		   String[] edArray = ed.split("-");
		   int sy= Integer.parseInt(sdArray[0]);
		   int sm= Integer.parseInt(sdArray[1]);
		   int sday= Integer.parseInt(sdArray[2]);
		   
		   int ey= Integer.parseInt(edArray[0]);
		   int em= Integer.parseInt(edArray[1]);
		   int eday= Integer.parseInt(edArray[2]);
		   
		   int m=ey-sy;
		   int y=em-sm;
		   int d=eday-sday;

	        // Within one calendar year, only a gap of at least 11 months with d>=0 counts as a
	        // year. Across one year boundary, d2 adds 12 to the month gap, so Y-12-05 to
	        // (Y+1)-11-05 gives d2=11 and d=0, which returns 1.
	        if (m == 0) {
	        	  if(y < 11){
		        	  result = 0;
		          }else{
		        	  if(d>=0){
		        		  result = 1;
		        	  }else{
		        		  result = 0;
		        	  }
		          }
	        }else if(m == 1){
	        	int d2=y+12;
	        	if(d2 < 11){
		        	  result = 0;
		        }else if(d2==11){
		        	  if(d>=0){
		        		  result = 1;
		        	  }else{
		        		  result = 0;
		        	  }
		        }else{
		        	  result = 1;
		          }
	        }else if(m >= 2){
	        	if(y<0){
	        		result = m-1;
	        	}else if(y==0){
	        		if(d<0){
	        			result = m-1;
	        		}else{
	        			result = m;
	        		}
	        	}else{
	        		result = m;
	        	}
	        }else{
	        	result = 0;
	        }
		}  
		catch (Exception e) {
			e.printStackTrace();
			result = 0;
		} 
		return String.valueOf(result);  	
	 }
	
	protected static boolean isValidMobileCarrier(final String mobile){
		// The pattern is 1, then one or more characters from the class [3|4|5|7|8], where | is
		// itself a member, then nine digits. matches() needs the whole string to fit.
		Pattern p = Pattern.compile("^[1][3|4|5|7|8]+\\d{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
		
	}
	
	protected static boolean isNumeric(final String str){
		 // Every part is optional, so "", "-" and "." all match. Exponents and grouping separators
		 // do not.
		 Pattern pattern = Pattern.compile("-?[0-9]*\\.?[0-9]*");
		 Matcher isNum = pattern.matcher(str);
		 return isNum.matches();
	}
	
	/**
	 * 验证手机格式
	 */
	protected static boolean isValidPhone(final String phone) {
        String str = "^[1][3-8]+\\d{9}$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	
	
	protected final void showFooterButton(String label) {
		if(footerButton == null)
			footerButton = (Button) findViewById(R.id.back_footer);
		footerButton.setVisibility(View.VISIBLE);
		footerButton.setText(label);
	}
	
	//上一步
	protected void backBut(View v) {
		
	}
	//下一步
	protected void nextBut(View v) {
		
	}
	
	protected final void showActionButton(String label, int butId) {
		if(actionButton == null)
			actionButton = (Button) findViewById(R.id.button_action);
		// Any butId other than 1 gets the blue background.
		if (butId == 1) { // 绿色按钮
			actionButton.setBackgroundResource(R.drawable.green_button);
		} else {   // 蓝色按钮
			actionButton.setBackgroundResource(R.drawable.blue_button);
		}
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(label);
	}

	public final void showDatePicker(Context context,
			TextView textView, String title) {
		
		Calendar c = Calendar.getInstance();  
        int cyear = c.get(Calendar.YEAR);  
        String hiddenYear = "";  //上一步选中的年份
        String hiddenMonth = "";
        String hiddenDay = "";
        
        // Uses the date already in textView when it has at least three '-' parts. Too few parts
        // throws inside the try, and that case, like empty text, falls back to today, with month
        // and day not zero-padded.
        if(!"".equals(textView.getText().toString().trim())){
        	try {
        		String hidden = textView.getText().toString().trim();
				String[] tmpDate = hidden.split("-");
				hiddenYear = tmpDate[0];
				hiddenMonth = tmpDate[1];
				hiddenDay = tmpDate[2];
			}
			catch (Exception e) {
				e.printStackTrace();
				hiddenYear = String.valueOf(c.get(Calendar.YEAR));
				hiddenMonth = String.valueOf(c.get(Calendar.MONTH)+1);
				hiddenDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
			}
        }else{
        	hiddenYear = String.valueOf(c.get(Calendar.YEAR));
			hiddenMonth = String.valueOf(c.get(Calendar.MONTH)+1);
			hiddenDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
        
        
		// The dialog allows years from 90 before the current year to 20 after it.
		int ayear = cyear + 20;  //最大年份
		int byear = cyear - 90; //最小年份
		CalendarDialog cd = new CalendarDialog(context,
				new DateTextBinder(this, textView), title,
				ayear, byear,
				hiddenYear+"-"+hiddenMonth+"-"+hiddenDay, CalendarDialog.DEFAULT_MODE);
		cd.show();
	}
	
	public final void showLinkedDatePicker(Context context,
			TextView tv, TextView eTv, String title, DateChangeCallback callback) {
		Calendar c = Calendar.getInstance();  
        int cyear = c.get(Calendar.YEAR);  
        String hiddenYear = "";
        String hiddenMonth = "";
        String hiddenDay = "";
        
        // There is no try/catch here, so non-empty text with fewer than three '-' parts throws
        // ArrayIndexOutOfBoundsException.
        if(!"".equals(tv.getText().toString().trim())){
			String[] tmpDate = tv.getText().toString().trim().split("-");
			hiddenYear = tmpDate[0];
			hiddenMonth = tmpDate[1];
			hiddenDay = tmpDate[2];
        }else{
        	hiddenYear = String.valueOf(c.get(Calendar.YEAR));
			hiddenMonth = String.valueOf(c.get(Calendar.MONTH)+1);
			hiddenDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
        
		int ayear = cyear + 20;  //最大年份
		int byear = cyear - 90; //最小年份
		CalendarDialog cd = new CalendarDialog(context,
				new DateRangeBinder(this, tv, eTv, callback), title,
				ayear, byear,
				hiddenYear+"-"+hiddenMonth+"-"+hiddenDay, CalendarDialog.DEFAULT_MODE);
		cd.show();
	}
	
	
	/**
	 * 按车辆种类和使用月数计算折旧后的车辆实际价值
	 */
	protected final Double calculateVehiclePrice(double preferentialRate,String companyNo,double reckonpassenger, String vehicleType,double enginePower, 
			Date vehicleBuyTime, Date startDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		//车辆种类
		String vehicleClass = "6";
		if (vehicleType.equals("A0")) {
			vehicleClass =  (reckonpassenger > 9 )?"1":"0";
		}else if (vehicleType.equals("H0") && enginePower <= 750) {
			vehicleClass =  "2";
		}else if (vehicleType.substring(0, 1).equals("J") || vehicleType.substring(0, 1).equals("M")) {
			vehicleClass =  "3";
		}else if (vehicleType.equals("N0")) {
			vehicleClass =  "4";
		}else if (vehicleType.equals("T8")) {
			vehicleClass =  "5";
		}else if (!vehicleType.equals("ZZ")) {
			if (vehicleType.equals("T0")) {
				vehicleClass =  "9";
			}else if (vehicleType.substring(0, 1).equals("T")) {
				vehicleClass =  "9";
			}else if (vehicleType.equals("G0")) {
				vehicleClass =  "7";
			}else {
				vehicleClass =  "8";
			}
		} else {
			vehicleClass =  "8";
		}		
		//公司对应车辆种类
		if (vehicleClass.equals("9")) {
			if (companyNo.equals("82") || companyNo.equals("95")) {
				vehicleClass = vehicleClass + "1";
			} else {
				vehicleClass = vehicleClass + "0";
			}
		} else if (vehicleClass.equals("7") || vehicleClass.equals("2")
				|| vehicleClass.equals("5") || vehicleClass.equals("1")
				) {
			if (companyNo.equals("82") || companyNo.equals("95")) {
				vehicleClass = vehicleClass + "1";
			} else if (companyNo.equals("84")){
				vehicleClass = vehicleClass + "3";
			}
			else {
				vehicleClass = vehicleClass + "0";
			}
		} else if (companyNo != null) {
			if (companyNo.equals("82") || companyNo.equals("95")) {
				vehicleClass = vehicleClass + "1";
			} else if (companyNo.equals("85")) {
				vehicleClass = vehicleClass + "2";
			} else if (companyNo.equals("84")) {
				vehicleClass = vehicleClass + "3";
			} else {
				vehicleClass = vehicleClass + "0";
			}
		}

		double discountRate = 0d;
		new ActivityHolder(this);
		// The list is in ascending order, which binarySearch requires. Codes not listed, such as
		// "42", or one-character codes, leave discountRate at 0, so the value is not depreciated.
		String[] classTypes = new String[]{"00","01","02","03","10","11","13","20","21","23","30","31","32","33","40","41","43","50","51","53","60","61","63","70","71","73","80","81","82","83","90","91"};
		int rs = Arrays.binarySearch(classTypes, vehicleClass);
		if(rs >= 0){
			String key = "lp"+vehicleClass;
			Map<String, String> map = new HashMap<String, String>();
			map.put("lp00","year:0.1000,month:0.0090");
			map.put("lp01","year:0.1250,month:0.0110");
			map.put("lp02","year:0.0600,month:0.0060");
			map.put("lp03","year:0.0600,month:0.0060");
			map.put("lp10","year:0.1000,month:0.0090");
			map.put("lp11","year:0.1250,month:0.0110");
			map.put("lp13","year:0.1000,month:0.0090");
			map.put("lp20","year:0.1250,month:0.0090");
			map.put("lp21","year:0.1250,month:0.0110");
			map.put("lp23","year:0.1000,month:0.0090");
			map.put("lp30","year:0.1000,month:0.0090");
			map.put("lp31","year:0.1000,month:0.0110");
			map.put("lp32","year:0.1000,month:0.0060");
			map.put("lp33","year:0.1000,month:0.0090");
			map.put("lp40","year:0.1600,month:0.0140");
			map.put("lp41","year:0.1600,month:0.0140");
			map.put("lp43","year:0.1250,month:0.0110");
			map.put("lp50","year:0.1250,month:0.0090");
			map.put("lp51","year:0.1250,month:0.0110");
			map.put("lp53","year:0.1250,month:0.0090");
			map.put("lp60","year:0.1250,month:0.0110");
			map.put("lp61","year:0.1250,month:0.0110");
			map.put("lp63","year:0.1000,month:0.0090");
			map.put("lp70","year:0.1250,month:0.0110");
			map.put("lp71","year:0.1250,month:0.0110");
			map.put("lp73","year:0.1000,month:0.0090");
			map.put("lp80","year:0.1000,month:0.0090");
			map.put("lp81","year:0.1250,month:0.0110");
			map.put("lp82","year:0.1000,month:0.0060");
			map.put("lp83","year:0.1000,month:0.0090");
			map.put("lp90","year:0.1000,month:0.0090");
			map.put("lp91","year:0.1000,month:0.0110");
			
			// Only the number after the colon in the second comma part is used. For example, lp40
			// gives 0.0140, and its year figure is ignored.
			String currentRateStr = map.get(key);
			String currentRate[] = currentRateStr.split(",");
			String monthRateCal = currentRate[1].substring(currentRate[1].indexOf(":")+1);
			discountRate = Double.parseDouble(monthRateCal);
		}
		int difMonth = 0;
	    // Counts whole months owned, taking one off when the start day of the month is before the
	    // buy day. For example, bought on the 20th of month 3 and starting on the 19th of month 9
	    // gives 6-1=5. A null vehicleBuyTime leaves 0 months; a start date before purchase gives
	    // negative months, which raises the price.
	    if(vehicleBuyTime != null){
	    	int endyear = startDate.getYear();
	    	int endmonth = startDate.getMonth()+1;
	    	int endday = startDate.getDate();
	    	
	    	int buyyear = vehicleBuyTime.getYear();
	    	int buymonth = vehicleBuyTime.getMonth()+1;
	    	int buyday = vehicleBuyTime.getDate();
	    	
	    	if(endday >= buyday){
	    		difMonth = (endyear - buyyear)*12 + (endmonth - buymonth);
	    	}else{
	    		difMonth = (endyear - buyyear)*12 + (endmonth - buymonth) - 1;
	    	}
	    }
	    // The cap keeps at least 20% of the price. For example, 0.014 × 60 = 0.84 is capped to
	    // 0.8, so 100000 becomes 20000.
	    double allDisCount = discountRate*difMonth;
	    Log.i("BaseActivity", "allDisCount="+allDisCount+"fee="+discountRate);
	    // 折旧率最高 80%
	    if(allDisCount >= 0.8){
	    	allDisCount = 0.8;
	    }
	    double priceActual =  preferentialRate - preferentialRate*allDisCount;
	    
		System.out.println("车辆实际价值："+priceActual);
		// DecimalFormat uses US symbols, so the decimal separator is always a dot for parseDouble.
		priceActual = Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(priceActual));
		return priceActual;
	}


	public final void showStartDatePicker(Context context, TextView tv, String title) {
		Calendar c = Calendar.getInstance();  
        int cyear = c.get(Calendar.YEAR);  
        String hiddenYear = "";
        String hiddenMonth = "";
        String hiddenDay = "";
        // Only the year comes from the existing text. Month and day are always today's, and text
        // with no '-' passes whole as the year.
        if(!"".equals(tv.getText().toString().trim())){
			String split[] = tv.getText().toString().trim().split("-");
			hiddenYear = split[0];
			hiddenMonth = String.valueOf(c.get(Calendar.MONTH)+1);
			hiddenDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }else{
        	hiddenYear = String.valueOf(c.get(Calendar.YEAR));
			hiddenMonth = String.valueOf(c.get(Calendar.MONTH)+1);
			hiddenDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
		int ayear = cyear + 20;  //最大年份
		int byear = cyear - 90; //最小年份
		CalendarDialog cd = new CalendarDialog(context,
				new YearTextBinder(this, tv), title,
				ayear, byear,
				hiddenYear+"-"+hiddenMonth+"-"+hiddenDay, CalendarDialog.DEFAULT_MODE);
		cd.show();
	}
	
	/**
	 * Takes {year, month, day} and returns the day before the same date one year later, as
	 * zero-padded yyyy-MM-dd. Calendar is lenient, so day 0 rolls back: {Y,03,01} gives the last
	 * day of February in Y+1.
	 */
	public static String addOneYear(String[] times){
		Calendar c=Calendar.getInstance();
    	c.set(Calendar.YEAR, Integer.parseInt(times[0])+1);
		c.set(Calendar.MONTH, Integer.parseInt(times[1])-1);
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(times[2])-1);
		StringBuffer sbf = new StringBuffer(); 
		sbf.append(c.get(Calendar.YEAR)).append("-");
		
		if((c.get(Calendar.MONTH)+1) < 10){
			sbf.append("0").append((c.get(Calendar.MONTH)+1)).append("-");
		}else{
			sbf.append((c.get(Calendar.MONTH)+1)).append("-");
		}
		
		if(c.get(Calendar.DAY_OF_MONTH) < 10){
			sbf.append("0").append(c.get(Calendar.DAY_OF_MONTH));
		}else{
			sbf.append(c.get(Calendar.DAY_OF_MONTH));
		}
		return sbf.toString();
	}
	
	public final void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static String getText(EditText view) {
		return view.getText().toString();
	}

}
