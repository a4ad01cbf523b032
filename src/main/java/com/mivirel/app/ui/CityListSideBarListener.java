/*
 * Scrolls cityListView to the section picked on the side bar, looking up only its first character
 * in cityAdapter; a position of -1 leaves the list unmoved.
 */
package com.mivirel.app.ui;

import com.mivirel.app.widget.SideBar;

class CityListSideBarListener implements SideBar.SectionSelectListener {
    final CityListActivity activity;

    CityListSideBarListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSelect(String section) {
        char firstChar = section.charAt(0);
        int position = activity.cityAdapter.getPositionForSection(firstChar);
        if (position != -1) {
            activity.cityListView.setSelection(position);
        }
    }
}
