/*
 * Shows a clause's name, text and code, taken from the "clause", "name" and "code" string extras,
 * on a screen without a title bar, and closes it when a touch ends. The extras bundle must be
 * present, or onCreate throws.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public class SperlItemviewActivity extends Activity {

	private String clause;
	private String code;
	private String name;
	private TextView nameView;
	private TextView clauseView;
	private TextView codeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.premium_sperl_item);
		
		Bundle bundle = this.getIntent().getExtras();
		clause  = bundle.getString("clause");
		name = bundle.getString("name");
		code = bundle.getString("code");
		
		nameView = (TextView)findViewById(R.id.sperl_item_name);
		clauseView = (TextView)findViewById(R.id.sperl_item_clause);
		codeView = (TextView)findViewById(R.id.sperl_item_code);

		nameView.setText(name);
		clauseView.setText(clause);
		codeView.setText(code);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {  
        if (event.getAction() == MotionEvent.ACTION_DOWN) {   
            Log.v("Orlo", "ACTION_DOWN");  
        } else if (event.getAction() == MotionEvent.ACTION_UP) {   
            Log.v("Orlo", "ACTION_UP");  
            finish();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {   
            Log.v("Orlo", "ACTION_MOVE");  
        }   
        return true;  
    }

}
