/*
 * CountDownTimer that shows the remaining wait on ValidatePhoneActivity's code button on each
 * tick. When it finishes, it restores the get-code label and clears the counting state.
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer{
	final ValidatePhoneActivity activity;
	
	SmsCountDownTimer(ValidatePhoneActivity activity, long duration, long interval){
		super(duration, interval);
		this.activity = activity;
	}
	
	@Override
	public void onTick(long remainTime) {
		// One second is added before dividing, so the shown count rounds up. With 59999 ms left it
		// shows 60, and with 4500 ms left it shows 05.
		remainTime += 1000;
		long days=(long) (remainTime/1000/86400);
		long hours=(long) ((remainTime/1000-days*86400)/3600);
		long second=(long) (remainTime/1000-days*86400-hours*3600);
		activity.codeButton.setText((second>=10?second:("0"+second))+"秒后重发");
	}

	@Override
	public void onFinish() {
		activity.codeButton.setText(R.string.regist_get_code);
		activity.setCodeButtonCounting(false);
	}
}
