/*
 * Shows the logged-in user's account summary: total assets, profit amount and rate, and a warning
 * bar whose look and tap target depend on the account status. onCreateView first fills the views
 * from the cached response of the user index request, so values appear before any network reply.
 * onResume (for a logged-in user) and pull-to-refresh both call loadData, which sends the index
 * request and a message-count request with callbacks that hold this fragment. showHome writes
 * warnLevel, and onClick later reads it to choose which screen a tap on the warning bar opens.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.AccountBean;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.mivirel.app.cache.DiskCache;
import com.mivirel.app.loader.RequestManager;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.stock.ApiUrls;
import com.mivirel.app.ui.AddMoneyActivity;
import com.mivirel.app.ui.MessageActivity;
import com.mivirel.app.ui.PeiZiActivity;
import com.mivirel.app.ui.TradeActivity;
import com.mivirel.app.ui.WarningActivity;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.AppTitle;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Home screen with the account summary and the warning bar. The pull-to-refresh callback onRefresh
 * reloads the same data that onResume loads.
 */
public class HomeFragmentNew extends Fragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ScrollView>{

	@ViewInject(R.id.home_title)
	AppTitle title;
	
	@ViewInject(R.id.ll_left_title)
	LinearLayout leftTitle;
	@ViewInject(R.id.ll_right_title)
	LinearLayout rightTitle;
	@ViewInject(R.id.scroller)
	PullToRefreshScrollView scroller;
	/**
	 * Views with parentId scroller live in the content layout that initView inflates into the
	 * scroll view, so they resolve only because that inflation runs before ViewUtils.inject.
	 */
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_warn_ll)
	LinearLayout warnLayout;
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_warn_img)
	ImageView warnImage;
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_warn_status)
	TextView warnStatus;
	
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_allmoney)
	TextView allMoney;
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_profit)
	TextView profit;
	@ViewInject(parentId = R.id.scroller, value = R.id.homenew_profit_fl)
	TextView profitRate;
	
	@ViewInject(parentId = R.id.scroller, value = R.id.content)
	View content;
	
	@ViewInject(R.id.homenew_p_ll)
	LinearLayout positionLayout;
	@ViewInject(R.id.homenew_c_ll)
	LinearLayout tradeLayout;
	
	/**
	 * Account status from the last showHome call. At 0 a tap on the warning bar does nothing, and
	 * it starts at 0, so taps before any data arrives are ignored.
	 */
	private int warnLevel = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_home, null,false);
		// scroller is looked up by hand because initView inflates the content into it before
		// ViewUtils.inject sets the injected fields.
		scroller = (PullToRefreshScrollView) mainView.findViewById(R.id.scroller);
		initView(mainView);
		// Shows the cached index response right away if one exists. A parse failure is only
		// logged, and the views stay unfilled.
		DiskCache.CacheHead h = RequestManager.getResponseCache().getCache(ApiUrls.USER_INDEX_URL);
		if(h != null){
			try {
				BaseBean<HomeBean> hosmeBean = new JsonResponseParser<BaseBean<HomeBean>>(new TypeToken<BaseBean<HomeBean>>() {
				}).parse(h.data);
				HomeBean bean = hosmeBean.getData();
				showHome(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mainView;
	}

	@Override
	public void onResume() {
		// Data is fetched only for a logged-in user; otherwise the views keep whatever the cache
		// put in them.
		if(AppContext.getInstance().isLogin()){
			loadData();
		}
		super.onResume();
	}
	
	private void initView(View mainView){
		// Inflating with the refreshable ScrollView as root attaches the content layout and
		// returns that root, so the next lookup finds the content view inside it.
		View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_content,
	            (ViewGroup)(scroller.getRefreshableView()));
		content = (View) content.findViewById(R.id.content);
		((ScrollView)scroller.getRefreshableView()).setVerticalScrollBarEnabled(false);
		scroller.setOnRefreshListener(this);
		ViewUtils.inject(this,mainView);
		leftTitle.setOnClickListener(this);
		rightTitle.setOnClickListener(this);
		warnLayout.setOnClickListener(this);
		
		positionLayout.setOnClickListener(this);
		tradeLayout.setOnClickListener(this);
		// Sets the content view's height to AppContext.screenHeight times 1.0 cast to int, which
		// is one full screen height.
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		lp.height = (int) (AppContext.screenHeight*1.0);
		content.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_right_title:		//消息
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.homenew_p_ll:
			startActivity(new Intent(getActivity(), PeiZiActivity.class));
			break;
		case R.id.homenew_c_ll:
			startActivity(new Intent(getActivity(), TradeActivity.class));
			break;
		case R.id.homenew_warn_ll:
			// Only status 1 opens the warning screen and only status 2 the add-money screen. Any
			// other value ignores the tap.
			switch (warnLevel) {
			case 1:
				startActivity(new Intent(getActivity(),WarningActivity.class));
				break;
			case 2:
				startActivity(new Intent(getActivity(),AddMoneyActivity.class));
				break;
			}
			break;
		}
		
	}
	
	/**
	 * Sends two independent requests, the account overview and the new-message count. Both use
	 * request mode 259, each callback receives this fragment, and neither request waits for the
	 * other.
	 */
	public void loadData(){
		//用户账户概况
		new TypedRequest<HomeBean>(
				getActivity())
				.setUrl(ApiUrls.USER_INDEX_URL)   
				.setRequestMode(259)
				.setCallback(new HomeFragmentNewHomeCallback(this))
				.setParser(new JsonResponseParser<BaseBean<HomeBean>>(
						new TypeToken<BaseBean<HomeBean>>() {
						}))
				.execute();
		
		new TypedRequest<Integer>(
				getActivity())
				.setUrl("https://app.stockapp.example/msg/count_new")   
				.setRequestMode(259)
				.setCallback(new HomeFragmentNewCountCallback(this))
				.setParser(new JsonResponseParser<Integer>(
						new TypeToken<Integer>() {
						}))
				.execute();
				}
	
	/**
	 * A null bean leaves every view and warnLevel unchanged.
	 */
	void showHome(HomeBean bean){
		if(bean != null){
			AccountBean acountBean = bean.asset;
			warnLevel = bean.userAccountStatus;
			allMoney.setText(DataFormatUtils.formatMoney(acountBean.totalAsset));
			// The sign picks the prefix and color: negative gives "-" and the absolute value in
			// green, positive gives "+" in red, and zero gives "+" in white. For example, -12.5 is
			// shown as "-" + formatMoneyFloat(12.5) + "元".
			float moneyF = acountBean.profitMoney;
			if(moneyF < 0){
				profit.setText("-"+DataFormatUtils.formatMoneyFloat(Math.abs(moneyF))+"元");
				profit.setTextColor(getActivity().getResources().getColor(R.color.mivirel_layout_fond_green_color));
			}else if(moneyF > 0){
				profit.setTextColor(getActivity().getResources().getColor(R.color.cf_font_red_color));
				profit.setText("+"+DataFormatUtils.formatMoneyFloat(Math.abs(moneyF))+"元");
			}else {
				profit.setTextColor(getActivity().getResources().getColor(R.color.white));
				profit.setText("+"+DataFormatUtils.formatMoneyFloat(Math.abs(moneyF))+"元");
			}
			
			// The rate is multiplied by 100 for display, so 0.035 is shown from
			// formatMoneyFloat(3.5) followed by "%". The same sign rule picks the text color and a
			// matching green, red or white background.
			float rateF = acountBean.profitRate;
			if(rateF <0){
				profitRate.setText("-"+DataFormatUtils.formatMoneyFloat(Math.abs(rateF)*100)+"%");
				profitRate.setTextColor(getActivity().getResources().getColor(R.color.mivirel_layout_fond_green_color));
				profitRate.setBackgroundResource(R.drawable.bg_rectangle_green);
			}else if(rateF >0){
				profitRate.setTextColor(getActivity().getResources().getColor(R.color.cf_font_red_color));
				profitRate.setText("+"+DataFormatUtils.formatMoneyFloat(Math.abs(rateF)*100)+"%");
				profitRate.setBackgroundResource(R.drawable.bg_rectangle_red);
			}else {
				profitRate.setTextColor(getActivity().getResources().getColor(R.color.white));
				profitRate.setText("+"+DataFormatUtils.formatMoneyFloat(Math.abs(rateF)*100)+"%");
				profitRate.setBackgroundResource(R.drawable.bg_rectangle_white);
			}
			
			//预警状态 0：隐藏预警栏，1：黄色预警，2：红色风险
			switch (warnLevel) {
			// A status outside 0 to 2 matches no case and leaves the bar as the previous call set
			// it.
			case 0:
				warnLayout.setVisibility(View.GONE);
				break;
			case 1:
				warnLayout.setVisibility(View.VISIBLE);
				warnLayout.setBackgroundResource(R.drawable.home_warn_bg_yellow);
				warnImage.setBackgroundResource(R.drawable.icon_home_warn);
				warnStatus.setText("预警");
				break;
			case 2:
				warnLayout.setVisibility(View.VISIBLE);
				warnLayout.setBackgroundResource(R.drawable.home_warn_bg_red);
				warnImage.setBackgroundResource(R.drawable.icon_home_warn_bzj);
				warnStatus.setText("风险");
				break;
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Sends the same two requests as onResume but skips its login check.
		loadData();
		
	}

}
