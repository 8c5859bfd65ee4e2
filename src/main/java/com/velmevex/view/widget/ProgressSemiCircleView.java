/*
 * Draws a filled circle centred on the bottom edge, then a half-circle track over its top and a
 * progress arc whose colour depends on the value. Colours and stroke width come from XML
 * attributes in the constructor. Geometry is recomputed from the current size on every draw.
 * setProgress stores the value and requests a redraw.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velmevex.nissancar.R;

/** A progress bar. */
public class ProgressSemiCircleView extends View {

	private Drawable backgroundDrawable;

	private String label;

	private float arcRadius;

	private Paint backgroundPaint, trackPaint, progressPaint;

	// colors
	private int backgroundColor, trackColor, accentColor;

	private int centerX;

	private int centerY;

	private float radius;

	private float strokeWidth;

	/**
	 * Denominator of the sweep angle, fixed at 100 in this class.
	 */
	private int maxProgress = 100;

	private int progress;

	private Context hostContext;

	public ProgressSemiCircleView(Context parentContext, AttributeSet attr) {
		super(parentContext, attr);

		hostContext = parentContext;

		readAttributes(parentContext, attr);

		initPaints();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		Theme theme = context.getTheme();

		TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.ProgressSemiCircleView, 0, 0);

		// getDimension's fallback is in pixels, so a missing stroke width means 10 px. Missing
		// colours fall back to white.
		strokeWidth = array.getDimension(6, 10f);
		backgroundColor = array.getColor(0, Color.WHITE);
		accentColor = array.getColor(3, Color.WHITE);
		trackColor = array.getColor(2, Color.WHITE);
		backgroundDrawable = array.getDrawable(4);
		label = array.getString(5);
		array.recycle();

		arcRadius = radius + strokeWidth / 2;

	}

	private void initPaints() {
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);

		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeCap(Paint.Cap.SQUARE);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Putting the centre on the bottom edge leaves only the upper half of the circle and arcs
		// inside the view.
		centerX = getWidth() / 2;

		centerY = getHeight();

		// Integer halving comes first. For a width of 200 and a stroke of 10, radius is 80 and
		// arcRadius is 90, so the stroke's outer edge reaches 95, inside the 100 half-width.
		radius = getWidth() / 2 - strokeWidth * 2;

		arcRadius = getWidth() / 2 - strokeWidth;

		// paint background
		canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

		// draw track
		RectF bounds = new RectF();
		bounds.left = centerX - arcRadius;
		bounds.top = centerY - arcRadius;
		// Equals centerX + arcRadius, giving a square of side 2 × arcRadius around the centre.
		bounds.right = centerX - arcRadius + arcRadius * 2;
		bounds.bottom = centerY - arcRadius + arcRadius * 2;
		// Starting at -180 (the left side) and sweeping 180 degrees clockwise traces the top half
		// only.
		canvas.drawArc(bounds, -180, 180, false, trackPaint);

		// draw progress
		if (progress > 0) {
			RectF bounds1 = new RectF();
			bounds1.left = centerX - arcRadius;
			bounds1.top = centerY - arcRadius;
			bounds1.right = centerX - arcRadius + arcRadius * 2;
			bounds1.bottom = centerY - arcRadius + arcRadius * 2;

			// Compares the raw value, not a fraction of maxProgress. With max 100, 31 and above
			// use the OK colour.
			if (progress > 30) {
				progressPaint.setColor(getResources().getColor(R.color.level_ok));
			} else {
				progressPaint.setColor(getResources().getColor(R.color.level_low));
			}

			// Maps the value onto 180 degrees, e.g. progress 45 gives 45 / 100 × 180 = 81 degrees.
			float sweepAngle = (float) progress / (float) maxProgress * 180;
            canvas.drawArc(bounds1, -180, sweepAngle, false, progressPaint);
		}

	}

	public void setProgress(int value) {
		progress = value;

		// redraw canvas
		this.postInvalidate();

	}
}
