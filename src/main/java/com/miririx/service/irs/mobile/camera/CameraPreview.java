package com.miririx.service.irs.mobile.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A simple wrapper around a Camera and a SurfaceView that renders a centered
 * preview of the Camera to the surface. We need to center the SurfaceView
 * because not all devices have cameras that support preview sizes at the same
 * aspect ratio as the device's display.
 */
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

	private final String TAG = "CameraPreview";

	private SurfaceView mSurfaceView;
	private SurfaceHolder mHolder;
	private Size mPreviewSize;
	private Camera mCamera;
	private SurfaceBoundsListener layoutListener;

	// 相机支持的参数
	private List<Size> mSupportedPreviewSizes;
	private List<Size> supportedPictureSizes;
	private Size pictureSize;

	public CameraPreview(Context context) {
		this(context, null);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mSurfaceView = new SurfaceView(context);
		addView(mSurfaceView);

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = mSurfaceView.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		mSurfaceView.setKeepScreenOn(true);

	}

	public final void setCamera(Camera camera) {
		this.mCamera = camera;
		if (this.mCamera != null) {
			this.mSupportedPreviewSizes = this.mCamera.getParameters()
					.getSupportedPreviewSizes();
			this.supportedPictureSizes = this.mCamera.getParameters()
					.getSupportedPictureSizes();
			// 从大到小排序
			Collections.sort(this.supportedPictureSizes, cameraState);
			// The list is sorted largest first; if every size is under 768 high, the largest size
			// is used.
			Size pictureSize = supportedPictureSizes.get(0);
			// 取高度不小于768的尺寸中最接近768的一个
			for (Size size : this.supportedPictureSizes) {
				// Stops at the first size under 768, so the last size kept is the smallest one
				// that is at least 768 high.
				if (size.height < 768) {
					break;
				}
				pictureSize = size;
				if (size.height == 768) {
					break;
				}
			}
			this.pictureSize = pictureSize;

			// These are published to the shared CameraManager so other camera classes read the
			// same sizes.
			CameraManager.getInstance().supportedPreviewSizes = this.mSupportedPreviewSizes;
			CameraManager.getInstance().supportedPictureSizes = this.supportedPictureSizes;
			CameraManager.getInstance().pictureSize = this.pictureSize;

			this.requestLayout();
		}
	}

	public final void setLayoutListener(SurfaceBoundsListener listener) {
		this.layoutListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d(this.TAG, "onMeasure");
		Log.d(this.TAG, "widthMeasureSpec:" + widthMeasureSpec);
		Log.d(this.TAG, "heightMeasureSpec:" + heightMeasureSpec);
		// We purposely disregard child measurements because act as a
		// wrapper to a SurfaceView that centers the camera preview instead
		// of stretching it.
		final int width = resolveSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		final int height = resolveSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);

		// The preview size is chosen only after setCamera has supplied sizes; until then onLayout
		// fills the whole view.
		if (this.mSupportedPreviewSizes != null && this.mCamera != null) {
			if (this.mSupportedPreviewSizes != null) {
				// 按照拍照尺寸的纵横比选择预览尺寸
				double targetAspectRatio = (double) this.pictureSize.width
						/ this.pictureSize.height;
				this.mPreviewSize = this.chooseOptimalSize(
						this.mSupportedPreviewSizes, targetAspectRatio);
				CameraManager.getInstance().previewSize = this.mPreviewSize;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		Log.d(this.TAG, "onLayout");

		if (getChildCount() > 0) {
			final View child = getChildAt(0);
			int left = 0, top = 0, right = 0, bottom = 0;
			final int width = r - l;
			final int height = b - t;
			int previewWidth = width;
			int previewHeight = height;
			if (this.mPreviewSize != null) {
				previewWidth = this.mPreviewSize.width;
				previewHeight = this.mPreviewSize.height;
			}
			// Center the child SurfaceView within the parent.
			if (width * previewHeight > height * previewWidth) {
				// Example: a 1280x720 view with a 640x480 preview gives width 960, centered at
				// left 160.
				final int scaledChildWidth = previewWidth * height
						/ previewHeight;
				left = (width - scaledChildWidth) / 2;
				right = (width + scaledChildWidth) / 2;
				bottom = b - t;
			} else {
				final int scaledChildHeight = previewHeight * width
						/ previewWidth;
				top = (height - scaledChildHeight) / 2;
				bottom = (height + scaledChildHeight) / 2;
				right = r - l;
			}

			child.layout(left, top, right, bottom);

			// do surface bounds listener
			// location and size
			if (this.layoutListener != null) {
				// The surface's own bounds go to the frame, so the guide lines up with the visible
				// preview and not with the whole view.
				this.layoutListener.setBounds(left, top, right, bottom);
			}

		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(this.TAG, "surfaceCreated");
		// The Surface has been created, acquire the camera and tell it where to
		// draw.
		try {
			if (this.mCamera != null) {
				this.mCamera.setPreviewDisplay(holder);
			}
		} catch (IOException exception) {
			Log.e(this.TAG, "IOException caused by setPreviewDisplay()",
					exception);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Surface will be destroyed when we return, so stop the preview.
		Log.d(this.TAG, "surfaceDestroyed");
		if (this.mCamera != null) {
			this.mCamera.stopPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Now that the size is known, set up the camera parameters and begin
		// the preview.
		Log.d(this.TAG, "surfaceChanged");
		if (this.mCamera != null) {
			Camera.Parameters parameters = CameraManager.getInstance().parameters;
			// 设置图像尺寸
			if (this.supportedPictureSizes != null) {
				// The picture size is set first because the preview aspect below is read back from
				// it.
				parameters.setPictureSize(this.pictureSize.width,
						this.pictureSize.height);
			}

			if (this.mSupportedPreviewSizes != null) {
				Camera.Size ps1 = parameters.getPictureSize();
				double targetAspectRatio = 1.0 * ps1.width / ps1.height;
				this.mPreviewSize = this.chooseOptimalSize(
						this.mSupportedPreviewSizes, targetAspectRatio);
			}
			Camera.Size ps2 = parameters.getPreviewSize();
			// This throws NullPointerException if chooseOptimalSize found no size and mPreviewSize
			// is null.
			if (!ps2.equals(this.mPreviewSize)) {
				parameters.setPreviewSize(this.mPreviewSize.width,
						this.mPreviewSize.height);
			}

			// The layout is redone because the preview size, and so the centered child's bounds,
			// may have changed.
			this.requestLayout();

			this.mCamera.setParameters(parameters);
			this.mCamera.startPreview();

		}
	}

	private Size chooseOptimalSize(final List<Size> supportedPreviewSizes,
			double screenAspectRatio) {

		Size result = null;
		double minDiff = Double.MAX_VALUE;

		if (supportedPreviewSizes != null) {
			// 从预览视图的宽高中取较小的值
			int toFit = Math.min(this.mSurfaceView.getHeight(),
					this.mSurfaceView.getWidth());
			// 视图尚未布局时使用屏幕高度
			if (toFit <= 0) {
				WindowManager wm = (WindowManager) this
						.getContext().getSystemService(Context.WINDOW_SERVICE);
				toFit = wm.getDefaultDisplay().getHeight();
			}
			double delta = Double.MAX_VALUE;
			for (Size size : supportedPreviewSizes) {
				if (Math.abs((double) size.width / size.height
						- screenAspectRatio) > 0.05) {
					continue;
				}

				// Among sizes with a matching aspect, the one whose height is closest to the
				// view's short side wins.
				double targetDelta = Math.abs(size.height - toFit);
				if (targetDelta < delta) {
					delta = targetDelta;
					result = size;
				}
			}

			// 没有符合屏幕的Aspect Ratio的Preview
			// 则找一个比例不对应，但是高度最接近的尺寸
			if (result == null) {
				Log.d(this.TAG, "No preview size match the aspect ratio");
				for (Size size : supportedPreviewSizes) {
					if (Math.abs(size.height - toFit) < minDiff) {
						result = size;
						minDiff = Math.abs(size.height - toFit);
					}
				}
			}
		}
		return result;
	}

	// compare the big small
	private final CameraSizeComparator cameraState = new CameraSizeComparator();

	private Camera.AutoFocusCallback focusCallback = new PreviewAutoFocusCallback(this);

}
