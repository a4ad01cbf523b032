/*
 * Shows the user's favourite stocks in a SwipeStockAdapter list, with three fixed rows of name and
 * price views above it. When tab 1 of MainActivity is current, each resume calls loadFavorites,
 * which shows a loading dialog and runs a StockListLoader with this fragment as its callback. On
 * success a LocalStockLoader starts on a new thread. On failure with data, that data is kept in
 * localStocks and a show request continues with the same dialog. requestStockList cancels any
 * stock-list request tracked in the activity's shared pendingRequests, adds a new one and executes
 * it; onPause cancels such requests too.
 */
package com.mivirel.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.bean.StockListBean;
import com.mivirel.app.bean.StockSearchBean;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.slidedelete.SwipeLayout;
import com.mivirel.app.slidedelete.SwipeStockAdapter;
import com.mivirel.app.slidedelete.XListView;
import com.mivirel.app.stock.StockListLoader;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.ui.BaseActivity;
import com.mivirel.app.ui.MainActivity;
import com.mivirel.app.utils.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZiXuanFragment extends Fragment implements StockListLoader.StockListCallback {
  @ViewInject(R.id.xListView)
  XListView listView;

  @ViewInject(R.id.ll_right_title)
  LinearLayout rightTitleLayout;

  @ViewInject(R.id.first_name)
  TextView firstName;

  @ViewInject(R.id.first_price)
  TextView firstPrice;

  @ViewInject(R.id.first_price_money)
  TextView firstPriceMoney;

  @ViewInject(R.id.first_price_rate)
  TextView firstPriceRate;

  @ViewInject(R.id.second_name)
  TextView secondName;

  @ViewInject(R.id.second_price)
  TextView secondPrice;

  @ViewInject(R.id.second_price_money)
  TextView secondPriceMoney;

  @ViewInject(R.id.second_price_rate)
  TextView secondPriceRate;

  @ViewInject(R.id.third_name)
  TextView thirdName;

  @ViewInject(R.id.third_price)
  TextView thirdPrice;

  @ViewInject(R.id.third_price_money)
  TextView thirdPriceMoney;

  @ViewInject(R.id.third_price_rate)
  TextView thirdPriceRate;
  
  @ViewInject(R.id.zx_nodata_ll)
  LinearLayout noDataLayout;
  
  @ViewInject(R.id.zx_list_ll)
  LinearLayout listLayout;

  SwipeStockAdapter adapter;

  Dialog loadingDialog;

  /**
   * localStocks is filled in onFailure from the loader's data; stocks backs the adapter and
   * decides the empty state.
   */
  List<StockSearchBean> localStocks;
  List<StockBean> stocks = new ArrayList<StockBean>();

  int pendingRequestId = -11;

  /**
   * Rows 0 to 2 are the three fixed lines; columns 0 to 3 hold name, price, price money and rate,
   * filled by bindViews.
   */
  TextView[][] nameAndPriceViews = new TextView[3][4];

  /**
   * When true, loadFavorites replaces any showing loading dialog with a new one; it starts true.
   */
  boolean autoRefresh = true;

  private HttpResponse2 stockListRequest;

  /**
   * Comma-joined stock codes sent as the stockCodeStr header; empty when there are no stocks or
   * collecting failed.
   */
  private String stockCodes = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_zixuan, null);

    initViews(view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The cast requires MainActivity as host; loading happens only while tab 1 is current.
    if (((MainActivity) getActivity()).getCurrentTab() == 1) {
      loadFavorites();
    }
  }

  private void initViews(View view) {
    ViewUtils.inject(this, view);
    bindViews(view);
    rightTitleLayout.setOnClickListener(new ZiXuanAddStockClickListener(this));
    noDataLayout.setOnClickListener(new ZiXuanManageClickListener(this));
    listView.setPullLoadEnable(false);
    listView.setPullRefreshEnable(false);
    listView.setPullLoadEnable(false);
    // The adapter shares the stocks list and gets this fragment as well.
    adapter = new SwipeStockAdapter(getActivity(), listView, stocks, this);
    listView.setAdapter(adapter);
    listView.setOnScrollListener(new ZiXuanScrollListener(this));
  }

  @Override
  public void onPause() {
    super.onPause();
    // The cast selects the SwipeLayout overload of setOpenedLayout for the null argument.
    adapter.setOpenedLayout((SwipeLayout) null);
    List<HttpResponse2> pendingRequests = ((BaseActivity) getActivity()).pendingRequests;
    if (!pendingRequests.isEmpty()) {
      // Iterator.remove lets matching entries be dropped during the loop without breaking the
      // iteration.
      for (Iterator<HttpResponse2> it = pendingRequests.iterator(); it.hasNext();) {
        HttpResponse2 httpResponse2 = it.next();
        // Only stock-list requests with a live call are cancelled; requests from other screens in
        // the same shared list stay.
        if (httpResponse2 != null && httpResponse2.getCall() != null
            && httpResponse2.getUrl().contains("https://app.margin-trade.example/favirute/stock/stocklist")) {
          httpResponse2.getCall().cancel();
          it.remove();
        }
      }
    }
  }

  private void bindViews(View view) {
    // First Line
    nameAndPriceViews[0][0] = (TextView) view.findViewById(R.id.first_name);
    nameAndPriceViews[0][1] = (TextView) view.findViewById(R.id.first_price);
    nameAndPriceViews[0][2] = (TextView) view.findViewById(R.id.first_price_money);
    nameAndPriceViews[0][3] = (TextView) view.findViewById(R.id.first_price_rate);
    // Second Line
    nameAndPriceViews[1][0] = (TextView) view.findViewById(R.id.second_name);
    nameAndPriceViews[1][1] = (TextView) view.findViewById(R.id.second_price);
    nameAndPriceViews[1][2] = (TextView) view.findViewById(R.id.second_price_money);
    nameAndPriceViews[1][3] = (TextView) view.findViewById(R.id.second_price_rate);
    // Third Line
    nameAndPriceViews[2][0] = (TextView) view.findViewById(R.id.third_name);
    nameAndPriceViews[2][1] = (TextView) view.findViewById(R.id.third_price);
    nameAndPriceViews[2][2] = (TextView) view.findViewById(R.id.third_price_money);
    nameAndPriceViews[2][3] = (TextView) view.findViewById(R.id.third_price_rate);
  }

  final void requestStockList(final int page, final boolean showLoading) {
    // Codes are collected first so the new request carries the current range around the visible
    // rows.
    collectStockCodes();
    List<HttpResponse2> pendingRequests = ((BaseActivity) getActivity()).pendingRequests;
    if (!pendingRequests.isEmpty()) {
      for (Iterator<HttpResponse2> it = pendingRequests.iterator(); it.hasNext();) {
        HttpResponse2 httpResponse2 = it.next();
        if (httpResponse2 != null && httpResponse2.getCall()!=null&&httpResponse2.getUrl().contains("https://app.margin-trade.example/favirute/stock/stocklist")) {
          httpResponse2.getCall().cancel();
          it.remove();
        }
      }
    }

    stockListRequest = new TypedRequest<>(getActivity())
        .setRequestMode(257)
        .setUrl("https://app.margin-trade.example/favirute/stock/stocklist")
        .setCallback(new FavoriteStockCallback(this, page))
        .setParser(new JsonResponseParser(new FavoriteStockTypeToken(this)))
        .addHeader("stockCodeStr", stockCodes)
        .setDelay(6000L);
    ((BaseActivity) getActivity()).pendingRequests.add(stockListRequest);
    stockListRequest.execute();
  }

  // Collects the codes of the rows around the visible range
  private void collectStockCodes() {
    StringBuilder b = new StringBuilder();
    if (!stocks.isEmpty()) {
      try {
        // With rows 30 to 37 visible and 100 stocks, min is 20 and max is 47, so indexes 20 to 46
        // are sent. Near the top min clamps to 0, and near the end max clamps to stocks.size().
        final int min = Math.max(listView.getFirstVisiblePosition() - 10, 0);
        final int max = Math.min(listView.getLastVisiblePosition() + 10, stocks.size());
        for (int i = min; i < max; i++) {
          b.append(stocks.get(i).getStockCode());
          b.append(",");
        }
        // Drops the trailing comma, so codes A and B give "A,B".
        if (b.length() > 0) {
          b.deleteCharAt(b.length() - 1);
        }
        stockCodes = b.toString();
      } catch (Exception e) {
        stockCodes = "";
      }
    } else {
      stockCodes = "";
    }
    // The request already built gets its header rewritten in place, so refresh, which only calls
    // this method, changes its codes without building a new request.
    if (stockListRequest != null) {
      stockListRequest.setHeader("stockCodeStr", stockCodes);
    }
    // Every collection also switches between the empty and list layouts based on stocks.
    updateEmptyState();
  }

  private void loadFavorites() {
    pendingRequestId = -11;
    if (autoRefresh) {
      // Dismissing first keeps only one loading dialog held in loadingDialog.
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = DialogUtils.showLoadingDialog(getActivity());
    }
    StockListLoader stockListLoader = new StockListLoader(getActivity());
    stockListLoader.setCallback(this);
    stockListLoader.loadStockList();
  }

  public void refresh() {
    collectStockCodes();
  }

  void requestStockShow(Dialog dialog) {
    // The response goes to StockListCallback with this fragment, and the given dialog is attached
    // to the request.
    new TypedRequest<>(getActivity())
        .setRequestMode(257)
        .setUrl("https://app.margin-trade.example/favirute/stock/show")
        .setCallback(new StockListCallback(this))
        .setParser(new JsonResponseParser(new StockListTypeToken(this)))
        .setDialog(dialog)
        .execute();
  }
  
  final void updateEmptyState() {
    // With no stocks, noDataLayout shows, and tapping it goes to ZiXuanManageClickListener.
    if (stocks.size() > 0) {
      noDataLayout.setVisibility(View.GONE);
      listLayout.setVisibility(View.VISIBLE);
    } else {
      noDataLayout.setVisibility(View.VISIBLE);
      listLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSuccess(StockListBean result) {
    // The result is not read here; LocalStockLoader gets only this fragment and runs on a new
    // thread.
    new Thread(new LocalStockLoader(this)).start();
  }

  @Override
  public void onFailure(StockListBean favorites) {
    // A null bean, null data or empty data all end with the dialog dismissed and a toast.
    // Otherwise the data from the failure still drives the show request.
    if (favorites == null || favorites.getData() == null || favorites.getData().isEmpty()) {
      loadingDialog.dismiss();
      ToastUtils.showPlainToast(getActivity(), "网络无法连接，请检查网络设置");
    } else {
      localStocks = favorites.getData();
      requestStockShow(loadingDialog);
    }
  }
}
