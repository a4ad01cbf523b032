/*
 * Shows one fragment at a time in a container, chosen by which child of a RadioGroup is checked.
 * The child index selects the fragment at the same index in the list. The constructor adds
 * fragment 0 right away; each other fragment is added the first time its tab is checked and is
 * afterwards only shown or hidden. An optional TabInterceptor can refuse a switch, and the slide
 * direction depends on whether the new index is above or below the current one.
 */
package com.mivirel.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.mivirel.app.R;

import java.util.List;

/**
 * Fragment 切换
 */

public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
	private List<Fragment> fragments;
	private RadioGroup radioGroup;
	/**
	 * Starts at 0, which matches the fragment the constructor adds.
	 */
	private int currentIndex;
	private FragmentActivity activity;
	private int containerId;
	private TabInterceptor interceptor;

	public TabFragmentSwitcher(final FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
		super();
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.add(containerId, fragments.get(0));
		ft.commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Matches the checked id against each child's id to find the tab's index. Only a child
		// with the checked id triggers a switch.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				// With no interceptor every switch is allowed. A refusal leaves currentIndex and
				// the shown fragment unchanged.
				boolean flag = interceptor == null ? true : interceptor.canSwitch(group, checkedId, i, currentIndex);
				if (!flag) {
					continue;
				}
				Fragment fragment = fragments.get(i);
				// The transaction is begun before currentIndex changes, because its animation
				// direction compares the new index with the old one. For example, moving from 0 to
				// 2 slides left.
				FragmentTransaction ft = beginAnimatedTransaction(i);
				// onPause and onResume are called directly because show and hide alone do not run
				// those callbacks.
				getCurrentFragment().onPause();
				currentIndex = i;
				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					ft.add(containerId, fragment);
				}
				updateVisibleFragment(i, ft);
				ft.commit();
			}
		}
	}

	/**
	 * Shows the chosen fragment and hides every other one within the caller's transaction, which
	 * the caller commits.
	 */
	private void updateVisibleFragment(int index, FragmentTransaction ft) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (index == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
		}
	}

	/**
	 * A position greater than currentIndex uses the left-slide pair. Anything else uses the
	 * right-slide pair, including re-checking the current tab.
	 */
	private FragmentTransaction beginAnimatedTransaction(int position) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (position > currentIndex) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return ft;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	public TabInterceptor getInterceptor() {
		return interceptor;
	}

	public void setInterceptor(TabInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	/**
	 * The default allows every switch. Subclass it and override canSwitch, which receives the
	 * checked index and the current index, to veto a tab.
	 */
	public static class TabInterceptor {
		public boolean canSwitch(RadioGroup group, int checkedId, int checkedIndex, int currentIndex) {
			return true;
		}
	}

}
