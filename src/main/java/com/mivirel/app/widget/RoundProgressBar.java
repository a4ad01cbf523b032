/*
 * Draws a circular progress arc that starts at twelve o'clock and sweeps 360 × progress / max
 * degrees, clockwise or counterclockwise, either as an outline or as a filled wedge. An optional
 * small dot marks the arc's leading end. Appearance comes from styled attributes in the main
 * constructor, and setProgress clamps the value and schedules a redraw.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivirel.app.R;

/**
 * <p>
 * RoundProgressBar
 * </p>
 * 
 */
public class RoundProgressBar extends View {
	private int dotColor;
	private int progressColor;
	private float dotWidth;
	private int max;
	private int progress;
	/**
	 * Defaults to false, so only the four-argument constructor can make the arc sweep clockwise.
	 */
	private boolean clockwise;
	private int dotRadius = 4;
	private Paint paint = new Paint();
	private boolean needShowDot;
	private float roundWidth;
	private int style;
	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		// With null attrs from the shorter constructors, every getter below returns its default.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		dotColor = mTypedArray.getColor(R.styleable.RoundProgressBar_dotColor, Color.RED);
		progressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		dotWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_dotWidth, 5);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		needShowDot = mTypedArray.getBoolean(R.styleable.RoundProgressBar_needShowDot, false);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STYLE_STROKE);
		mTypedArray.recycle();
	}

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, int defProColor, int defDotColor,
			boolean directionDef) {
		this(context, null);
		progressColor = defProColor;
		dotColor = defDotColor;
		clockwise = directionDef;
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2;
		// Inset by half the stroke so the ring's outer edge meets the view's width: width 200 and
		// roundWidth 10 give radius 95.
		int radius = (int) (centre - roundWidth / 2);
		// Integer math: progress 25 of max 100 gives 90, progress 1 of max 7 gives 51, and max 0
		// draws nothing.
		int roundAngle = max == 0 ? 0 : 360 * progress / max;
		// Canvas angles grow clockwise, so a negative sweep runs counterclockwise.
		float realAngle = clockwise ? roundAngle * 1 : roundAngle * (-1);

		// Finds the arc's end point relative to the centre; subtracting 90 moves 0° to twelve
		// o'clock, so a 90° sweep gives radian 0 and point (radius, 0), at three o'clock.
		double startRadian = (realAngle - 90) * Math.PI / 180;
		double endRadian = (realAngle - 90) * Math.PI / 180;

		double startY = Math.sin(startRadian) * radius;
		double startX = Math.cos(endRadian) * radius;

		// The dot is drawn before the arc, so the arc covers it where they overlap.
		if (needShowDot) {
			paint.setColor(dotColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(dotWidth);
			paint.setAntiAlias(true);
			canvas.drawCircle((float) startX + centre, (float) startY + centre,
					dotRadius, paint);
		}

		paint.setStrokeWidth(roundWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, realAngle, false, paint);
			break;
		}
		case STYLE_FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// No wedge is drawn at zero progress.
			if (progress != 0)
				canvas.drawArc(oval, -90, realAngle, true, paint);
			break;
		}
		}
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Negative values throw; zero is allowed and draws no arc.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Values above max are clamped: with max 100, setProgress(150) stores 100. postInvalidate lets
	 * this be called from a non-UI thread.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getDotColor() {
		return dotColor;
	}

	/**
	 * Sets the same field as setDotColor.
	 */
	public void setCricleColor(int cricleColor) {
		this.dotColor = cricleColor;
	}

	/**
	 * Returns the same field as getRoundProgressColor.
	 */
	public int getCricleProgressColor() {
		return progressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	/**
	 * The setters other than setProgress do not redraw, so their changes show on the next draw.
	 */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public float getDotWidth() {
		return dotWidth;
	}

	public void setDotWidth(float dotWidth) {
		this.dotWidth = dotWidth;
	}

	public int getRoundProgressColor() {
		return progressColor;
	}

	public void setRoundProgressColor(int roundProgressColor) {
		this.progressColor = roundProgressColor;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setDotColor(int dotColor) {
		this.dotColor = dotColor;
	}

	public boolean isNeedShowDot() {
		return needShowDot;
	}

	public void setNeedShowDot(boolean needShowDot) {
		this.needShowDot = needShowDot;
	}

}
