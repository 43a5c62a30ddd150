/*
 * Drives the plate keypad under Robolectric. Keys write into the plate field, and the area and
 * extra keys start pad activities for a result. pad() replays each pad's result to the keypad. The
 * keypad ends in one of three ways: result 2 with the plate under carNo, the fixed unregistered
 * text, or cancelled when closed.
 */
package com.lanlarel.dd.mobile.common.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanlarel.dd.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The plate keypad with its area and extra-character pads, started for a result as its caller does. */
@RunWith(RobolectricTestRunner.class)
public class CarNoActivityTest {

	/**
	 * carNumber is the plate the keypad opens with.
	 */
	private static CarNoActivity keypad(String carNumber) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarNoActivity.class).putExtra("carNumber", carNumber);
		return Robolectric.buildActivity(CarNoActivity.class, intent).setup().get();
	}

	/** Opens the pad with the button, clicks its key and hands its result back to the keypad. */
	private static void pad(CarNoActivity keypad, int open, Class<? extends Activity> padClass, int key) {
		keypad.findViewById(open).performClick();
		// Takes the start-for-result the keypad made, since receiveResult matches the reply by
		// that intent.
		ShadowActivity.IntentForResult started = shadowOf(keypad).getNextStartedActivityForResult();
		assertEquals(padClass.getName(), started.intent.getComponent().getClassName());
		Activity pad = Robolectric.buildActivity(padClass, started.intent).setup().get();
		pad.findViewById(key).performClick();
		// A pad key sets the result and finishes the pad at once.
		assertTrue(pad.isFinishing());
		// Hands the pad's code and data to the keypad's result handling as the framework would.
		shadowOf(keypad).receiveResult(started.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
	}

	private static String plate(CarNoActivity keypad) {
		return ((EditText) keypad.findViewById(R.id.num_edit)).getText().toString();
	}

	@Test
	public void aPlateTypedWithTheAreaAndExtraPadsIsReturnedAsResultTwo() {
		CarNoActivity keypad = keypad("");
		// The key pressed before the area pad leaves no trace, because the plate reads only 沪
		// afterwards.
		keypad.findViewById(R.id.car_nummber1).performClick();
		pad(keypad, R.id.open_area, CarNoAreaActivity.class, R.id.area_button3);
		assertEquals("沪", plate(keypad));
		// Five keys and one delete leave four characters, A129, before the extra pad appends 挂.
		for (int key : new int[] { R.id.car_nummber11, R.id.car_nummber1, R.id.car_nummber2, R.id.car_nummber9, R.id.car_nummber3 }) {
			keypad.findViewById(key).performClick();
		}
		keypad.findViewById(R.id.num_delete).performClick();
		pad(keypad, R.id.open_other, CarNoOtherActivity.class, R.id.other_button5);
		assertEquals("沪A129挂", plate(keypad));
		// car_number15 confirms, returning the plate as result 2.
		keypad.findViewById(R.id.car_number15).performClick();
		assertEquals(2, shadowOf(keypad).getResultCode());
		assertEquals("沪A129挂", shadowOf(keypad).getResultIntent().getStringExtra("carNo"));
		assertTrue(keypad.isFinishing());
	}

	@Test
	public void newCarKeyReturnsTheUnregisteredMarkAndCloseReturnsNothing() {
		CarNoActivity keypad = keypad("沪A12345");
		// car_nummber17 returns 新车未上牌 in place of the starting plate.
		keypad.findViewById(R.id.car_nummber17).performClick();
		assertEquals("新车未上牌", shadowOf(keypad).getResultIntent().getStringExtra("carNo"));
		keypad = keypad("沪A12345");
		// A fresh keypad is needed, because the first one has already finished.
		keypad.findViewById(R.id.num_close).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());
		assertTrue(keypad.isFinishing());
	}
}
