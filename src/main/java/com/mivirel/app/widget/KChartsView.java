/*
 * Draws a candlestick chart with volume bars and four moving-average lines over a window of an
 * OHLCEntity list, and in full-screen mode lets the user pan, pinch-zoom and long-press for a
 * crosshair. setData, setAdj, setFullScreen, zooming and dragging change visibleCount or
 * startIndex and then call recomputeRange, which clamps the window and finds the price range that
 * drawing scales against. onDraw runs drawSelectionInfo, drawCandles (which also draws the
 * averages) and drawYAxisLabels in that order. drawCandles sets barWidth, which the touch code
 * reads back to turn finger movement into bar steps. List index startIndex is drawn at the right
 * edge, and higher indexes run leftwards.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.OHLCEntity;
import com.mivirel.app.utils.DataFormatUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * K线图VIEW
 ******************************************************************************/
public class KChartsView extends GridChart {

    //默认显示的周期数目45
    private int defaultVisibleCount = 45;
    //可见的周期数目
    int visibleCount;
    //当前显示数据的开始位置
    private int startIndex;
    //均线
    private Pair[] maLines = {new Pair<>("MA5", R.color.white),
            new Pair<>("MA10", R.color.mivirel_btn_cjgg_yellow),
            new Pair<>("MA20", R.color.mivirel_btn_cjgg_purple),
            new Pair<>("MA30", R.color.cf_font_blue_color)};
    //滑动的状态
    //闲置状态 不在滑动
    private static final int STATE_IDLE = 0;
    //准备模式 等待是否有后续动作
    private static final int STATE_PENDING = 1;
    //拖动模式 移动行为
    private static final int STATE_DRAG = 2;
    //多点触碰
    private static final int STATE_MULTI_TOUCH = 3;
    //黄色
    private static final int COLOR_YELLOW = 0xFFFFFF00;
    //红色
    private static final int COLOR_RED = 0xFFFF0000;
    //最小显示周期数目
    private static final int MIN_VISIBLE_BARS = 10;
    //字体左右padding
    private static final int TEXT_PADDING = 15;
    //横向滑动的状态
    private static int touchState;
    //最大值
    private double maxPrice;
    //最小值
    private double minPrice;
    //手指按下的绝对位置
    private float touchX;
    /**
     * Last touch Y; the crosshair's horizontal line is drawn at it, and ACTION_MOVE compares
     * against it to tell a hold from a move.
     */
    private float touchY;
    //标识多点触碰
    boolean isMultiTouch;
    //缩放的手势识别
    private ScaleGestureDetector scaleDetector;
    //每个的宽度
    double barWidth;
    //K线数据
    private List<OHLCEntity> dataList;
    //不复权/复权
    private boolean adjusted;
    //触摸的数据位置
    private int selectedIndex;
    //是否显示触摸数据
    boolean showCrosshair;
    //K线图监听
    private OnDrawKChartListener listener;
    //数据精度
    private boolean showDecimals;

