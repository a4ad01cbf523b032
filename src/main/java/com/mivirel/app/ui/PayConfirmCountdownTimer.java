package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class PayConfirmCountdownTimer extends CountDownTimer
{

    PayConfirmCountdownTimer(PayConfirmActivity payconfirmactivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = payconfirmactivity;
    }

    @Override
    public void onFinish()
    {
        activity.getCodeButton.setText(R.string.regist_get_code);
        activity.setCodeButtonBusy(false);
    }

    /**
     * The +1000 rounds up: 8999 ms left gives (8999+1000)/1000 = 9, shown as "09". seconds is what is
     * left after whole days and hours, so it can reach 3599.
     */
    @Override
    public void onTick(long millisLeft)
    {
      // remaining seconds, zero-padded to two digits
      long days = (millisLeft + 1000L) / 1000L / 86400L;
      long hours = ((millisLeft + 1000L) / 1000L - 86400L * days) / 3600L;
      long seconds = (millisLeft + 1000L) / 1000L - days * 24L * 3600L - hours * 3600L;
      String text = "";
      if (seconds >= 10L) {
        text = text + seconds;
      } else {
        text = "0" + seconds;
      }
      activity.getCodeButton.setText(text + "秒后重发");
    }

    final PayConfirmActivity activity;
}
