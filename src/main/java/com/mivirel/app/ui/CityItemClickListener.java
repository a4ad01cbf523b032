/*
 * Item click handler for the city list: it takes the City at the clicked position from
 * cityAdapter, returns its name and province name as the extras "city_name" and "province_name"
 * with RESULT_OK, and finishes the activity.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivirel.app.bean.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = (City) activity.cityAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("city_name", city.getName());
        intent.putExtra("province_name", city.getProvince_name());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
