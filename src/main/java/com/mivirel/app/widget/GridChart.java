package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图表网格: the frame, latitude and longitude lines that KChartsView and TimesView draw on.
 * The upper (price) chart runs from upperChartTop to upperChartBottom, the lower (volume) chart
 * from lowerChartTop to the bottom edge; the strip between them holds the axis labels.
 */
public class GridChart extends View {

	private static final int COLOR_GRID = 0xFF555555;
	/** Share of the height left for the two charts that goes to the upper chart. */
	private static final float UPPER_CHART_RATIO = 0.75f;
	/** Latitude intervals of the upper chart; the subclasses label k = 0..4 spacings. */
	private static final int LATITUDE_NUM = 4;

	protected float axisMargin;
	protected float horizontalPadding;
	protected float sideMargin;
	protected float chartMargin;
	protected float textSize;
	protected float fontSize;
	protected float upperChartOffset;
	protected float upperChartTop;
	protected float upperChartBottom;
	protected float lowerChartTop;
	protected boolean showDetail;
	protected boolean fullScreenMode;
	private boolean showLongitudes = true;
	private boolean showLowerChartTabs;
	private boolean showTopTitles;

	public GridChart(Context context) {
		super(context);
		initSizes();
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes();
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSizes();
	}

	private void initSizes() {
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
		fontSize = textSize;
		float density = getResources().getDisplayMetrics().density;
		chartMargin = 3 * density;
		sideMargin = 2;
		axisMargin = 0;
		horizontalPadding = axisMargin;
		upperChartOffset = 0;
	}

	/**
	 * Places the two charts in the current height: a top strip of textSize + 2, the label strip
	 * of fontSize + chartMargin + 4 between the charts, and the rest split 3:1.
	 */
	private void computeBounds() {
		float height = getHeight();
		float gap = fontSize + chartMargin + 4;
		upperChartTop = textSize + 2;
		upperChartBottom = upperChartTop + (height - upperChartTop - gap - 1) * UPPER_CHART_RATIO;
		lowerChartTop = upperChartBottom + gap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		computeBounds();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		computeBounds();
		float left = showDetail ? sideMargin : 0;
		float right = getWidth() - 1 - left;
		float bottom = getHeight() - 1;
		Paint paint = new Paint();
		paint.setColor(COLOR_GRID);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left, upperChartTop, right, upperChartBottom, paint);
		canvas.drawRect(left, lowerChartTop, right, bottom, paint);
		if (showLongitudes) {
			float width = right - left;
			for (int i = 1; i < 4; i++) {
				float x = left + width * i / 4;
				canvas.drawLine(x, upperChartTop, x, upperChartBottom, paint);
				canvas.drawLine(x, lowerChartTop, x, bottom, paint);
			}
		}
		paint.setPathEffect(new DashPathEffect(new float[]{6, 4}, 0));
		for (int k = 1; k < LATITUDE_NUM; k++) {
			float y = upperChartBottom - k * getLatitudeSpacing();
			canvas.drawLine(left, y, right, y, paint);
		}
		float middle = (lowerChartTop + bottom) / 2;
		canvas.drawLine(left, middle, right, middle, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 纬线间距: the upper chart is cut into LATITUDE_NUM equal rows.
	 */
	public float getLatitudeSpacing() {
		return getUperChartHeight() / LATITUDE_NUM;
	}

	/**
	 * 上表高度. With upperChartOffset 0 the price that KChartsView maps lowest lands on
	 * upperChartBottom.
	 */
	public float getUperChartHeight() {
		return upperChartBottom - upperChartTop - upperChartOffset;
	}

	/**
	 * 下表高度, from lowerChartTop to the last pixel row.
	 */
	public float getLowerChartHeight() {
		return getHeight() - 1 - lowerChartTop;
	}

	public void setFullScreen(boolean fullScreen) {
		fullScreenMode = fullScreen;
		invalidate();
	}

	/**
	 * 可触摸时显示详细模式
	 */
	public void setCanTouch(boolean canTouch) {
		showDetail = canTouch;
		invalidate();
	}

	public void setShowLongitudes(boolean showLongitudes) {
		this.showLongitudes = showLongitudes;
		invalidate();
	}

	public void setShowLowerChartTabs(boolean showLowerChartTabs) {
		this.showLowerChartTabs = showLowerChartTabs;
	}

	public void setShowTopTitles(boolean showTopTitles) {
		this.showTopTitles = showTopTitles;
	}
}
