/*
 * Shows the start layout, then posts a StartNavigationTask holding this activity to run once
 * splashDelayMillis has passed.
 */
package com.mivirel.app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.mivirel.app.R;

public class StartActivity extends BaseActivity {

	private final int splashDelayMillis = 3000;

	private ImageView splashImage;
	private AnimationDrawable loadingAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		scheduleJump();
	}

	private void scheduleJump() {
		// The Handler is created during onCreate, so the task runs on the main thread's looper
		// 3000 ms later.
		new Handler().postDelayed(new StartNavigationTask(this),
				splashDelayMillis);
	}
}