    public KChartsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // maxPrice and minPrice stay at -1 until recomputeRange runs on data from setData, setAdj,
        // setFullScreen, a zoom or a drag.
        visibleCount = defaultVisibleCount;
        startIndex = 0;
        showCrosshair = false;
        maxPrice = -1;
        minPrice = -1;
        dataList = new ArrayList<>();
        // ScaleGestureDetector is only created on API level 8 and above, so scaleDetector stays
        // null below it and onTouchEvent checks for null before feeding it.
        if (Build.VERSION.SDK_INT >= 8) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // With no data a pinch changes nothing, and returning false lets the detector
                    // keep accumulating the span change.
                    if (dataList.size() <= 0) {
                        return false;
                    }
                    // Since onScale returns true after every event that has data, the detector
                    // treats each event as handled, so this ratio compares the span with the
                    // previous event only and the 0.85 and 1.15 thresholds apply per event.
                    double factor = detector.getCurrentSpan() / detector.getPreviousSpan();
                    //缩小
                    if (factor < 0.85) {
                        // Fingers closing show more bars: at least one more, else about 5% more.
                        // From 45 bars, (int)(45 / 0.95) is 47, which beats 46, and
                        // setVisibleCountCapped stops at twice defaultVisibleCount.
                        setVisibleCountCapped(Math.max(visibleCount + 1, (int) (visibleCount / 0.95)));
                    }
                    //放大
                    else if (factor > 1.15) {
                        // Fingers spreading show about 5% fewer bars, e.g. (int)(45 * 0.95) = 42,
                        // and setVisibleCountFloored never goes below MIN_VISIBLE_BARS.
                        setVisibleCountFloored((int) (visibleCount * 0.95));
                    }
                    // A redraw is requested even when the factor fell between the thresholds and
                    // nothing changed.
                    postInvalidate();
                    return true;
                }
            });
        }
    }

    /**
     * 重写OnDraw函数
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until there is data only the base grid is drawn.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // drawSelectionInfo runs first because it sets selectedIndex, which drawMaLine inside
        // drawCandles reads for the legend values; its crosshair math uses the barWidth left by
        // the previous draw.
        drawSelectionInfo(canvas);
        drawCandles(canvas);
        drawYAxisLabels(canvas);
        //显示到数据末尾时回调
        if (visibleCount + startIndex >= dataList.size() && listener != null) {
            String tradeDt = dataList.get(dataList.size() - 1).getTradeDt();
            listener.onTradeDateChanged(tradeDt);
        }
    }

    /**
     * 绘制选中的数据
     *
     * @param canvas 画布
     */
    private void drawSelectionInfo(Canvas canvas) {
        float width = getWidth();
        // Returns without notifying the listener when the last touch X lies in the left or right
        // margin.
        if (touchX > width - axisMargin || touchX < axisMargin) {
            return;
        }
        OHLCEntity entity;
        // Without a crosshair the reported entry is the one at startIndex, the bar drawn at the
        // right edge.
        int index = startIndex;
        if (showCrosshair) {
            int count = Math.min(visibleCount, dataList.size());
            double l = barWidth;
            double maxWidth = width - axisMargin;
            // touchX is clamped between the centre of the leftmost bar and the centre of the
            // rightmost drawn bar (or the plot's right edge), so the computed index lands on a
            // drawn bar.
            double maxStoppingDistance = Math.min(maxWidth, ((l * count) + axisMargin) - l / 2);
            touchX = (float) Math.max(touchX, axisMargin + l / 2);
            touchX = (float) Math.min(touchX, maxStoppingDistance);
            // Bars run right to left, so the index counts back from the left. With 45 bars of 20
            // px, axisMargin 0 and startIndex 0, touchX 10 gives (int)(45 - 0.5) = 44, the
            // leftmost bar, and touchX 890 gives (int)(45 - 44.5) = 0, the rightmost.
            selectedIndex = (int) (count - (touchX - axisMargin) / l + startIndex);
            // Column counted from the left, used to centre the vertical crosshair lines on that
            // bar.
            int selectedBarIdx = (int) ((touchX - axisMargin) / l);

            Paint crossHairPaint = new Paint();
            crossHairPaint.setColor(getResources().getColor(R.color.cf_font_light_red_color));
            crossHairPaint.setStrokeWidth(1f);
            //绘制选中的线
            canvas.drawLine((float) (selectedBarIdx * l + l / 2 + axisMargin), textSize + 2, (float) (selectedBarIdx * l + l / 2 + axisMargin), upperChartBottom, crossHairPaint);
            canvas.drawLine((float) (selectedBarIdx * l + l / 2 + axisMargin), getHeight() - 2, (float) (selectedBarIdx * l + l / 2 + axisMargin), lowerChartTop, crossHairPaint);
            canvas.drawLine(axisMargin, touchY, width - axisMargin, touchY, crossHairPaint);
            entity = dataList.get(selectedIndex);
        } else {
            entity = dataList.get(index);
        }
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.mivirel_color_font_gray));
        paint.setTextSize(textSize);
        // The chosen entry's volume is printed only in full-screen mode, just above the volume
        // area.
        if (fullScreenMode) {
            canvas.drawText("成交量:" + DataFormatUtils.formatYiWan((long) entity.getVolume()) + "手", axisMargin + 1F, lowerChartTop - 2, paint);
        }
        if (listener != null) {
            // Called on every draw that gets this far, with a flag saying whether the entry came
            // from the crosshair.
            listener.onEntitySelected(entity, showCrosshair);
        }
    }

    /**
     * In full screen, labels five prices at quarter steps of the range, e.g. min 10 and max 18
     * give 10, 12, 14, 16 and 18, placed upward by the base class's getLatitudeSpacing; otherwise
     * only min and max are labelled. Values come from the last recomputeRange.
     */
    private void drawYAxisLabels(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.cf_line_grey_fond_color));
        paint.setTextSize(textSize);
        if (fullScreenMode) {
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(minPrice, showDecimals), 1, upperChartBottom - 1 + upperChartOffset, paint);
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(minPrice + (maxPrice - minPrice) / 4, showDecimals), 1, upperChartBottom - getLatitudeSpacing() - 1 + upperChartOffset, paint);
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(minPrice + (maxPrice - minPrice) / 4 * 2, showDecimals), 1, upperChartBottom - getLatitudeSpacing() * 2 - 1 + upperChartOffset, paint);
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(minPrice + (maxPrice - minPrice) / 4 * 3, showDecimals), 1, upperChartBottom - getLatitudeSpacing() * 3 - 1 + upperChartOffset, paint);
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(maxPrice, showDecimals), 1, textSize * 2, paint);
        } else {
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(minPrice, showDecimals), 1, upperChartBottom - 1, paint);
            canvas.drawText(DataFormatUtils.formatMoneyByFlag(maxPrice, showDecimals), 1, textSize * 2 + upperChartOffset, paint);
        }
    }

    /**
     * 绘制K线图
     *
     * @param canvas 画布
     */
    private void drawCandles(Canvas canvas) {
        //初始化阴线画笔
        Paint lostPaint = new Paint();
        lostPaint.setStrokeWidth(2);
        lostPaint.setColor(getResources().getColor(R.color.cf_font_red_color));
        //初始化十字线画笔
        Paint dojiPaint = new Paint();
        dojiPaint.setStrokeWidth(2);
        dojiPaint.setColor(getResources().getColor(R.color.white));
        //初始化阳线画笔
        Paint profitPaint = new Paint();
        profitPaint.setStrokeWidth(2);
        profitPaint.setColor(getResources().getColor(R.color.cf_title_fond_green_color));
        //初始化交易量画笔
        Paint barPaint = new Paint();
        barPaint.setColor(getResources().getColor(R.color.dimgray));
        //画图
        //总宽度
        int width = getWidth();
        //单个图表的宽度
        barWidth = (width - 2F * axisMargin - 4F) / (double) MIN_VISIBLE_BARS * MIN_VISIBLE_BARS / visibleCount;
        //最大价格与最小价格差，即价格区间
        double priceHeight = maxPrice - minPrice;
        //拟合到K线图表的高度
        double heightArg = (getUperChartHeight() - 2) / priceHeight;
        //已经显示的数量
        int plotPoints = Math.min(visibleCount, dataList.size());
        // barWidth above is the plot width minus both margins and 4 px, shared over visibleCount
        // bars (the /10 and *10 cancel): 904 px, zero margins and 45 bars give 20 px each. Bars
        // are placed by plotPoints, so with fewer entries than visibleCount they fill from the
        // left and the right stays blank. vstart is the first row of the volume area and vend, its
        // usable height, scales the volumes.
        float vstart = lowerChartTop + 1;
        float vend = getHeight() - vstart - 2;
        //最大成交量
        double maxVol = 0;
        // maxVol is the largest absolute volume in the visible window, and every volume bar is
        // scaled against it.
        for (int i = startIndex; i < startIndex + visibleCount && i < dataList.size(); i++) {
            maxVol = maxVol > Math.abs(dataList.get(i).getVolume()) ? maxVol : Math.abs(dataList.get(i).getVolume());
        }
        //拟合到交易量图表的高度
        double volHeightArg = vend / (maxVol - 0);
        //画每一个K图表
        for (int i = 0; i < visibleCount && startIndex + i < dataList.size(); i++) {
            //当前数据的模型
            OHLCEntity entity = dataList.get(startIndex + i);
            //通过算法算出图表对应的高度
            float open, close, high, low;
            // y grows downward: maxPrice maps to textSize + 4 + upperChartOffset, and each price
            // unit below it adds heightArg px, the upper chart height less 2 px over the price
            // range. With a 202 px chart, a range of 10 to 20 and offset 0, heightArg is 20, so a
            // price of 15 sits at textSize + 104.
            if (adjusted) {
                open = (float) ((maxPrice - entity.getAdjOpen()) * heightArg + textSize + 4) + upperChartOffset;
                close = (float) ((maxPrice - entity.getAdjClose()) * heightArg + textSize + 4) + upperChartOffset;
                high = (float) ((maxPrice - entity.getAdjHigh()) * heightArg + textSize + 4) + upperChartOffset;
                low = (float) ((maxPrice - entity.getAdjLow()) * heightArg + textSize + 4) + upperChartOffset;
            } else {
                open = (float) ((maxPrice - entity.getOpen()) * heightArg + textSize + 4) + upperChartOffset;
                close = (float) ((maxPrice - entity.getClose()) * heightArg + textSize + 4) + upperChartOffset;
                high = (float) ((maxPrice - entity.getHigh()) * heightArg + textSize + 4) + upperChartOffset;
                low = (float) ((maxPrice - entity.getLow()) * heightArg + textSize + 4) + upperChartOffset;
            }
            //X的左边位置
            float barLeft = axisMargin + (float) (3 + barWidth * (plotPoints - i - 1));
            //X的右边位置
            float barRight = axisMargin + (float) (barWidth * (plotPoints - i) - 1);
            //X的中间位置
            float barMid = (float) (barWidth * (plotPoints - i) - (barWidth - 1) / 2) + axisMargin;
            // Because y is inverted, open < close here means the open price was above the close
            // price; such bars use profitPaint and the reverse use lostPaint. Equal prices draw
            // only the high-low line and a flat line instead of a body.
            if (open < close) {//绿色 收盘高于开盘
                //画粗线,绿色
                canvas.drawLine(barMid, high, barMid, low, profitPaint);
                //填充柱状条
                canvas.drawRect(barLeft, close, barRight, open, profitPaint);
            } else if (open == close) {
                //画粗线,白色
                canvas.drawLine(barMid, high, barMid, low, dojiPaint);
                //画线
                canvas.drawLine(barLeft, open, barRight, open, dojiPaint);
            } else {//红色 开盘高于收盘
                //画粗线红色
                canvas.drawLine(barMid, high, barMid, low, lostPaint);
                //填充柱状条
                canvas.drawRect(barLeft, open, barRight, close, lostPaint);
            }
            //画交易量
            Paint barFillPaint = new Paint();
            // Volume bars hang from the bottom: volstart works out to vstart + vend, and volend
            // rises as volume grows. The 1.1 factor makes the height vend * (1.1 * vol / maxVol -
            // 0.1): with vend 100 and maxVol 1000, a volume of 100 gets 1 px, and any volume under
            // 1/11 of maxVol comes out negative.
            float volstart = (float) (maxVol * volHeightArg) + vstart;
            volstart = volstart < vstart ? vstart : volstart;
            float volend = (float) ((maxVol - Math.abs(dataList.get(startIndex + i).getVolume())) * volHeightArg * 1.1) + vstart;
            //交易量图表的高度太低
            if ((volstart - volend) < 0.55f) {
                // Heights under 0.55 px, negative ones included, are drawn as a single line at the
                // bottom, so every entry still leaves a mark.
                canvas.drawLine(barLeft, volstart, barRight, volstart, barPaint);
            } else {
                canvas.drawRect(barLeft, volend, barRight, volstart, barPaint);
            }
        }
        //画MA线
        float chartsLength;
        //横屏时的参数
        if (fullScreenMode) {
            // Legend slots for the four averages: in full screen each takes 0.165 of the width
            // (6.6/10 split four ways), otherwise a quarter of it.
            chartsLength = width / 10f * 6.6f / 4f;
        } else {
            chartsLength = width / 10f * 10f / 4f;
        }
        // One pass per entry of maLines, whose second value is a colour resource id.
        for (int i = 0; i < 4; i++) {
            Paint latitudePaint = new Paint();
            latitudePaint.setColor(getResources().getColor((Integer) maLines[i].second));
            latitudePaint.setTextSize((float) (AppContext.screenHeight * 0.018));
            latitudePaint.setStrokeWidth(2);
            drawMaLine(canvas, heightArg, plotPoints, chartsLength, i, latitudePaint);
        }
    }

    /**
     * Draws the legend entry and the polyline for one moving average; site 0 to 3 picks the label
     * from maLines and the matching five, ten, twenty or thirty average getter, in adjusted form
     * when adjusted is set.
     */
    private void drawMaLine(Canvas canvas, double heightArg, int plotPoints, float chartsLen, int site, Paint latitudePaint) {
        if (dataList.isEmpty()) {
            return;
        }
        double value = 0;
        // The legend shows the average at the crosshair entry, or at startIndex (the rightmost
        // bar) when no crosshair is shown.
        int index = selectedIndex;
        if (!showCrosshair) {
            index = startIndex;
        }
        switch (site) {
            case 0:
                if (adjusted) {
                    value = dataList.get(index).getAdjAvgFive();
                } else {
                    value = dataList.get(index).getAvgFive();
                }
                break;
            case 1:
                if (adjusted) {
                    value = dataList.get(index).getAdjAvgTen();
                } else {
                    value = dataList.get(index).getAvgTen();
                }
                break;
            case 2:
                if (adjusted) {
                    value = dataList.get(index).getAdjAvgTwenty();
                } else {
                    value = dataList.get(index).getAvgTwenty();
                }
                break;
            case 3:
                if (adjusted) {
                    value = dataList.get(index).getAdjAvgThirty();
                } else {
                    value = dataList.get(index).getAvgThirty();
                }
                break;
        }

        //画图标
        canvas.drawCircle(axisMargin + 2 + site * chartsLen + textSize / 2, (float) (AppContext.screenHeight * 0.011), 5, latitudePaint);
        if (showCrosshair) {
            canvas.drawText(maLines[site].first + ":" + DataFormatUtils.formatMoneyByFlag(value, showDecimals), axisMargin + 2 + site * chartsLen + textSize, (float) (AppContext.screenHeight * 0.018), latitudePaint);
        } else {
            canvas.drawText(maLines[site].first + ":" + DataFormatUtils.formatMoneyByFlag(value, showDecimals), axisMargin + 2 + site * chartsLen + textSize, (float) (AppContext.screenHeight * 0.018), latitudePaint);
        }

        // Walks the drawn entries from the leftmost (highest i) down to i = 1, joining each point
        // to its right neighbour i - 1; i = 0 has no right neighbour. The bound equals plotPoints
        // as long as recomputeRange has clamped startIndex, which keeps the line aligned with the
        // candles.
        for (int i = Math.min(visibleCount, dataList.size() - startIndex) - 1; i >= 0; i--) {
            double ma, lastMa;
            if (i == 0) {
                continue;
            }
            switch (site) {
                case 0:
                    if (adjusted) {
                        ma = dataList.get(startIndex + i).getAdjAvgFive();
                        lastMa = dataList.get(startIndex + i - 1).getAdjAvgFive();
                    } else {
                        ma = dataList.get(startIndex + i).getAvgFive();
                        lastMa = dataList.get(startIndex + i - 1).getAvgFive();
                    }
                    break;
                case 1:
                    if (adjusted) {
                        ma = dataList.get(startIndex + i).getAdjAvgTen();
                        lastMa = dataList.get(startIndex + i - 1).getAdjAvgTen();
                    } else {
                        ma = dataList.get(startIndex + i).getAvgTen();
                        lastMa = dataList.get(startIndex + i - 1).getAvgTen();
                    }
                    break;
                case 2:
                    if (adjusted) {
                        ma = dataList.get(startIndex + i).getAdjAvgTwenty();
                        lastMa = dataList.get(startIndex + i - 1).getAdjAvgTwenty();
                    } else {
                        ma = dataList.get(startIndex + i).getAvgTwenty();
                        lastMa = dataList.get(startIndex + i - 1).getAvgTwenty();
                    }
                    break;
                case 3:
                    if (adjusted) {
                        ma = dataList.get(startIndex + i).getAdjAvgThirty();
                        lastMa = dataList.get(startIndex + i - 1).getAdjAvgThirty();
                    } else {
                        ma = dataList.get(startIndex + i).getAvgThirty();
                        lastMa = dataList.get(startIndex + i - 1).getAvgThirty();
                    }
                    break;
                default:
                    ma = 0;
                    lastMa = 0;
                    break;
            }
            // A zero average starts no segment; recomputeRange likewise ignores zero averages for
            // the minimum.
            if (ma == 0) {
                continue;
            }
            //X的起始位置
            float xstart = (float) (3 + barWidth * (plotPoints - i) - barWidth * 0.5) + axisMargin;
            //Y的起始位置
            float ystart = (float) ((maxPrice - ma) * heightArg) + textSize + 4 + upperChartOffset;
            //X的结束位置
            float xend = (float) (3 + barWidth * (plotPoints - i + 1) - barWidth * 0.5) + axisMargin;
            //Y的结束位置
            float yend = (float) ((maxPrice - lastMa) * heightArg + textSize + 4) + upperChartOffset;
            // xstart lies 2.5 px right of the centre of bar i and xend one barWidth further right,
            // on bar i - 1; both y values use the same mapping as the candles.
            canvas.drawLine(xstart, ystart, xend, yend, latitudePaint);
        }
    }

    /**
     * Gestures are handled only in full-screen mode; otherwise the event goes to the base class.
     * Every event reaches the scale detector first, so pinches are tracked even while the moves
     * below are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (fullScreenMode) {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            //获取事件标志，与事件标志位掩码相与，即获取真正的事件标志
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // A press starts PENDING and schedules longPressRunnable: if the finger stays
                // within one barWidth for 400 ms the crosshair appears, while a larger move
                // cancels it and starts a drag. touchState is static, so this state is shared by
                // every KChartsView.
                case MotionEvent.ACTION_DOWN:
                    //将模式设为准备模式
                    touchState = STATE_PENDING;
                    showCrosshair = false;
                    //400毫秒后执行longPressRunnable
                    longPressHandler.postDelayed(longPressRunnable, 400);
                    //绝对X位置
                    touchX = event.getX();
                    touchY = event.getY();
                    break;
                //有手指离开屏幕，但还有其他手指在屏幕中时触发（等同于ACTION_UP）
                //手指离开屏幕时触发
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    //如果是OnHold,则转到ShowSelection
                    longPressHandler.removeCallbacks(longPressRunnable);
                    // A lift still in PENDING was a tap without a drag, and it is offered to the
                    // base class's touch handling first.
                    if (touchState == STATE_PENDING) {
                        touchState = STATE_IDLE;
                        if (!super.onTouchEvent(event)) {
                            if (touchX > 2 && touchX < getWidth() - 2) {
                                showCrosshair = true;
                            }
                        }
                        postInvalidate();
                    }
                    //处于其他状态是均恢复成IDEL=0
                    else {
                        touchState = STATE_IDLE;
                    }
                    // Whatever happened above, lifting a finger ends the crosshair and the
                    // multi-touch block, so the next draw reports the startIndex entry again.
                    showCrosshair = false;
                    isMultiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored during a pinch and while there is no data.
                    if (!isMultiTouch && dataList != null && dataList.size() > 0) {
                        // A move within one barWidth in both directions counts as the finger
                        // holding still, and the long-press timer keeps running.
                        if (!showCrosshair && Math.abs(event.getX() - touchX) < barWidth
                                && Math.abs(event.getY() - touchY) < barWidth) {
                            Log.d("sDebug", "计时中");
                        } else if (showCrosshair) {
                            Log.d("sDebug", "绘图中");
                            touchX = event.getX();
                            touchY = event.getY();
                            postInvalidate();
                        } else {
                            Log.d("sDebug", "其他事件");
                            //有滑动的时候就要删除runnable
                            longPressHandler.removeCallbacks(longPressRunnable);
                            showCrosshair = false;
                            // In DRAG, movement becomes whole bars. A move under one bar breaks
                            // out without updating touchX, so small moves add up. With 20 px bars,
                            // 65 px to the right gives diffX 3, and touchX then jumps to the
                            // finger, dropping the last 5 px.
                            if (touchState == STATE_DRAG) {
                                //绝对位移
                                float distanceX = event.getX() - touchX;
                                if (Math.abs(distanceX) < barWidth) {
                                    break;
                                }
                                //相对跳冲数
                                int diffX = (int) ((Math.abs(distanceX)) / barWidth);
                                //绝对位置
                                touchX = event.getX();
                                touchY = event.getY();
                                // Moving left lowers startIndex, stopping at 0; moving right
                                // raises it, and recomputeRange pulls it back so the window never
                                // passes the list's end.
                                if (distanceX < 0) {
                                    startIndex = startIndex - diffX;
                                    if (startIndex < 0) {
                                        startIndex = 0;
                                    }
                                } else if (distanceX > 0) {
                                    startIndex = startIndex + diffX;
                                }
                                recomputeRange();
                                postInvalidate();
                            } else if (touchState == STATE_PENDING) {
                                setTouchMode(event);
                            }
                        }
                    }
                    break;
                // A second finger blocks dragging and crosshair moves until a finger lifts.
                case MotionEvent.ACTION_POINTER_DOWN:
                    //多点触摸
                    isMultiTouch = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchState = STATE_IDLE;
                    break;
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * 重新计算K线图中数据
     */
    private void recomputeRange() {
        // Clamps startIndex so the window fits in the list, then finds the window's price range.
        // With 100 entries and 45 visible, a startIndex of 70 becomes 55; with 30 entries it
        // becomes 0.
        if (dataList.isEmpty()) {
            return;
        }
        //当显示数目比dataList的值少，就从头开始
        if (visibleCount > dataList.size()) {
            startIndex = 0;
        }
        //当表格数量已经到dataList尾部,就把start值设到尾部
        else if (visibleCount + startIndex > dataList.size()) {
            startIndex = dataList.size() - visibleCount;
        }
        //计算最大值最小值
        if (adjusted) {
            // The range starts from the window's first entry, whose averages are not scanned; each
            // later entry widens it with its low, high and four averages. Zero averages are
            // skipped for the minimum so they do not drag it to 0. The unadjusted branch below
            // does the same with plain prices.
            minPrice = dataList.get(startIndex).getAdjLow();
            maxPrice = dataList.get(startIndex).getAdjHigh();
            for (int i = startIndex + 1; i < dataList.size() && i < visibleCount + startIndex; i++) {
                OHLCEntity value = dataList.get(i);
                minPrice = minPrice < value.getAdjLow() ? minPrice : value.getAdjLow();
                minPrice = minPrice < value.getAdjAvgFive() ? minPrice : value.getAdjAvgFive() == 0 ? minPrice : value.getAdjAvgFive();
                minPrice = minPrice < value.getAdjAvgTen() ? minPrice : value.getAdjAvgTen() == 0 ? minPrice : value.getAdjAvgTen();
                minPrice = minPrice < value.getAdjAvgTwenty() ? minPrice : value.getAdjAvgTwenty() == 0 ? minPrice : value.getAdjAvgTwenty();
                minPrice = minPrice < value.getAdjAvgThirty() ? minPrice : value.getAdjAvgThirty() == 0 ? minPrice : value.getAdjAvgThirty();
                maxPrice = maxPrice > value.getAdjHigh() ? maxPrice : value.getAdjHigh();
                maxPrice = maxPrice > value.getAdjAvgFive() ? maxPrice : value.getAdjAvgFive();
                maxPrice = maxPrice > value.getAdjAvgTen() ? maxPrice : value.getAdjAvgTen();
                maxPrice = maxPrice > value.getAdjAvgTwenty() ? maxPrice : value.getAdjAvgTwenty();
                maxPrice = maxPrice > value.getAdjAvgThirty() ? maxPrice : value.getAdjAvgThirty();
            }
        } else {
            minPrice = dataList.get(startIndex).getLow();
            maxPrice = dataList.get(startIndex).getHigh();
            for (int i = startIndex + 1; i < dataList.size() && i < visibleCount + startIndex; i++) {
                OHLCEntity value = dataList.get(i);
                minPrice = minPrice < value.getLow() ? minPrice : value.getLow();
                minPrice = minPrice < value.getAvgFive() ? minPrice : value.getAvgFive() == 0 ? minPrice : value.getAvgFive();
                minPrice = minPrice < value.getAvgTen() ? minPrice : value.getAvgTen() == 0 ? minPrice : value.getAvgTen();
                minPrice = minPrice < value.getAvgTwenty() ? minPrice : value.getAvgTwenty() == 0 ? minPrice : value.getAvgTwenty();
                minPrice = minPrice < value.getAvgThirty() ? minPrice : value.getAvgThirty() == 0 ? minPrice : value.getAvgThirty();
                maxPrice = maxPrice > value.getHigh() ? maxPrice : value.getHigh();
                maxPrice = maxPrice > value.getAvgFive() ? maxPrice : value.getAvgFive();
                maxPrice = maxPrice > value.getAvgTen() ? maxPrice : value.getAvgTen();
                maxPrice = maxPrice > value.getAvgTwenty() ? maxPrice : value.getAvgTwenty();
                maxPrice = maxPrice > value.getAvgThirty() ? maxPrice : value.getAvgThirty();
            }
        }
    }

    /**
     * 设置可见的数量但不能大于最大值
     */
    void setVisibleCountCapped(int value) {
        // Only an upper bound applies here: twice defaultVisibleCount, i.e. 90 outside full screen
        // and 180 once setFullScreen has doubled it. recomputeRange then reclamps startIndex for
        // the new width.
        visibleCount = value;
        if (visibleCount > defaultVisibleCount * 2) {
            visibleCount = defaultVisibleCount * 2;
        }
        // Recompute
        recomputeRange();
        postInvalidate();
    }

    /**
     * 设置可见的数量但不能小于最小值
     */
    void setVisibleCountFloored(int value) {

        // Only the lower bound MIN_VISIBLE_BARS (10) applies here.
        visibleCount = value;
        if (visibleCount < MIN_VISIBLE_BARS) {
            visibleCount = MIN_VISIBLE_BARS;
        }
        // Recompute
        recomputeRange();
        postInvalidate();
    }

    /**
     * 设置多点触摸模式
     */
    private void setTouchMode(MotionEvent event) {
        // The event is not read; the call only moves a pending touch into drag mode.
        touchState = STATE_DRAG;
    }

    /**
     * 获取K线数据
     */
    public List<OHLCEntity> getOHLCData() {
        // Returns the list the view holds, not a copy; the range is not recomputed when it
        // changes.
        return dataList;
    }

    /**
     * 设置源数据，并进行一些设置
     *
     * @param dataList     源数据
     * @param showDecimals 数据精度标志
     */
    public void setData(List<OHLCEntity> dataList, boolean showDecimals) {
        // A null or empty list is ignored, keeping the previous data and showDecimals flag. The
        // list is kept by reference, and startIndex is not reset, only clamped by recomputeRange.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
            this.showDecimals = showDecimals;
            recomputeRange();
            postInvalidate();
        }
    }

    /**
     * 添加OnDrawKChartListener
     */
    public void setOnDrawKChartListener(OnDrawKChartListener onDrawKChartListener) {
        listener = onDrawKChartListener;
    }

    /**
     * Both callbacks are made from inside onDraw, so they fire on each qualifying redraw.
     */
    public interface OnDrawKChartListener {
        //回调交易日期
        void onTradeDateChanged(String tradeDt);

        //手指拖动改变时被选中的K线
        //showCrosshair为是否显示十字线
        void onEntitySelected(OHLCEntity entity, boolean showCrosshair);
    }

    /**
     * recomputeRange and the redraw request run before the base class switches mode, so
     * fullScreenMode still holds the old value until super.setFullScreen. A repeated call with the
     * same value still resets visibleCount to the default, discarding any zoom.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen && !fullScreenMode) {
            // Entering full screen doubles defaultVisibleCount and leaving halves it. Either way
            // visibleCount is reset to it.
            defaultVisibleCount = defaultVisibleCount * 2;
        } else if (!fullScreen && fullScreenMode) {
            defaultVisibleCount = defaultVisibleCount / 2;
        }
        visibleCount = defaultVisibleCount;
        recomputeRange();
        postInvalidate();
        super.setFullScreen(fullScreen);
    }

    /**
     * 设置复权、不复权
     */
    public void setAdj(boolean adj) {
        // Uses invalidate rather than postInvalidate, so it has to be called on the UI thread.
        adjusted = adj;
        recomputeRange();
        invalidate();
    }

    //当长按时发挥作用
    private Handler longPressHandler = new Handler() {
    };

    /**
     * The Handler above uses the no-argument constructor, so it posts to the looper of the thread
     * that built the view. This runnable fires 400 ms after a press unless a lift or a larger move
     * removes it, and switches the crosshair on at the press position.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            showCrosshair = true;
            postInvalidate();
        }
    };
}
