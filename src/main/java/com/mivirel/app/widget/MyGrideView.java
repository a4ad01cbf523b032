/*
 * A GridView that swallows every ACTION_MOVE in dispatchTouchEvent, so neither the grid nor its
 * items see moves and the grid never scrolls by touch, while taps and other actions pass through
 * as usual.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGrideView extends GridView {

    public MyGrideView(Context context) {
        super(context);
    }

    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;// 禁止Gridview滑动
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
