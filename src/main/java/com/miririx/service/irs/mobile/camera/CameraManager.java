/*
 * Process-wide holder for camera state. init(context) builds the single instance once from an
 * Activity, reading display metrics, the chosen camera id and that camera's preference file.
 * getInstance then hands it out, throwing if init never ran. Callers put the opened Camera and its
 * Parameters in the public fields; the parameter helpers read and write that Parameters object, so
 * it must be set first. The focus state is the one field guarded by synchronization, so autofocus
 * callbacks can record results.
 */
package com.miririx.service.irs.mobile.camera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class CameraManager {
	/**
	 * Created by the first init call; later calls return it and ignore their context.
	 */
	private static CameraManager instance;
	/**
	 * Starts as NOT_STARTED; the autofocus callbacks set SUCCESS or FAIL through setState.
	 */
	private FocusState state = FocusState.NOT_STARTED;
	
	  public int orientation;

	    public int cameraId;

	    public List<Camera.Size> supportedPreviewSizes;

	    public List<Camera.Size> supportedPictureSizes;

	    public Camera camera = null;

	    public Camera.Parameters parameters = null;

	    protected final Activity activity;

	    public final DisplayMetrics displayMetrics;

	    public final float screenRatio;

	    public final CameraSizeComparator sizeComparator;

	    public SharedPreferences defaultPrefs;

	    public SharedPreferences prefs;

	    public Camera.Size previewSize;

	    public int zoomIndex = 0;

	    public Camera.Size pictureSize;

	    private CameraManager(Context context) {
	        // The context is cast, so anything other than an Activity throws ClassCastException
	        // here.
	        this.activity = (Activity) context;

	        this.displayMetrics = new DisplayMetrics();
	        this.activity.getWindowManager().getDefaultDisplay()
	                .getMetrics(displayMetrics);

	        this.screenRatio = (displayMetrics.heightPixels / displayMetrics.widthPixels);

	        this.sizeComparator = new CameraSizeComparator();

	        this.defaultPrefs = PreferenceManager
	                .getDefaultSharedPreferences(this.activity);

	        // Read from key pref_key_camera_id in the default preferences, 0 when absent. It names
	        // the per-camera file below: id 1 opens <package>_preferences_1 in mode 0,
	        // MODE_PRIVATE.
	        this.cameraId = this.defaultPrefs.getInt("pref_key_camera_id", 0);

	        this.prefs = this.activity.getSharedPreferences(
	                this.activity.getPackageName() + "_preferences_"
	                        + this.cameraId, 0);
	    }
	    
	    /**
	     * Both accessors lock the manager, so a state written from a callback thread is seen by
	     * the next getState.
	     */
	    public final synchronized FocusState getState()
	    {
	    	return state;
	    }
	    
	    public final synchronized void setState(FocusState state)
	    {
	    	this.state = state;
	    }
	    
	    public static CameraManager init(Context context) {
	        if (instance == null) {
	            instance = new CameraManager(context);
	        }
	        return instance;
	    }
	    
	    public static CameraManager getInstance() {
	        // Fails fast when init hasn't run, so any code reaching getInstance, the autofocus
	        // callbacks included, depends on init having been called earlier.
	        if (null == instance)
	            throw new RuntimeException("CameraGlobal is null。");
	        return instance;
	    }
	    
	    public final Drawable getDrawableFromArray(int resID, int index) {
	        TypedArray array = this.activity.getResources()
	                .obtainTypedArray(resID);

	        return ((Drawable) array.getDrawable(index));
	    }
	    
	    public final ColorStateList getColorStateListFromArray(int resID, int index) {
	        TypedArray array = this.activity.getResources()
	                .obtainTypedArray(resID);
	        return array.getColorStateList(index);
	    }
	    
	    public final String getStringFromArray(int resID, int index) {
	        String[] array = this.activity.getResources().getStringArray(resID);
	        // An index outside the array throws ArrayIndexOutOfBoundsException.
	        return array[index];
	    }
	    
	    private ArrayList<String> getSupportedValues(String setting) {
	        // Camera.Parameters lists a setting's options under the key with a "-values" suffix,
	        // as a comma list. For example "auto,macro" under focus-mode-values gives [auto,
	        // macro], and a missing key gives null.
	        String str = this.parameters.get(setting
	                + "-values");

	        StringTokenizer st = null;

	        if (str == null) {
	            return null;
	        }
	        st = new StringTokenizer(str, ",");
	        ArrayList values = new ArrayList();
	        while (st.hasMoreElements()) {
	            values.add(st.nextToken());
	        }
	        return values;
	    }
	    
	    public final boolean setParameterIfSupported(String setting, String value) {
	        List supportedValues = getSupportedValues(setting);

	        // The value is set only on an exact string match; an unknown setting or an unlisted
	        // value leaves parameters unchanged. The change lives in this Parameters object until
	        // it is passed to Camera.setParameters.
	        boolean isSupported = (supportedValues != null)
	                && (supportedValues.indexOf(value) >= 0);
	        if (isSupported) {
	            this.parameters.set(setting, value);
	        }
	        return false;

	    }
	    
	    /**
	     * Parameters are written to the camera only once it is open.
	     */
	    public final boolean isCameraReady() {
	        return this.camera != null;
	    }
	    
	    public final boolean hasCameraFeature() {
	        // "android.hardware.camera" is the value of PackageManager.FEATURE_CAMERA.
	        return activity.getPackageManager().hasSystemFeature(
	                "android.hardware.camera");
	    }
	    
}
