/*
 * Shows a thin white strip across its parent with a yellow block one sixth of the screen wide that
 * slides from off the left edge to past the right edge, repeating until stopped. The constructors
 * build the strip and the block; start creates the animation on its first call and restarts it on
 * later ones, and stop cancels it.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;

/*******************************************************************************
 * 带动画的进度条
 ******************************************************************************/
public class LoadingProgressBar extends LinearLayout {

    private View progressView;
    private TranslateAnimation slideAnimation;

    public LoadingProgressBar(Context context) {
        super(context);
        init();
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both branches force the width to MATCH_PARENT and the height to the dp2 dimension; they
        // differ only in whether a new LayoutParams is made.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        //设置层颜色为白色
        setBackgroundColor(getResources().getColor(R.color.white));
        if (layoutParams == null) {
            //如果自定义属性没有高度定义则使用默认的高度
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp2));
        } else {
            //如果自定义属性定义了高度，则宽度改为match，高度不变
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp2);
        }
        setLayoutParams(layoutParams);
        progressView = new View(getContext());
        progressView.setBackgroundColor(getResources().getColor(R.color.mivirel_btn_cjgg_yellow));
        //组件的高度与ViewGroup一样
        LayoutParams progressViewLayoutParams = new LayoutParams(AppContext.screenWidth / 6, getResources().getDimensionPixelSize(R.dimen.dp2));
        addView(progressView, progressViewLayoutParams);
    }

    /**
     * 开始滑动
     */
    public void start() {
        if (slideAnimation == null) {
            //progress从左边滑到右边的动画
            slideAnimation = new TranslateAnimation(-AppContext.screenWidth / 6, AppContext.screenWidth * 7 / 6, 0, 0);
            //动画执行时长1000毫秒
            slideAnimation.setDuration(1000);
            //动画先快后慢
            slideAnimation.setInterpolator(new DecelerateInterpolator(0.6f));
            //设置单次反复  如果是RESTART则每次从头滑动
            slideAnimation.setRepeatMode(Animation.RESTART);
            //设置无限次数
            slideAnimation.setRepeatCount(Animation.INFINITE);
            //循环
            progressView.setAnimation(slideAnimation);
            slideAnimation.start();
        } else {
            //重置缓存
            slideAnimation.reset();
            progressView.startAnimation(slideAnimation);
        }
    }

    public void stop() {
        // Does nothing before the first start; afterwards start can run the animation again.
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
    }
}
