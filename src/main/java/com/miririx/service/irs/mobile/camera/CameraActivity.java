/*
 * Runs a full-screen, landscape capture screen on the back camera for one image type chosen by
 * intent extras. onCreate checks the extras against image types defined in resources and finishes
 * with RESULT_CANCELED and an error message on bad input. onResume opens the camera, attaches it
 * to the preview and sets the display rotation; onPause detaches and releases it. Settings are
 * edited in the shared cameraSession.parameters and sent by applyCameraParameters. The flash and
 * scene buttons cycle through resource arrays, the volume keys step the zoom, and separate
 * listener classes holding this activity handle touch, shutter and focus events.
 */
package com.miririx.service.irs.mobile.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.miririx.service.irs.mobile.R;
import com.miririx.service.irs.mobile.model.ImageType;

import java.math.BigDecimal;
import java.util.List;

/**
 * 相机模块
 * 
 * @param imageType
 *            图片类型
 * @param imageFileName
 *            图片文件名称
 */
public class CameraActivity extends Activity {

	// 业务逻辑
	private String imageType;
	/**
	 * Built in onCreate from five parallel resource arrays and used there only to look up the
	 * requested type.
	 */
	private ImageType[] imageTypes;
	String imageFileName;
	// 图片类型
	String imageTypeValue;
	// 用途描述
	String usage;
	// 参考线纵横比
	double aspect;
	// 图片质量
	int quality;

	// 相机
	Camera camera;
	// 当前选择相机编号
	private int cameraId;
	// 相机参数
	CameraManager cameraSession;

	private CameraPreview preview;
	/**
	 * Package-private, like previewUsage, because ReferenceLineLayoutListener sets the frame and
	 * the usage text on them after each preview layout.
	 */
	ReferenceLine referenceLine;
	TextView previewUsage;

	// 拍摄按钮
	ImageView shutterButton;

	// 闪光灯
	private TextView flashButton;
	/**
	 * Its length bounds the flash index cycle in onClickFlashmode, and night scene searches it for
	 * the "on" mode.
	 */
	private String[] flashModeValues;

	// 相机模式
	private TextView sceneButton;
	/**
	 * Its length sets how many scene entries onClickScenemode cycles through.
	 */
	private String[] sceneModeValues;

	// 当前变焦指数
	int zoomIndex;
	// 最大变焦
	private int maxZoom;
	/**
	 * Cleared in openCamera when smooth zoom exists, so applyZoom follows at most one of its two
	 * zoom paths.
	 */
	private boolean zoomSupported;
	// 是否支持平滑变焦
	private boolean smoothZoomSupported = false;
	// 变焦倍率
	private float[] zoomRatios;
	// 支持曝光补偿
	private boolean exposureCompensationSupported = false;
	/**
	 * If both bounds are zero, openCamera treats the camera as having no exposure compensation.
	 */
	private int minExposure;
	private int maxExposure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏显示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 方向和朝向
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 布局文件
		this.setContentView(R.layout.activity_camera);

		// flashModeValues
		this.flashModeValues = this.getResources().getStringArray(
				R.array.flashmode_values);
		this.sceneModeValues = this.getResources().getStringArray(
				R.array.scenemode_values);

		// 输入参数
		// 图片类型
		imageType = this.getIntent().getStringExtra(
				"com.miririx.irs.EXTRA_IMAGE_TYPE");
		// 图片文件名称
		imageFileName = this.getIntent().getStringExtra(
				"com.miririx.irs.EXTRA_IMAGE_FILE_NAME");
		// 图片质量
		quality = this.getIntent().getIntExtra(
				"com.miririx.irs.EXTRA_IMAGE_QUALITY", -1);
		
		// 图片类型
		String[] imageTypeIds = this.getResources().getStringArray(
				R.array.image_type_ids);
		// 图片类型描述
		String[] imageTypeNames = this.getResources().getStringArray(
				R.array.image_type_names);
		String[] imageTypeValues = this.getResources().getStringArray(
				R.array.image_type_values);
		// 参考线纵横比
		String[] imageTypeAspects = this.getResources().getStringArray(
				R.array.image_type_aspects);
		// 用途
		String[] imageTypeUsages = this.getResources().getStringArray(
				R.array.image_type_usages);
		// The length follows imageTypeNames, so each other type array needs at least as many
		// entries or the loop throws ArrayIndexOutOfBoundsException.
		ImageType[] _imageTypes = new ImageType[imageTypeNames.length];
		
