/*
 * Scrolling and data changes reach the pinned state through helper objects built with this list: a
 * scroll listener installed on ListView itself, an observer registered on each adapter, and a
 * runnable posted after state restore. updatePinnedHeader clears the state and finds the section
 * at or above the first visible row. configurePinnedHeader then measures a copy of that row and
 * works out how far the next section row pushes it up. dispatchDraw paints that copy over the
 * children. pinnedView, pinnedPosition and translateY are the state these steps share.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that keeps the section row of the current section pinned at its top. Rows are section
 * rows when the adapter is a PinnedSectionListAdapter that says their view type is pinned; with
 * any other adapter it is a plain ListView. Scroll listeners are added, not replaced, so the list
 * and its subclasses keep getting scroll events.
 */
public class PinnedSectionListView extends ListView {

	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<AbsListView.OnScrollListener>();
	private final PinnedDataObserver dataObserver = new PinnedDataObserver(this);

	private View pinnedView;
	private int pinnedPosition = -1;
	private int translateY;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls ListView's own setter, since the override below would only add the listener to the
		// list instead of installing it.
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Null and an already added listener are ignored, so each listener is held at most once.
		if (l != null && !scrollListeners.contains(l)) {
			scrollListeners.add(l);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Moves the observer from the old adapter to the new one; the pinned copy is dropped
		// before the switch because the old adapter built it.
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		hidePinnedHeader();
		super.setAdapter(adapter);
	}

	static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
		// ListView wraps the adapter in a HeaderViewListAdapter once header or footer views are
		// added, so the wrapped adapter is the one asked.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
	}

	/**
	 * 从fromPosition向上查找分组位置, -1 when there is none.
	 */
	int findSectionPosition(int fromPosition) {
		ListAdapter adapter = getAdapter();
		if (adapter == null) {
			return -1;
		}
		// Starts at fromPosition clamped to the last row and walks up: 10 with 5 rows starts at 4,
		// and an empty adapter gives -1.
		for (int position = Math.min(fromPosition, adapter.getCount() - 1); position >= 0; position--) {
			if (isItemViewTypePinned(adapter, adapter.getItemViewType(position))) {
				return position;
			}
		}
		return -1;
	}

	void hidePinnedHeader() {
		pinnedView = null;
		pinnedPosition = -1;
		translateY = 0;
	}

	void updatePinnedHeader() {
		// Clearing first nulls pinnedView, so configurePinnedHeader builds a fresh copy each time
		// this runs.
		hidePinnedHeader();
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			int first = getFirstVisiblePosition();
			int section = findSectionPosition(first);
			if (section > -1) {
				// The visible count is last minus first plus one, so rows 3 to 7 give 5.
				configurePinnedHeader(section, first, getLastVisiblePosition() - first + 1);
			}
		}
		invalidate();
	}

	/**
	 * Makes the pinned copy of the section row at sectionPosition, and pushes it up as the next
	 * visible section row reaches it.
	 */
	void configurePinnedHeader(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		// With fewer than two visible rows nothing is pinned.
		if (visibleItemCount < 2) {
			hidePinnedHeader();
			return;
		}
		if (pinnedView == null || pinnedPosition != sectionPosition) {
			// The previous copy is offered as the convert view, so the adapter may rebind it for
			// the new section.
			View view = getAdapter().getView(sectionPosition, pinnedView, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
			// A positive layout height is used exactly, otherwise the row takes the height it
			// needs; the width is always the list's inner width.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = sectionPosition;
		}
		translateY = 0;
		ListAdapter adapter = getAdapter();
		int last = firstVisibleItem + visibleItemCount;
		// Only the first section row after the pinned one among the visible rows counts.
		for (int position = Math.max(sectionPosition + 1, firstVisibleItem); position < last && position < adapter.getCount(); position++) {
			if (isItemViewTypePinned(adapter, adapter.getItemViewType(position))) {
				View next = getChildAt(position - firstVisibleItem);
				if (next != null) {
					// Its top minus the copy's bottom and the top padding, capped at 0: top 30,
					// bottom 48 and padding 0 give -18, lifting the copy 18 px so the two rows
					// never overlap.
					translateY = Math.min(0, next.getTop() - pinnedView.getBottom() - getPaddingTop());
				}
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw first so the copy lies over them.
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			// The copy is shifted into the padded area and by translateY, then clipped to its own
			// size so a lifted copy shows nothing beyond itself.
			canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
			canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
			drawChild(canvas, pinnedView, getDrawingTime());
			canvas.restore();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		// The refresh is posted with this list to run later on the main looper, not inside the
		// restore call.
		post(new PinnedRefreshRunnable(this));
	}
}
