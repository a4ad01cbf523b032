/*
 * Container that inflates a shared content layout holding an empty-state view and adds a ListView
 * over it at full size. It registers that empty view with the list, so the empty view shows only
 * while the adapter has no items. The list comes from the caller, from a caller-supplied layout
 * id, or from one of two built-in layouts chosen by the header flag.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivirel.app.R;

public class ContentListViewAndEmpty extends RelativeLayout {
    ListView listView;
    private boolean hasHeader;

    public ContentListViewAndEmpty(Context context) {
        super(context);
        initLayout(-1);
    }

    public ContentListViewAndEmpty(Context context, boolean hasHeader) {
        super(context);
        this.hasHeader = hasHeader;
        initLayout(-1);
    }

    public ContentListViewAndEmpty(Context context, int listFooter) {
        super(context);
        initLayout(listFooter);
    }

    public ContentListViewAndEmpty(Context context, ListView listView) {
        super(context);
        this.listView = listView;
        initLayout(-1);
    }

    public ContentListViewAndEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(-1);
    }


    public ContentListViewAndEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(-1);
    }

    private void initLayout(int listFooter) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_content, this);
        // A supplied ListView wins over a layout id, and -1 means no custom layout. With neither
        // given, hasHeader chooses the header layout or the plain list layout.
        if (listView == null && listFooter != -1) {
            listView = (ListView)LayoutInflater.from(getContext()).inflate(listFooter, null);
        } else if (listView == null) {
            if (hasHeader) {
                listView = (ListView)LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_listview_with_header, null);
            } else {
                listView = (ListView)LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_listview, null);
            }
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(listView, params);

        // The empty view is looked up from the content layout inflated above, so the empty id must
        // exist in that layout.
        View emptyView = (View)findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
    }

    public ListView getListView() {
        return listView;
    }
}