		for (int i = 0; i < _imageTypes.length; i++) {
			ImageType _imageType = new ImageType();
			_imageType.setId(imageTypeIds[i]);
			_imageType.setName(imageTypeNames[i]);
			_imageType.setValue(imageTypeValues[i]);
			// Aspects are stored as strings; a non-numeric entry makes parseDouble throw
			// NumberFormatException inside onCreate.
			_imageType.setAspect(Double.parseDouble(imageTypeAspects[i]));
			_imageType.setUsage(imageTypeUsages[i]);
			_imageTypes[i] = _imageType;
		}
		this.imageTypes = _imageTypes;

		// The first type whose id equals the EXTRA_IMAGE_TYPE extra wins; a null extra matches
		// nothing, because equals returns false for null.
		for (int i = 0; i < this.imageTypes.length; i++) {
			if (this.imageTypes[i].getId().equals(imageType)) {
				this.imageTypeValue = (this.imageTypes[i].getValue());
				this.aspect = (this.imageTypes[i].getAspect());
				this.usage = (this.imageTypes[i].getUsage());
				break;
			}
		}

		// 约束
		if (imageType == null || "".equals(imageType) || this.imageTypeValue == null) {
			// imageTypeValue stays null when no id matched, so an unknown type is rejected here
			// too. Calling finish in onCreate skips onStart and onResume, so the camera is never
			// opened on this path.
			Intent intent = new Intent();
			intent.putExtra("com.miririx.irs.EXTRA_ERROR_MESSAGE",
					"EXTRA_IMAGE_TYPE is null, empty or unknown.");
			setResult(Activity.RESULT_CANCELED, intent);
			this.finish();
			return;
		}
		// This check runs after the type check, so a request that is bad in both ways reports only
		// the type error.
		if (imageFileName == null || "".equals(imageFileName)) {
			Intent intent = new Intent();
			intent.putExtra("com.miririx.irs.EXTRA_ERROR_MESSAGE",
					"EXTRA_IMAGE_FILE_NAME is null or empty.");
			setResult(Activity.RESULT_CANCELED, intent);
			this.finish();
			return;
		}

		// 相机预览
		this.preview = (CameraPreview) this.findViewById(R.id.cameraPreview);
		// 取景框
		this.referenceLine = (ReferenceLine) this
				.findViewById(R.id.referenceLine);
		// 用途
		this.previewUsage = (TextView) this.findViewById(R.id.previewUsage);

		// 闪光灯
		this.flashButton = (TextView) this.findViewById(R.id.flash);
		// 模式
		this.sceneButton = (TextView) this.findViewById(R.id.scene);
		// The scene button is made clickable only when the type's value matches
		// image_type_value_plate, ignoring case.
		if (this.imageTypeValue.equalsIgnoreCase(this.getResources()
				.getString(R.string.image_type_value_plate))) 
			this.sceneButton.setClickable(true);

		// 拍摄
		this.shutterButton = (ImageView) this
				.findViewById(R.id.shutterButton);

		// 相机参数
		this.cameraSession = CameraManager.init(this);

		// After each layout the preview passes its centred surface bounds to this listener, which
		// places the reference frame.
		this.preview.setLayoutListener(this.layoutListener);

		// 对焦监听
		this.preview.setOnTouchListener(this.touchListener);
		// 点击拍摄
		this.shutterButton.setOnClickListener(this.shutterClickListener);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 相机
		this.camera = this.openCamera();
		if (this.camera == null) {
			Intent intent = new Intent();
			intent.putExtra("com.miririx.irs.EXTRA_ERROR_MESSAGE",
					"Camera could not be opened.");
			setResult(Activity.RESULT_CANCELED, intent);
			this.finish();
			return;
		}
		// setCamera reads the supported sizes from the camera and requests a layout, so it must
		// follow a successful open.
		this.preview.setCamera(this.camera);

