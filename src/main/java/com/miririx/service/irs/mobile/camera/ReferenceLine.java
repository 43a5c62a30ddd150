/*
 * A transparent overlay view that draws four filled L-shaped corner marks around a crop rectangle.
 * setCropRect builds one Path holding all four marks and stores the rectangle; onDraw fills that
 * path only once both exist. ReferenceLineLayoutListener supplies the rectangle after each preview
 * layout.
 */
package com.miririx.service.irs.mobile.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 参考线
 */
public class ReferenceLine extends View {
	// paint
	private Paint paint;

	// rect
	private Rect rect;
	// path
	private Path path;

	public ReferenceLine(Context context) {
		this(context, null, 0);
	}

	public ReferenceLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReferenceLine(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.setBackgroundColor(Color.TRANSPARENT);// 背景透明
		
		int flags = Paint.DITHER_FLAG;
		this.paint = new Paint(flags);
		// With FILL style, each closed corner outline is drawn as a solid band.
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(2f);

		int argb = Color.argb(255, 173, 255, 47);// normal
		this.paint.setColor(argb);
		this.paint.setAntiAlias(true);

	}

	// Set the rect and build its corner marks
	public final void setCropRect(Rect cropRect) {
		// A null or empty rectangle is stored without building a path, and any path from an
		// earlier call is kept.
		if (cropRect == null || cropRect.isEmpty()) {
			this.rect = cropRect;
			return;
		}
		// Each arm is a tenth of the shorter side, so a 720x480 rectangle gives 48 px arms. Each
		// band lies just outside the rectangle and is lineOffset (6 px) thick.
		int width = Math.min(cropRect.height(), cropRect.width());
		int lineWidth = width / 10;
		int lineOffset = 6;

		this.path = new Path();
		// 左上角
		this.path.moveTo(cropRect.left, cropRect.top);
		this.path.lineTo(cropRect.left + lineWidth, cropRect.top);
		this.path.lineTo(cropRect.left + lineWidth, cropRect.top - lineOffset);
		this.path.lineTo(cropRect.left - lineOffset, cropRect.top - lineOffset);
		this.path.lineTo(cropRect.left - lineOffset, cropRect.top + lineWidth);
		this.path.lineTo(cropRect.left, cropRect.top + lineWidth);
		this.path.close();
		// 左下角
		this.path.moveTo(cropRect.left, cropRect.bottom);
		this.path.lineTo(cropRect.left + lineWidth, cropRect.bottom);
		this.path.lineTo(cropRect.left + lineWidth, cropRect.bottom
				+ lineOffset);
		this.path.lineTo(cropRect.left - lineOffset, cropRect.bottom
				+ lineOffset);
		this.path.lineTo(cropRect.left - lineOffset, cropRect.bottom
				- lineWidth);
		this.path.lineTo(cropRect.left, cropRect.bottom - lineWidth);
		this.path.close();
		// 右上角
		this.path.moveTo(cropRect.right, cropRect.top);
		this.path.lineTo(cropRect.right - lineWidth, cropRect.top);
		this.path.lineTo(cropRect.right - lineWidth, cropRect.top - lineOffset);
		this.path.lineTo(cropRect.right + lineOffset, cropRect.top - lineOffset);
		this.path.lineTo(cropRect.right + lineOffset, cropRect.top + lineWidth);
		this.path.lineTo(cropRect.right, cropRect.top + lineWidth);
		this.path.close();
		// 右下角
		this.path.moveTo(cropRect.right, cropRect.bottom);
		this.path.lineTo(cropRect.right - lineWidth, cropRect.bottom);
		this.path.lineTo(cropRect.right - lineWidth, cropRect.bottom
				+ lineOffset);
		this.path.lineTo(cropRect.right + lineOffset, cropRect.bottom
				+ lineOffset);
		this.path.lineTo(cropRect.right + lineOffset, cropRect.bottom
				- lineWidth);
		this.path.lineTo(cropRect.right, cropRect.bottom - lineWidth);
		this.path.close();

		this.rect = cropRect;
	}

	// Draw
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.paint == null) {
			return;
		}
		// Nothing is drawn until setCropRect has stored a rectangle and built a path.
		if (this.rect == null) {
			;
		} else if (this.path == null) {
			;
		} else {
			// 线
			canvas.drawPath(this.path, this.paint);
		}

	}
}
