/*
 * Lets the user place a stock order: a sell order when the Intent's type is 1, otherwise a buy
 * order. The screen shows the latest price and ten bid and ten ask rows, with a maximum share
 * count computed from available funds and price in buy mode, or taken from the Intent in sell
 * mode. Price and count are typed on custom InputKeyboard views while the system keyboard is
 * suppressed, and the quick 1/4, 1/2 and all buttons stay in sync with the count field through
 * selectedIndex. Submitting validates the count, may collect a six-character trade password
 * through TradePasswordDialog, posts the order and opens BuyInSuccessActivity on success.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.BuyPageBean;
import com.mivirel.app.bean.OrderResultBean;
import com.mivirel.app.bean.PankouItemBean;
import com.mivirel.app.bean.PankouListBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.constant.StringConstants;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.request.RequestCallback;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.StockListLoader;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.InputKeyboard;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.TradePasswordDialog;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 买入/卖出
 */
public class BuyInActivity extends BaseActivity implements OnClickListener, TradePasswordDialog.PasswordCompleteListener {

	@ViewInject(R.id.buyin_title)
	AppTitle titleBar;

	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;

	@ViewInject(R.id.sellout_one_ll)
	LinearLayout sellOutOne;

	@ViewInject(R.id.sellout_two_ll)
	LinearLayout sellOutTwo;

	@ViewInject(R.id.buyin_one_ll)
	LinearLayout buyInOne;

	@ViewInject(R.id.buyin_two_ll)
	LinearLayout buyInTwo;

	@ViewInject(R.id.buyin_quarte)
	TextView quarterBtn;

	@ViewInject(R.id.buyin_helf)
	TextView halfBtn;

	@ViewInject(R.id.buyin_all)
	TextView allBtn;

	@ViewInject(R.id.buyin_buybtn)
	TextView buyBtn;

	@ViewInject(R.id.buyin_search_name)
	TextView searchName;

	@ViewInject(R.id.buy_count_content)
	View buyCountContent;

	@ViewInject(R.id.buy_count)
	TextView buyCount;

	@ViewInject(R.id.buyin_et)
	EditText priceEdit;

	@ViewInject(R.id.buyin_count)
	EditText countEdit;

	@ViewInject(R.id.buyin_info)
	TextView buyInfo;

	@ViewInject(R.id.current_price)
	TextView currentPrice;

	@ViewInject(R.id.pankou_content)
	View pankouContent;

	// 数字键盘
	@ViewInject(R.id.keyboard_view)
	View keyboardView;

	/**
	 * Trade mode from the Intent extra "type": 1 sets up the sell screen, and 0, the default, is
	 * buy. Only 0 triggers the funds request, the stock picker and the limit recalculation in the
	 * request callbacks.
	 */
	int type;

	private String stockName;

	/**
	 * While this is empty no quote request is started, and updateMaxShares clears the buy display.
	 */
	String stockCode;

	/**
	 * True for a stock whose type is "2"; passed to DataFormatUtils.formatMoneyByFlag when the
	 * quote rows are filled.
	 */
	boolean isFund;

	private int requestCode;

	// 数量快捷按钮(1/4,1/2,全部)
	private TextView[] quickButtons = new TextView[3];

	/**
	 * Index into quickButtons of the button last highlighted; the count watcher deselects this one
	 * before selecting another, so it must stay within 0..2.
	 */
	private int selectedIndex = 2;

	// 可用资金
	double availableMoney = -1;

	// 最新价格
	double latestPrice = -1;

	// 最大可买/卖股数
	int maxShares;

	// 盘口价格涨跌颜色的参考价
	double referencePrice;

	// 价格数字键盘
	InputKeyboard priceKeyboard;

	InputKeyboard countKeyboard;

	/**
	 * Built lazily by showTradePasswordDialog with this activity as its completion listener, then
	 * reused for later orders.
	 */
	TradePasswordDialog tradeDialog;

