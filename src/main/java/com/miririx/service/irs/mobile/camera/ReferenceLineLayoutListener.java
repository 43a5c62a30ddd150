/*
 * Places the reference frame whenever CameraPreview lays out its centred surface, using the first
 * two arguments as the surface's left and top. It centres a rectangle with the activity's aspect
 * that fills 80% of the limiting dimension, moves it into preview coordinates, and shows the usage
 * text.
 */
package com.miririx.service.irs.mobile.camera;

import android.graphics.Rect;
import android.util.Log;

final class ReferenceLineLayoutListener implements SurfaceBoundsListener {

	final CameraActivity activity;

	ReferenceLineLayoutListener(CameraActivity cameraActivity) {
		this.activity = cameraActivity;
	}

	@Override
	public final void setBounds(int w, int h, int r, int b) {
		int width = r - w;
		int height = b - h;
		double _aspect = this.activity.aspect;
		// 初始化矩形框：按纵横比居中，占可用区域的80%
		Rect rect = new Rect();
		if (_aspect <= 0) {
		} else {
			double scale = 0.8;
			// For a 1000x600 surface with aspect 1.5: min(1000, 900) × 0.8 = 720 wide and 480
			// high, with margins of 140 and 60. An aspect of 0 or below leaves the rectangle
			// empty, which skips the offset and builds no new corners.
			int rectWidth = (int) (Math.min(width, height * _aspect) * scale);
			int rectHeight = (int) (rectWidth / _aspect);

			int marginTop = (height - rectHeight) / 2;
			int marginLeft = (width - rectWidth) / 2;

			rect = new Rect(marginLeft, marginTop, rectWidth + marginLeft,
					rectHeight + marginTop);
			Log.d("com.miririx.irs.camera.CameraActivity", width + "," + height
					+ "," + _aspect + "," + rect.toShortString());
		}

		if (!rect.isEmpty()) {
			rect.offsetTo(rect.left + w, rect.top + h);
		}
		this.activity.referenceLine.setCropRect(rect);

		// 用途描述
		this.activity.previewUsage.setText(this.activity.usage);
	}

}
