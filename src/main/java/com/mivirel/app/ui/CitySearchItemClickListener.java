/*
 * Item click handler for the hot city list: the clicked item is a map whose "city" and "province"
 * values are returned as "city_name" and "province_name" with RESULT_OK, the same result shape
 * CityItemClickListener gives, before the activity finishes.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CitySearchItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> city = (HashMap<String, String>) activity.hotCityAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("city_name", city.get("city"));
        intent.putExtra("province_name", city.get("province"));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