	/**
	 * Guards against sending the same order twice. It is cleared in onResume, when an order attempt
	 * fails, and just before a password-confirmed submit.
	 */
	boolean submitting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyin);
		initViews();
		// Must run after initViews, because it reads quickButtons, which initViews fills.
		clearQuickSelection();

		if (!TextUtils.isEmpty(stockCode)) {
			// onResume runs right after this, and its requestPankou call reuses the request stored
			// here instead of building another.
			requestPankou();
		}

	}

	/**
	 * Runs on every return to the screen: reopens the order guard, refreshes the quote and the
	 * fund flag, and in buy mode reloads available funds, which updates maxShares when they
	 * arrive.
	 */
	@Override
	public void onResume() {
		super.onResume();

		submitting = false;

		if (!TextUtils.isEmpty(stockCode)) {
			requestPankou();

			loadStockDetail();
		}

		if (type == 0) {
			// 获取买入额度
			loadBuyPage();
		}
	}

	// 获取股票资料
	private void loadStockDetail() {
		// Fetches the stock's details only to refresh isFund, which changes how later quote rows
		// format prices; on error a toast is shown and isFund keeps its value.
		new TypedRequest<StockBean>(this)
				.setUrl(String.format("https://app.leverfun.com/stockDetailPage?stockCode=%s", stockCode))
				.setRequestMode(257)
				.setDialog(DialogUtils.showLoadingDialog(this))
				.setCallback(new RequestCallback<StockBean>() {

					@Override
					public void onSuccess(StockBean data) {
						isFund = "2".equals(data.getType());
					}

					@Override
					public void onError(String error) {
						ToastUtils.showPlainToast(BuyInActivity.this, error);
					}

					@Override
					public void onCancelled() {}

				}).setParser(new JsonResponseParser<StockBean>(new TypeToken<StockBean>() {})).execute();
	}

	private void initViews() {
		// 注解需要写在show content view之后
		ViewUtils.inject(this);

		// Extras read here are type, stockname, stockcode, isFund, stockshares (the sell limit)
		// and canClick; missing ones fall back to 0, null, null, false, 0 and true.
		type = getIntent().getIntExtra("type", 0);
		stockName = getIntent().getStringExtra("stockname");
		stockCode = getIntent().getStringExtra("stockcode");
		isFund = getIntent().getBooleanExtra("isFund", false);
		// 卖出时传入最大可卖量
		maxShares = getIntent().getIntExtra("stockshares", 0);
		// 是否可点击股票名称选择股票
		boolean canClick = getIntent().getBooleanExtra("canClick", true);

		// The stock label is set only when the Intent supplied a name; otherwise loadBuyPage may
		// fill it from the server.
		if (!DataFormatUtils.isBlank(stockName)) {
			searchName.setText(stockName + " " + stockCode);
		}

		currentPrice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the displayed latest price, rounded to two decimals, into the price field
				// and moves the cursor to its end; text that does not parse changes nothing.
				try {
					priceEdit.setText(DataFormatUtils.roundTwoDecimal(Double.parseDouble(currentPrice.getText()
							.toString())) + "");
					priceEdit.setSelection(priceEdit.getText().toString().length());
				} catch (Exception e) {}
			}
		});

		// 卖出
		if (type == 1) {
			// In sell mode maxShares keeps the Intent value for the whole screen, because every
			// updateMaxShares call is reached only when type is not 1.
			titleBar.titleView.setText("卖出");
			buyBtn.setText("卖出");
			priceEdit.setHint("卖出价");
			countEdit.setHint("卖出数量");
			buyInfo.setText("当前可卖出");
			buyCount.setText(maxShares + "");
			buyCountContent.setVisibility(View.VISIBLE);
		}
		// 买入
		else {
			// 更新最大可买股数
			updateMaxShares();
			// 获取股票列表
			new StockListLoader(this).loadStockList();

			// In buy mode each price edit recomputes maxShares, so the limit follows the typed
			// price rather than the quote.
			priceEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					updateMaxShares();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}

		countEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			// Re-derives the highlighted quick button from the typed count. Example with maxShares
			// 1000: 1000 selects all, 500 selects 1/2, 250 - 50 = 200 selects 1/4, and any other
			// number clears the highlight. Text that is not an int, such as a value too long for
			// int, clears the highlight and is kept. When maxShares is 0 the field is emptied;
			// that setText re-enters this method with empty text, which does nothing.
			@Override
			public void afterTextChanged(Editable s) {
				// 输入了股票数量,需要计算之前的买入数量,重设快捷按钮的选中状态
				if (!TextUtils.isEmpty(s.toString())) {
					if (maxShares != 0) {
						int price;
						try {
							price = Integer.parseInt(s.toString());
						} catch (NumberFormatException e) {
							quickButtons[selectedIndex].setSelected(false);
							return;
						}
						if (price == maxShares) {
							quickButtons[selectedIndex].setSelected(false);
							quickButtons[2].setSelected(true);
							selectedIndex = 2;
						} else if ((price == (maxShares / 2 - maxShares / 2 % 100))) {
							quickButtons[selectedIndex].setSelected(false);
							quickButtons[1].setSelected(true);
							selectedIndex = 1;
						} else if (price == (maxShares / 4 - maxShares / 4 % 100)) {
							quickButtons[selectedIndex].setSelected(false);
							quickButtons[0].setSelected(true);
							selectedIndex = 0;
						} else {
							quickButtons[selectedIndex].setSelected(false);
						}
					} else {
						countEdit.setText("");
					}
				}

			}
		});
		// Filled after the count watcher is registered; the watcher reads the array only on later
		// text changes.
		quickButtons[0] = quarterBtn;
		quickButtons[1] = halfBtn;
		quickButtons[2] = allBtn;

		leftTitle.setOnClickListener(this);

		// Tapping the stock name opens the picker only when canClick is true and, in onClick, only
		// in buy mode.
		if (canClick) {
			searchName.setOnClickListener(this);
		}

		quarterBtn.setOnClickListener(this);
		halfBtn.setOnClickListener(this);
		allBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);

		// Each field gets its own InputKeyboard and has the system keyboard suppressed. The touch
		// listeners open the custom keyboard on the first touch and return false, so the EditText
		// still handles focus and cursor placement.
		priceKeyboard = new InputKeyboard(this, priceEdit, true);

		disableSoftInput(priceEdit);

		priceEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (priceKeyboard.isHidden()) {
						priceKeyboard.show();
					}
				}

				return false;
			}
		});
		
		countKeyboard = new InputKeyboard(this, countEdit, true);

		disableSoftInput(countEdit);

		countEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (countKeyboard.isHidden()) {
						countKeyboard.show();
					}
				}

				return false;
			}
		});
	}

	/**
	 * 禁用系统输入法
	 * 
	 * @param editText
	 */
	private void disableSoftInput(EditText editText) {
		// Below API 11 the field gets no input type at all. Later versions hide the soft keyboard
		// for the window and call setShowSoftInputOnFocus(false) by reflection; where getMethod or
		// invoke throws, the exception is only printed and the window-level hiding stays in
		// effect.
		if (Build.VERSION.SDK_INT <= 10) { // API<11
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			Window w = getWindow();
			w.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowInputMethodOnFocus;
				setShowInputMethodOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowInputMethodOnFocus.setAccessible(true);
				setShowInputMethodOnFocus.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buyin_search_name:
			if (type == 0) {
				// Request code 1 is the one onActivityResult checks to take the chosen stock.
				startActivityForResult(new Intent(this, StockListActivity.class), 1);
			}
			break;
		case R.id.buyin_quarte:
			// 选中1/4,并更新股数
			selectQuickAmount((TextView) v);
			break;
		case R.id.buyin_helf:
			// 选中1/2,并更新股数
			selectQuickAmount((TextView) v);
			break;
		case R.id.buyin_all:
			// 选中全部,并更新股数
			selectQuickAmount((TextView) v);
			break;
		case R.id.buyin_buybtn: {
			// 参数校验
			if (TextUtils.isEmpty(stockCode)) {
				ToastUtils.showPlainToast(this, "请输入正确的股票代码");
				return;
			}
			validateAndSubmit();
		}
			break;
		case R.id.ll_left_title:
			finish();
			break;
		}
	}

	/**
	 * 参数校验
	 */
	private void validateAndSubmit() {
		// Both fields must parse as numbers. The count is then checked in order: at least 100, a
		// multiple of 100, and not above maxShares. Example with maxShares 813: 250 fails the
		// multiple check, 900 fails the limit, and 800 passes. Because the count is parsed as a
		// double, "300.0" is accepted as 300.
		double entrustPrice = 0;
		double entrustShares = 0;
		try {
			entrustPrice = Double.parseDouble(priceEdit.getText().toString());
		} catch (Exception e) {
			ToastUtils.showPlainToast(this, "请输入正确金额");
			return;
		}

		try {
			entrustShares = Double.parseDouble(countEdit.getText().toString());
		} catch (Exception e) {
			ToastUtils.showPlainToast(this, "请输入正确数量");
			return;
		}

		if (entrustShares < 100) {
			ToastUtils.showPlainToast(this, "必须多余100股");
			return;
		}

		if (entrustShares % 100 != 0) {
			ToastUtils.showPlainToast(this, "数量须为100的整数倍");
			return;
		}

		if (entrustShares > maxShares) {
			ToastUtils.showPlainToast(this, "超过交易数量上限");
			return;
		}
		
		// 需要交易密码
		if (AppContext.needTradePassword) {
			showTradePasswordDialog(stockCode, entrustPrice, entrustShares);
		}
		else {
			submitOrder(stockCode, entrustPrice, entrustShares, null);
		}
	}

	/**
	 * 提交订单
	 * 
	 * @param stockCode
	 * @param entrustPrice
	 * @param entrustShares
	 * @param tradePassword
	 */
	private void submitOrder(final String stockCode, final double entrustPrice, final double entrustShares, String tradePassword) {
		// 防止狂点下单按钮
		if (!submitting) {
			// On success the guard is left set, because the activity finishes right after opening
			// the success screen.
			submitting = true;

			Dialog dialog = DialogUtils.showLoadingDialog(this);

			// The endpoint follows type: 0 posts to the buy entrust address, and any other value
			// posts to the sell one. Order fields travel as request headers, and tradePassword is
			// added below only when it is non-empty.
			TypedRequest<OrderResultBean> reqBean = new TypedRequest<OrderResultBean>(this)
					.setRequestMode(257)
					.setUrl(type == 0 ? "https://app.leverfun.com/entrust/createBuy" : "https://app.leverfun.com/entrust/createSell")
					.setCallback(new RequestCallback<OrderResultBean>() {

				@Override
				public void onSuccess(OrderResultBean data) {
					// Success requires a non-empty entrust id. A null body or a missing id is
					// reported with the common error message and reopens the guard.
					if (data != null && !TextUtils.isEmpty(data.getEntrustId())) {

						DecimalFormat df = new DecimalFormat("0.00");

						// 委托价格字符串
						String sPrice = "";
						// The label is wrapped as 现价(...) when DataFormatUtils.getPriceColorState
						// returns 0 for the entrust price against referencePrice, the latest
						// quoted price. Otherwise it is just the price with two decimals, for
						// example 12.5 becomes "12.50".
						if (0 == DataFormatUtils.getPriceColorState(entrustPrice, referencePrice)) {
							sPrice = "现价(" + df.format(entrustPrice) + ")";
						} else {
							sPrice = df.format(entrustPrice);
						}
						Intent redirect = new Intent(BuyInActivity.this, BuyInSuccessActivity.class);
						redirect.putExtra("stockname", stockName);
						redirect.putExtra("stockcode", stockCode);
						redirect.putExtra("type", type);
						redirect.putExtra("price", sPrice);
						// The amount is the double's string form, so 300 shares are passed as
						// "300.0".
						redirect.putExtra("amount", entrustShares + "");
						startActivity(redirect);
						// Finishing after starting the success screen means back does not return
						// to the filled-in order.
						finish();
					} else {
						submitting = false;
						ToastUtils.showPlainToast(BuyInActivity.this, StringConstants.COMMON_ERROR);
					}
				}

				@Override
				public void onError(String error) {
					submitting = false;
					ToastUtils.showPlainToast(BuyInActivity.this, error);
				}

				@Override
				public void onCancelled() {}

			})
			.addHeader("stockCode", stockCode)
			.addHeader("type", entrustType)
			.addHeader("entrustShares", entrustShares + "")
			.addHeader("entrustPrice", entrustPrice + "")
			.setParser(new JsonResponseParser<OrderResultBean>(new TypeToken<OrderResultBean>() {}))
			.setDialog(dialog);

			if (!TextUtils.isEmpty(tradePassword)) {
				reqBean.addHeader("tradePassword", tradePassword);
			}

			reqBean.execute();
		}
	}

	// 以同样的价格、数量和密码重新下单
	final void commitOrder(String tradePassword, double entrustPrice, double entrustShares) {
		submitOrder(stockCode, entrustPrice, entrustShares, tradePassword);
	}

	/**
	 * The pending fields hold the validated order between showTradePasswordDialog and
	 * onPasswordComplete, because the dialog's callback carries no order data.
	 */
	private String pendingStockCode;
	private double pendingPrice;
	private double pendingCount;
	private String entrustType;

	/**
	 * 输入交易密码
	 * 
	 * @param stockCode
	 * @param entrustPrice
	 * @param entrustShares
	 */
	private void showTradePasswordDialog(String stockCode, double entrustPrice, double entrustShares) {
		this.pendingStockCode = stockCode;
		this.pendingPrice = entrustPrice;
		this.pendingCount = entrustShares;
		
		// The dialog is built once and reused. show is skipped while it is already up, so a second
		// tap does not stack it.
		if (tradeDialog == null) {
			tradeDialog = DialogUtils.showConfirmDialog(this, this);
			tradeDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {

				}
			});
		}

		if (!tradeDialog.isShowing()) {
			tradeDialog.show();
		}
	}

	/**
	 * 选择快捷数量
	 * 
	 * @param v
	 */
	private void selectQuickAmount(TextView v) {
		// Highlights the tapped button, clears the other two, and writes the matching count
		// rounded down to a whole 100. Example with maxShares 1250: 1/4 gives 312 - 12 = 300, 1/2
		// gives 625 - 25 = 600, and all gives 1250 - 50 = 1200. setSelected(true) comes after
		// setText, so the tapped button ends highlighted even though the count watcher runs during
		// setText.
		for (int i = 0; i < quickButtons.length; i++) {
			if (v == quickButtons[i]) {
				// 选中一个注意要记下来,再次选中区分不同按钮的选择
				selectedIndex = i;

				switch (i) {
				case 0:
					int leftAmount = maxShares / 4;
					leftAmount = leftAmount - leftAmount % 100;
					countEdit.setText(leftAmount + "");
					break;
				case 1:
					int halfAmount = maxShares / 2;
					halfAmount = halfAmount - halfAmount % 100;
					countEdit.setText(halfAmount + "");
					break;
				case 2:
					int allAmount = maxShares;
					allAmount -= allAmount % 100;
					countEdit.setText(allAmount + "");
				}
				
				quickButtons[i].setSelected(true);
			} else {
				quickButtons[i].setSelected(false);
			}
		}
	}

	/**
	 * 清除快捷按钮的选中状态
	 */
	final void clearQuickSelection() {
		for (int i = 0; i < quickButtons.length; i++) {
			quickButtons[i].setSelected(false);
		}
	}

	/**
	 * 买入页面接口(总额度等)
	 */
	private void loadBuyPage() {
		// Reads available funds for the buy limit. When the screen opened without a stock name, it
		// adopts the stock in the response: it resets the quote display, takes isFund from the
		// stock's type and starts the quote request if the code is non-empty.
		new TypedRequest<BuyPageBean>(this)
				.setRequestMode(257)
				.setUrl("https://app.leverfun.com/buyPage").setCallback(new RequestCallback<BuyPageBean>() {

					@Override
					public void onSuccess(BuyPageBean data) {
						if (data != null) {
							if (TextUtils.isEmpty(stockName)) {
								currentPrice.setText("0.00");
								latestPrice = 0;
								pankouContent.setVisibility(View.INVISIBLE);
								searchName.setText(data.getStockName() + " " + data.getStockCode());
								isFund = "2".equals(data.getType());
								stockName = data.getStockName();
								stockCode = data.getStockCode();
								if (!TextUtils.isEmpty(stockCode)) {
									requestPankou();
								}
							}

							// availableMoney stays at -1 until a non-empty amount arrives, and
							// updateMaxShares shows no limit while it is negative.
							if (!TextUtils.isEmpty(data.getEntrustAmount())) {
								availableMoney = Double.parseDouble(data.getEntrustAmount());
							}

							if (type == 0) {
								// 更新最大可买股数
								updateMaxShares();
							} else {
								requestPankou();
							}
						}
					}

					@Override
					public void onError(String error) {
						ToastUtils.showPlainToast(BuyInActivity.this, error);
					}

					@Override
					public void onCancelled() {
					}

				}).setParser(new JsonResponseParser<BuyPageBean>(new TypeToken<BuyPageBean>() {
				})).setDialog(DialogUtils.showLoadingDialog(this)).execute();
	}

	// 请求分时数据(现价、盘口),已有轮询请求时重新执行
	private void requestPankou() {
		// Only one quote request is kept, at index 0 of pendingRequests. Later calls set flag 513
		// on it and run it again, so its stockCode header stays the one it was built with;
		// onActivityResult removes it before switching stocks.
		if (!pendingRequests.isEmpty()) {
			pendingRequests.get(0).setFlag(513);
			pendingRequests.get(0).execute();
		} else {
			// On the first call the request is built, executed and stored. Its success handler
			// sets latestPrice and referencePrice to the same quoted price, recomputes the limit
			// in buy mode and fills the rows.
			HttpResponse2 data = new TypedRequest<PankouListBean>(
					this)
					.setRequestMode(259)
					.setUrl("https://app.leverfun.com/timelyInfo/timelyOrderForm")
					.setCallback(new RequestCallback<PankouListBean>() {

						@Override
						public void onSuccess(PankouListBean data) {
							if (data == null) {
								return;
							}
							// 现价
							latestPrice = Double.parseDouble(data
									.getLatestPrice());
							referencePrice = latestPrice;

							DecimalFormat df = new DecimalFormat("0.00");
							currentPrice.setText(df.format(Double.parseDouble(data
									.getLatestPrice())) + "");
							// 更新最大可买股数
							if (type == 0) {
								updateMaxShares();
							}

							// 更新5档数据
							updatePankou(data.getBuyList(), data.getSellList());
						}

						@Override
						public void onError(String error) {
							ToastUtils.showPlainToast(BuyInActivity.this, error);
						}

						@Override
						public void onCancelled() {
						}

					})
					.setParser(
							new JsonResponseParser<PankouListBean>(
									new TypeToken<PankouListBean>() {
									})).setDelay(3000L).addHeader("stockCode", stockCode)
					.addHeader("type", entrustType);

			data.execute();

			pendingRequests.add(data);
		}
	}

	// 根据股票/金额更新最大可买数量
	final void updateMaxShares() {
		// The typed price takes priority, then the latest quote, and either one needs
		// availableMoney of at least 0. Example: funds 10000 and a typed price of 12.3 give (int)
		// 813.0... = 813 shares, because the cast drops the fraction. An empty or unparsable price
		// leaves priceInput at 0 and falls through to latestPrice.
		double priceInput = 0;

		try {
			priceInput = Double.parseDouble(priceEdit.getText().toString());
		} catch (Exception e) {}

		// 没有股票代码时不显示可买数额
		if (TextUtils.isEmpty(stockCode)) {
			maxShares = 0;
			buyCountContent.setVisibility(View.INVISIBLE);
			pankouContent.setVisibility(View.INVISIBLE);
			currentPrice.setText("0.00");
			return;
		}

		// 可买数量 = 可用资金/输入价格
		if (priceInput > 0 && availableMoney >= 0) {
			buyCountContent.setVisibility(View.VISIBLE);
			maxShares = (int) ((availableMoney) / priceInput);
			buyCount.setText(maxShares + "");
			return;
		}

		// 可买数量 = 可用资金/现价
		if (latestPrice > 0 && availableMoney >= 0) {
			buyCountContent.setVisibility(View.VISIBLE);
			maxShares = (int) ((availableMoney) / latestPrice);
			buyCount.setText(maxShares + "");
			return;
		}

		// When no price is usable or funds are not loaded yet, the limit is 0 and the count, the
		// rows and the price are hidden or reset.
		maxShares = 0;
		buyCountContent.setVisibility(View.INVISIBLE);
		pankouContent.setVisibility(View.INVISIBLE);
		currentPrice.setText("0.00");
	}

	/**
	 * If either list is null the panel is hidden, and fillPankouRows for that list stops at its
	 * first list access, leaving those rows as they were. Levels 1-5 and 6-10 of each side go to
	 * separate five-row containers.
	 */
	void updatePankou(List<PankouItemBean> buyList, List<PankouItemBean> sellList) {
		if (buyList == null || sellList == null) {
			pankouContent.setVisibility(View.INVISIBLE);
		} else {
			pankouContent.setVisibility(View.VISIBLE);
		}

		fillPankouRows(sellOutOne, sellList, 0, 5, true);
		fillPankouRows(sellOutTwo, sellList, 5, 10, true);

		fillPankouRows(buyInOne, buyList, 0, 5, false);
		fillPankouRows(buyInTwo, buyList, 5, 10, false);
	}

	/**
	 * Rows are inflated once, up to five per container. The list is padded with empty beans up to
	 * end, which adds to the caller's list. Any exception stops filling and leaves
	 * the remaining rows unchanged.
	 */
	private void fillPankouRows(LinearLayout container, List<PankouItemBean> list, int start, int end, boolean isSell) {
		try {
			// 补足5行
			if (container.getChildCount() < 5) {
				for (int i = container.getChildCount(); i < 5; i++) {
					container.addView(LayoutInflater.from(this).inflate(R.layout.view_buy_in_out, null));
				}
			}
			// 凑数据
			while (list.size() < end) {
				list.add(new PankouItemBean());
			}

			// 保持顺序
			for (int i = 0; i < 5; i++) {
				View row = container.getChildAt(i);
				TextView type = (TextView) row.findViewById(R.id.buy_in_out_view_type);
				TextView money = (TextView) row.findViewById(R.id.buy_in_out_view_money);
				TextView count = (TextView) row.findViewById(R.id.buy_in_out_view_count);

				if (isSell) {
					type.setText("卖" + (start + 1 + i));
				} else {
					type.setText("买" + (start + 1 + i));
				}

				money.setText(DataFormatUtils.formatMoneyByFlag(list.get(start + i).getPrice(), isFund));
				count.setText(list.get(start + i).getVolume() + "");

				// 设置涨跌幅颜色
				setPriceColor(money, list.get(start + i).getPrice(), referencePrice);
				// The row's price is stored as a Float tag, so the click handler can copy it,
				// rounded to two decimals, into the price field.
				row.setTag(Float.valueOf(list.get(start + i).getPrice()));

				row.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Float priceFloat = (Float) v.getTag();
							float value = priceFloat.floatValue();
							priceEdit.setText(DataFormatUtils.roundTwoDecimal(value) + "");
						} catch (Exception e) {
						}
					}
				});
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 设置价格颜色
	 * 
	 * @param currentPrice
	 * @param price
	 * @param oriPrice
	 */
	private void setPriceColor(TextView currentPrice, double price, double oriPrice) {
		// value is the reference minus the row price. A row below the reference gets
		// cf_pankou_fond_red, a row above it gets cf_pankou_fond_green, and an exact match gets
		// grey. Example: reference 10.00 and row 9.98 give 0.02, so the row is red.
		double value = oriPrice - price;
		if (value > 0) {
			currentPrice.setTextColor(getResources().getColor(R.color.cf_pankou_fond_red));
		} else if (value < 0) {
			currentPrice.setTextColor(getResources().getColor(R.color.cf_pankou_fond_green));
		} else {
			currentPrice.setTextColor(getResources().getColor(R.color.cf_pankou_fond_grey));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the stock picker. The new stock's quote is unknown, so
		// latestPrice is zeroed; at this point updateMaxShares still sees the old typed price.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			stockName = data.getExtras().getString("stockname");
			stockCode = data.getExtras().getString("stockcode");
			isFund = "2".equals(data.getExtras().getString("type"));

			searchName.setText(stockName + " " + stockCode);
			currentPrice.setText("0.00");
			latestPrice = 0;
			pankouContent.setVisibility(View.INVISIBLE);

			if (type == 0) {
				// 重新计算最大可买股数
				updateMaxShares();
			}

			// 停止旧股票的轮询请求
			if (!pendingRequests.isEmpty()) {
				// The stored quote request was built with the old stockCode header, so it is
				// removed (calling stop() then execute() on it) before requestPankou builds a
				// fresh one.
				pendingRequests.remove(0).stop().execute();
			}

			// Clearing the price fires the buy-mode watcher with no price and latestPrice 0, so
			// the limit and rows stay hidden until the new quote arrives. Clearing the count does
			// nothing in its watcher.
			priceEdit.setText("");
			countEdit.setText("");

			// 重新获取价格
			requestPankou();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN, a tap outside both the focused field and keyboardView hides
		// priceKeyboard, and the event is then dispatched normally. Other actions go to the window
		// first and fall back to onTouchEvent when nothing handles them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideInput(v, ev)) {
				priceKeyboard.hide();
			}

			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 * 
	 * @param v
	 * @param event
	 * @return
	 */
	@Override
	public boolean shouldHideInput(View v, MotionEvent event) {
		// Compares the event's x and y with the rectangles of the focused EditText and
		// keyboardView, taken from getLocationInWindow. The bounds are strict, so a touch on an
		// edge pixel counts as outside. Focus is cleared only when the touch misses both.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				// 判断事件坐标是否在软键盘区域
				int[] leftTop2 = { 0, 0 };
				// 获取键盘当前的location位置
				keyboardView.getLocationInWindow(leftTop2);
				int left2 = leftTop2[0];
				int top2 = leftTop2[1];
				int bottom2 = top2 + keyboardView.getHeight();
				int right2 = left2 + keyboardView.getWidth();
				if (event.getX() > left2 && event.getX() < right2 && event.getY() > top2 && event.getY() < bottom2) {
					// 点击的是软键盘区域
					return false;
				}

				// 不在输入框区域、不在软键盘区域
				v.clearFocus();
				return true;
			}
		}

		// 如果不是edittext,则不隐藏键盘
		return false;
	}

	private void refreshPankou(List<PankouItemBean> buyList, List<PankouItemBean> sellList) {
		if (buyList == null || sellList == null) {
			pankouContent.setVisibility(View.INVISIBLE);
		} else {
			pankouContent.setVisibility(View.VISIBLE);
		}

		fillPankouRows(sellOutOne, sellList, 0, 5, true);
		fillPankouRows(sellOutTwo, sellList, 5, 10, true);

		fillPankouRows(buyInOne, buyList, 0, 5, false);
		fillPankouRows(buyInTwo, buyList, 5, 10, false);
	}

	@Override
	public void onBackPressed() {
		// Back closes the visible keyboard first; only a press while keyboardView is not visible
		// leaves the screen.
		if (keyboardView.getVisibility() == View.VISIBLE) {
			priceKeyboard.hide();
		} else {
			super.onBackPressed();
		}
	}

	private String tradePassword;

	/**
	 * Acts only on a six-character password, and anything else leaves the dialog open. The pending
	 * order saved by showTradePasswordDialog is sent, then the dialog is dismissed.
	 */
	@Override
	public void onPasswordComplete() {
		tradePassword = tradeDialog.getPassword();
		if (!TextUtils.isEmpty(tradePassword) && tradePassword.length() == 6) {
			submitting = false;
			submitOrder(pendingStockCode, pendingPrice, pendingCount, tradePassword);
			tradeDialog.dismiss();
		}
	}

}
