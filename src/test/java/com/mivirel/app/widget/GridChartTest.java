package com.mivirel.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridChartTest {

    @Test
    public void chartBandsFitTheGridAndTheHeight() {
        GridChart chart = new GridChart(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);

        // KChartsView puts the highest price at textSize + 4 and the lowest one
        // getUperChartHeight() - 2 further down: that must be the upper chart's bottom border.
        assertEquals(chart.upperChartBottom, chart.textSize + 2 + chart.getUperChartHeight(), 0.01f);
        // The labels step up the grid in quarters, so four spacings span the upper chart.
        assertEquals(chart.upperChartTop, chart.upperChartBottom - 4 * chart.getLatitudeSpacing(), 0.01f);
        // The volume bars end on the last pixel row.
        assertEquals(319f, chart.lowerChartTop + chart.getLowerChartHeight(), 0.01f);
        // TimesView writes the time axis at upperChartBottom + fontSize + chartMargin.
        assertTrue(chart.lowerChartTop >= chart.upperChartBottom + chart.fontSize + chart.chartMargin);
    }
}
