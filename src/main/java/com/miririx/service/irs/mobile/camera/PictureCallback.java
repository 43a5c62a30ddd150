/*
 * Receives the JPEG bytes from the camera, writes them to the file whose name the owning
 * CameraActivity holds, and then ends that activity with a result. On success the result carries
 * the activity's image type and file name with RESULT_OK. On a write failure it carries the
 * exception message with RESULT_CANCELED. The activity must set imageFileName and imageTypeValue
 * before the picture is taken.
 */
package com.miririx.service.irs.mobile.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照完成：相机交回的 JPEG 写入图片文件，返回图片类型和文件名称
 */
final class PictureCallback implements Camera.PictureCallback {

	/**
	 * Supplies both the output file name and the result target, so this callback works only for a
	 * CameraActivity.
	 */
	final CameraActivity activity;

	PictureCallback(CameraActivity cameraActivity) {
		this.activity = cameraActivity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		Intent intent = new Intent();
		// Try-with-resources closes the stream on both paths, and an IOException thrown while
		// closing is caught too, so a failed close also ends up on the cancelled path. A null
		// imageFileName makes FileOutputStream throw NullPointerException, which this catch does
		// not handle.
		try (FileOutputStream out = new FileOutputStream(this.activity.imageFileName)) {
			out.write(data);
		} catch (IOException e) {
			Log.e("com.miririx.irs.camera.CameraActivity", "save picture", e);
			intent.putExtra("com.miririx.irs.EXTRA_ERROR_MESSAGE", e.getMessage());
			this.activity.setResult(Activity.RESULT_CANCELED, intent);
			this.activity.finish();
			// Returning here keeps the success extras and RESULT_OK from overwriting the cancelled
			// result on an activity that is already finishing.
			return;
		}
		intent.putExtra("com.miririx.irs.EXTRA_IMAGE_TYPE", this.activity.imageTypeValue);
		intent.putExtra("com.miririx.irs.EXTRA_IMAGE_FILE_NAME", this.activity.imageFileName);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
