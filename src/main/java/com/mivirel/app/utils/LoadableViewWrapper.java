/*
 * Stacks the loading, error, empty and content views in one frame and keeps only the view for the
 * current state visible. init builds the state views first, then adds the content if one is given,
 * and shows LOADING. Later, setContent and show switch the visible view while state remembers the
 * current choice. A click on the error view shows loading again and calls the retry listener.
 */
package com.mivirel.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.callback.RetryListener;

/**
 * Holds a content view and shows it, a loading view, an error view (a click retries) or an empty
 * view. It starts in the loading state.
 */
public class LoadableViewWrapper extends FrameLayout implements StateSwitcher, View.OnClickListener {

    public static final int LOADING = 0;
    public static final int CONTENT = 1;
    public static final int ERROR = 2;
    public static final int NO_DATA = 3;

    /**
     * Indexed by the state constants; the CONTENT slot stays null until content is set.
     */
    private final View[] views = new View[4];
    private RetryListener retryListener;
    private int state = LOADING;

    public LoadableViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, null, null);
    }

    /** Null loading or error views are replaced by the default ones. */
    public LoadableViewWrapper(Context context, View content, View loadingView, View errorView) {
        super(context);
        init(context, content, loadingView, errorView);
    }

    private void init(Context context, View content, View loadingView, View errorView) {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(context);
            FrameLayout box = new FrameLayout(context);
            box.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = box;
        }
        views[LOADING] = loadingView;
        views[ERROR] = errorView != null ? errorView : label(context, "加载失败，点击重试");
        views[ERROR].setOnClickListener(this);
        views[NO_DATA] = label(context, "暂无数据");
        // -1 is MATCH_PARENT for both width and height.
        addView(views[LOADING], -1, -1);
        addView(views[ERROR], -1, -1);
        addView(views[NO_DATA], -1, -1);
        if (content != null) setContent(content);
        show(LOADING);
    }

    /** A child declared in a layout is taken as the content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor has already added three state views, so the first child inflated from
        // XML lands at index 3; it is moved into the content slot.
        if (getChildCount() > 3) {
            View content = getChildAt(3);
            removeView(content);
            setContent(content);
        }
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setContent(View content) {
        if (views[CONTENT] != null) removeView(views[CONTENT]);
        views[CONTENT] = content;
        // Index 0 puts the content beneath the state views; show(state) reapplies visibility so
        // the new content follows the current state and stays hidden while loading.
        addView(content, 0, new LayoutParams(-1, -1));
        show(state);
    }

    public void setContentView(View content) {
        setContent(content);
    }

    public void setContentLayout(View content) {
        setContent(content);
    }

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void show(int state) {
        this.state = state;
        for (int i = 0; i < views.length; i++) {
            // A state with no view, such as CONTENT before setContent, hides every view.
            if (views[i] != null) views[i].setVisibility(i == state ? VISIBLE : GONE);
        }
    }

    @Override
    public void showLoading() {
        show(LOADING);
    }

    @Override
    public void showContent() {
        show(CONTENT);
    }

    @Override
    public void showError() {
        show(ERROR);
    }

    @Override
    public void showEmpty() {
        show(NO_DATA);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click leaves the error view shown.
        if (retryListener != null) {
            showLoading();
            retryListener.onRetry(v);
        }
    }
}
