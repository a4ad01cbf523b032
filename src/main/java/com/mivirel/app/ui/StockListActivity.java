/*
 * Searches stocks by code, name or short form, with the system soft keyboard suppressed in favour
 * of InputKeyboard. An empty query shows the history copied from MainActivity.stockHistory, newest
 * first. A non-empty query filters allStocks, which this class reads but does not fill. Text
 * changes, item clicks and touches go to separate listener classes that receive this activity.
 * saveToHistory writes a stock to StockDao and MainActivity.stockHistory unless its code is
 * already in the local history, and the delete button clears all three stores.
 */
package com.mivirel.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.StockSearchAdapter;
import com.mivirel.app.bean.StockHistoryBean;
import com.mivirel.app.bean.StockSearchBean;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.utils.InputKeyboard;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockListActivity extends BaseActivity implements View.OnClickListener {

	InputKeyboard softKeyboardHelper;

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitleLayout;

	@ViewInject(R.id.stock_list_serch_et)
	EditText mSearchEdit;

	@ViewInject(R.id.stock_history_tv)
	LinearLayout historyLayout;

	@ViewInject(R.id.stock_list_lv)
	ListView listView;

	@ViewInject(R.id.stock_list_nodata)
	TextView noDataTextView;

	@ViewInject(R.id.delete_history)
	TextView deleteHistoryButton;

	private LinearLayout footerView;

	private TextView footerTextView;

	/**
	 * Backing list of the adapter; filterStocks clears and refills it in place, so the adapter
	 * keeps the same reference.
	 */
	private List<StockSearchBean> shownStocks = new ArrayList<StockSearchBean>();

	List<StockSearchBean> allStocks = new ArrayList<StockSearchBean>();

	private List<StockHistoryBean> historyStocks = new ArrayList<StockHistoryBean>();

	StockDao stockDao;

	StockSearchAdapter mAdapter;

	Handler handler = new Handler();

	Runnable task = new StockListSearchRunnable(this);

	/**
	 * From the "type" extra, 0 by default; only the value 1 makes filterStocks switch the adapter
	 * mode.
	 */
	int listType;

	private static final int NOT_FOUND_CODE = 404;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocklist);
		initViews();
		if (MainActivity.stockHistory != null) {
			historyStocks.addAll(MainActivity.stockHistory);
		}
		// Reversed so that the newest entry, which saveToHistory appends last, is listed first.
		Collections.reverse(historyStocks);
		filterStocks("");
	}

	@Override
	public void onResume() {
		super.onResume();
		// StockListRefreshRunnable runs 100 ms after resume through the shared handler.
		handler.postDelayed(new StockListRefreshRunnable(this), 100);
	}

	private void initViews() {
		ViewUtils.inject(this);
		stockDao = new StockDao(this);
		listType = getIntent().getIntExtra("type", 0);
		leftTitleLayout.setOnClickListener(this);
		deleteHistoryButton.setOnClickListener(this);
		// The system keyboard is suppressed before InputKeyboard is attached to the same field.
		disableSoftInput(mSearchEdit);
		softKeyboardHelper = new InputKeyboard(this, mSearchEdit);
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.stocklist_footview, null);
		footerTextView = (TextView) footerView.findViewById(R.id.st_ft_tv);
		footerView.setClickable(true);
		listView.addFooterView(footerView);
		footerTextView.setOnClickListener(this);
		setupAdapterAndListeners();
	}

	private void setupAdapterAndListeners() {
		mAdapter = new StockSearchAdapter(this, shownStocks, R.layout.items_stock);
		listView.setAdapter(mAdapter);
		mSearchEdit.addTextChangedListener(new StockListTextWatcher(this));
		listView.setOnItemClickListener(new StockListItemClickListener(this));
		mSearchEdit.setOnTouchListener(new StockListPopupShowListener(this));
		listView.setOnTouchListener(new StockListPopupDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			finish();
			break;
		case R.id.delete_history:
			// History is wiped in the database, in the local copy and in the shared MainActivity
			// list, then the empty-query view is redrawn with the history header hidden.
			stockDao.clearStockHistory();
			historyStocks.clear();
			MainActivity.stockHistory.clear();
			filterStocks("");
			break;
		}
	}

	void filterStocks(String searchFlag) {
		shownStocks.clear();
		boolean showHistory = false;
		if (!TextUtils.isEmpty(searchFlag)) {
			historyLayout.setVisibility(View.GONE);
			// Codes are matched as typed, while names and short forms are lower-cased on both
			// sides, e.g. "PA" matches name "Pacific" and "600" matches any code containing 600.
			for (StockSearchBean stock : allStocks) {
				String code = stock.getC();
				String name = stock.getN().toLowerCase();
				String shorts = "";
				// If reading the short form throws, e.g. when it is null, only the code and the
				// name can match this stock.
				try {
					shorts = stock.getS().toLowerCase();
				} catch (Exception e) {

				}
				if ((code.indexOf(searchFlag) != -1) || (name.indexOf(searchFlag.toLowerCase()) != -1) || (shorts.indexOf(searchFlag.toLowerCase()) != -1)) {
					shownStocks.add(stock);
				}
			}
			if (shownStocks.size() > 0) {
				noDataTextView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				noDataTextView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			// History entries are converted to StockSearchBean so both modes share one adapter
			// list; the history header shows only when there is at least one entry.
			if (historyStocks != null) {
				for (StockHistoryBean stock : historyStocks) {
					StockSearchBean sb = new StockSearchBean();
					sb.setC(stock.getCode());
					sb.setN(stock.getName());
					sb.setS(stock.getShorts());
					sb.setT(stock.getType());
					sb.setZixuan(stock.isZixuan());
					shownStocks.add(sb);
				}
			}
			if (shownStocks.size() > 0) {
				historyLayout.setVisibility(View.VISIBLE);
			} else {
				historyLayout.setVisibility(View.GONE);
			}
			showHistory = true;
			noDataTextView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// Mode 1 for history and 0 for search results, applied only when listType is 1.
		if (listType == 1) {
			mAdapter.setMode(showHistory ? 1 : 0);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Adds to the database and to MainActivity.stockHistory only when no entry in historyStocks
	 * has the same code; historyStocks itself is not updated here, so its contents still come from
	 * onCreate.
	 */
	public void saveToHistory(StockSearchBean sb) {
		StockHistoryBean historyStock = new StockHistoryBean();
		historyStock.setCode(sb.getC());
		historyStock.setName(sb.getN());
		historyStock.setShorts(sb.getS());
		historyStock.setType(sb.getT());
		historyStock.setZixuan(sb.isZixuan());
		historyStock.setT(sb.getT());
		boolean found = true;
		if (historyStocks != null) {
			for (StockHistoryBean his : historyStocks) {
				if (his.getCode().equals(historyStock.getCode())) {
					found = false;
				}
			}
		}
		if (found) {
			stockDao.saveStockHistory(historyStock);
			MainActivity.stockHistory.add(historyStock);
		}
	}

	private void disableSoftInput(EditText editText) {
		// Up to API 10 the field gets TYPE_NULL input; later versions hide the window's soft input
		// and call setShowSoftInputOnFocus(false) through reflection, printing any failure.
		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus;
				setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
