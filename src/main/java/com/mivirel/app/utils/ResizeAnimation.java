package com.mivirel.app.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** 
 * An animation that resizes a view by a given delta. 
 */
public class ResizeAnimation extends Animation implements Runnable {

    /**
     * Owned by launch(); applyTransformation and run() read it without a null check, so the
     * no-argument path must go through launch().
     */
    private View target;
    private ResizeListener listener;

    private int startHeight = 0;
    private int startWidth = 0;

    private int deltaHeight = 0;
    private int deltaWidth = 0;

    /**
     * Only MODE_GROW is tested, so any other value, not just MODE_SHRINK, behaves as shrink.
     */
    private int widthMode = 0;
    private int heightMode = 0;

    /**
     * The delay is kept here instead of in Animation's own offset; launch() applies it by posting
     * run() later.
     */
    private long startDelay;
    private View fromView;
    private View toView;
    /** 
     * The mode used to shrink the view by the given size. 
     */
    public final static int MODE_SHRINK = 0;
    /** 
     * The mode used to grow the view by the given size. 
     */
    public final static int MODE_GROW = 2;

    /** 
     * Constructor. 
     *  
     * @param totalDuration 
     *            the time in millis to complete the animation. 
     */
    public ResizeAnimation(int totalDuration) {
        // The deltas stay 0 here, so this instance only animates once launch() supplies them.
        setDuration(totalDuration);
        widthMode = MODE_SHRINK;
        heightMode = MODE_SHRINK;
    }

    /** 
     * Constructor. 
     * 
     *  @param totalDuration 
     *            the time in millis to complete the animation.
     *  @param deltaWidth 
     *            new delta width to animate from/to, in a shrink mode. 
     *  @param deltaHeight 
     *            new delta height to animate from/to, in a shrink mode. 
     */
    public ResizeAnimation(int totalDuration, int deltaWidth, int deltaHeight) {
        this.deltaHeight = deltaHeight;
        this.deltaWidth = deltaWidth;
        this.widthMode = MODE_SHRINK;
        this.heightMode = MODE_SHRINK;
        setDuration(totalDuration);
    }

    /** 
    * Constructor. 
    * 
    * @param totalDuration 
    *            the time in millis to complete the animation. 
    * @param deltaWidth 
    *            new delta width to animate from/to. 
    * @param widthMode 
    *            supports {@link ResizeAnimation#MODE_SHRINK} or {@link ResizeAnimation#MODE_GROW} 
    * @param deltaHeight 
    *            new delta height to animate from/to. 
    * @param heightMode 
    *            supports {@link ResizeAnimation#MODE_SHRINK} or {@link ResizeAnimation#MODE_GROW} 
    */
    public ResizeAnimation(int totalDuration, int deltaWidth, int widthMode, int deltaHeight,
            int heightMode) {
        this.deltaHeight = deltaHeight;
        this.deltaWidth = deltaWidth;
        this.widthMode = widthMode;
        this.heightMode = heightMode;
        setDuration(totalDuration);
    }

    public View getFromView() {
        return fromView;
    }

    public void setFromView(View fromView) {
        this.fromView = fromView;
    }

    public View getToView() {
        return toView;
    }

    public void setToView(View toView) {
        this.toView = toView;
    }

