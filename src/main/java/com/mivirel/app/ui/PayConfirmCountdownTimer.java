package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class PayConfirmCountdownTimer extends CountDownTimer
{

    PayConfirmCountdownTimer(PayConfirmActivity payconfirmactivity, long l, long l1)
    {
        super(l, l1);
        activity = payconfirmactivity;
    }

    @Override
    public void onFinish()
    {
        activity.getCodeButton.setText(R.string.regist_get_code);
        activity.setCodeButtonBusy(false);
    }

    /**
     * The +1000 rounds up: 8999 ms left gives (8999+1000)/1000 = 9, shown as "09". l3 is seconds
     * after whole days and hours, so it can reach 3599.
     */
    @Override
    public void onTick(long paramLong)
    {
      // remaining seconds, zero-padded to two digits
      long l1 = (paramLong + 1000L) / 1000L / 86400L;
      long l2 = ((paramLong + 1000L) / 1000L - 86400L * l1) / 3600L;
      long l3 = (paramLong + 1000L) / 1000L - l1 * 24L * 3600L - l2 * 3600L;
      String str = "";
      if (l3 >= 10L) {
        str = str + l3;
      } else {
        str = "0" + l3;
      }
      activity.getCodeButton.setText(str + "秒后重发");
    }

    final PayConfirmActivity activity;
}
