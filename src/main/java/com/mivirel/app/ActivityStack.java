/*
 * Keeps one static stack of open activities that any caller can query, finish or clear. New
 * activities go on top, so the top is the newest; the finish methods remove entries as they finish
 * them, and exitApp finishes everything before ending the process.
 */
package com.mivirel.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
	private static Stack<Activity> activities;
	private static ActivityStack instance;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	public void pushActivity(Activity activity) {
		if (activities == null)
			activities = new Stack<Activity>();
		activities.add(activity);
	}

	/**
	 * Needs a prior push: the stack is null before one, and lastElement throws on an empty stack.
	 */
	public Activity currentActivity() {
		return activities.lastElement();
	}

	public void finishCurrentActivity() {
		Activity activity = activities.lastElement();
		finishActivity(activity);
	}

	public void removeActivity(Activity activity) {
		if (activity == null)
			return;
		activities.remove(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity == null)
			return;
		activities.remove(activity);
		activity.finish();
	}

	/**
	 * Exceptions raised while walking the list are caught and printed.
	 */
	public void finishActivityByClass(Class<?> cls) {
		try {
			Iterator<Activity> iterator = activities.iterator();
			do {
				if (!iterator.hasNext())
					break;
				Activity activity = iterator.next();
				// Exact class match only, so subclasses are skipped; every match is finished, and
				// removing through the iterator keeps the walk valid.
				if (activity.getClass().equals(cls)) {
					iterator.remove();
					activity.finish();
				}
			} while (true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Walks from the bottom, so the oldest exact match is returned; null when none matches.
	 */
	public Activity findActivity(Class<?> cls) {
		Activity activity;
		try {
			Iterator<Activity> iterator = activities.iterator();
			do {
				if (!iterator.hasNext())
					return null;
				activity = iterator.next();
			} while (!activity.getClass().equals(cls));
		} catch (Exception exception) {
			exception.printStackTrace();
			activity = null;
		}
		return activity;
	}

	public void finishAllActivities() {
		// Finishes from the oldest up, skipping null entries, then empties the stack at once.
		int size = activities.size();
		for (int i = 0; i < size; i++)
			if (activities.get(i) != null)
				activities.get(i).finish();
		activities.clear();
	}

	public void exitApp(Context context) {
		try {
			// System.exit ends the process, so nothing after it runs; an exception before it is
			// swallowed and the app keeps running.
			finishAllActivities();
			((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
					.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception exception) {
		}
	}
}
