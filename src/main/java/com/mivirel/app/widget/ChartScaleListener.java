/*
 * Turns a two-finger pinch on the K-line chart into a new visible bar count. onScaleBegin records
 * how many bars fit in the starting finger span. Each later onScale, while the view's isMultiTouch
 * flag is set, keeps that bar count under the new span and works out how many bars the drawable
 * width then holds. The count is capped when spreading and floored when pinching.
 */
package com.mivirel.app.widget;

import android.view.ScaleGestureDetector;

/**
 * K线周期伸缩监听器
 */
class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final KChartsView chartsView;
    private int lastSpan;
    private int baseScale;

    ChartScaleListener(KChartsView chartsView) {
        this.chartsView = chartsView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpan = (int) detector.getCurrentSpan();
        // baseScale is the number of bars under the fingers at the start, e.g. a span of 300 with
        // barWidth 10 gives 30.
        baseScale = (int) (lastSpan / chartsView.barWidth);
        return super.onScaleBegin(detector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (chartsView.isMultiTouch) {
            // Acts only once the span has moved by more than one bar width since lastSpan, so
            // small jitters leave the count unchanged.
            if (detector.getCurrentSpan() - lastSpan > 0 && Math.abs(detector.getCurrentSpan() - lastSpan) > chartsView.barWidth) {
                //手指在向外扩张，显示的K线数量减少
                int visibleCount = (int) ((chartsView.getWidth() - chartsView.horizontalPadding * 2) / (detector.getCurrentSpan() / baseScale));
                // Example: with 800 px of drawable width and baseScale 30, a span of 400 gives
                // bars of about 13.3 px and 60 visible bars.
                if (chartsView.visibleCount != visibleCount) {
                    chartsView.setVisibleCountCapped(visibleCount);
                }
                // lastSpan moves only after a step is applied, so the next threshold is measured
                // from this span.
                lastSpan = (int) detector.getCurrentSpan();
            } else if (detector.getCurrentSpan() - lastSpan < 0 && Math.abs(detector.getCurrentSpan() - lastSpan) > chartsView.barWidth) {
                //手指向里收缩，显示的K线数量增加
                int visibleCount = (int) ((chartsView.getWidth() - chartsView.horizontalPadding * 2) / (detector.getCurrentSpan() / baseScale));
                if (chartsView.visibleCount != visibleCount) {
                    chartsView.setVisibleCountFloored(visibleCount);
                }
                lastSpan = (int) detector.getCurrentSpan();
            }
        }
        return super.onScale(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
    }

}
