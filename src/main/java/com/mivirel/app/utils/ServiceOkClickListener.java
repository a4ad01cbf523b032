/*
 * Dismisses the dialog it was built with, then asks the system dialer to show the number held in
 * the kefu_phone string.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivirel.app.R;

/**
 * Closes the customer-service dialog and opens the dialer with the service number.
 */
class ServiceOkClickListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    ServiceOkClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_DIAL only fills in the number; the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + context.getString(R.string.kefu_phone))));
    }
}
