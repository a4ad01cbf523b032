/*
 * Binds StockBean rows into SwipeLayout items and tracks the single open row. Each row's menu and
 * content views carry the stock as their tag and send clicks here. The adapter is every row's
 * swipe listener, so an opening row reaches setOpenedLayout, which closes the previous one. A menu
 * tap sends the delete request with StockDeleteCallback, which on success updates the database,
 * this list and the fragment. A content tap opens StockControlActivity with the stock's code, name
 * and type.
 */
package com.mivirel.app.slidedelete;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.fragment.ZiXuanFragment;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 自选股列表适配器. Each row slides open to a delete menu; only one row is open at a time. A tap
 * on an open list closes the row, otherwise it opens the stock.
 */
public class SwipeStockAdapter extends BaseAdapter implements View.OnClickListener, SwipeLayout.SwipeListener {

	/**
	 * Package-visible so that StockDeleteCallback can reach the context, the list it removes from,
	 * and the fragment.
	 */
	final Context context;
	final XListView listView;
	final List<StockBean> stocks;
	final ZiXuanFragment fragment;
	private SwipeLayout openedLayout;

	public SwipeStockAdapter(Context context, XListView listView, List<StockBean> stocks, ZiXuanFragment fragment) {
		this.context = context;
		this.listView = listView;
		this.stocks = stocks;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return stocks.size();
	}

	@Override
	public Object getItem(int position) {
		return stocks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as IDs, so a row's ID changes when an earlier stock is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_itmes_zixuan, parent, false);
			holder = new ViewHolder();
			holder.menu = convertView.findViewById(R.id.ll_menu);
			holder.content = convertView.findViewById(R.id.ll_content);
			holder.name = (TextView) convertView.findViewById(R.id.zixuan_name);
			holder.code = (TextView) convertView.findViewById(R.id.zixuan_code);
			holder.price = (TextView) convertView.findViewById(R.id.zixuan_price);
			holder.profit = (TextView) convertView.findViewById(R.id.zixuan_profit);
			holder.menu.setOnClickListener(this);
			holder.content.setOnClickListener(this);
			((SwipeLayout) convertView).setSwipeListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StockBean stock = stocks.get(position);
		// A recycled row that was open for another stock is closed.
		if (convertView == openedLayout && holder.menu.getTag() != stock) {
			setOpenedLayout(null);
		}
		holder.menu.setTag(stock);
		holder.content.setTag(stock);
		holder.name.setText(stock.getStockName());
		holder.code.setText(stock.getStockCode());
		// Rows without quotes yet show dashes; a halted stock shows its price and 停牌.
		if (!stock.isInit()) {
			holder.price.setText("——");
			holder.profit.setText("——");
			holder.price.setTextColor(context.getResources().getColor(R.color.mivirel_color_font_gray));
			holder.profit.setTextColor(context.getResources().getColor(R.color.mivirel_color_font_gray));
			return convertView;
		}
		holder.price.setText(DataFormatUtils.formatMoneyByFlag(stock.getCurrentPrice(), "2".equals(String.valueOf(stock.getInfoType()))));
		int color = R.color.mivirel_color_font_gray;
		// A non-zero status wins over the rate and keeps gray. Otherwise a positive rate gets a
		// plus sign and red, a negative one green, and zero stays gray.
		if (stock.getStatus() != 0) {
			holder.profit.setText("停牌");
		} else if (stock.getProfitRate() > 0) {
			holder.profit.setText("+" + DataFormatUtils.formatMoney(stock.getProfitRate()) + "%");
			color = R.color.mivirel_font_red;
		} else {
			holder.profit.setText(DataFormatUtils.formatMoney(stock.getProfitRate()) + "%");
			if (stock.getProfitRate() < 0) {
				color = R.color.cf_title_fond_green_color;
			}
		}
		holder.price.setTextColor(context.getResources().getColor(color));
		holder.profit.setTextColor(context.getResources().getColor(color));
		return convertView;
	}

	/**
	 * 记录打开的行; null closes the open row and forgets it.
	 */
	public void setOpenedLayout(SwipeLayout layout) {
		// Closing the old row before replacing it keeps at most one row open; passing the open
		// layout again leaves it open.
		if (openedLayout != null && openedLayout != layout) {
			openedLayout.close();
		}
		openedLayout = layout;
	}

	@Override
	public void onOpen(SwipeLayout layout) {
		setOpenedLayout(layout);
	}

	@Override
	public void onClose(SwipeLayout layout) {
		// Only the tracked row clears the field. When B opens while A is open, A's later onClose
		// finds B stored and leaves it.
		if (openedLayout == layout) {
			openedLayout = null;
		}
	}

	@Override
	public void onClick(View v) {
		StockBean stock = (StockBean) v.getTag();
		if (v.getId() == R.id.ll_menu) {
			// Closes any open row before the delete request goes out.
			setOpenedLayout(null);
			new TypedRequest<BaseBean>(context)
					.setUrl(String.format("https://app.trading.example/favirute/stock/delete/%s", stock.getStockCode()))
					.setDialog(DialogUtils.showLoadingDialog(context))
					.setRequestMode(257)
					.addHeader("type", String.valueOf(stock.getInfoType()))
					.setCallback(new StockDeleteCallback(this, stock))
					.setParser(new JsonResponseParser(new TypeToken<BaseBean>() {
					}))
					.execute();
		} else if (openedLayout != null) {
			// While any row is open, a content tap only closes it, even a tap on another row.
			setOpenedLayout(null);
		} else {
			context.startActivity(new Intent(context, StockControlActivity.class)
					.putExtra("stockCode", stock.getStockCode())
					.putExtra("stockName", stock.getStockName())
					.putExtra("type", String.valueOf(stock.getInfoType()))
					.putExtra("isCollect", true));
		}
	}

	static class ViewHolder {
		View menu;
		View content;
		TextView name;
		TextView code;
		TextView price;
		TextView profit;
	}
}
