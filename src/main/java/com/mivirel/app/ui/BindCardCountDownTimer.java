/*
 * Drives the label of the card-binding code button. Each tick writes the remaining seconds, and
 * onFinish restores the original label and clears the loading state.
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class BindCardCountDownTimer extends CountDownTimer {
	
	final BindCardActivity activity;
	
	BindCardCountDownTimer(BindCardActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(R.string.regist_get_code);
		activity.setVerifyButtonLoading(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Adding one second makes the count round up. For example, 4500 ms left becomes 5500 and
		// shows "05" rather than "04".
		millisUntilFinished = millisUntilFinished + 1000;
		long day = millisUntilFinished / 1000 / 60 / 60 / 24;
		long hour = (millisUntilFinished / 1000 - day * 86400) / 60 / 60;
		// Minutes are never split out, so under an hour this is the total seconds left. Single
		// digits get a leading zero.
		long second = millisUntilFinished / 1000 - day * 86400 - hour * 3600;
		activity.getCodeButton
				.setText((second >= 10 ? second : ("0" + second))
						+ "秒后重发");
	}
}
