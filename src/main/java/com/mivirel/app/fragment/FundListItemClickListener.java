/*
 * Opens TaoliInforActivity for a tapped fund row. It reads the FundListBean at the clicked
 * position from the adapter view. It passes the fund's code and name as intent extras, plus a type
 * label chosen by the fragment's current tab.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivirel.app.bean.FundListBean;
import com.mivirel.app.ui.TaoliInforActivity;

class FundListItemClickListener implements AdapterView.OnItemClickListener {

    final FundListFragment fragment;

    FundListItemClickListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        FundListBean bean = (FundListBean) parent
                .getItemAtPosition(position);

        Intent intent = new Intent(fragment.getActivity(),
                TaoliInforActivity.class);
        intent.putExtra("code", bean.fundCode);
        intent.putExtra("name", bean.fundName);
        // Tab index 0 sends the first label; any other index sends the second.
        intent.putExtra("type", fragment.tabIndex == 0 ? "溢价"
                : "折价");
        fragment.startActivity(intent);
    }
}
