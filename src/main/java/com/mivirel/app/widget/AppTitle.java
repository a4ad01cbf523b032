/*
 * Custom title bar. On construction it inflates a fixed layout holding a left button, title text,
 * right button and loading progress bar, and sizes it from the screen width. It then styles each
 * part from the Title styleable attributes. Afterwards, callers change the title text or colour,
 * or reach the buttons through the public fields and getters to attach handlers.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;

public class AppTitle extends RelativeLayout {

    public TextView titleView, leftBtn, rightBtn;
    private LoadingProgressBar progressBar;
    public View titleLayout;

    /**
     * Empty hooks that nothing in this class calls, so a subclass overriding them must attach them
     * to the buttons itself.
     */
    public void onLeftBtnClick() {

    };

    public void onRightBtnClick() {

    };

    /**
     * Every constructor funnels into the three-argument one, so init runs exactly once per
     * instance.
     */
    public AppTitle(Context context) {
        this(context, null);
    }

    public AppTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public AppTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        // Attributes come straight from the theme with no default style, and the array is recycled
        // at the end of init.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Title, 0,
                0);

        titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_app_title, null);
        // AppContext.screenWidth must be set before any title bar is built. For a 1080 px screen
        // the bar is 1080 by 154 px, because integer division drops the fraction of 1080 / 7.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppContext.screenWidth,
                AppContext.screenWidth / 7);
        titleLayout.setBackgroundColor(Color.TRANSPARENT);
        addView(titleLayout, params);
        // The views are looked up only after addView, because findViewById searches this layout's
        // children.
        leftBtn = (TextView)findViewById(R.id.ib_left);
        rightBtn = (TextView)findViewById(R.id.ib_right);
        titleView = (TextView)findViewById(R.id.tv_title);
        progressBar = (LoadingProgressBar)findViewById(R.id.progress_bar);

        // Each colour attribute holds a colour resource id, falling back to title_text_color when
        // it is absent.
        titleView.setTextColor(getResources().getColor(a.getResourceId(
                R.styleable.Title_titleTextColor, R.color.title_text_color)));
        leftBtn.setTextColor(getResources().getColor(a.getResourceId(
                R.styleable.Title_leftBtnTextColor, R.color.title_text_color)));
        rightBtn.setTextColor(getResources().getColor(a.getResourceId(
                R.styleable.Title_rightBtnTextColor, R.color.title_text_color)));

        leftBtn.setBackgroundColor(Color.TRANSPARENT);
        leftBtn.setText(a.getString(R.styleable.Title_leftBtnText));
        leftBtn.setPadding(a.getDimensionPixelSize(R.styleable.Title_leftBtnPaddingLeft, 0), 0, 0,
                0);
        leftBtn.setBackgroundResource(a.getResourceId(R.styleable.Title_leftBtnBackground, 0));
        rightBtn.setBackgroundColor(Color.TRANSPARENT);
        rightBtn.setText(a.getString(R.styleable.Title_rightBtnText));
        rightBtn.setPadding(0, 0,
                a.getDimensionPixelSize(R.styleable.Title_rightBtnPaddingRight, 0), 0);
        rightBtn.setBackgroundResource(a.getResourceId(R.styleable.Title_rightBtnBackground, 0));

        // A resource id of 0 means no icon. Otherwise the icon needs explicit bounds, here its
        // minimum size, before setCompoundDrawables will draw it.
        int src = a.getResourceId(R.styleable.Title_rightBtnDrawableRight, 0);
        if (src != 0) {
            Drawable d = getResources().getDrawable(src);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            rightBtn.setCompoundDrawables(null, null, d, null);
        }

        int drawableLeftId = a.getResourceId(R.styleable.Title_leftBtnDrawableLeft, 0);
        if (drawableLeftId != 0) {
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId, 0, 0, 0);
        }

        titleView.setBackgroundResource(a.getResourceId(R.styleable.Title_titleBackground, 0));
        titleView.setText(a.getString(R.styleable.Title_titleText));

        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }
    
    public void setTitleColor(int color){
        titleView.setTextColor(getResources().getColor(color));
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(TextView rightBtn) {
        this.rightBtn = rightBtn;
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(TextView leftBtn) {
        this.leftBtn = leftBtn;
    }

}
