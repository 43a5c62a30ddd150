/*
 * Screen for editing a vehicle plate, starting from the "carNumber" extra. It lets the user append
 * keys, delete, or pick a region prefix or an extra character from two child screens. plateBuffer
 * mirrors the EditText, and every listener updates both copies, because BackspaceListener cuts the
 * buffer at the field's cursor index. Both child screens start with request code 0 and answer with
 * result code 1 (region, which replaces the plate) or 2 (character, which is appended). The caller
 * receives result code 2 with "carNo" from backBut and from NewCarListener.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

/**
 * The backBut override shows that BaseActivity declares it; showMessage and showActionButton also
 * come from there.
 */
public class CarNoActivity extends BaseActivity {
	
	/**
	 * keyButton15 and keyButton17 get their own listeners in onCreate; the other 38 all share
	 * keypadListener.
	 */
	private Button keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,
			keyButton6,keyButton7,keyButton8,keyButton9,keyButton10,
    		keyButton11,keyButton12,keyButton13,keyButton14,keyButton15,
    		keyButton16,keyButton17,keyButton18,keyButton19,keyButton20,
    		keyButton21,keyButton22,keyButton23,keyButton24,keyButton25,
    		keyButton26,keyButton27,keyButton28,keyButton29,keyButton30,
    		keyButton31,keyButton32,keyButton33,keyButton34,keyButton35,
    		keyButton36,keyButton37,keyButton38,keyButton39,keyButton40;

	/**
	 * Package-private so the listener classes in this package can read and set the field.
	 */
	EditText plateEdit;
	/**
	 * Must always equal plateEdit's text, because BackspaceListener uses the field's cursor
	 * position as an index into this buffer.
	 */
	StringBuffer plateBuffer = new StringBuffer();
	
