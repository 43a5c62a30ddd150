/*
 * Entry menu for customer management. It sets the title and a top action button handled by
 * MenuButtonClickListener. Its two handlers open CustomerListActivity with a "type" extra: "1010"
 * from personal_click and "1020" from enterprise_click.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

public class CustomerMenuActivity extends BaseActivity{
	public Button personalButton;
	public TextView titleView ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_personal_or_enterprise);
		
		personalButton	= (Button) findViewById(R.id.customer_menu_personal_bt);

		titleView = (TextView)this.findViewById(R.id.top_show_message_textview);

		showActionButton("首页", 1) ;
		titleView.setText("客户管理");

		// actionButton is prepared by showActionButton in BaseActivity, so this line must come
		// after that call.
		actionButton.setOnClickListener(new MenuButtonClickListener(this));
	}

	/**
	 * Takes a View so it can serve as a click handler; the bundle is the only source of the type
	 * that CustomerListActivity reads.
	 */
	public void personal_click(View v){
		Intent intent = new Intent() ;
		Bundle bundle = new Bundle();
		bundle.putString("type","1010");
		intent.putExtras(bundle);
		intent.setClass(this, CustomerListActivity.class);
		startActivity(intent);
	}

	
	public void enterprise_click(View v){
		Intent intent = new Intent() ;
		
		Bundle bundle = new Bundle();
		bundle.putString("type","1020");
		intent.putExtras(bundle);
		
		intent.setClass(this, CustomerListActivity.class);
		startActivity(intent);
	}


}
