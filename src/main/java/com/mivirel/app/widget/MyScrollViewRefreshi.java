package com.mivirel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivirel.app.R;

/**
 * 可以下拉刷新的ScrollView. Its one child is a vertical LinearLayout holding the pull header and
 * the content given to addContent. Pulling down at the top past the header height plus 20 px and
 * lifting calls the listener; nothing reports the end of a refresh, so the header hides at once.
 */
public class MyScrollViewRefreshi extends ScrollView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final LinearLayout container;
	private final View headView;
	private final TextView tipsTextView;
	private final ImageView arrowImageView;
	private final int headerHeight;
	private float startY = -1;
	private boolean readyToRefresh;
	private OnRefreshListener refreshListener;

	public MyScrollViewRefreshi(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		headView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, container, false);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headView.findViewById(R.id.head_progressBar).setVisibility(View.GONE);
		headView.findViewById(R.id.head_lastUpdatedTextView).setVisibility(View.GONE);
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headView.getMeasuredHeight();
		resetHeader();
		container.addView(headView);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void addContent(View content) {
		container.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	private void setHeaderTop(int top) {
		headView.setPadding(headView.getPaddingLeft(), top, headView.getPaddingRight(), headView.getPaddingBottom());
	}

	private void resetHeader() {
		readyToRefresh = false;
		startY = -1;
		setHeaderTop(-headerHeight);
		tipsTextView.setText(R.string.pull_to_refresh_pull_label);
		arrowImageView.setRotation(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// A pull is measured from where the finger was when the top was reached.
				if (getScrollY() != 0) {
					startY = -1;
				} else if (startY < 0) {
					startY = event.getY();
				}
				if (startY >= 0) {
					float pull = event.getY() - startY;
					// One to one until the header shows whole, then a quarter of the extra distance.
					setHeaderTop(pull <= headerHeight ? (int) Math.max(pull, 0) - headerHeight : (int) (pull - headerHeight) / 4);
					boolean release = pull >= headerHeight + 20;
					if (release != readyToRefresh) {
						readyToRefresh = release;
						tipsTextView.setText(release ? R.string.pull_to_refresh_release_label
								: R.string.pull_to_refresh_pull_label);
						arrowImageView.setRotation(release ? 180 : 0);
					}
					if (pull > 0) {
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean refresh = readyToRefresh;
				resetHeader();
				if (refresh && refreshListener != null) {
					refreshListener.onRefresh();
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
