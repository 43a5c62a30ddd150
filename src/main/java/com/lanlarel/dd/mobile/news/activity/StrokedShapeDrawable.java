/*
 * Draws a shape filled with the drawable's own paint, then outlines it with an opaque black stroke
 * paint whose width comes from CompanyBranchAdapter.dipToPx(context, 2).
 */
package com.lanlarel.dd.mobile.news.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public final class StrokedShapeDrawable extends ShapeDrawable {
	private Paint fillPaint = getPaint();
	/**
	 * The stroke paint is copied once at construction, so later changes to the fill paint do not
	 * reach the outline.
	 */
	private Paint strokePaint = new Paint(this.fillPaint);

	public StrokedShapeDrawable(Context context, Shape shape) {
		super(shape);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(CompanyBranchAdapter.dipToPx(
				context, 2));
		this.strokePaint.setARGB(255, 0, 0, 0);
	}

	@Override
	protected final void onDraw(Shape shape, Canvas canvas,
			Paint paint) {
		// Fill is drawn first and stroke second, so the outline is painted over the fill's edge.
		shape.draw(canvas, paint);
		shape.draw(canvas, this.strokePaint);
	}

	public final Paint getFillPaint() {
		return this.fillPaint;
	}

	public final Paint getStrokePaint() {
		return this.strokePaint;
	}
}
