/*
 * Common base for the app's screens. Each instance registers with ActivityStack on create and
 * unregisters on destroy. Tasks of the entries in pendingRequests are paused in onPause, resumed
 * in onResume, and cancelled in onDestroy, after which the list is cleared. onStop marks the app
 * inactive when it has left the foreground, so the next onResume reactivates it and, for a
 * logged-in user, rechecks the token. AppContext.forceActive forces that path once. Touch dispatch
 * hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.AppContext;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity
{
	/**
	 * Every loop over this list skips null entries and entries whose request task is null.
	 */
	public List<HttpResponse2> pendingRequests = new ArrayList<HttpResponse2>();
	
	public boolean loadingEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		if (!pendingRequests.isEmpty())
		{
			for (HttpResponse2 pendingRequest : pendingRequests)
			{
				if (pendingRequest != null && pendingRequest.getRequestTask() != null)
				{
					pendingRequest.getRequestTask().cancel();
				}
			}
			pendingRequests.clear();
		}
	}

	@Override
	public void onResume()
	{
	
		super.onResume();
		MobclickAgent.onResume(this);
		// forceActive is reset right here, so one setting triggers at most one reactivation.
		if (!    AppContext.getInstance().isActive()       || AppContext.forceActive)
		{
			AppContext.getInstance().setActive(true);
			AppContext.forceActive = false;
			if (    AppContext.getInstance().isLogin())
			{
				AppContext.getInstance().checkToken(AppContext.getInstance().getToken());
			}
		}
		if (!pendingRequests.isEmpty())
		{
			for (HttpResponse2 pendingRequest : pendingRequests)
			{
				if (pendingRequest != null && pendingRequest.getRequestTask() != null)
				{
					pendingRequest.getRequestTask().resume();
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
	
		super.onPause();
		MobclickAgent.onPause(this);
		if (!pendingRequests.isEmpty())
		{
			for (HttpResponse2 pendingRequest : pendingRequests)
			{
				if (pendingRequest != null && pendingRequest.getRequestTask() != null)
				{
					pendingRequest.getRequestTask().pause();
				}
			}
		}
	}
	
	@Override
	protected void onStop()
	{
	
		super.onStop();
		if (!    AppContext.getInstance().isAppOnForeground())
		{
			AppContext.getInstance().setActive(false);
		}
	}
	
	/**
	 * 触屏事件 得到用户真正点击的控件，根据该控件是不是
	 * {@link android.widget.EditText} 的子类来判断是否隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean result = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			// 如果不是落在EditText区域，则需要关闭软键盘
			if (shouldHideInput(v, ev))
			{
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
				{
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The standard dispatch also calls onUserInteraction for the down event.
			result = super.dispatchTouchEvent(ev);
		}
		else
		{
			// Other actions bypass Activity.dispatchTouchEvent and do the rest of its work
			// directly: the window gets the event first, and onTouchEvent runs only if the window
			// does not consume it.
			result = getWindow().superDispatchTouchEvent(ev) ? true
					: onTouchEvent(ev);
		}
		return result;
	}
	
	public boolean shouldHideInput(View v, MotionEvent event)
	{
		boolean shouldHideInput = false;
		if (v != null)
		{
			if (v instanceof EditText)
			{
				int[] l =
				{
						0, 0
				};
				v.getLocationInWindow(l);
				// Bounds are compared with strict inequalities, so a touch exactly on an edge
				// counts as outside. For example, an EditText at (20,100) sized 200x50 keeps the
				// keyboard for a touch at (50,120) and hides it for one at (50,160).
				int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
						+ v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom)
				{
					// 点击EditText的事件，忽略它。
					shouldHideInput = false;
				}
				else
				{
					// Clearing focus here is part of the check, so the EditText loses focus
					// whenever this method returns true.
					v.clearFocus();
					shouldHideInput = true;
				}
			}
		}
		return shouldHideInput;
	}

}