	/**
	 * These initializers run before onCreate, so the listeners hold this activity from
	 * construction; they touch plateEdit only on click, after onCreate has set it.
	 */
	private View.OnClickListener keypadListener = new PlateKeyListener(this);
	private View.OnClickListener newCarListener = new NewCarListener(this);
    private View.OnClickListener backListener = new BackClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must precede setContentView, which Android requires for window features.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.vch_main_activity);
    	this.showMessage("选择车牌号");
    	this.showActionButton("返回",2);
    	
    	plateEdit = (EditText)this.findViewById(R.id.num_edit);
    	Bundle bundle = this.getIntent().getExtras();
    	// Precondition: the launching intent must carry extras; a missing "carNumber" gives null,
    	// and setText then shows an empty field.
    	String carNo = bundle.getString("carNumber");
    	plateEdit.setText(carNo);
    	
    	// Seeded from the field's text rather than from carNo, so both copies start identical even
    	// when carNo was null.
    	plateBuffer = plateBuffer.append(plateEdit.getText().toString());
    	
    	// The region and character pickers are separate activities whose choice comes back through
    	// onActivityResult.
    	Button openArea = (Button)this.findViewById(R.id.open_area);
    	openArea.setOnClickListener(new OpenAreaListener(this));
    	
    	Button openOther = (Button)this.findViewById(R.id.open_other);
    	openOther.setOnClickListener(new OpenOtherListener(this));

    	Button deleteBut = (Button)this.findViewById(R.id.num_delete);
    	deleteBut.setOnClickListener(new BackspaceListener(this));

    	Button close = (Button)this.findViewById(R.id.num_close);
    	close.setOnClickListener(new CloseListener(this));

    	keyButton18 = (Button)this.findViewById(R.id.car_nummber18);
    	keyButton18.setOnClickListener(keypadListener);
    	keyButton16 = (Button)this.findViewById(R.id.car_number16);
    	keyButton16.setOnClickListener(keypadListener);
    	keyButton19 = (Button)this.findViewById(R.id.car_nummber19);
    	keyButton19.setOnClickListener(keypadListener);
    	keyButton20 = (Button)this.findViewById(R.id.car_nummber20);
    	keyButton20.setOnClickListener(keypadListener);
    	keyButton21 = (Button)this.findViewById(R.id.car_nummber21);
    	keyButton21.setOnClickListener(keypadListener);
    	keyButton22 = (Button)this.findViewById(R.id.car_nummber22);
    	keyButton22.setOnClickListener(keypadListener);
    	keyButton23 = (Button)this.findViewById(R.id.car_nummber23);
    	keyButton23.setOnClickListener(keypadListener);
    	keyButton24 = (Button)this.findViewById(R.id.car_nummber24);
    	keyButton24.setOnClickListener(keypadListener);
    	keyButton25 = (Button)this.findViewById(R.id.car_nummber25);
    	keyButton25.setOnClickListener(keypadListener);
    	keyButton26 = (Button)this.findViewById(R.id.car_nummber26);
    	keyButton26.setOnClickListener(keypadListener);
    	keyButton27 = (Button)this.findViewById(R.id.car_nummber27);
    	keyButton27.setOnClickListener(keypadListener);
    	keyButton28 = (Button)this.findViewById(R.id.car_nummber28);
    	keyButton28.setOnClickListener(keypadListener);
    	keyButton29 = (Button)this.findViewById(R.id.car_nummber29);
    	keyButton29.setOnClickListener(keypadListener);
    	keyButton30 = (Button)this.findViewById(R.id.car_nummber30);
    	keyButton30.setOnClickListener(keypadListener);
    	keyButton31 = (Button)this.findViewById(R.id.car_nummber31);
    	keyButton31.setOnClickListener(keypadListener);
    	keyButton32 = (Button)this.findViewById(R.id.car_nummber32);
    	keyButton32.setOnClickListener(keypadListener);
    	keyButton33 = (Button)this.findViewById(R.id.car_nummber33);
    	keyButton33.setOnClickListener(keypadListener);
    	keyButton34 = (Button)this.findViewById(R.id.car_nummber34);
    	keyButton34.setOnClickListener(keypadListener);
    	keyButton35 = (Button)this.findViewById(R.id.car_nummber35);
    	keyButton35.setOnClickListener(keypadListener);
    	keyButton36 = (Button)this.findViewById(R.id.car_nummber36);
    	keyButton36.setOnClickListener(keypadListener);
    	keyButton37 = (Button)this.findViewById(R.id.car_nummber37);
    	keyButton37.setOnClickListener(keypadListener);
    	keyButton38 = (Button)this.findViewById(R.id.car_nummber38);
    	keyButton38.setOnClickListener(keypadListener);
    	keyButton39 = (Button)this.findViewById(R.id.car_nummber39);
    	keyButton39.setOnClickListener(keypadListener);
    	keyButton40 = (Button)this.findViewById(R.id.car_nummber40);
    	keyButton40.setOnClickListener(keypadListener);
    	keyButton1 = (Button)this.findViewById(R.id.car_nummber1);
    	keyButton1.setOnClickListener(keypadListener);
    	keyButton2 = (Button)this.findViewById(R.id.car_nummber2);
    	keyButton2.setOnClickListener(keypadListener);
    	keyButton3 = (Button)this.findViewById(R.id.car_nummber3);
    	keyButton3.setOnClickListener(keypadListener);
    	keyButton4 = (Button)this.findViewById(R.id.car_nummber4);
    	keyButton4.setOnClickListener(keypadListener);
    	keyButton5 = (Button)this.findViewById(R.id.car_nummber5);
    	keyButton5.setOnClickListener(keypadListener);
    	keyButton6 = (Button)this.findViewById(R.id.car_nummber6);
    	keyButton6.setOnClickListener(keypadListener);
    	keyButton7 = (Button)this.findViewById(R.id.car_nummber7);
    	keyButton7.setOnClickListener(keypadListener);
    	keyButton8 = (Button)this.findViewById(R.id.car_nummber8);
    	keyButton8.setOnClickListener(keypadListener);
    	keyButton9 = (Button)this.findViewById(R.id.car_nummber9);
    	keyButton9.setOnClickListener(keypadListener);
    	keyButton10 = (Button)this.findViewById(R.id.car_nummber10);
    	keyButton10.setOnClickListener(keypadListener);
    	keyButton11 = (Button)this.findViewById(R.id.car_nummber11);
    	keyButton11.setOnClickListener(keypadListener);
    	keyButton12 = (Button)this.findViewById(R.id.car_nummber12);
    	keyButton12.setOnClickListener(keypadListener);
    	keyButton13 = (Button)this.findViewById(R.id.car_nummber13);
    	keyButton13.setOnClickListener(keypadListener);
    	keyButton14 = (Button)this.findViewById(R.id.car_nummber14);
    	keyButton14.setOnClickListener(keypadListener);
    	keyButton17 = (Button)this.findViewById(R.id.car_nummber17);
    	// Bypasses the plate and returns a fixed new-car value to the caller.
    	keyButton17.setOnClickListener(newCarListener);
    	keyButton15 = (Button)this.findViewById(R.id.car_number15);
    	// Returns the current plate, the same as backBut.
    	keyButton15.setOnClickListener(backListener);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
    	// Only the result code is examined because both child screens use request code 0; any
    	// other code, including a canceled child, leaves the plate unchanged.
    	switch(resultCode){
    	case 1:
    		// A region choice replaces the whole plate, so the field and the buffer are both reset
    		// to it.
    		String carNoArea = intent.getExtras().getString("carNoArea");
    		plateEdit.setText(carNoArea);
    		plateBuffer.delete(0, plateBuffer.length());
    		plateBuffer.append(carNoArea);
    		Editable etext = plateEdit.getText();
        	// Cursor to the end so the next key or backspace acts after the new prefix.
        	Selection.setSelection(etext, etext.length());
    		break;
    	case 2:
    		String carNoOther = intent.getExtras().getString("carNoOther");
    		// The character is appended at the end whatever the cursor position, and the field is
    		// then rewritten from the buffer.
    		plateBuffer.append(carNoOther);
    		plateEdit.setText(plateBuffer.toString());
    		Editable oText = plateEdit.getText();
        	Selection.setSelection(oText, oText.length());
    		break;
    	}
    }
    
    @Override
    public void backBut(View view){
    	Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	bundle.putString("carNo", plateEdit.getText().toString());
    	intent.putExtras(bundle);
    	this.setResult(2, intent);
    	this.finish();
    }
}
