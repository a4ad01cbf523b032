package com.mivirel.app.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mivirel.app.widget.RoundProgressBar;

/**
 * Fills a RoundProgressBar from 0 to the given progress and reports the fraction done.
 */
public class RoundProgressAnimation extends Animation {

    private final RoundProgressBar bar;

    private final int progress;

    private ProgressListener listener;

    public RoundProgressAnimation(RoundProgressBar bar, int progress, int duration) {
        this.bar = bar;
        this.progress = progress;
        setDuration(duration);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the animation on its bar.
     */
    @Override
    public void start() {
        bar.startAnimation(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        bar.setProgress((int) (progress * interpolatedTime));
        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }
    }

    public interface ProgressListener {
        /** @param progress 0 at the start, 1 at the end */
        void onProgress(float progress);
    }
}
