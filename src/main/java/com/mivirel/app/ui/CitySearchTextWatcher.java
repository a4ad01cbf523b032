/*
 * Passes the whole field text to CityListActivity.filterCities after each change; the other two
 * hooks do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list with the search text after every edit.
 */
class CitySearchTextWatcher implements TextWatcher {
    final CityListActivity activity;

    CitySearchTextWatcher(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field passes an empty string, not null.
        activity.filterCities(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
