/*
 * Row click handler that opens StockDetailActivity from the adapter's context. It passes
 * holder.stockBean, from the ViewHolder that PositionAdapter set as the clicked view's tag, as the
 * "stockBean" extra.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.StockDetailActivity;

class StockItemClickListener implements View.OnClickListener {
    final PositionAdapter adapter;

    StockItemClickListener(PositionAdapter positionadapter) {
        this.adapter = positionadapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, StockDetailActivity.class)
                .putExtra("stockBean", ((PositionAdapter.ViewHolder) v.getTag()).stockBean));
    }
}
