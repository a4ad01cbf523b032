/*
 * Updates LoginActivity's getCodeButton during a countdown: each tick shows the remaining seconds
 * with a fixed suffix, and onFinish puts back the get-code label and calls setGetCodeState(false).
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import android.os.CountDownTimer;

class LoginCountdownTimer extends CountDownTimer
{

    LoginCountdownTimer(LoginActivity loginactivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = loginactivity;
    }

    @Override
    public void onFinish()
    {
        activity.getCodeButton.setText(R.string.regist_get_code);
        activity.setGetCodeState(false);
    }

    @Override
    public void onTick(long millisLeft)
    {
        // remaining seconds, zero-padded to two digits
        long mlong=(millisLeft+1000)/1000/(24*60*60);
        long mhour=((millisLeft+1000)/1000-mlong*86400)/3600;
        // Adding 1000 rounds up: 59999 ms left gives 60, with mlong and mhour both 0, so the label
        // reads "60"; 4000 ms gives 5, shown as "05".
        long mmin=(millisLeft+1000)/1000-mlong*24*3600-mhour*3600;
        String s="";
        if(mmin >=10)
        {
            s=s+mmin;
        }
        else
        {
            s="0"+mmin;
        }

        activity.getCodeButton.setText((new StringBuilder(s)).append("秒后重发").toString());
    }

    final LoginActivity activity;
}
