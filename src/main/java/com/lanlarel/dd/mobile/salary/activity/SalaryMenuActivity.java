/*
 * Menu screen for premium and salary functions. onCreate reads comRole and the first four
 * characters of makeCompany from the "user" preferences to decide whether the salary and team
 * buttons are shown. It then sets listeners on the home and salary buttons. The other public
 * methods take a View and open the matching screen or show a toast; salary_team and premuim_query
 * pass isSalaryMenu=true.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.performance.activity.SalaryPerformanceActivity;

/**
 * 保费查询
 * 
 * 
 */
public class SalaryMenuActivity extends Activity{
	private static final Class<?> Class = null;
	private TextView titleText;
	private Button homeButton;
	private String comRole;
	private ImageButton teamButton;
	private ImageButton salaryButton;
	/**
	 * prefs and userPrefs both open the same "user" preferences file; mode 0 equals MODE_PRIVATE.
	 */
	SharedPreferences userPrefs;
	String makeCompanyCode;
	SharedPreferences prefs;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_salary_menu);
		// 获取user
		prefs = getSharedPreferences("user", 0);
		homeButton = (Button) findViewById(R.id.titile_right_btn);
		homeButton.setText("首页");
		titleText = (TextView) findViewById(R.id.head_tv_title);
		titleText.setText("保费业绩");
		salaryButton = (ImageButton) findViewById(R.id.imagebutton_top);
		teamButton = (ImageButton) findViewById(R.id.team);
		

		//判断支部显示薪资
		userPrefs=getSharedPreferences("user", MODE_PRIVATE);
		makeCompanyCode=userPrefs.getString("makeCompany", "");
		// Only the first four characters of makeCompany are compared. A shorter value is kept as is.
		if (makeCompanyCode.length() >= 4) {
			makeCompanyCode=makeCompanyCode.substring(0, 4);
		}
		comRole=userPrefs.getString("comRole", "");
		
		
		
		
		// Checks run in order. comRole "1" shows both buttons; otherwise a makeCompany prefix of
		// 3100, 3103 or 3112 shows them, e.g. "310345" becomes "3103". Failing both, comRole "0"
		// hides them, and any other combination leaves the layout's visibility.
		if (comRole.equals("1")) {
			salaryButton.setVisibility(View.VISIBLE);
			teamButton.setVisibility(View.VISIBLE);
		}else if(makeCompanyCode.equals("3100")||makeCompanyCode.equals("3103")||makeCompanyCode.equals("3112")){
			salaryButton.setVisibility(View.VISIBLE);
			teamButton.setVisibility(View.VISIBLE);
		}
		else if(comRole.equals("0")){
			salaryButton.setVisibility(View.GONE);
			teamButton.setVisibility(View.GONE);
		}
		homeButton.setOnClickListener(new BackClickListener(this)); 
		salaryButton.setOnClickListener(new CompanyPremiumOpenListener(this));

	}

	public void salary(View v) {
		Intent intent = new Intent();
		intent.setClass(SalaryMenuActivity.this, SalaryListActivity.class);
		startActivity(intent);
	}

	// 分公司人员薪资
	public void salary_team_cpa(View v) {
		Intent intent = new Intent();
		intent.setClass(SalaryMenuActivity.this, CompanyBranchListActivity.class);
		startActivity(intent);
	}

	// 个人考核

	public void salary_kaohe(View v) {
		Intent intent = new Intent();

		intent.setClass(SalaryMenuActivity.this, SalaryPerformanceActivity.class);
		startActivity(intent);

		Toast.makeText(SalaryMenuActivity.this, "功能暂未开放", Toast.LENGTH_LONG ).show();
	}

	// 分单业绩

	public void salary_single(View v) {
		Toast.makeText(SalaryMenuActivity.this, "功能暂未开放", Toast.LENGTH_LONG).show();
	}

	public void salary_team(View v) {
		Intent intent = new Intent(this,TeamPremiumQueryActivity.class);
		// The extra marks that this menu opened the team premium screen.
		intent.putExtra("isSalaryMenu", true);
		startActivity(intent);
	}

	public void premuim_query(View v) {
		Intent intent = new Intent(this, PremiumQueryActivity.class);
		// With this extra, PremiumQueryActivity shows 薪资业绩 on its right title button instead of
		// 今日提醒.
		intent.putExtra("isSalaryMenu", true);
		startActivity(intent);
	}
}
