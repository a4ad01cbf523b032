/*
 * Builds a home screen whose centre shows a profit value as nested, concentric ring progress bars,
 * plus shortcut buttons and an account status banner. The rings are rebuilt from profit on
 * creation and on every pull-to-refresh: one full background ring, then one ring per started block
 * of 100. Each of those rings gets a RoundProgressAnimation sharing one progress listener and one
 * animation listener. A Handler runs HomeAnimationRunnable one second after each build, and both
 * it and the listeners are given this fragment. The status field picks the banner text and
 * background and where a banner tap leads.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.ui.AddMoneyActivity;
import com.mivirel.app.ui.MessageActivity;
import com.mivirel.app.ui.PeiZiActivity;
import com.mivirel.app.ui.TradeActivity;
import com.mivirel.app.ui.WarningActivity;
import com.mivirel.app.utils.RoundProgressAnimation;
import com.mivirel.app.widget.RoundProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitle;
	@ViewInject(R.id.home_pz_ll)
	LinearLayout peiziLayout;
	@ViewInject(R.id.home_jy_ll)
	LinearLayout tradeLayout;
	// the main scroller
	@ViewInject(R.id.scroller)
	PullToRefreshScrollView scroller;
	// the progress layout wrapper
	@ViewInject(value = R.id.progress_content, parentId = R.id.scroller)
	FrameLayout progressContent;
	@ViewInject(value = R.id.profit_all, parentId = R.id.scroller)
	TextView profitAll;
	@ViewInject(value = R.id.profit_percent, parentId = R.id.scroller)
	TextView profitPercent;
	@ViewInject(value = R.id.home_status_bg, parentId = R.id.scroller)
	LinearLayout statusBg;
	@ViewInject(value = R.id.home_status_img, parentId = R.id.scroller)
	ImageView statusImg;
	@ViewInject(value = R.id.home_status_tv, parentId = R.id.scroller)
	TextView statusText;
	@ViewInject(value = R.id.home_status_point, parentId = R.id.scroller)
	ImageView statusPoint;

	/**
	 * Absolute value of profit; each ring covers up to 100 of it.
	 */
	int totalAngle;

	/**
	 * Index 0 colours positive profit; index 1 colours zero or negative profit.
	 */
	private int[] ringColors = new int[] { R.color.mivirel_btn_red,
			R.color.mivirel_btn_green };

	/**
	 * Drives the ring count and colours; -137 yields two rings in ringColors[1].
	 */
	int profit = -137;
	int progressIndex = 0;

	/**
	 * This inset is subtracted from the screen width. It is reset to 200 on each build and raised
	 * by ringStep per ring, so each ring is 35 pixels smaller than the one before.
	 */
	private int ringSize = 200; // 每个小环的尺寸
	private int ringStep = 35; // 小环间的递增步长

	/**
	 * 1 shows the healthy banner and 3 the top-up banner. 2 keeps the inflated banner and opens
	 * the warning screen on tap.
	 */
	private int status = 2;

	List<RoundProgressAnimation> ringAnimations = new ArrayList<RoundProgressAnimation>();
	private RoundProgressAnimation.ProgressListener progressListener = new HomeProgressListener(this);
	private Animation.AnimationListener animationListener = new HomeAnimationListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.layout_home, null, false);
		// Looked up before initViews because the content layout is inflated into its refreshable
		// view there.
		scroller = (PullToRefreshScrollView) layout.findViewById(R.id.scroller);
		initViews(layout);
		return layout;
	}

	private void initViews(View parent) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		inflater.inflate(R.layout.layout_home_content, (ViewGroup) scroller
				.getRefreshableView());
		scroller.setOnRefreshListener(this);

		// Injection runs after the content inflation above, so the views from layout_home_content
		// are in the tree when the fields marked with parentId scroller are filled.
		ViewUtils.inject(this, parent);
		leftTitle.setOnClickListener(this);
		rightTitle.setOnClickListener(this);
		peiziLayout.setOnClickListener(this);
		tradeLayout.setOnClickListener(this);
		statusBg.setOnClickListener(this);

		ViewGroup.LayoutParams params = progressContent.getLayoutParams();
		// The height equals the screen width, making the square area in which rings sized
		// screenWidth minus ringSize are centred.
		params.height = AppContext.screenWidth;
		progressContent.setLayoutParams(params);

		buildRings();

		updateStatus();
	}

	private void buildRings() {
		ringAnimations.clear();
		// remove the rings of an earlier build, keeping the first child
		for (int i = progressContent.getChildCount() - 1; i >= 0; i--) {
			// Iterating from the end keeps the indices valid while removing. Child 0 stays, so a
			// rebuild on refresh does not stack new rings on top of old ones.
			if (i != 0)
				progressContent.removeViewAt(i);
		}
		// Resetting the size and index here lets a rebuild start again at the outermost ring.
		ringSize = 200;
		progressIndex = 0;
		// build the bigger background ring
		if (profit > 0) {
			// Positive profit uses ringColors[0] for both labels, negative profit uses
			// ringColors[1], and zero leaves them white.
			profitAll.setTextColor(getResources().getColor(ringColors[0]));
			profitPercent.setTextColor(getResources().getColor(ringColors[0]));
		} else if (profit < 0) {
			profitAll.setTextColor(getResources().getColor(ringColors[1]));
			profitPercent.setTextColor(getResources().getColor(ringColors[1]));
		} else {
			profitAll.setTextColor(Color.WHITE);
			profitPercent.setTextColor(Color.WHITE);
		}
		// Unlike the labels, the ring colour has no zero case: zero profit takes ringColors[1].
		int color = getResources().getColor(
				profit > 0 ? ringColors[0] : ringColors[1]);
		totalAngle = Math.abs(profit);
		// The background ring is the outermost one, sized screenWidth minus 200 and set to full
		// progress 100. Its last argument passes whether profit is positive.
		RoundProgressBar bgRing = new RoundProgressBar(getActivity(), color,
				color, (profit > 0));
		bgRing.setRoundProgressColor(Color.YELLOW);
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(AppContext.screenWidth - ringSize,
				AppContext.screenWidth - ringSize); // width and height
		ringSize += ringStep; // smaller
		p.gravity = Gravity.CENTER;
		progressContent.addView(bgRing, p);
		bgRing.setProgress(100); // background color view

		// build some rings
		int count = totalAngle / 100;
		// Ceiling division: 137 gives 1 plus 1 for the remainder, so 2 rings; 200 gives exactly 2;
		// 0 gives none, leaving only the background ring.
		if (totalAngle % 100 > 0) {
			count += 1;
		}
		for (int i = 0; i < count; i++) {
			RoundProgressBar bar = new RoundProgressBar(getActivity(), color,
					color, (profit > 0));
			// With profit -137 the two rings are sized screenWidth minus 235 and screenWidth minus
			// 270.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppContext.screenWidth - ringSize,
					AppContext.screenWidth - ringSize); // width and height

			ringSize += ringStep; // smaller

			params.gravity = Gravity.CENTER;
			progressContent.addView(bar, params);

			// build progress animation
			int n = 100;
			// Each ring's sweep is 100 except for a final partial block. For 137, ring 0 gets 100
			// and ring 1 gets the remainder, 37; for 200, both rings get 100.
			if (totalAngle - i * 100 < 100) {
				n = totalAngle % 100;
			}
			if (totalAngle - i * 100 == 100) {
				n = 100;
			}
			Log.d("CFDebug", "angle is : " + n);
			// The animations are collected outermost first and are not started in this method.
			RoundProgressAnimation progressAnimation = new RoundProgressAnimation(
					bar, n, 500);
			progressAnimation.setAnimationListener(animationListener);
			ringAnimations.add(progressAnimation);

			progressAnimation.setListener(progressListener);
		}
		Handler handler = new Handler();
		// A new Handler is created on each build, bound to the calling thread's looper, and it
		// runs the runnable one second later.
		handler.postDelayed(new HomeAnimationRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// The left title is clickable but has no action.
		case R.id.ll_left_title:
			break;
		case R.id.ll_right_title:
			intent = new Intent(getActivity(), MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.home_pz_ll:
			intent = new Intent(getActivity(), PeiZiActivity.class);
			startActivity(intent);
			break;
		case R.id.home_jy_ll:
			intent = new Intent(getActivity(), TradeActivity.class);
			startActivity(intent);
			break;
		case R.id.home_status_bg:
			// Only status 2 and 3 lead anywhere; any other status ignores the tap.
			switch (status) {
			case 2:
				intent = new Intent(getActivity(), WarningActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent = new Intent(getActivity(), AddMoneyActivity.class);
				startActivity(intent);
				break;
			}
			break;
		}
	}

	private void updateStatus() {
		// Only 1 and 3 change the banner; other values leave it as inflated. Status 3 does not
		// touch the image or point visibility.
		switch (status) {
		case 1:
			statusBg.setBackgroundResource(R.drawable.icon_status_green);
			statusImg.setVisibility(View.VISIBLE);
			statusText.setText("账户状态:健康");
			statusPoint.setVisibility(View.GONE);
			break;
		case 3:
			statusBg.setBackgroundResource(R.drawable.icon_status_red);
			statusText.setText("账户状态:需要补充保证金");
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A refresh only redraws the rings from the current profit; nothing is fetched here.
		buildRings();
	}
}
