/*
 * Menu screen with a back button and two table rows, each row passing this activity to its own
 * open listener when tapped.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;

import com.lanlarel.dd.mobile.R;

public class KnowledgeBaseListActivity extends Activity {
	private Button backButton = null;
	private TableRow row1;
	private TableRow row2;
	String headerText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.knowledgebase_list_main);
		this.row1 = (TableRow) findViewById(R.id.dd_car_all_tr);
		this.row2 = (TableRow) findViewById(R.id.dd_car_lower_tr);
		this.backButton = (Button) findViewById(R.id.back_button);
		this.backButton.setOnClickListener(new KnowledgeBaseCloseListener(this));
		// The layout must define both rows; otherwise findViewById returns null and these calls
		// throw.
		row1.setOnClickListener(new KnowledgeBaseOpenDDListener(this));
		row2.setOnClickListener(new KnowledgeBaseOpenXhListener(this));
	}
}
