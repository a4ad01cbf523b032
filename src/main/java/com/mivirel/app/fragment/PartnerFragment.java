/*
 * An activity that lists commission records in a pull-to-refresh list, under a header holding the
 * stored code with a copy button, several total fields, and a top area sized from the screen
 * width. On the very first resume, tracked by a boolean preference, it opens a help web page and
 * loads nothing. On later resumes it scrolls to the top and loads page 1. loadCommissions uses the
 * loading flag to drop calls while one is in flight and gives loadableWrapper to the request as
 * its state switcher. PartnerLoadCallback, PartnerTypeToken and PartnerScrollListener each receive
 * this activity, whose package-private fields are reachable from them. genRanges inserts marker
 * entries between records of different dates.
 */
package com.mivirel.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.CommissionAdapter;
import com.mivirel.app.bean.CommissionDetail;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.ui.BaseActivity;
import com.mivirel.app.ui.WebActivity;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.utils.SdkUtils;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PartnerFragment extends BaseActivity implements View.OnClickListener, RetryListener, PullToRefreshListView.OnRefreshListener{
	
	@ViewInject(R.id.ll_left_title) LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_right_title) LinearLayout rightTitleLayout;
	@ViewInject(R.id.title) AppTitle titleBar;
	@ViewInject(value=R.id.wrapper,parentId=R.id.partner_content) LoadableViewWrapper loadableWrapper;
	PullToRefreshListView listView;

	/**
	 * Set to 1 by showFooterLoading; no other value is assigned in the code shown.
	 */
	int loadState;

	CommissionAdapter adapter;
	
	private View headerView;
	LinearLayout footerView;
	TextView footerText;
	ProgressBar footerProgress;
	private View emptyView;
	private TextView codeText;
	TextView weekTotalText;
	TextView moneyText;
	TextView monthTotalText;
	
	private String code;
	
	/**
	 * Page numbers start at 1; resume, retry and refresh all reset the page to 1.
	 */
	int pageIndex = 1;
	/**
	 * Set true by loadCommissions and never cleared by the code shown; while it is true, further
	 * loads do nothing.
	 */
	boolean loading = false;
	boolean showProgress = true;
	
	/**
	 * This list is shared with the adapter and holds records plus the marker entries genRanges
	 * adds.
	 */
	List<CommissionDetail> details = new ArrayList<CommissionDetail>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_partner);
		this.initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the page opens, so the help page appears once. That first
		// resume loads nothing; the first load comes on the next resume, such as on return from
		// the web page.
		if (AppContext.getInstance().getBoolean("firstInPartner", true, "partner")) {
			AppContext.getInstance().putBoolean("firstInPartner", false, "partner");
			WebActivity.start(this, "帮助", "https://www.stockapp.example/mobile/super_partner.html");
		} else {
			listView.setSelection(0);
			pageIndex = 1;
			loadCommissions(pageIndex);
		}
		
		// The code is read on every resume, and the copy button copies a trimmed version of this
		// same string.
		code = AppContext.getInstance().getPreference("code", "").toString();
		codeText.setText(code);
	}

	/** 初始化布局 */
	private void initViews() {
		ViewUtils.inject(this);
		loadableWrapper = (LoadableViewWrapper) findViewById(R.id.wrapper);
		ContentListViewAndEmpty contentWrapper = new ContentListViewAndEmpty(this, true);
		listView = (PullToRefreshListView) contentWrapper.getListView();
		listView.setOnRefreshListener(this);

		// The header is handed to the adapter rather than added as a list header.
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_partner_header, null);
		headerView.setEnabled(false);
		codeText = (TextView) headerView.findViewById(R.id.code);
		weekTotalText = (TextView) headerView.findViewById(R.id.currweek_total_money);
		moneyText = (TextView) headerView.findViewById(R.id.money);
		monthTotalText = (TextView) headerView.findViewById(R.id.month_totle_money);
		headerView.findViewById(R.id.code_copy_tv).setOnClickListener(this);

		leftTitleLayout.setOnClickListener(this);
		rightTitleLayout.setOnClickListener(this);
		
		headerView.setEnabled(false);
		headerView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		View tabTop = headerView.findViewById(R.id.header_top);
		ViewGroup.LayoutParams tabTopParams = tabTop.getLayoutParams();
		// When the view has no params yet, AbsListView params are built. In both branches the
		// height is 45% of the screen width, truncated, e.g. 1080 px gives 486.
		if (tabTopParams == null) {
			tabTopParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (AppContext.screenWidth * 0.45));
		} else {
			tabTopParams.height = (int) (AppContext.screenWidth * 0.45);
		}
		tabTop.setLayoutParams(tabTopParams);

		// 设置loadableWrapper
		loadableWrapper.setContent(contentWrapper);
		loadableWrapper.setOnRetryListener(this);

		// 设置footerView
		footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerText.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		footerView.setClickable(true);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);

		// 填充佣金明细列表
		adapter = new CommissionAdapter(this, details, R.layout.item_partner, headerView);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new PartnerScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_title:
			finish();
			break;
		case R.id.code_copy_tv:
			if (SdkUtils.isHoneycombOrLater()) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(code.trim());
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(code.trim());
			}
			// The toast shows in both clipboard branches once setText returns.
			ToastUtils.showToastDefault(this, "复制成功");
			break;
		case R.id.ll_right_title:
			WebActivity.start(this, "帮助", "https://www.stockapp.example/mobile/super_partner.html");
			break;
		default:
			break;
		}
	}

	/** 加载佣金明细 */
	void loadCommissions(final int page) {
		// A call made while a load is in flight is dropped, not queued.
		if (!loading) {
			loading = true;
			TypedRequest request = new TypedRequest<>(this)
					.setUrl("https://app.stockapp.example/commissions")
					.setCallback(new PartnerLoadCallback(this, page))
					.setParser(new JsonResponseParser(new PartnerTypeToken(this)))
					.setDialog(DialogUtils.showLoadingDialog(this)).addHeader("page", String.valueOf(page));

			// Only page 1 puts the footer back into its loading state; later pages leave it as it
			// is.
			if (page == 1) {
				showFooterLoading();
			}
			// showProgress starts true and is not changed in the code shown, so the loading state
			// is always requested.
			request.setStateSwitcher(loadableWrapper).setShowLoading(showProgress).execute();
		}
	}

	private void showFooterLoading() {
		loadState = 1;
		footerText.setText(R.string.load_more);
		footerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 分组
	 */
	void genRanges(List<CommissionDetail> details) {
		if (!details.isEmpty()) {
			// Walking backwards means an insert at i + 1 never shifts the indexes still to be
			// visited. Where neighbours differ in createdAt, a type-1 marker and then a type-2
			// marker are inserted at i + 1, giving record, 2, 1, record; the type-2 marker takes
			// its date from the type-1 marker just inserted. Example: dates A, A, B become A, A,
			// 2, 1, B.
			for (int i = details.size() - 2; i >= 0; i--) {
				if (!details.get(i).getCreatedAt().equals(details.get(i + 1).getCreatedAt())) {
					details.add(i + 1, new CommissionDetail(details.get(i + 1).getCreatedAt(), 1));
					details.add(i + 1, new CommissionDetail(details.get(i + 1).getCreatedAt(), 2));
				}
			}
			// Leading markers are added only when the current list is empty or its last entry's
			// date differs from the batch's first date, so a date that carries over between pages
			// is not split. A, A, 2, 1, B then becomes 2, 1, A, A, 2, 1, B.
			if (this.details.isEmpty()
					|| !(details.get(0).getCreatedAt().equals(this.details.get(this.details.size() - 1).getCreatedAt()))) {
				details.add(0, new CommissionDetail(details.get(0).getCreatedAt(), 1));
				details.add(0, new CommissionDetail(details.get(0).getCreatedAt(), 2));
			}
		}
	}

	@Override
	public void onRetry(View v) {
		// Retry and refresh take the same path as a later resume, except for the scroll to the
		// top.
		showFooterLoading();
		pageIndex = 1;
		loadCommissions(pageIndex);
	}

	@Override
	public void onRefresh() {
		showFooterLoading();
		pageIndex = 1;
		loadCommissions(pageIndex);
	}
}
