/*
 * Region picker opened by OpenAreaListener, with 33 buttons that all share one AreaSelectListener.
 * That listener sends the tapped button's label back to CarNoActivity with result code 1 and
 * closes this screen. The back image uses a separate close listener.
 */
package com.lanlarel.dd.mobile.common.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.R;

public class CarNoAreaActivity extends Activity{
	private ImageView imageBack;//返回
	
	private Button areaButton1,areaButton2,areaButton3,areaButton4,areaButton5,
			   areaButton6,areaButton7,areaButton8,areaButton9,areaButton10,
			   areaButton11,areaButton12,areaButton13,areaButton14,areaButton15,
			   areaButton16,areaButton17,areaButton18,areaButton19,areaButton20,
			   areaButton21,areaButton22,areaButton23,areaButton24,areaButton25,
			   areaButton26,areaButton27,areaButton28,areaButton29,areaButton30,
			   areaButton31,areaButton32,areaButton33;
	
	private StringBuffer areaBuffer = new StringBuffer();
	
	/**
	 * One instance serves all 33 buttons because it reads the label of the view it receives. It is
	 * created before onCreate but uses the activity only when clicked.
	 */
	private View.OnClickListener areaListener = new AreaSelectListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vch_main_area_activity);
		
		imageBack = (ImageView)this.findViewById(R.id.img_vch_back);
    	imageBack.setOnClickListener(new CarNoAreaCloseListener(this));
		
		// Each id must exist in vch_main_area_activity; otherwise findViewById returns null and
		// the matching setOnClickListener below throws.
		areaButton1 = (Button)this.findViewById(R.id.area_button1);
		areaButton2 = (Button)this.findViewById(R.id.area_button2);
		areaButton3 = (Button)this.findViewById(R.id.area_button3);
		areaButton4 = (Button)this.findViewById(R.id.area_button4);
		areaButton5 = (Button)this.findViewById(R.id.area_button5);
		areaButton6 = (Button)this.findViewById(R.id.area_button6);
		areaButton7 = (Button)this.findViewById(R.id.area_button7);
		areaButton8 = (Button)this.findViewById(R.id.area_button8);
		areaButton9 = (Button)this.findViewById(R.id.area_button9);
		areaButton10 = (Button)this.findViewById(R.id.area_button10);
		areaButton11 = (Button)this.findViewById(R.id.area_button11);
		areaButton12 = (Button)this.findViewById(R.id.area_button12);
		areaButton13 = (Button)this.findViewById(R.id.area_button13);
		areaButton14 = (Button)this.findViewById(R.id.area_button14);
		areaButton15 = (Button)this.findViewById(R.id.area_button15);
		areaButton16 = (Button)this.findViewById(R.id.area_button16);
		areaButton17 = (Button)this.findViewById(R.id.area_button17);
		areaButton18 = (Button)this.findViewById(R.id.area_button18);
		areaButton19 = (Button)this.findViewById(R.id.area_button19);
		areaButton20 = (Button)this.findViewById(R.id.area_button20);
		areaButton21 = (Button)this.findViewById(R.id.area_button21);
		areaButton22 = (Button)this.findViewById(R.id.area_button22);
		areaButton23 = (Button)this.findViewById(R.id.area_button23);
		areaButton24 = (Button)this.findViewById(R.id.area_button24);
		areaButton25 = (Button)this.findViewById(R.id.area_button25);
		areaButton26 = (Button)this.findViewById(R.id.area_button26);
		areaButton27 = (Button)this.findViewById(R.id.area_button27);
		areaButton28 = (Button)this.findViewById(R.id.area_button28);
		areaButton29 = (Button)this.findViewById(R.id.area_button29);
		areaButton30 = (Button)this.findViewById(R.id.area_button30);
		areaButton31 = (Button)this.findViewById(R.id.area_button31);
		areaButton32 = (Button)this.findViewById(R.id.area_button32);
		areaButton33 = (Button)this.findViewById(R.id.area_button33);
	
		// Attached only after all lookups; taps cannot arrive before onCreate returns, so the
		// order of these calls has no effect.
		areaButton1.setOnClickListener(areaListener);
		areaButton2.setOnClickListener(areaListener);
		areaButton3.setOnClickListener(areaListener);
		areaButton4.setOnClickListener(areaListener);
		areaButton5.setOnClickListener(areaListener);
		areaButton6.setOnClickListener(areaListener);
		areaButton7.setOnClickListener(areaListener);
		areaButton8.setOnClickListener(areaListener);
		areaButton9.setOnClickListener(areaListener);
		areaButton10.setOnClickListener(areaListener);
		areaButton11.setOnClickListener(areaListener);
		areaButton12.setOnClickListener(areaListener);
		areaButton13.setOnClickListener(areaListener);
		areaButton14.setOnClickListener(areaListener);
		areaButton15.setOnClickListener(areaListener);
		areaButton16.setOnClickListener(areaListener);
		areaButton17.setOnClickListener(areaListener);
		areaButton18.setOnClickListener(areaListener);
		areaButton19.setOnClickListener(areaListener);
		areaButton20.setOnClickListener(areaListener);
		areaButton21.setOnClickListener(areaListener);
		areaButton22.setOnClickListener(areaListener);
		areaButton23.setOnClickListener(areaListener);
		areaButton24.setOnClickListener(areaListener);
		areaButton25.setOnClickListener(areaListener);
		areaButton26.setOnClickListener(areaListener);
		areaButton27.setOnClickListener(areaListener);
		areaButton28.setOnClickListener(areaListener);
		areaButton29.setOnClickListener(areaListener);
		areaButton30.setOnClickListener(areaListener);
		areaButton31.setOnClickListener(areaListener);
		areaButton32.setOnClickListener(areaListener);
		// The button labels are the returned values, so changing their text in the layout changes
		// what CarNoActivity receives.
		areaButton33.setOnClickListener(areaListener);
	}
}
