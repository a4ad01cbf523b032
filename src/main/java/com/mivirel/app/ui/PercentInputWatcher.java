/*
 * Caps the number in HolderSelectorActivity's dayEdit at 90: on each text change, a whole number
 * above 90 makes dayEdit read "90".
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PercentInputWatcher
    implements TextWatcher
{

    PercentInputWatcher(HolderSelectorActivity holderselectoractivity)
    {
        super();
        activity = holderselectoractivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        try
        {
            // parseInt throws on empty text, non-digits or values beyond int range, and the catch
            // ignores it; "91" becomes "90", while "90" and "-5" pass unchanged.
            int v = Integer.parseInt(charsequence.toString());

            if(v > 90){
                activity.dayEdit.setText("90");
            }
        }
        catch(Exception e)
        {
            // non-numeric input is left as it is
        }
    }

    final HolderSelectorActivity activity;
}
