/*
 * ScrollView that passes its three constructors straight to the parent and overrides one focus
 * callback.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义scrollview，防止子控件获取焦点
 */
public class CFNonFocusingScrollView extends ScrollView {
    public CFNonFocusingScrollView(Context context) {
        super(context);
    }

    public CFNonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CFNonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // This is the only override method here
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning true reports focus as already handled without asking any child, so no
        // descendant is handed focus through this path.
        return true;
    };
}