		// 设置预览朝向
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(this.cameraId, info);
		int rotation = this.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		// For a back camera mounted at 90 on a display rotated 90: (90 - 90 + 360) % 360 = 0. A
		// front camera at 270 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0. The front
		// branch negates the angle to offset the mirrored preview.
		int result = 0;
		if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		this.camera.setDisplayOrientation(result);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because the Camera object is a shared resource, it's very
		// important to release it when the activity is paused.
		if (this.camera != null) {
			// The preview drops its reference and the zoom listener is cleared before release, so
			// neither touches the released object; onResume opens a fresh camera.
			this.preview.setCamera(null);
			this.camera.setZoomChangeListener(null);
			this.camera.release();
			this.camera = null;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 打开后置相机并初始化参数
	private Camera openCamera() {
		// Cleared first so the method returns null unless a back camera was found and opened.
		this.cameraSession.camera = null;
		try {
			int numberOfCameras = Camera.getNumberOfCameras();
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			// Stops at the first back-facing camera; its index is kept for the rotation math in
			// onResume.
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					this.cameraId = i;
					this.cameraSession.cameraId = this.cameraId;
					// Camera.open() with no argument opens the first back-facing camera, the same
					// one the loop just found.
					this.cameraSession.camera = Camera.open();
					this.cameraSession.camera.setErrorCallback(this.errorListener);

					this.cameraSession.parameters = this.cameraSession.camera.getParameters();

					this.maxZoom = this.cameraSession.parameters.getMaxZoom();
					this.zoomSupported = this.cameraSession.parameters.isZoomSupported();
					this.smoothZoomSupported = this.cameraSession.parameters.isSmoothZoomSupported();
					// prefer smooth zoom over stepwise zoom
					if (this.smoothZoomSupported) {
						// With smooth zoom available, the stepwise flag is turned off, so
						// applyZoom takes the smooth branch and buildZoomRatios builds its
						// generated table.
						this.zoomSupported = false;
					}
					if (this.smoothZoomSupported) {
						this.cameraSession.camera.setZoomChangeListener(this.zoomListener);
					}

					// Must run after the zoom flags are settled, because its branch depends on
					// them.
					this.zoomRatios = this.buildZoomRatios();

					// 场景
					this.cameraSession.parameters.setSceneMode("auto");
					// 白平衡
					this.cameraSession.parameters.setWhiteBalance("auto");
					// Antibanding
					this.cameraSession.parameters.setAntibanding("auto");
					// sharpness 锐化
					this.cameraSession.parameters.set("sharpness", "auto");
					// exposure-metering
					this.cameraSession.setParameterIfSupported("auto-exposure", "frame-average");
					// focus-mode
					this.cameraSession.parameters.setFocusMode("auto");
					// scene mode index
					this.cameraSession.orientation = 0;

					this.minExposure = this.cameraSession.parameters.getMinExposureCompensation();
					this.maxExposure = this.cameraSession.parameters.getMaxExposureCompensation();
					// Any nonzero bound counts as support; when it is false, onClickScenemode
					// changes only the button's look.
					if (this.minExposure != 0 || this.maxExposure != 0) {
						this.exposureCompensationSupported = true;
					}

					// The scene index was just reset to 0, so the button shows the first entry,
					// and then the saved flash mode is restored. openCamera only edits
					// cameraSession.parameters and does not call setParameters itself.
					this.updateSceneModeUi();
					this.restoreFlashMode();
					break;
				}
			}
		} catch (Exception e) {
			// A failure at any step, including parameter setup, releases a half-opened camera so
			// that the method returns null.
			e.printStackTrace();
			if (this.cameraSession.camera != null) {
				this.cameraSession.camera.release();
				this.cameraSession.camera = null;
			}
		}
		// This returns null if there is no back camera or the open failed; onResume then finishes
		// with an error result.
		return this.cameraSession.camera;

	}

	/**
	 * Threshold for the shorter side of the image, in pixels.
	 */
	private final static int basic_wh = 800;

	// 短边超过800时按比例缩小
	public static Bitmap resizeBitmap(Bitmap bmp) {
		int bmp_wh = bmp.getWidth();
		int bmp_Hh = bmp.getHeight();
		int min_wh = Math.min(bmp_wh, bmp_Hh);
		// A bitmap whose shorter side is 800 or less is returned as the same object.
		if (min_wh > basic_wh) {

			// Scales the shorter side to 800 and keeps the aspect. For example, 1600x1200 gives
			// 800/1200 ≈ 0.667 and becomes about 1067x800, while a square 1000x1000 takes the else
			// branch and becomes 800x800.
			float basic = 1.0f * bmp_wh / bmp_Hh;
			float scale = 1.0f;
			if (basic > 1.0f)
				scale = 1.0f * basic_wh / bmp_Hh;
			else
				scale = 1.0f * basic_wh / bmp_wh;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale); // 长和宽放大缩小的比例
			// These are the x and y of the source region; with full width and height, the whole
			// bitmap is scaled.
			int left = 0, right = 0;
			bmp = Bitmap.createBitmap(bmp, left, right, bmp_wh, bmp_Hh, matrix, true); // 对bitmap按照matrix变换

		}
		return bmp;
	}

	// 恢复闪光灯模式
	private void restoreFlashMode() {
		// The flash index lives in cameraSession.zoomIndex and falls back to 0 when no preference
		// was saved; the button updates before the parameter is set.
		this.cameraSession.zoomIndex = this.cameraSession.prefs.getInt("pref_key_camera_flash_mode", 0);
		this.updateFlashModeUi();
		this.cameraSession.parameters.setFlashMode(this.cameraSession.getStringFromArray(R.array.flashmode_values,
				this.cameraSession.zoomIndex));
	}

	// 更新模式按钮
	private void updateSceneModeUi() {
		// cameraSession.orientation serves as the scene index into the icon and text colour
		// arrays.
		Drawable top = this.cameraSession.getDrawableFromArray(R.array.scenemode_icons, this.cameraSession.orientation);
		ColorStateList color = this.cameraSession.getColorStateListFromArray(R.array.scenemode_text_colors,
				this.cameraSession.orientation);
		this.sceneButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
		this.sceneButton.setTextColor(color);
	}

	// 更新闪光灯按钮
	private void updateFlashModeUi() {
		Drawable top = this.cameraSession.getDrawableFromArray(R.array.flashmode_icons, this.cameraSession.zoomIndex);
		String text = this.cameraSession.getStringFromArray(R.array.flashmode_entries, this.cameraSession.zoomIndex);
		this.flashButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
		this.flashButton.setText(text);
	}

	// 点击闪光灯
	public void onClickFlashmode(View view) {
		// Advances and wraps: with three modes, index 2 becomes 0. The index is committed to
		// preferences so that restoreFlashMode reloads it after the camera reopens or when night
		// scene ends.
		this.cameraSession.zoomIndex = ((this.cameraSession.zoomIndex + 1) % this.flashModeValues.length);

		SharedPreferences.Editor editor = this.cameraSession.prefs.edit();
		editor.putInt("pref_key_camera_flash_mode", this.cameraSession.zoomIndex);
		editor.commit();

		this.cameraSession.parameters.setFlashMode(this.cameraSession.getStringFromArray(R.array.flashmode_values,
				this.cameraSession.zoomIndex));
		this.updateFlashModeUi();
		this.applyCameraParameters();
	}

	// 点击更改模式
	// in the case of night mode
	// 1 flash = on
	// 2 flashlight disabled
	// 3 exposure-metering center-weighted
	// 4 exposure-compensation at its minimum
	public void onClickScenemode(View view) {
		// Only the button's icon and text colour follow this index; no scene mode value is written
		// to the parameters here.
		this.cameraSession.orientation = ((this.cameraSession.orientation + 1) % this.sceneModeValues.length);

		this.updateSceneModeUi();

		// Without exposure compensation, flash and metering are left unchanged and nothing is
		// applied.
		if (!this.exposureCompensationSupported) {
			return;
		}

		if ("night".equals(this.cameraSession.getStringFromArray(R.array.scenemode_values, this.cameraSession.orientation))) {
			// If no flash value is "on", the current index is kept. The index set here is not
			// saved, so leaving night scene restores the user's own choice.
			for (int i = 0; i < this.flashModeValues.length; i++) {
				if ("on".equals(this.flashModeValues[i])) {
					this.cameraSession.zoomIndex = (i);
					break;
				}
			}
			this.updateFlashModeUi();
			this.cameraSession.parameters.setFlashMode(this.cameraSession.getStringFromArray(R.array.flashmode_values,
					this.cameraSession.zoomIndex));
			// Flash stays locked on while night scene is selected; the else branch unlocks it.
			this.flashButton.setClickable(false);

			this.cameraSession.setParameterIfSupported("auto-exposure", "center-weighted");
			this.cameraSession.parameters.setExposureCompensation(this.minExposure);
		} else {
			this.restoreFlashMode();
			this.flashButton.setClickable(true);

			this.cameraSession.setParameterIfSupported("auto-exposure", "frame-average");
			this.cameraSession.parameters.setExposureCompensation(0);
		}

		this.applyCameraParameters();

	}

	@Override
	// volume keys control the zoom
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both volume keys are always consumed, even at the zoom limits, so they never change the
		// volume here; other keys get the default handling.
		boolean consumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// zoomIndex stays within 0..maxZoom; at a limit, nothing is sent to the camera.
			if (this.zoomIndex >= this.maxZoom) {
				this.zoomIndex = this.maxZoom;
				break;
			}
			this.zoomIndex = this.zoomIndex + 1;
			this.applyZoom();
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (this.zoomIndex <= 0) {
				this.zoomIndex = 0;
				break;
			}
			this.zoomIndex = this.zoomIndex - 1;
			this.applyZoom();
			break;

		default:
			consumed = super.onKeyDown(keyCode, event);
			break;
		}
		return consumed;
	}

	private boolean applyZoom() {
		boolean applied = false;
		if (this.zoomSupported) {
			this.cameraSession.parameters.setZoom(this.zoomIndex);
			this.applyCameraParameters();
			applied = true;
		} else if (this.smoothZoomSupported) {
			// While a smooth zoom is running, this returns false and does not start another.
			if (this.smoothZoomState != ZoomState.STOPPED) {
				// already zooming. must wait for current zoom to complete
				return applied;
			}
			this.smoothZoomState = ZoomState.STARTED;
			this.cameraSession.camera.startSmoothZoom(this.zoomIndex);
			applied = true;
		}

		return applied;
	}

	private float[] buildZoomRatios() {
		float[] zr;
		if (this.smoothZoomSupported) {
			// Builds ratios in 0.2 steps: maxZoom 3 gives 1.0, 1.2, 1.4, 1.6. Each value is
			// rounded to one decimal through BigDecimal, which removes float drift from repeatedly
			// adding 0.2.
			zr = new float[this.maxZoom + 1];
			float z = 1.0f;
			for (int i = 0; i < zr.length; i++) {
				zr[i] = new BigDecimal(z).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
				z += 0.2f;
			}
		} else if (this.zoomSupported) {
			List<Integer> list = this.cameraSession.parameters.getZoomRatios();
			zr = new float[list.size()];
			for (int i = 0; i < zr.length; i++) {
				// getZoomRatios reports ratios multiplied by 100, so 150 becomes 1.5.
				zr[i] = (list.get(i)).intValue() / 100f;
			}
		} else {
			// With no zoom support, a single 0 entry is returned.
			zr = new float[] { 0f };
		}

		return zr;
	}

	// 将参数写入相机
	private void applyCameraParameters() {
		Log.v("com.miririx.irs.camera.CameraActivity", "setCameraParameters");
		// Parameters are sent only when cameraSession reports the camera ready; otherwise the
		// edits stay in the parameters object.
		if (this.cameraSession.isCameraReady()) {
			this.cameraSession.camera.setParameters(this.cameraSession.parameters);
		}
	}

	// listeners ------------------------------------------------------------

	private final ZoomChangeHandler zoomListener = new ZoomChangeHandler(this, (byte) 0);

	private final ErrorLogCallback errorListener = new ErrorLogCallback(this, (byte) 0);

	// State ----------------------------------------------------------------

	private SnapshotState state = SnapshotState.IDLE;

	/**
	 * applyZoom starts a smooth zoom only from STOPPED and then sets STARTED; the field is
	 * package-private.
	 */
	ZoomState smoothZoomState = ZoomState.STOPPED;

	private SurfaceBoundsListener layoutListener = new ReferenceLineLayoutListener(this);

	// shutter action ------------------------------------------------------
	private View.OnClickListener shutterClickListener = new ShutterClickListener(this);

	/**
	 * The shutter path: focus first, then take the picture through pictureCallback. focusCallback
	 * below serves tap-to-focus instead.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new ShutterFocusCallback(this);

	Camera.PictureCallback pictureCallback = new PictureCallback(this);

	// ------------------------------------------------------------------------

	private View.OnTouchListener touchListener = new FocusTouchListener(this);

	Camera.AutoFocusCallback focusCallback = new ActivityAutoFocusCallback(this);

}
