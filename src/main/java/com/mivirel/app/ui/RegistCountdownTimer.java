/*
 * Drives the resend label on the code button. Each tick writes the remaining seconds followed by a
 * fixed suffix; at the end it restores the original label and resets the button state.
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class RegistCountdownTimer extends CountDownTimer
{
  final RegistActivity activity;

  RegistCountdownTimer(RegistActivity activity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish()
  {
    this.activity.getCodeButton.setText(R.string.regist_get_code);
    RegistActivity.updateCodeButtonState(this.activity, false);
  }

  @Override
  public void onTick(long millisLeft)
  {
    // Adding 1000 rounds up: 4500 ms left gives 5500, so 5 is shown. Days and hours are subtracted
    // but are zero for any countdown under an hour.
    long total = 1000L + millisLeft;
    long days = total / 1000L / 86400L;
    long hours = (total / 1000L - 86400L * days) / 3600L;
    long seconds = total / 1000L - days * 86400L - 3600L * hours;
    // Single digits get a leading zero, so 5 shows as "05".
    this.activity.getCodeButton.setText(new StringBuilder().append(seconds >= 10L ? (Object)Long.valueOf(seconds) : (Object)("0" + seconds)).append("秒后重发").toString());
  }
}
