/*
 * Keeps the quick screen's amount field valid while the user types, and refreshes the values that
 * depend on it. Each change passes three checks in order. A check that rewrites the text returns
 * at once, and its setText re-enters onTextChanged with the new text. Text that passes is parsed
 * to a whole amount, which reloads levers and amounts; the next button is styled enabled only when
 * the field is non-empty.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class QuickPeiziTextWatcher
  implements TextWatcher
{
  final QuickPeiziActivity activity;

  QuickPeiziTextWatcher(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // drop a leading zero unless it starts a decimal
    if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
    {
      // For "05" this sets "5". "0.5" is left alone because its second character is a dot, and a
      // lone "0" is kept because its length is 1.
      this.activity.amountInput.setText(s.subSequence(1, s.length()));
      this.activity.amountInput.setSelection(1);
      return;
    }
    // keep at most two decimal places
    if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2))
    {
      // Cuts the text to two digits after the dot, so "12.345" becomes "12.34", with the cursor at
      // the end.
      CharSequence trimmed = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
      this.activity.amountInput.setText(trimmed);
      this.activity.amountInput.setSelection(trimmed.length());
      return;
    }
    long amount;
    try
    {
      // Empty text cannot parse, so it counts as 0; any decimal part is dropped.
      amount = (long)Double.parseDouble(s.toString());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      amount = 0L;
    }
    // The cap is the smaller of the last leverIds entry and the bean's maximum recharge loan
    // amount, so leverIds must be non-empty and bean set. With a last entry of 500000 and a
    // maximum of 300000, typing 400000 rewrites the field to "300000".
    if (amount > Math.min(this.activity.leverIds.get(this.activity.leverIds.size() - 1), this.activity.bean.getMaxRechargeLoanBorrowMoney()))
    {
      int maxAmount = (int)Math.min(this.activity.leverIds.get(this.activity.leverIds.size() - 1), this.activity.bean.getMaxRechargeLoanBorrowMoney());
      this.activity.amountInput.setText(new StringBuilder(String.valueOf(maxAmount)).toString());
      // The cursor goes to the typed length minus one, clamped to the rewritten text. Typing
      // "3000001" over a 300000 cap leaves it at 6.
      this.activity.amountInput.setSelection(Math.min(s.length() - 1, this.activity.amountInput.getText().length()));
      return;
    }
    this.activity.loadLeversFor(amount);
    this.activity.updateAmounts(amount);
    // Empty text arrives here as amount 0, so levers and amounts still refresh before the button
    // is styled disabled.
    if (s.length() > 0)
    {
      this.activity.applyButtonStyle(this.activity.nextButton, this.activity.tabStyles, true);
      return;
    }
    this.activity.applyButtonStyle(this.activity.nextButton, this.activity.tabStyles, false);
  }
}
