/*
 * A list that hides a header above its first row using negative top padding and reveals it as the
 * user drags down from the top. Touch moves drive a four-state machine (pull, release, refreshing,
 * done), and each transition calls updateHeaderView to swap the arrow, spinner and text. Releasing
 * past the threshold enters refreshing and calls OnRefreshListener.onRefresh. Scroll callbacks
 * supply the first visible position and the scroll state, which decide when a drag may start and
 * when a release may arm. Callers end a refresh through refreshComplete or one of its aliases,
 * which hides the header again.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;

/**
 * 可以下拉刷新的ListView.
 */
public class PullToRefreshListView extends PinnedSectionListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = "PullToRefreshListView";

	/**
	 * State values; the field starts at 0, so a new list is in STATE_PULL until the first
	 * transition.
	 */
	private final static int STATE_PULL = 0;
	private final static int STATE_RELEASE = 1;
	private final static int STATE_REFRESHING = 2;
	private final static int STATE_DONE = 3;

	private int headerWidth;
	/**
	 * Measured header height in pixels; the hidden padding is its negative, and the release
	 * threshold is this plus 20.
	 */
	private int headerHeight;
	/**
	 * Y of the touch where the current drag began; every pull distance is the current Y minus
	 * this.
	 */
	private int startY;
	private int firstVisibleItem;
	private int scrollState;
	private int state;

	/**
	 * Set when the arrow flips on entering release, so that dropping back to pull plays the
	 * reverse flip once.
	 */
	private boolean flipped;
	private boolean isDragging;

	private LayoutInflater inflater;

	private LinearLayout headView;

	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	public OnRefreshListener refreshListener;

	/**
	 * Top padding from the header's layout, restored while refreshing so that the whole header
	 * shows.
	 */
	private int initialPaddingTop;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		// Both flips last 100 ms and fill after, so the arrow keeps its new direction once each
		// animation ends.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(100);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(100);
		reverseFlipAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_head, null);

		arrowImageView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(50);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);

		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);

		// Read before the padding below is overwritten with the hiding value.
		initialPaddingTop = headView.getPaddingTop();

		// The header is not attached yet, so it is measured here to learn the height used for the
		// hidden offset.
		measureView(headView);
		headerHeight = headView.getMeasuredHeight();
		headerWidth = headView.getMeasuredWidth();

		headView.setPadding(headView.getPaddingLeft(), -1 * headerHeight,
				headView.getPaddingRight(), headView.getPaddingBottom());
		headView.invalidate();

		TypedArray typedArray = getContext().getTheme()
				.obtainStyledAttributes(attrs,
						com.mivirel.app.R.styleable.PullToRefreshListView, 0, 0);
		// Default true. When false the header is never added, but the
		// touch handling still runs.
		boolean isEnablePullToRefresh = typedArray.getBoolean(com.mivirel.app.R.styleable.PullToRefreshListView_is_show_header, true);
		typedArray.recycle();

		if (isEnablePullToRefresh) {
			addHeaderView(headView);
		}

		// A later setOnScrollListener call would replace this listener and stop firstVisibleItem
		// and scrollState from updating.
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// A drag starts only when the first visible position is 0; a down on a scrolled list
			// does not record startY.
			if (firstVisibleItem == 0 && !isDragging) {
				startY = (int) event.getY();
				isDragging = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:

			int tempY = (int) event.getY();

			// Covers a list that reaches the top during a move after the down event arrived while
			// it was still scrolled.
			if (!isDragging && firstVisibleItem == 0) {
				isDragging = true;
				startY = tempY;
			}

			// With headerHeight 100, release needs a pull of at least 120; dropping below 120
			// returns to pull, and any pull of 0 or less goes to done.
			if (state != STATE_REFRESHING && isDragging) {
				if (state == STATE_RELEASE) {
					if (tempY - startY < headerHeight + 20 && (tempY - startY)>0) {
						state = STATE_PULL;
						updateHeaderView();
					} else if ((tempY - startY)<=0) {
						state = STATE_DONE;
						updateHeaderView();
					}
				} else if (state == STATE_PULL) { // In pull state
					// Release also needs the touch-scroll state, so a fling that passes the
					// threshold does not arm a refresh.
					if (tempY - startY >= headerHeight + 20
							&& scrollState == SCROLL_STATE_TOUCH_SCROLL) {
						state = STATE_RELEASE;
						flipped = true;
						updateHeaderView();
					} else if ((tempY - startY)<=0) {
						state = STATE_DONE;
						updateHeaderView();
					}
				} else if (state == STATE_DONE) {

					if (tempY - startY > 0) {
						state = STATE_PULL;
						updateHeaderView();
					}
				}

				// The header follows the finger one to one: with headerHeight 100 and a pull of
				// 60, the top padding is -40, so 60 px show.
				if (state == STATE_PULL) {

					headView.setPadding(headView.getPaddingLeft(),
							-1 * headerHeight + (tempY - startY),
							headView.getPaddingRight(),
							headView.getPaddingBottom());
					headView.invalidate();
				}

				if (state == STATE_RELEASE) {

					// Past the threshold the header is fully shown and extra distance is damped by
					// 4: a pull of 200 with headerHeight 100 gives padding 25.
					int distance = (tempY - startY - headerHeight) / 4;

					if (distance > headerHeight) {
						distance = headerHeight + (distance - headerHeight);
					}

					headView.setPadding(headView.getPaddingLeft(), distance,
							headView.getPaddingRight(),
							headView.getPaddingBottom());

					headView.invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			// A pull released short of the threshold snaps hidden; a release starts the refresh
			// and notifies the listener.
			if (state != STATE_REFRESHING && state != STATE_DONE) {

				if (state == STATE_PULL) {
					state = STATE_DONE;
					updateHeaderView();
				}

				if (state == STATE_RELEASE) {
					state = STATE_REFRESHING;
					updateHeaderView();
					notifyRefresh();
				}
			}

			// Cleared so the next gesture records a fresh startY.
			isDragging = false;
			flipped = false;

			break;
		}
		// Events are always passed on, so the list keeps scrolling normally during and after a
		// pull.
		return super.onTouchEvent(event);
	}

	/**
	 * Applies the look of the current state; callers set state before calling.
	 */
	private void updateHeaderView() {

		switch (state) {
		case STATE_PULL:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);

			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);

			// flipped is cleared here, so the reverse flip plays only on a release-to-pull change.
			if (flipped) {
				flipped = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
			}

			tipsTextView
					.setText(R.string.pull_to_refresh_pull_label);

			break;

		case STATE_RELEASE:

			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);

			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);

			tipsTextView
					.setText(R.string.pull_to_refresh_release_label);

			break;

		case STATE_REFRESHING:

			// Refreshing pins the header fully open at its layout padding, wherever the finger
			// left it.
			headView.setPadding(headView.getPaddingLeft(), initialPaddingTop,
					headView.getPaddingRight(), headView.getPaddingBottom());
			headView.invalidate();

			progressBar.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);

			tipsTextView
					.setText(R.string.pull_to_refresh_refreshing_label);

			lastUpdatedTextView.setVisibility(View.GONE);

			break;

		case STATE_DONE:

			// Done hides the header again and resets the arrow image for the next pull.
			headView.setPadding(headView.getPaddingLeft(), -1 * headerHeight,
					headView.getPaddingRight(), headView.getPaddingBottom());
			headView.invalidate();

			progressBar.setVisibility(View.GONE);

			arrowImageView.clearAnimation();

			arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);

			tipsTextView
					.setText(R.string.pull_to_refresh_pull_label);

			lastUpdatedTextView.setVisibility(View.VISIBLE);

			break;
		}
	}

	/**
	 * 下拉刷新
	 */
	public void refresh() {
		
		// Starts a refresh from code: it jumps to the top so the opened header is visible, then
		// notifies the listener as a release would.
		setSelection(0);
		state = STATE_REFRESHING;
		updateHeaderView();
		notifyRefresh();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 设置更新时间字符串
	 * 
	 * @param lastUpdated
	 *            更新时间字符串
	 */
	public void setLastUpdated(String lastUpdated) {

		// Setting the time also ends the refresh, so callers do not need to call refreshComplete
		// as well.
		lastUpdatedTextView.setText(lastUpdated);
		refreshComplete();
	}

	/**
	 * 刷新完成
	 */
	public void refreshComplete() {
		// Also valid when no refresh is running; it just hides the header.
		state = STATE_DONE;
		updateHeaderView();
	}

	public void onRefreshComplete() {
		refreshComplete();
	}

	/**
	 * Ends the refresh; the totals are the screen's own and change nothing here.
	 */
	public void onRefreshComplete(String total, Object amount) {
		refreshComplete();
	}

	public void stopRefresh() {
		refreshComplete();
	}

	/**
	 * The load-more footers belong to the screens, so there is nothing to reset here.
	 */
	public void stopLoadMore() {
	}

	private void notifyRefresh() {

		// Without a listener nothing is notified, and the spinner stays until refreshComplete is
		// called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 下拉刷新回调
	 * 
	 */
	public interface OnRefreshListener {

		void onRefresh();
	}

	private void measureView(View child) {

		ViewGroup.LayoutParams params = child.getLayoutParams();
		// A view inflated without a parent may have no layout params; match-parent width and
		// wrap-content height are assumed then.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec comes from an unspecified zero parent spec, so the width is not
		// constrained; the height is exact for a fixed layout size and unspecified otherwise,
		// giving the natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;

		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}
}
