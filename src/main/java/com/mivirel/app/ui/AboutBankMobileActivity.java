/*
 * Shows a static information screen from its layout; a tap on the left title area goes to an
 * AboutBankFinishListener built with this activity.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mivirel.app.R;

public class AboutBankMobileActivity extends BaseActivity
{
	private LinearLayout leftTitleLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutbankmobile);
		initViews();
	}

	private void initViews()
	{
		leftTitleLayout = (LinearLayout) this
				.findViewById(R.id.ll_left_title);
		leftTitleLayout.setOnClickListener(new AboutBankFinishListener(this));
	}
}