    @Override
    protected void ensureInterpolator() {
        if (getInterpolator() == null) {
            // The default curve runs from 1 down to 0, so the view starts at the full delta and
            // ends at the start size computed in initialize().
            setInterpolator(new EaseOutQuadInterpolator(this));
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // Size is start + delta * t (start - delta * t in grow mode), truncated. Example: width
        // 200, shrink by 50 gives startWidth
        // 150; t=1 gives 200, t=0.25 gives 162, t=0 gives 150.
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();

        layoutParams.height = startHeight
                + (int) ((heightMode == MODE_GROW ? -deltaHeight : deltaHeight) * interpolatedTime);
        layoutParams.width = startWidth
                + (int) ((widthMode == MODE_GROW ? -deltaWidth : deltaWidth) * interpolatedTime);

        // View.setAlpha exists only from API 11, so older platforms skip the cross-fade.
        if (Build.VERSION.SDK_INT > 10) {
            if (fromView != null) {
                fromView.setAlpha(interpolatedTime);
            }
            if (toView != null) {
                // The two views' alphas always sum to 1, so one fades in as the other fades out.
                toView.setAlpha(1 - interpolatedTime);
            }
        }
        target.setLayoutParams(layoutParams);

        if (listener != null) {
            listener.onResize(interpolatedTime);
        }

        // Cancels once truncation brings both sizes back to the start values. With delta 3 and t
        // below 1/3 this already happens before the end; with both deltas 0 it happens on the
        // first frame.
        if (layoutParams.height == startHeight && layoutParams.width == startWidth) {
            this.cancel();
        }
    }

    @Override
    public void setStartOffset(long startOffset) {
        this.startDelay = startOffset;
    }

    @Override
    public long getStartOffset() {
        return startDelay;
    }

    /**
     * Start sizes come from the view's size at initialize time, so deltas and modes must be set
     * before startAnimation, as launch() does.
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        startHeight = computeSize(heightMode, deltaHeight, height);
        startWidth = computeSize(widthMode, deltaWidth, width);
    }

    /**
     * Grow adds the delta; shrink subtracts it but never goes below 0. Example: size 40, shrink by
     * 100 gives 0.
     */
    protected int computeSize(int mode, int delta, int currentSize) {

        int size;
        if (mode == MODE_GROW) {
            size = currentSize + delta;
        } else {
            size = Math.max(0, currentSize - delta);
        }
        return size;
    }

    /**
     * 分别在X-Y轴设定view的增量/缩量, 以联接动画模式
     * 
     * @param target
     * @param deltaWidth
     * @param deltaHeight
     */
    public void launch(View target, int deltaWidth, int deltaHeight) {
        this.launch(target, deltaWidth, MODE_SHRINK, deltaHeight, MODE_SHRINK, 0);
    }

    /**
     * 分别在X-Y轴设定view的增量/缩量, 以联接动画模式
     * 
     * @param target
     * @param deltaWidth
     * @param deltaHeight
     * @param startDelay
     */
    public void launch(View target, int deltaWidth, int deltaHeight, long startDelay) {
        this.launch(target, deltaWidth, MODE_SHRINK, deltaHeight, MODE_SHRINK, startDelay);
    }

    /**
     * 分别在X-Y轴设定view的增量/缩量, 且可设定模式
     * 
     * @param target
     * @param deltaWidth
     * @param widthMode
     * @param deltaHeight
     * @param heightMode
     * @param startDelay
     */
    public void launch(View target, int deltaWidth, int widthMode, int deltaHeight, int heightMode,
            long startDelay) {
        // The fields are overwritten on every call, so reusing one instance on a second view
        // retargets it.
        this.target = target;
        this.deltaHeight = deltaHeight;
        this.deltaWidth = deltaWidth;
        this.widthMode = widthMode;
        this.heightMode = heightMode;
        // A delay of 0 or less keeps any offset set earlier rather than clearing it.
        if (startDelay > 0) {
            setStartOffset(startDelay);
        }
        long realDelay = getStartOffset();
        // With a delay, this Runnable is posted and run() starts the animation later.
        if (getStartOffset() > 0) {
            target.postDelayed(this, realDelay);
        } else {
            target.startAnimation(this);
        }
    }

    @Override
    public void run() {
        target.startAnimation(this);
    }

    public ResizeListener getListener() {
        return listener;
    }

    public void setListener(ResizeListener listener) {
        this.listener = listener;
    }

    public static interface ResizeListener {
        public void onResize(float interpolatedTime);
    }

}
