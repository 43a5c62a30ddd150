/*
 * Shows the organisation list passed in the "thirdOrglist" extra and closes on a touch that no
 * view handles. The list is bound through an ItemviewAdapter, and row clicks go to an
 * ItemviewItemClickListener built with this activity.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.util.List;

public class CompanyItemviewActivity extends Activity {

	private ListView listView;
	List<ThirdOrgsVO> thirdOrgs;

	ItemviewAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_nochoosed);

		Bundle extras = getIntent().getExtras();

		thirdOrgs = (List<ThirdOrgsVO>) extras.getSerializable("thirdOrglist");

		listView = (ListView) findViewById(R.id.basis_roundup);

		adapter = new ItemviewAdapter(this, this, thirdOrgs);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ItemviewItemClickListener(this));

	}

	/**
	 * Activity.onTouchEvent only receives touches that no view consumed. Returning true claims the
	 * whole gesture, and lifting the finger finishes the activity, so a tap outside the rows
	 * dismisses the list.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.v("Himi", "ACTION_DOWN");
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.v("Himi", "ACTION_UP");
			this.finish();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Log.v("Himi", "ACTION_MOVE");
		}
		return true;
	}

}
