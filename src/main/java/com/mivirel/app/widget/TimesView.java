/*
 * Draws an intraday chart for one trading day of up to 240 minute entries. The upper area holds a
 * price line and an average-price line centred on the previous close, and the lower area holds
 * per-minute volume bars, along with axis labels and an optional crosshair. setTimesList stores
 * the entries and computes the largest deviation from the previous close and the largest volume.
 * onDraw turns these into pixel scales from GridChart's layout values, then draws the lines, the
 * labels and the crosshair in that order. In detail mode touches move the crosshair, and each draw
 * reports the entry under it, or the last entry, to a DetailListener.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mivirel.app.R;
import com.mivirel.app.bean.EomBean;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class TimesView extends GridChart {

	private List<TimesEntity> timesList;

	private double preClose;
	/**
	 * Half the vertical price range in price units; the chart spans preClose ± this value.
	 */
	private float maxDeviation;
	/**
	 * Holds 1.1 times the largest minute volume, so the tallest bar fills about 91% of the volume
	 * area.
	 */
	private float maxVolume;
	/**
	 * Pixels per price unit and per volume unit, recomputed on every draw.
	 */
	private float priceScale;
	private float volumeScale;
	private float priceChartHeight;
	private float volumeChartHeight;
	private float priceChartBottom;
	private float volumeChartBottom;
	
	/**
	 * Horizontal pixels per minute, sized so that 240 points fill the chart width.
	 */
	private float pointWidth;
	
	private final int maxPoints = 240;
	private boolean isIndex;

	// 十字线控制
	private boolean crosshairVisible;
	/**
	 * Last touch X, clamped to the drawn points before it is used.
	 */
	private float touchX;
	private DetailListener detailListener;

	public TimesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		reset();
	}

	public TimesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		reset();
	}

	public TimesView(Context context) {
		super(context);
		reset();
	}

	/**
	 * Called from every constructor; it hides the lower chart tabs and turns on the top titles in
	 * GridChart.
	 */
	private void reset() {
		super.setShowLowerChartTabs(false);
		super.setShowTopTitles(true);
		timesList = null;
		priceChartHeight = 0;
		priceChartBottom = 0;
		volumeChartBottom = 0;
		volumeChartHeight = 0;
		pointWidth = 0;
		preClose = 0;
		maxDeviation = 0;
		maxVolume = 0;
		priceScale = 0;
		volumeScale = 0;
		crosshairVisible = false;
		touchX = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Before any data is set only the grid is drawn, and the early return keeps drawCrosshair
		// from reading an empty list.
		if (timesList == null || timesList.size() <= 0) {
			return;
		}

		priceChartBottom = upperChartBottom - 2;
		priceChartHeight = getUperChartHeight() - 4;

		volumeChartBottom = getHeight() - 3;
		volumeChartHeight = getLowerChartHeight() - 2;

		if (showDetail) {
			// Example: width 1000 and sideMargin 10 in detail mode give (1000 - 20 - 2) / 240,
			// about 4.08 px per minute.
			pointWidth = (getWidth() - sideMargin * 2f - 2f) * 10f / 10f
					/ maxPoints;
		} else {
			pointWidth = (getWidth() - 4) * 10f / 10f / maxPoints;
		}

		if (maxDeviation > 0) {
			// The range 2 × maxDeviation maps onto the height less chartMargin: height 204,
			// chartMargin 4 and maxDeviation 0.5 give 200 px per price unit.
			priceScale = (priceChartHeight - chartMargin) / maxDeviation / 2;
		}
		// Both guards keep a scale at its last value instead of dividing by zero.
		if (maxVolume > 0) {
			volumeScale = volumeChartHeight / maxVolume;
		}

		drawPriceLines(canvas);
		drawAxisLabels(canvas);
		drawCrosshair(canvas);
	}

	/**
	 * 画出十字线
	 * 
	 * @param canvas
	 */
	private void drawCrosshair(Canvas canvas) {

		float chartWidth = getWidth();
		float rightBound;
		if (showDetail) {
			// rightBound is the X of the last entry, capped at the chart edge, so the crosshair
			// cannot move past the data.
			rightBound = Math.min(chartWidth - sideMargin,
					(timesList.size() - 1) * pointWidth + sideMargin + 1);
		} else {
			rightBound = Math.min(chartWidth,
					(timesList.size() - 1) * pointWidth + sideMargin + 1);
		}

		TimesEntity timesEntity;

		if (crosshairVisible) {
			// 十字线
			touchX = Math.max(touchX, sideMargin + 1);
			touchX = Math.min(touchX, rightBound);

			Paint crosshairPaint = new Paint();
			crosshairPaint.setColor(Color.LTGRAY);
			crosshairPaint.setAlpha(150);
			canvas.drawLine(touchX, fontSize + 2, touchX, upperChartBottom, crosshairPaint);
			canvas.drawLine(touchX, volumeChartBottom - volumeChartHeight,
					touchX, volumeChartBottom, crosshairPaint);

			// Maps X back to an index: touchX 411, sideMargin 10 and pointWidth 4 give (411 - 11)
			// / 4 = 100.
			int pos = (int) ((touchX - sideMargin - 1) / pointWidth);
			timesEntity = timesList.get(pos);

		} else {
			// Without a crosshair the last entry is reported, so listeners show the latest minute.
			int pos = (int) ((rightBound - sideMargin - 1) / pointWidth);
			timesEntity = timesList.get(pos);
		}

		// Runs on every draw, not only when the selected entry changes.
		if (detailListener != null) {
			detailListener.onDetailSelected(timesEntity);
		}
	}

	/**
	 * 画出刻度线
	 * 
	 * @param canvas
	 */
	private void drawAxisLabels(Canvas canvas) {
		float chartWidth = getWidth();
		Paint paint = new Paint();
		paint.setTextSize(fontSize);

		String leftLabel;
		String rightLabel;
		// Detail mode labels five grid lines from preClose - maxDeviation up to preClose +
		// maxDeviation in half steps; the other mode labels only the two extremes.
		if (showDetail) {

			paint.setColor(getResources().getColor(R.color.cf_line_grey_fond_color));
			// Left labels are prices formatted with isIndex; right labels give the same levels as
			// percent change from preClose.
			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose
					- maxDeviation, isIndex);
			canvas.drawText(leftLabel, 2, upperChartBottom + chartMargin,
					paint);
			rightLabel = new StringBuilder(String
					.valueOf(DataFormatUtils.formatMoneyWide(-maxDeviation
							* 100 / preClose))).append("%").toString();
			// Right labels are right-aligned by estimating each character at half the font size.
			canvas.drawText(rightLabel,
					chartWidth - 5 - (rightLabel.length() * fontSize / 2f),
					upperChartBottom + chartMargin, paint);

			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose
					- maxDeviation * 1 / 2, isIndex);
			canvas.drawText(leftLabel, 2, upperChartBottom
					- getLatitudeSpacing() + chartMargin, paint);
			rightLabel = new StringBuilder(String
					.valueOf(DataFormatUtils.formatMoneyWide(-maxDeviation
							* 100 * 1 / 2 / preClose))).append("%").toString();
			canvas.drawText(rightLabel,
					chartWidth - 5 - (rightLabel.length() * fontSize / 2f),
					upperChartBottom - getLatitudeSpacing() + chartMargin, paint);

			// The middle line is the previous close, labelled 0.00%.
			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose, isIndex);
			canvas.drawText(leftLabel, 2, priceChartBottom
					- getLatitudeSpacing() * 2 + chartMargin, paint);
			rightLabel = new StringBuilder(String.valueOf("0.00")).append("%")
					.toString();
			canvas.drawText(rightLabel,
					chartWidth - 6 - (rightLabel.length() * fontSize / 2f),
					upperChartBottom - getLatitudeSpacing() * 2 + chartMargin, paint);

			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose + maxDeviation
					* 1 / 2, isIndex);
			canvas.drawText(leftLabel, 2, upperChartBottom
					- getLatitudeSpacing() * 3 + chartMargin, paint);
			rightLabel = new StringBuilder(String
					.valueOf(DataFormatUtils.formatMoneyWide(maxDeviation * 100
							* 1 / 2 / preClose))).append("%").toString();
			canvas.drawText(rightLabel,
					chartWidth - 6 - (rightLabel.length() * fontSize / 2f),
					upperChartBottom - getLatitudeSpacing() * 3 + chartMargin, paint);

			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose + maxDeviation, isIndex);
			canvas.drawText(leftLabel, 2, fontSize + fontSize, paint);
			rightLabel = new StringBuilder(String.valueOf(DataFormatUtils
					.formatMoneyWide(maxDeviation * 100 / preClose)))
					.append("%").toString();
			canvas.drawText(rightLabel,
					chartWidth - 6 - (rightLabel.length() * fontSize / 2f), fontSize + fontSize, paint);

			float offset = 2f;
			// The time labels mark the session open, the midday break and the close below the
			// price area.
			canvas.drawText("09:30", sideMargin, priceChartBottom + fontSize
					+ chartMargin + offset, paint);
			canvas.drawText("11:30/13:00", chartWidth / 2 - fontSize
					* 2.5f, priceChartBottom + fontSize + chartMargin
					+ offset, paint);
			canvas.drawText("15:00", chartWidth - sideMargin - fontSize
					* 2.5f, priceChartBottom + fontSize + chartMargin
					+ offset, paint);
		} else {
			paint.setColor(getResources().getColor(R.color.cf_line_grey_fond_color));
			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose
					- maxDeviation, isIndex);
			canvas.drawText(leftLabel, (1 + 1), priceChartBottom, paint);

			rightLabel = new StringBuilder(String
					.valueOf(DataFormatUtils.formatMoneyWide(-maxDeviation
							* 100 / preClose))).append("%").toString();
			canvas.drawText(rightLabel,
					chartWidth - 5 - (rightLabel.length() * fontSize / 2f),
					priceChartBottom, paint);

			leftLabel = DataFormatUtils.formatMoneyByFlag(preClose + maxDeviation, isIndex);
			canvas.drawText(leftLabel, (1 + 1), fontSize + chartMargin + fontSize, paint);

			rightLabel = new StringBuilder(String.valueOf(DataFormatUtils
					.formatMoneyWide(maxDeviation * 100 / preClose)))
					.append("%").toString();
			canvas.drawText(rightLabel,
					chartWidth - 6 - (rightLabel.length() * fontSize / 2f),
					fontSize + chartMargin + fontSize, paint);

			float offset = 2f;
			canvas.drawText("09:30", 2, priceChartBottom + fontSize
					+ chartMargin + offset, paint);
			canvas.drawText("11:30/13:00", chartWidth / 2 - fontSize
					* 2.5f, priceChartBottom + fontSize + chartMargin
					+ offset, paint);
			canvas.drawText("15:00", chartWidth - 2 - fontSize
					* 2.5f, priceChartBottom + fontSize + chartMargin
					+ offset, paint);
		}
	}

	private void drawPriceLines(Canvas canvas) {

		float x = 1 + sideMargin;
		float lastPriceY = 0;
		float lastAvgPriceY = 0;
		Paint timesPaint = new Paint();

		for (int i = 0; i < timesList.size() && i < maxPoints; i++) {
			TimesEntity entity = timesList.get(i);

			timesPaint.setStrokeWidth(3);

			double price = entity.getMatch();
			double avgPrice = entity.getAvgMatch();

			// Maps price to Y: preClose - maxDeviation lands on priceChartBottom - chartMargin,
			// and preClose + maxDeviation lands 2 × maxDeviation × priceScale higher, at the top.
			float priceY = (float) (priceChartBottom - chartMargin - (price + maxDeviation - preClose)
					* priceScale);
			float avgPriceY = (float) (priceChartBottom - chartMargin - (avgPrice + maxDeviation
					- preClose) * priceScale);

			if (showDetail) {
				// Each step draws segments from the previous point to this one, so the first entry
				// only sets the starting point.
				if (i != 0) {
					timesPaint.setColor(getResources().getColor(R.color.cf_line_yellow_color));
					canvas.drawLine(x, lastAvgPriceY, i * pointWidth + (sideMargin + 3), avgPriceY,
							timesPaint);

					timesPaint.setColor(getResources().getColor(R.color.cf_line_blue_color));
					canvas.drawLine(x, lastPriceY, sideMargin + 3 + i * pointWidth, priceY,
							timesPaint);
					
					// A dot marks the newest price while the day's 240 points are not yet
					// complete.
					if (i + 1 == timesList.size() && (i + 1) != maxPoints) {
						canvas.drawCircle(sideMargin + 3 + i * pointWidth, priceY, 4, timesPaint);
					}
				}

				// x is advanced before the volume bar, so the bar sits under this entry.
				x = sideMargin + 3 + i * pointWidth;

			} else {
				if (i != 0) {
					timesPaint.setColor(getResources().getColor(R.color.cf_line_yellow_color));
					canvas.drawLine(x, lastAvgPriceY, i * pointWidth + 3, avgPriceY,
							timesPaint);

					timesPaint.setColor(getResources().getColor(R.color.cf_line_blue_color));
					canvas.drawLine(x, lastPriceY, 3 + i * pointWidth, priceY,
							timesPaint);
					
					if (i + 1 == timesList.size() && (i + 1) != maxPoints) {
						canvas.drawCircle(x, priceY, 5, timesPaint);
					}
				}

				x = 3 + i * pointWidth;
			}

			long volume = entity.getMinuteVolume();
			timesPaint.setStrokeWidth(2);
			timesPaint.setColor(getResources().getColor(R.color.dimgray));
			// Bars grow upward from volumeChartBottom by volume × volumeScale.
			canvas.drawLine(x, volumeChartBottom, x, volumeChartBottom - volume
					* volumeScale, timesPaint);

			lastAvgPriceY = avgPriceY;
			lastPriceY = priceY;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// In detail mode every event is consumed here rather than passed to GridChart.
		if (showDetail) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				// Returning false for a down within 2 px of either edge means the rest of that
				// gesture is not delivered here.
				if (touchX < 1 + 1 || touchX > getWidth() - 1 - 1) {
					return false;
				}
				crosshairVisible = true;
				postInvalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				// Lifting the finger hides the crosshair; the next draw reports the last entry
				// again.
				crosshairVisible = false;
				postInvalidate();
				return true;
			}
			return true;
			
		} else {
			return super.onTouchEvent(event);
		}
	}

	public void setTimesList(EomBean dayBean) {
		
		List<TimesEntity> timesList = dayBean.getTimelyList();
		double preClose = dayBean.getPreClose();
		
		// An empty or missing list leaves the previous data in place.
		if (timesList == null || timesList.size() <= 0) return;

		// Info type 2 sets isIndex, which is passed to formatMoneyByFlag for every price label.
		isIndex = dayBean.getInfoType() == 2;

		this.timesList = timesList;

		TimesEntity firstTime = timesList.get(0);
		double firstAvgPrice = firstTime.getAvgMatch();
		double firstPrice = firstTime.getMatch();
		long firstVolume = firstTime.getMinuteVolume();

		this.preClose = preClose;
		// maxVolume starts at the first entry's raw volume and is then raised to 1.1 × each volume
		// among the first 240.
		maxVolume = firstVolume;

		// Starts at 0, so the first entry also widens the price range.
		for (int i = 0; i < timesList.size() && i < maxPoints; i++) {

			TimesEntity entity = timesList.get(i);

			double avgPrice = entity.getAvgMatch();
			double price = entity.getMatch();
			long volume = entity.getMinuteVolume();

			maxDeviation = (float) (maxDeviation > Math.abs(price
					- preClose) ? maxDeviation : Math.abs(price
					- preClose));
			maxDeviation = (float) (maxDeviation > Math.abs(avgPrice
					- preClose) ? maxDeviation : Math.abs(avgPrice
					- preClose));
			// A floor of 1% of preClose keeps a flat day from collapsing the price range: preClose
			// 10 gives at least 0.1 on each side.
			maxDeviation = (float) (maxDeviation > Math
					.abs(preClose * 0.01) ? maxDeviation
					: Math.abs(preClose * 0.01));

			maxVolume = (float) (maxVolume > volume * 1.1 ? maxVolume
					: (volume * 1.1));

		}

		// postInvalidate lets data be set from a background thread.
		postInvalidate();
	}
	
	public void setOnDrawTimeDetailListener(DetailListener detailListener) {
		this.detailListener = detailListener;
	}
	
	public interface DetailListener {
		void onDetailSelected(TimesEntity detail);
	}

}
