/*
 * Shows an order book of up to ten sell and ten buy levels, spread over four containers of five
 * rows each. On resume, when the host's currentTab is 2, it either re-runs the order-form request
 * already at the head of the host's shared pendingRequests list or builds a new one with a
 * 3-second delay and stock code and type headers, then makes that the list's only entry. The host
 * must be both a StockControlActivity and a BaseActivity, because both casts are made. updateDepth
 * takes the buy and sell lists and fills every container, colouring each price against basePrice.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.PankouItemBean;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.BaseActivity;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PankouFragment extends Fragment {
	
	@ViewInject(R.id.pankou_content) View contentView;
	@ViewInject(R.id.sellout_one_ll) LinearLayout sellOneLayout;
	@ViewInject(R.id.sellout_two_ll) LinearLayout sellTwoLayout;
	@ViewInject(R.id.buyin_one_ll) LinearLayout buyOneLayout;
	@ViewInject(R.id.buyin_two_ll) LinearLayout buyTwoLayout;


	/** 价格颜色的比较基准 */
	double basePrice;

	private View mView;
	private String stockCode;
	private String tradeType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_pankou, null);
		this.initViews(mView);
		// Arguments must have been set by whoever created the fragment; without them
		// getArguments() returns null and this line throws.
		stockCode = getArguments().getString("stockCode");
		tradeType = getArguments().getString("type");
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(mView);
	}

	private void initViews(View view) {
		ViewUtils.inject(this, view);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The subscription starts only while the host's currentTab is 2; on other tabs resume
		// sends nothing.
		if (((StockControlActivity)getActivity()).currentTab == 2) {
			subscribeOrderForm();
		}
	}

	/** 填充委买委卖 */
	private void fillOrderBook(LinearLayout orderBook, List<PankouItemBean> items, int start, int end, boolean isSell) {
		// Any exception, such as a missing child view, is swallowed and leaves the rows as they
		// were.
		try {
			// Rows are inflated once, up to 5. A null list or one shorter than end is padded with
			// empty entries, so missing levels show blank rows instead of earlier values.
			if (items == null) {
				items = new ArrayList<>();
			}
			while (items.size() < end) {
				items.add(new PankouItemBean());
			}
			if (orderBook.getChildCount() < 5) {
				for (int position = orderBook.getChildCount(); position < 5; position++) {
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
					p.weight = 1;
					orderBook.addView(LayoutInflater.from(getActivity()).inflate(R.layout.view_pankou, null), p);
					if (items.size() < position + 1) {
						items.add(new PankouItemBean());
					}
				}
			}
			// Sell rows count down from the deepest level and buy rows count up. With start 5,
			// sell row 0 shows 卖10 from items[9] and row 4 shows 卖6 from items[5]; buy row 0 shows
			// 买6 from items[5] and row 4 shows 买10 from items[9].
			for (int i = 0; i < 5; i++) {
				View gridItemView = orderBook.getChildAt(i);
				TextView tvType = (TextView) gridItemView.findViewById(R.id.buy_in_out_view_type);
				TextView tvPrice = (TextView) gridItemView.findViewById(R.id.buy_in_out_view_money);
				TextView tvVolume = (TextView) gridItemView.findViewById(R.id.buy_in_out_view_count);

				if (isSell) {
					tvType.setText("卖" + (5 + start - i));
					// The format flag is true only when tradeType equals "2".
					tvPrice.setText(DataFormatUtils.formatMoneyByFlag(items.get(4 + start - i).getPrice(), "2".equals(tradeType)));
					setPriceColor(tvPrice, basePrice, items.get(4 + start - i).getPrice());
					tvVolume.setText(items.get(4 + start - i).getVolume()+"");
				} else {
					tvType.setText("买" + (start + 1 + i));
					tvPrice.setText(DataFormatUtils.formatMoneyByFlag(items.get(start + i).getPrice(), "2".equals(tradeType)));
					setPriceColor(tvPrice, basePrice, items.get(start + i).getPrice());
					tvVolume.setText(items.get(start + i).getVolume()+"");
				}
			}
		} catch (Exception e) {
		}
	}

	/** 设置价格颜色 */
	private void setPriceColor(TextView tv, double basePrice, float queryPrice) {
		// Example: base 10.00 and price 10.05 give delta 0.05, so red. A padded empty entry with
		// price 0 shows green whenever basePrice is positive.
		double delta = queryPrice - basePrice;
		if (delta > 0) {
			tv.setTextColor(getResources().getColor(R.color.cf_pankou_fond_red));
		} else if (delta < 0) {
			tv.setTextColor(getResources().getColor(R.color.cf_pankou_fond_green));
		} else {
			tv.setTextColor(getResources().getColor(R.color.cf_pankou_fond_grey));
		}
	}
	
	private void subscribeOrderForm() {
		List<HttpResponse2> pendingRequests = ((BaseActivity) getActivity()).pendingRequests;
		// If the head of the shared list is already an order-form request, its flag is set to 513
		// and that same object is executed again instead of a new one being built.
		if (!pendingRequests.isEmpty()
				&& pendingRequests.get(0).getUrl().contains("https://app.stockapp.example/timelyInfo/timelyOrderForm")) {
			pendingRequests.get(0).setFlag(513);
			pendingRequests.get(0).execute();
		} else {
			HttpResponse2 subscribe = new TypedRequest<>(getActivity())
					.setRequestMode(259)
					.setUrl("https://app.stockapp.example/timelyInfo/timelyOrderForm")
					.setCallback(new PankouCallback(this))
					.setParser(new JsonResponseParser(new PankouTypeToken(this)))
					.setDelay(3 * 1000L)
					.addHeader("stockCode", stockCode)
					.addHeader("type", tradeType);

			// The new request is executed first, and the list is then cleared and refilled so it
			// holds only this request; the next resume therefore takes the reuse branch.
			subscribe.execute();
			pendingRequests.clear();
			pendingRequests.add(subscribe);
		}
	}

	/** 更新所有档位的深度数据 */
	final void updateDepth(List<PankouItemBean> buyItems, List<PankouItemBean> sellItems) {
		// INVISIBLE keeps the layout space. The fills below still run, and a null list is handled
		// inside fillOrderBook.
		if (buyItems != null && sellItems != null) {
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.INVISIBLE);
		}

		// The first call for a list pads that same list object to ten entries, so the second call
		// already finds it long enough; sell containers read levels 0-4 and 5-9.
		fillOrderBook(sellOneLayout, sellItems, 0, 5, true);
		fillOrderBook(sellTwoLayout, sellItems, 5, 10, true);
		fillOrderBook(buyOneLayout, buyItems, 0, 5, false);
		fillOrderBook(buyTwoLayout, buyItems, 5, 10, false);
	}


}
