/*
 * A FrameLayout whose surface child a ViewDragHelper drags horizontally between 0 and the open
 * offset, which is the menu width with its sign set by the drag edge. Touches go through the
 * helper; on release it settles open or closed, and computeScroll drives the settle animation.
 * Once the helper is idle, onSettled compares the surface position with the stored state and
 * reports any change. onLayout keeps the menu pinned at the edge and reapplies the open offset.
 */
package com.mivirel.app.slidedelete;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mivirel.app.R;

/**
 * 侧滑菜单行. The last child is the surface, the first the menu lying under it at the drag edge
 * (drag_edge left or right, default right). Dragging the surface sideways past half the menu
 * width, or flinging it, opens the row; the listener hears every open and close.
 */
public class SwipeLayout extends FrameLayout {

	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	public static final int DRAG_EDGE_LEFT = 0;
	public static final int DRAG_EDGE_RIGHT = 1;

	private static final float FLING_VELOCITY = 800;

	private final ViewDragHelper dragHelper;
	private final int dragEdge;
	private boolean open;
	private SwipeListener swipeListener;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
		dragEdge = a.getInt(R.styleable.SwipeLayout_drag_edge, DRAG_EDGE_RIGHT);
		a.recycle();
		dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				return child == getSurfaceView();
			}

			@Override
			public void onViewCaptured(View capturedChild, int activePointerId) {
				// Once the surface is grabbed, a scrolling parent such as the list can no longer
				// take over the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				// The helper uses this range in its touch-slop check and to time the settle.
				return getMenuView().getWidth();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				int openLeft = getOpenLeft();
				// Holds left between 0 and openLeft, whatever sign openLeft has. Example: with the
				// right edge and a 200 px menu, openLeft is -200, so a drag to -250 gives -200 and
				// a drag to 30 gives 0.
				return Math.max(Math.min(left, Math.max(openLeft, 0)), Math.min(openLeft, 0));
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				// Returning the current top pins the surface vertically.
				return child.getTop();
			}

			@Override
			public void onViewReleased(View child, float xvel, float yvel) {
				int openLeft = getOpenLeft();
				float towardOpen = openLeft < 0 ? -xvel : xvel;
				// Velocity is turned so that positive means toward open. Example: right edge, 200
				// px menu, released at left -120 with xvel -300; towardOpen is 300, below 800, but
				// 240 > 200, so the row opens. An xvel of +900 closes it from any position.
				boolean toOpen = towardOpen > FLING_VELOCITY
						|| (towardOpen > -FLING_VELOCITY && Math.abs(child.getLeft()) * 2 > Math.abs(openLeft));
				dragHelper.settleCapturedViewAt(toOpen ? openLeft : 0, child.getTop());
				ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
			}

			@Override
			public void onViewDragStateChanged(int state) {
				if (state == ViewDragHelper.STATE_IDLE) {
					// Open or closed is decided only when a settle has ended, never during the
					// drag.
					onSettled();
				}
			}
		});
	}

	View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}

	View getMenuView() {
		return getChildAt(0);
	}

	private int getOpenLeft() {
		int width = getMenuView().getWidth();
		return dragEdge == DRAG_EDGE_LEFT ? width : -width;
	}

	public void setSwipeListener(SwipeListener listener) {
		swipeListener = listener;
	}

	public void close() {
		slideTo(0);
	}

	/**
	 * When the helper has nothing to move it returns false and no idle state follows, so the state
	 * is reconciled here at once.
	 */
	private void slideTo(int left) {
		if (dragHelper.smoothSlideViewTo(getSurfaceView(), left, getSurfaceView().getTop())) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			onSettled();
		}
	}

	private void onSettled() {
		// Only a left edge at the padding counts as closed; any other position, even partway,
		// counts as open.
		boolean nowOpen = getSurfaceView().getLeft() != getPaddingLeft();
		if (nowOpen != open) {
			open = nowOpen;
			if (swipeListener != null) {
				if (open) {
					swipeListener.onOpen(this);
				} else {
					swipeListener.onClose(this);
				}
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The menu always sits at the drag edge; an open row stays open across layouts.
		View menu = getMenuView();
		int width = menu.getMeasuredWidth();
		// For the right edge, the menu's left is the inner width minus its own width: in a 720 px
		// row without padding, a 200 px menu spans 520 to 720.
		int menuLeft = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : right - left - getPaddingRight() - width;
		menu.layout(menuLeft, menu.getTop(), menuLeft + width, menu.getBottom());
		if (open) {
			// FrameLayout has just put the surface back at its closed spot, so an open row is
			// shifted by the open offset again.
			getSurfaceView().offsetLeftAndRight(getOpenLeft());
		}
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Consumes every event so the helper sees the rest of the gesture after intercepting.
		return true;
	}
}
