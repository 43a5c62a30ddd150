/*
 * Character picker opened by OpenOtherListener, with 21 buttons that all share one
 * CarNoOtherSelectListener. The back image has its own close listener. CarNoActivity reads a
 * result code of 2 from this screen as a "carNoOther" string and appends it to the plate.
 */
package com.lanlarel.dd.mobile.common.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.R;

public class CarNoOtherActivity extends Activity{
	private Button otherButton1,otherButton2,otherButton3,otherButton4,otherButton5,
				   otherButton6,otherButton7,otherButton8,otherButton9,otherButton10,
				   otherButton11,otherButton12,otherButton13,otherButton14,otherButton15,
				   otherButton16,otherButton17,otherButton18,otherButton19,otherButton20,
				   otherButton21;
	
	private ImageView imageBack;
	
	
	private StringBuffer otherBuffer = new StringBuffer();
	
	/**
	 * One instance serves all 21 buttons, so it has to tell them apart by the view it receives,
	 * not by its own state.
	 */
	private View.OnClickListener otherListener = new CarNoOtherSelectListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Called after requestWindowFeature, which Android requires.
		setContentView(R.layout.vch_main_other_activity);
		
		imageBack = (ImageView)this.findViewById(R.id.car_no_other_exit);
    	imageBack.setOnClickListener(new CarNoOtherCloseListener(this));
		
		// Each id must exist in vch_main_other_activity; otherwise findViewById returns null and
		// the matching setOnClickListener below throws.
		otherButton1 = (Button)this.findViewById(R.id.other_button1);
		otherButton2 = (Button)this.findViewById(R.id.other_button2);
		otherButton3 = (Button)this.findViewById(R.id.other_button3);
		otherButton4 = (Button)this.findViewById(R.id.other_button4);
		otherButton5 = (Button)this.findViewById(R.id.other_button5);
		otherButton6 = (Button)this.findViewById(R.id.other_button6);
		otherButton7 = (Button)this.findViewById(R.id.other_button7);
		otherButton8 = (Button)this.findViewById(R.id.other_button8);
		otherButton9 = (Button)this.findViewById(R.id.other_button9);
		otherButton10 = (Button)this.findViewById(R.id.other_button10);
		otherButton11 = (Button)this.findViewById(R.id.other_button11);
		otherButton12 = (Button)this.findViewById(R.id.other_button12);
		otherButton13 = (Button)this.findViewById(R.id.other_button13);
		otherButton14 = (Button)this.findViewById(R.id.other_button14);
		otherButton15 = (Button)this.findViewById(R.id.other_button15);
		otherButton16 = (Button)this.findViewById(R.id.other_button16);
		otherButton17 = (Button)this.findViewById(R.id.other_button17);
		otherButton18 = (Button)this.findViewById(R.id.other_button18);
		otherButton19 = (Button)this.findViewById(R.id.other_button19);
		otherButton20 = (Button)this.findViewById(R.id.other_button20);
		otherButton21 = (Button)this.findViewById(R.id.other_button21);
		
		// Attached after all lookups; no tap can reach the listener before onCreate returns.
		otherButton1.setOnClickListener(otherListener);
		otherButton2.setOnClickListener(otherListener);
		otherButton3.setOnClickListener(otherListener);
		otherButton4.setOnClickListener(otherListener);
		otherButton5.setOnClickListener(otherListener);
		otherButton6.setOnClickListener(otherListener);
		otherButton7.setOnClickListener(otherListener);
		otherButton8.setOnClickListener(otherListener);
		otherButton9.setOnClickListener(otherListener);
		otherButton10.setOnClickListener(otherListener);
		otherButton11.setOnClickListener(otherListener);
		otherButton12.setOnClickListener(otherListener);
		otherButton13.setOnClickListener(otherListener);
		otherButton14.setOnClickListener(otherListener);
		otherButton15.setOnClickListener(otherListener);
		otherButton16.setOnClickListener(otherListener);
		otherButton17.setOnClickListener(otherListener);
		otherButton18.setOnClickListener(otherListener);
		otherButton19.setOnClickListener(otherListener);
		otherButton20.setOnClickListener(otherListener);
		otherButton21.setOnClickListener(otherListener);
	}
}
