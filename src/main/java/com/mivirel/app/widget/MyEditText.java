/*
 * An EditText that shows a left icon and, while it holds text, a right-hand clear icon that
 * empties the field when tapped. The icons are the non-null drawables last passed to
 * setCompoundDrawables, which lets updateDrawables (run from the constructors and on each text
 * change) and onFocusChanged hide the clear icon by passing null and show it again later.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/*******************************************************************************
 * 带删除和图标的输入框
 ******************************************************************************/
public class MyEditText extends EditText {

	//清除图标
	private Drawable clearIcon;
	//左侧图标
	private Drawable leftIcon;
	//清除图标的范围
	private Rect clearIconBounds;
	//日志标签
	private final String tag = "MyEditText";
	
	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public MyEditText(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		updateDrawables();
		this.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				updateDrawables();
			}
		});
	}
	
	final void updateDrawables() {
		if (getText().toString().length() == 0) {
			setCompoundDrawables(leftIcon, null, null, null);
		} else {
			setCompoundDrawables(leftIcon, null, clearIcon, null);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		clearIcon = null;
		leftIcon = null;
		clearIconBounds = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = false;
		if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
			// The tap counts only if it ends between the right padding and the right drawable's
			// inner edge; when no right drawable is shown the two bounds match, so the test fails.
			b = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() <  getWidth() - getPaddingRight();
			if (b) {
				setText("");
				// Turning the release into a cancel stops the base class from handling it as a
				// normal release.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Null arguments leave the remembered icons in place, so a hidden drawable can be restored
		// from the field.
		if (right != null) {
			this.clearIcon = right;
		}
		if (left != null) {
			this.leftIcon = left;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// On focus the clear icon shows only when there is text; without focus it is always
		// hidden.
		if (this.hasFocus()) {
			if (getText().toString().length() == 0) {
				setCompoundDrawables(leftIcon, null, null, null);
			} else {
				setCompoundDrawables(leftIcon, null, clearIcon, null);
			}
		} else {
			setCompoundDrawables(leftIcon, null, null, null);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
}
