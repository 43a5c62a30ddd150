/*
 * Drives the camera capture screen under Robolectric's camera shadow. The caller passes an image
 * type code and a target file path as extras. The screen answers with RESULT_OK plus the type's
 * name and the path, or with RESULT_CANCELED plus an error extra. Before each test the camera
 * singleton is cleared and camera 0 is declared as a back camera with zoom and metering
 * parameters, and device keeps those parameters so assertions see what the screen set. The tests
 * cover touch focus, flash, volume-key zoom, shutter retry after a failed focus, the night scene
 * for one type, and refusal of an unknown type or an unwritable file.
 */
package com.miririx.service.irs.mobile.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.miririx.service.irs.mobile.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	/**
	 * Extra keys the screen reads and writes. They must equal the strings the activity uses, or
	 * every lookup finds nothing.
	 */
	private static final String TYPE = "com.miririx.irs.EXTRA_IMAGE_TYPE";
	private static final String FILE = "com.miririx.irs.EXTRA_IMAGE_FILE_NAME";
	private static final String ERROR = "com.miririx.irs.EXTRA_ERROR_MESSAGE";

	/** camera 0's parameters, shared by every Camera.open(0) of the shadow */
	private Camera.Parameters device;

	@Before
	public void backCamera() {
		// each test is a fresh app process for the camera singleton
		ReflectionHelpers.setStaticField(CameraManager.class, "instance", null);
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		// Opening camera 0 here fetches the parameters the activity's own open of the same id is
		// expected to share, so settings the screen writes show up in device.
		device = Camera.open(0).getParameters();
		device.set("zoom-supported", "true");
		// max-zoom 1 with two ratios allows only zoom 0 and 1, so a second volume-up stays at 1.
		device.set("max-zoom", "1");
		device.set("zoom-ratios", "100,150");
		// Two metering values are listed so the scene switch has one to move to and one to return
		// to.
		device.set("auto-exposure-values", "frame-average,center-weighted");
	}

	private static ActivityController<CameraActivity> start(String type, File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
				.putExtra(TYPE, type).putExtra(FILE, file.getPath());
		// Fails early if the manifest declares no activity for this intent.
		assertNotNull(intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
		// Only created. Each test advances the lifecycle itself, or reads a result already set
		// during create.
		return Robolectric.buildActivity(CameraActivity.class, intent).create();
	}

	private static void key(Activity activity, int code) {
		// Only the key-down is sent, which is enough for the zoom steps checked below.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void theCarTabsShotIsWrittenToItsFileAndReturned() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "ccic_irs");
		dir.mkdirs();
		File file = new File(dir, "IMG_20240517_101500.jpg");
		// Type "03" is expected to show the vehicle licence prompt and to come back as
		// vehicle_license. The scene switch is not clickable for it.
		CameraActivity activity = start("03", file).start().resume().visible().get();
		ShadowCamera camera = shadowOf(activity.camera);
		assertEquals("请将行驶证正页放入框内", activity.previewUsage.getText().toString());
		assertFalse(activity.findViewById(R.id.scene).isClickable());

		// A touch on the preview starts autofocus. The shadow holds the callback until
		// invokeAutoFocusCallback reports the outcome.
		activity.findViewById(R.id.cameraPreview).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		assertEquals(FocusState.FOCUSING, activity.cameraSession.getState());
		camera.invokeAutoFocusCallback(true, activity.camera);
		assertEquals(FocusState.SUCCESS, activity.cameraSession.getState());

		TextView flash = activity.findViewById(R.id.flash);
		assertEquals("自动", flash.getText().toString());
		// One click moves the flash from auto to on, and the mode is written to the camera
		// parameters.
		flash.performClick();
		assertEquals("开", flash.getText().toString());
		assertEquals("on", device.getFlashMode());

		// Two volume-ups reach only zoom 1, the maximum, and one volume-down returns to 0.
		key(activity, KeyEvent.KEYCODE_VOLUME_UP);
		key(activity, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(1, device.getZoom());
		key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0, device.getZoom());

		// a failed focus gives the shutter back; a sharp one takes the picture
		android.view.View shutter = activity.findViewById(R.id.shutterButton);
		// The shutter disables itself while focusing, so a second press cannot start another
		// capture until the focus answers.
		shutter.performClick();
		assertFalse(shutter.isEnabled());
		camera.invokeAutoFocusCallback(false, activity.camera);
		assertTrue(shutter.isEnabled());
		shutter.performClick();
		// A sharp focus triggers the capture, and the activity finishes with its result before any
		// picture bytes arrive.
		camera.invokeAutoFocusCallback(true, activity.camera);

		ShadowActivity result = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		// The result names the type by word rather than by the code that was passed in.
		assertEquals("vehicle_license", result.getResultIntent().getStringExtra(TYPE));
		assertEquals(file.getPath(), result.getResultIntent().getStringExtra(FILE));
		assertTrue(file.exists());
		// the shadow hands over no bytes; the picture a device gives goes the same way
		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9 };
		// The stored picture callback is called directly with sample bytes, and the target file
		// must then hold exactly those bytes.
		activity.pictureCallback.onPictureTaken(jpeg, activity.camera);
		assertArrayEquals(jpeg, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void anUnknownImageTypeIsCanceledWithTheError() {
		// The controller went only as far as create, so the unknown type is refused there.
		ShadowActivity result = shadowOf(start("99", new File("IMG.jpg")).get());
		assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
		assertEquals("EXTRA_IMAGE_TYPE is null, empty or unknown.", result.getResultIntent().getStringExtra(ERROR));
	}

	@Test
	public void aPlateSwitchesToNightAndBackAndAnUnwritableFileCancels() {
		// A path under a directory that does not exist makes the save fail after the capture.
		CameraActivity activity = start("06", new File("/no/such/dir/IMG.jpg")).start().resume().visible().get();
		TextView scene = activity.findViewById(R.id.scene);
		TextView flash = activity.findViewById(R.id.flash);
		assertTrue(scene.isClickable());
		// The night scene forces the flash on and locks its switch, sets center-weighted metering
		// and exposure compensation -6. A second click restores auto flash, frame-average and 0.
		scene.performClick();
		assertEquals("on", device.getFlashMode());
		assertFalse(flash.isClickable());
		assertEquals("center-weighted", device.get("auto-exposure"));
		assertEquals(-6, device.getExposureCompensation());
		scene.performClick();
		assertEquals("auto", device.getFlashMode());
		assertTrue(flash.isClickable());
		assertEquals("frame-average", device.get("auto-exposure"));
		assertEquals(0, device.getExposureCompensation());

		// Capture proceeds as in the first test, but writing the file fails, so the result is a
		// cancel carrying an error message.
		activity.findViewById(R.id.shutterButton).performClick();
		shadowOf(activity.camera).invokeAutoFocusCallback(true, activity.camera);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent().getStringExtra(ERROR));
	}
}
