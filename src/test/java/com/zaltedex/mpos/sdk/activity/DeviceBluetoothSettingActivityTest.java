/*
 * Goes from the prepare screen through the link-mode list into the Bluetooth picker, sends a
 * discovery broadcast for the reader's address, and checks that the pick closes both pickers and
 * marks the prepare screen as linked. One device is paired beforehand, so the list starts with it
 * and the reader that is found comes second.
 */
package com.zaltedex.mpos.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.device.DeviceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** Picking a Bluetooth reader: the paired ones and those found nearby are listed; the picked one is linked. */
public class DeviceBluetoothSettingActivityTest extends PaymentTestBase {

	@Test
	public void readerFoundNearbyIsPickedAndLinked() {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("66:55:44:33:22:11")));
		SwipCardPrepareActivity prepare = Robolectric.buildActivity(SwipCardPrepareActivity.class,
				new Intent().putExtra("INSURANCE_DATA", order("1.00"))).setup().get();
		prepare.findViewById(R.id.sdk_rl_is_connected).performClick();
		DeviceLinkModeSelectActivity modes = next(prepare, DeviceLinkModeSelectActivity.class);
		((ListView) modes.findViewById(R.id.lvDevice)).getChildAt(1).performClick();
		// Lets the queued start of the next screen run before the test looks that screen up.
		shadowOf(Looper.getMainLooper()).idle();
		DeviceBluetoothSettingActivity pick = next(modes, DeviceBluetoothSettingActivity.class);
		assertTrue(bluetooth.isDiscovering());
		// Discovery adds a reader to the list only through this broadcast, which here carries
		// sim's address.
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
				bluetooth.getRemoteDevice(sim.bluetoothAddress)));
		ListView readers = pick.findViewById(R.id.lvBth);
		// The two rows are the paired device and the one just found; row 1, the found one, is
		// picked.
		waitUntil(() -> readers.getAdapter().getCount() == 2);
		readers.getAdapter().getView(1, null, readers).performClick();
		waitUntil(pick::isFinishing);
		assertTrue(modes.isFinishing());
		assertEquals("已连接", ((TextView) prepare.findViewById(R.id.sdk_tv_is_connected)).getText().toString());
		// The device manager keeps the picked address as the reader's MAC.
		assertEquals(sim.bluetoothAddress, DeviceManager.getInstance().getDeviceModel().getDeviceMAC());
	}
}
