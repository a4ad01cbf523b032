/*
 * A custom view that draws a four-by-four grid and, when a list of beans is set, a filled line
 * chart of one numeric field of those beans with value and date labels. Each onDraw recomputes
 * xStep and yStep from the view size, then draws the grid, the labels and the paths. setType picks
 * the field and passes its values to updateRange, which stores minValue and maxValue and calls
 * invalidate. setListBean only stores the list, so setType or updateRange must follow it before
 * the chart scales to the new data.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.FundLineBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FundChart extends View {
	private Paint solidPaint, dashedPaint, leftTextPaint, centerTextPaint,
			rightTextPaint, linePaint, fillPaint, pointPaint;
	private float topPadding = 0f;
	private float leftPadding = 100f;
	private float rightPadding = 15f;
	private float bottomPadding = 50f;
	/**
	 * Width and height of one grid cell, recomputed on every onDraw and shared by all drawing
	 * helpers.
	 */
	private float xStep, yStep;

	/**
	 * Both start at 1, and equal values make drawChartLines draw a flat line on the middle grid
	 * line.
	 */
	private double minValue, maxValue;

	private float textSize = 21f;

	private List<FundLineBean> listBean;

	/**
	 * Type 1 plots lastMonthAvgDisPreRate with a percent sign, 2 plots fundShares and 3 plots
	 * lastMonthAvgAmount; any other value plots 0 with empty labels.
	 */
	private int type = 1;

	public FundChart(Context context) {
		super(context);
		initPaints();
	}

	public FundChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public FundChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {

		solidPaint = new Paint();
		solidPaint
				.setColor(getResources().getColor(
						R.color.umeng_fb_color_btn_normal));
		solidPaint.setStrokeWidth(2f);

		dashedPaint = new Paint();

		dashedPaint.setStyle(Style.STROKE);
		// Dashes are 20 px on and 5 px off, starting 5 px into the pattern.
		PathEffect effect = new DashPathEffect(new float[] { 20, 5, 20, 5 }, 5);
		dashedPaint.setPathEffect(effect);

		dashedPaint.setColor(getResources().getColor(
				R.color.umeng_fb_color_btn_normal));
		dashedPaint.setStrokeWidth(2f);

		leftTextPaint = new Paint();
		leftTextPaint
				.setColor(getResources().getColor(R.color.cf_title_fond_grey_color));
		leftTextPaint.setStrokeWidth(2f);
		leftTextPaint.setTextSize(textSize);
		leftTextPaint.setTextAlign(Align.LEFT);

		centerTextPaint = new Paint();
		centerTextPaint
				.setColor(getResources().getColor(R.color.cf_title_fond_grey_color));
		centerTextPaint.setStrokeWidth(2f);
		centerTextPaint.setTextSize(textSize);
		centerTextPaint.setTextAlign(Align.CENTER);

		rightTextPaint = new Paint();
		rightTextPaint
				.setColor(getResources().getColor(R.color.cf_title_fond_grey_color));
		rightTextPaint.setStrokeWidth(2f);
		rightTextPaint.setTextSize(textSize);
		rightTextPaint.setTextAlign(Align.RIGHT);

		fillPaint = new Paint();
		fillPaint.setColor(getResources().getColor(R.color.t_bule));
		fillPaint.setStyle(Style.FILL);

		linePaint = new Paint();
		linePaint.setColor(getResources().getColor(
				R.color.mivirel_layout_fond_blue_color));
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(2f);
		linePaint.setAntiAlias(true);

		pointPaint = new Paint();
		pointPaint.setColor(getResources().getColor(
				R.color.mivirel_layout_fond_blue_color));
		pointPaint.setStyle(Style.FILL);
		pointPaint.setStrokeWidth(10f);

		minValue = 1;
		maxValue = 1;
	}

	// Fills the chart with generated sample entries.
	private void loadSampleData() {
		// Builds 30 entries whose values rise with the index and that all share one date label.
		Random random = new Random();
		listBean = new ArrayList<FundLineBean>();
		for (int i = 0; i < 30; i++) {
			FundLineBean bean = new FundLineBean();
			bean.lastMonthAvgAmount = 100 * i;
			bean.lastMonthAvgDisPreRate = 0.2+i;
			bean.fundShares = 200+i;
			bean.tradeAtStr = "08-01";
			listBean.add(bean);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getHeight();

		int width = getWidth();

		// The plot area is split into four columns, e.g. width 515 gives (515 - 100 - 15) / 4 =
		// 100.
		xStep = (width - leftPadding - rightPadding) / 4;
		yStep = (height - topPadding - bottomPadding) / 4;
		drawGrid(canvas, height, width);

		// The grid is drawn even with no data, but labels and lines need at least one entry.
		if (listBean != null && listBean.size() > 0) {
			drawAxisLabels(canvas, height, width);
			drawChartLines(canvas, height, width);
		}
	}

	private void drawGrid(Canvas canvas, int height, int width) {

		// Horizontal lines sit at k * yStep, which matches the plot top because topPadding is 0;
		// the middle line uses the dashed paint.
		canvas.drawLine(leftPadding, topPadding, width - rightPadding,
				topPadding, solidPaint);
		canvas.drawLine(leftPadding, yStep, width - rightPadding, yStep,
				solidPaint);
		canvas.drawLine(leftPadding, 2 * yStep, width - rightPadding, 2
				* yStep, dashedPaint);
		canvas.drawLine(leftPadding, 3 * yStep, width - rightPadding, 3
				* yStep, solidPaint);
		canvas.drawLine(leftPadding, 4 * yStep, width - rightPadding, 4
				* yStep, solidPaint);
		// The vertical lines end at height - bottomPadding, the same y as the bottom line at 4 *
		// yStep.
		canvas.drawLine(leftPadding, topPadding, leftPadding, height
				- topPadding - bottomPadding, solidPaint);
		canvas.drawLine(leftPadding + xStep, topPadding, leftPadding + xStep,
				height - topPadding - bottomPadding, solidPaint);
		canvas.drawLine(leftPadding + 2 * xStep, topPadding, leftPadding + 2
				* xStep, height - topPadding - bottomPadding, solidPaint);
		canvas.drawLine(leftPadding + 3 * xStep, topPadding, leftPadding + 3
				* xStep, height - topPadding - bottomPadding, solidPaint);
		canvas.drawLine(leftPadding + 4 * xStep, topPadding, leftPadding + 4
				* xStep, height - topPadding - bottomPadding, solidPaint);

	}

	private void drawAxisLabels(Canvas canvas, int height, int width) {
		// Value labels are drawn at x = 15 inside the left padding, at quarter steps of the range,
		// e.g. min 0.2 and max 29.2 give 0.2, 7.45, 14.7, 21.95 and 29.2; the top label uses
		// baseline 20 so its text is not cut off above y = 0.
		canvas.drawText(formatValue(minValue), 15, 4 * yStep, leftTextPaint);
		canvas.drawText(formatValue(minValue + (maxValue - minValue) / 4.0),
				15, 3 * yStep, leftTextPaint);
		canvas.drawText(formatValue(minValue + (maxValue - minValue) / 4.0 * 2),
				15, 2 * yStep, leftTextPaint);
		canvas.drawText(formatValue(minValue + (maxValue - minValue) / 4.0 * 3),
				15, 1 * yStep, leftTextPaint);
		canvas.drawText(formatValue(maxValue), 15, 20, leftTextPaint);

		// Date labels take entries at integer-divided quarter indices, e.g. 30 entries give
		// indices 0, 7, 14, 21 and 29.
		canvas.drawText(listBean.get(0).tradeAtStr, leftPadding, height
				- bottomPadding / 2, leftTextPaint);
		canvas.drawText(listBean.get(listBean.size() / 4).tradeAtStr, xStep
				+ leftPadding, height - bottomPadding / 2, centerTextPaint);
		canvas.drawText(listBean.get(listBean.size() / 4 * 2).tradeAtStr, 2
				* xStep + leftPadding, height - bottomPadding / 2,
				centerTextPaint);
		canvas.drawText(listBean.get(listBean.size() / 4 * 3).tradeAtStr, 3
				* xStep + leftPadding, height - bottomPadding / 2,
				centerTextPaint);
		canvas.drawText(listBean.get(listBean.size() - 1).tradeAtStr, 4 * xStep
				+ leftPadding, height - bottomPadding / 2, rightTextPaint);

	}

	/**
	 * Type 1 formats through DataFormatUtils and appends a percent sign; types 2 and 3 truncate
	 * toward zero; other types yield an empty string.
	 */
	private String formatValue(double value) {
		String result = "";
		switch (type) {
		case 1:
			result = DataFormatUtils.formatMoneyWide(value) + "%";
			break;
		case 2:
		case 3:
			result = (int) value + "";
			break;
		}
		return result;
	}

	// Values are mapped linearly between minValue (bottom line) and maxValue (top line).
	private void drawChartLines(Canvas canvas, int height, int width) {
		if (listBean.size() > 0) {
			int listSize = listBean.size();
			Path fillPath = new Path();
			Path linePath = new Path();
			// The fill path starts at the bottom-left corner so that the filled shape is the area
			// under the line.
			fillPath.moveTo(leftPadding, height - topPadding - bottomPadding);
			// A value maps to 4 * yStep - (v - min) / (max - min) * 4 * yStep, e.g. min 0.2, max
			// 29.2, yStep 100 and v 14.7 give 200; equal bounds skip the division by zero and use
			// the middle line.
			linePath.moveTo(
					leftPadding,
					maxValue == minValue ? 2 * yStep : 4 * yStep
							- ((float) ((getValueAt(0) - minValue) / ((maxValue - minValue)
									/ 4.0 / yStep))));
			for (int i = 0; i < listBean.size(); i++) {
				if (maxValue == minValue) {
					// Point i sits at leftPadding + 4 * xStep * i / size, so with 30 points and
					// xStep 100 the last point lands at 486.67, short of the right edge at 500.
					fillPath.lineTo(Float.parseFloat((leftPadding + xStep
							/ (listSize * 1.0f / 4) * i) + ""), 2 * yStep);

				} else {
					fillPath.lineTo(Float.parseFloat((leftPadding + xStep
							/ (listSize * 1.0f / 4) * i) + ""), 4
							* yStep
							- ((float) ((getValueAt(i) - minValue) / ((maxValue - minValue)
									/ 4.0 / yStep))));
				}
				if (maxValue == minValue) {
					linePath.lineTo(Float.parseFloat((leftPadding + xStep
							/ (listSize * 1.0f / 4) * i) + ""), 2 * yStep);

				} else {
					linePath.lineTo(Float.parseFloat((leftPadding + xStep
							/ (listSize * 1.0f / 4) * i) + ""), 4
							* yStep
							- ((float) ((getValueAt(i) - minValue) / ((maxValue - minValue)
									/ 4.0 / yStep))));
				}
			}
			// The last value is carried on to the right edge, and the path then drops to the
			// bottom line; the fill style closes the contour back to the start.
			fillPath.lineTo(Float.parseFloat((leftPadding + xStep * 4) + ""),
					maxValue == minValue ? 2 * yStep : 4
							* yStep
							- ((float) ((getValueAt(listSize - 1) - minValue) / ((maxValue - minValue)
									/ 4.0 / yStep))));
			fillPath.lineTo(Float.parseFloat((leftPadding + xStep * 4) + ""),
					height - topPadding - bottomPadding);

			linePath
					.lineTo(
							Float.parseFloat((leftPadding + xStep * 4) + ""),
							maxValue == minValue ? 2 * yStep : 4
									* yStep
									- ((float) ((getValueAt(listSize - 1) - minValue) / ((maxValue - minValue)
											/ 4.0 / yStep))));

			// The fill is drawn first so that the line stays visible on top of it.
			canvas.drawPath(fillPath, fillPaint);
			canvas.drawPath(linePath, linePaint);
		}
	}

	/**
	 * Reads the field chosen by type and returns 0 for an unknown type.
	 */
	private double getValueAt(int i) {
		double result = 0;
		switch (type) {
		case 1:
			result = listBean.get(i).lastMonthAvgDisPreRate;
			break;
		case 2:
			result = listBean.get(i).fundShares;
			break;
		case 3:
			result = listBean.get(i).lastMonthAvgAmount;
			break;
		}
		return result;
	}

	public void setType(int type) {
		this.type = type;
		// With a null or empty list only the type changes, and the range keeps its old bounds.
		if (listBean != null && listBean.size() > 0) {
			double[] yValues = new double[listBean.size()];
			switch (type) {
			case 1:
				for (int i = 0; i < listBean.size(); i++) {
					yValues[i] = listBean.get(i).lastMonthAvgDisPreRate;
				}
				break;
			case 2:
				for (int i = 0; i < listBean.size(); i++) {
					yValues[i] = listBean.get(i).fundShares;
				}

				break;
			case 3:
				for (int i = 0; i < listBean.size(); i++) {
					yValues[i] = listBean.get(i).lastMonthAvgAmount;
				}

				break;
			}
			updateRange(yValues);
		}
	}

	/**
	 * Finds the indices of the smallest and largest values in one pass that starts from element 0,
	 * so the array must hold at least one element; invalidate then schedules a redraw with the new
	 * bounds.
	 */
	public void updateRange(double[] yValues) {
		// Min/max values

		int maxIndex = 0;
		int minIndex = 0;

		for (int i = 1; i < yValues.length; i++) {
			if (yValues[i] < yValues[minIndex]) {
				minIndex = i;
			}
			if (yValues[i] > yValues[maxIndex]) {
				maxIndex = i;
			}
		}

		minValue = yValues[minIndex];
		maxValue = yValues[maxIndex];

		invalidate();
	}

	public List<FundLineBean> getListBean() {
		return listBean;
	}

	/**
	 * Stores the reference only, without redrawing or recomputing minValue and maxValue.
	 */
	public void setListBean(List<FundLineBean> listBean) {
		this.listBean = listBean;
	}
}
