/*
 * Applies one page of fund-list results to the FundListFragment's shared list state. Page 1, or a
 * loadType of 1, replaces fundItems; other responses append to it. The server's hasNext flag sets
 * scrollY to 1, meaning more pages, and advances page; otherwise scrollY becomes 3, meaning the
 * end, and the footer spinner is hidden. FundListScrollListener reads scrollY before loading more.
 * Success and error both reset requested and stop the list's refresh.
 */
package com.mivirel.app.fragment;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundListBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class FundListResponseCallback extends
        ErrorHandlingCallback<BaseBean<List<FundListBean>>> {

    final FundListFragment fragment;
    private final int loadType;

    FundListResponseCallback(FundListFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<FundListBean>>> response) {
        super.onSuccess(response);
        // Null data leaves the list as it was.
        if (response.getBody().getData() != null) {
            List<FundListBean> items = response.getBody().getData();
            // A first page or a refresh-type load discards the old rows so they are not
            // duplicated.
            if (response.getBody().getPage() == 1
                    || this.loadType == 1) {
                fragment.fundItems.clear();
            }
            if (!items.isEmpty()) {
                fragment.fundItems.addAll(items);
                if (response.getBody().isHasNext()) {
                    fragment.scrollY = 1;
                    fragment.footerText
                            .setText(R.string.load_more);
                    // Example: a response for page 2 with hasNext true sets page to 3 for the next
                    // scroll-triggered request.
                    fragment.page = response.getBody()
                            .getPage() + 1;
                } else {
                    fragment.scrollY = 3;
                    fragment.footerText
                            .setText(R.string.load_full);
                    fragment.footerProgress
                            .setVisibility(View.GONE);
                }
            } else {
                // An empty page ends paging the same way as a last page does.
                fragment.scrollY = 3;
                fragment.footerText
                        .setText(R.string.load_full);
                fragment.footerProgress
                        .setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Reset on every success, including null data, so the flag never stays set after a reply.
        fragment.requested = false;
        fragment.fundList.stopRefresh();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<FundListBean>>> response) {
        super.onError(response);
        fragment.requested = false;
        fragment.fundList.stopRefresh();
    }
}
