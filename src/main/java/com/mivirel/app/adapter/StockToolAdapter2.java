/*
 * Binds StockToolListBean rows for one of several stock screening tools; the type fixed at
 * construction picks both the row layout and which fields appear under which labels. getView
 * inflates the layout chosen by getLayoutId, caches its views in a ViewHolder, then fills the
 * shared top block (name, code, price, change, favorite state) and a type-specific block. Only the
 * first row shows the header with infoText and updateTime, which are read at bind time, so setter
 * changes appear only after the rows are rebound. Row taps go to StockDetailClickListener and taps
 * on the favorite control go to FavorClickListener.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class StockToolAdapter2 extends BaseAdapter {

	/**
	 * Controls only the info text on the first row; the header layout itself and a non-blank
	 * update time show there regardless.
	 */
	private boolean showInfo = false;
	private String infoText;
	private String updateTime;
    private LayoutInflater inflater;
	/**
	 * Package-visible, together with beans, so the click listeners and the favorite callback can
	 * start activities and update items.
	 */
	Context context;
	List<StockToolListBean> beans;
	/**
	 * Chooses the layout and both binding switches. Only 0 to 7 and 9 to 13 have branches; any
	 * other value gets layoutIds[4] and only the top block is filled.
	 */
	private int type;
	/**
	 * Indexed by getLayoutId: 0 for types 0 to 2, 1 for 3 and 4, 2 for 5 and 9 to 13, 3 for 6 and
	 * 7, and 4 for every other type.
	 */
	private int[] layoutIds = new int[] { R.layout.item_stocktool_zfj,
			R.layout.item_stocktool_fengx, R.layout.item_stocktool_xsz,
			R.layout.item_stocktool_gdjc, R.layout.item_stocktool_price };

	public StockToolAdapter2(Context context, List<StockToolListBean> beans,
			int type, boolean showInfo) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.type = type;
		this.beans = beans;
		this.showInfo = showInfo;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// The type never changes for this adapter, so a recycled view always has the right layout
		// and its cached holder fits; the view lookups run only on inflation.
		if (view == null) {
			view = inflater.inflate(getLayoutId(), null);
			holder = new ViewHolder();
			holder.infoLayout = (LinearLayout) view.findViewById(R.id.stocktool_info_ll);
			holder.infoText = (TextView) view.findViewById(R.id.stocktool_info);
			holder.updateTime = (TextView) view.findViewById(R.id.stocktool_time);

			holder.topName = (TextView) view.findViewById(R.id.stocktool_top_name);
			holder.topCode = (TextView) view.findViewById(R.id.stocktool_top_code);
			holder.topPrice = (TextView) view.findViewById(R.id.stocktool_top_price);
			holder.topInverse = (TextView) view.findViewById(R.id.stocktool_top_inverse);
			holder.topSelect = (TextView) view.findViewById(R.id.stocktool_top_select);
			holder.topSelected = (TextView) view.findViewById(R.id.stocktool_top_selected);
			// Only the views of the current type group are looked up; the other holder fields stay
			// null, and the binding switch below uses the same groups, so it never reaches them.
			switch (type) {
			case 0:
			case 1:
			case 2:
				holder.zfjPlanLabel = (TextView) view.findViewById(R.id.zfj_plan_tv);
				holder.zfjPlanInfo = (TextView) view.findViewById(R.id.zfj_plan_info);
				holder.zfjZfmoneyLabel = (TextView) view.findViewById(R.id.zfj_zfmoney_tv);
				holder.zfjZfmoney = (TextView) view.findViewById(R.id.zfj_zfmoney);
				holder.zfjCemoneyLabel = (TextView) view.findViewById(R.id.zfj_cemoney_tv);
				holder.zfjCemoney = (TextView) view.findViewById(R.id.zfj_cemoney);
				holder.zfjMarketTimeLabel = (TextView) view.findViewById(R.id.zfj_market_time_tv);
				holder.zfjMarketTime = (TextView) view.findViewById(R.id.zfj_market_time);
				break;
			case 3:
			case 4:
				holder.fengxJzvalueLabel = (TextView) view.findViewById(R.id.fengx_jzvalue_tv);
				holder.fengxJzvalue = (TextView) view.findViewById(R.id.fengx_jzvalue);
				holder.fengxFzvalueLabel = (TextView) view.findViewById(R.id.fengx_fzvalue_tv);
				holder.fengxFzvalue = (TextView) view.findViewById(R.id.fengx_fzvalue);
				holder.fengxJjjzvalueLabel = (TextView) view.findViewById(R.id.fengx_jjjzvalue_tv);
				holder.fengxJjjzvalue = (TextView) view.findViewById(R.id.fengx_jjjzvalue);
				break;
			case 5:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				holder.xszAllmoney = (TextView) view.findViewById(R.id.xsz_allmoney);
				holder.xszLtmoney = (TextView) view.findViewById(R.id.xsz_ltmoney);
				holder.xszAllmoneyLabel = (TextView) view.findViewById(R.id.xsz_allmoney_tv);
				holder.xszLtmoneyLabel = (TextView) view.findViewById(R.id.xsz_ltmoney_tv);
				break;
			case 6:
			case 7:
				holder.gdjcCountLabel = (TextView) view.findViewById(R.id.gdjc_count_tv);
				holder.gdjcCountInfo = (TextView) view.findViewById(R.id.gdjc_count_info);
				holder.gdjcPjjLabel = (TextView) view.findViewById(R.id.gdjc_pjj_tv);
				holder.gdjcPjj = (TextView) view.findViewById(R.id.gdjc_pjj);
				holder.gdjcAllmoneyLabel = (TextView) view.findViewById(R.id.gdjc_allmoney_tv);
				holder.gdjcAllmoney = (TextView) view.findViewById(R.id.gdjc_allmoney);
			default:
				break;
			}
			view.setTag(holder);
		} else{
			holder = (ViewHolder) view.getTag();
		}
		
		final StockToolListBean bean = beans.get(position);
		// Recycled rows keep their previous visibility, so both branches set it explicitly;
		// without the else branch, a view reused from position 0 would keep showing the header on
		// another row.
		if (position == 0){
			holder.infoLayout.setVisibility(View.VISIBLE);
			if (showInfo){
				holder.infoText.setVisibility(View.VISIBLE);
				holder.infoText.setText(getInfoText());
			}else{
				holder.infoText.setVisibility(View.GONE);
			}
			// An update time that DataFormatUtils treats as blank hides the view instead of
			// showing empty text.
			if (!DataFormatUtils.isBlank(getUpdateTime())){
				holder.updateTime.setVisibility(View.VISIBLE);
				holder.updateTime.setText(getUpdateTime());
			}else{
				holder.updateTime.setVisibility(View.GONE);
			}
		}else{
			holder.infoLayout.setVisibility(View.GONE);
		}
		

		holder.topName.setText(bean.stockname);
		holder.topCode.setText(bean.stockCode);
		// a price of -1 marks an item without data
		boolean isEmpty = bean.match == -1.0;
		// For an empty row, every detail value in the type switch below also shows the dash
		// placeholder, and both favorite views are hidden, so no favorite request can start from
		// it.
		if (isEmpty) {
			holder.topPrice.setText("——");
			holder.topInverse.setText("——");
			holder.topSelect.setVisibility(View.INVISIBLE);
			holder.topSelected.setVisibility(View.GONE);
		} else {
			// The flag passed to the formatter is true only for type 3.
			holder.topPrice.setText(DataFormatUtils.formatMoneyByFlag(bean.match, type == 3) + "");
			// The sign of chg picks the style. A rise is red with a leading plus, e.g. chg 2.5
			// gives "+" then formatMoney(2.5) then "%". A fall is green and keeps its own minus
			// sign. Zero is white. The price takes the same colour.
			if (bean.chg > 0) {
				holder.topInverse.setText("+" + DataFormatUtils.formatMoney(bean.chg) + "%");
				holder.topInverse.setTextColor(context.getResources().getColor(
						R.color.mivirel_font_red));
				holder.topPrice.setTextColor(context.getResources().getColor(
						R.color.mivirel_font_red));
			} else if (bean.chg < 0) {
				holder.topInverse.setText(DataFormatUtils.formatMoney(bean.chg) + "%");
				holder.topInverse.setTextColor(context.getResources().getColor(
						R.color.cf_title_fond_green_color));
				holder.topPrice.setTextColor(context.getResources().getColor(
						R.color.cf_title_fond_green_color));
			} else {

				holder.topInverse
						.setText(DataFormatUtils.formatMoney(bean.chg) + "%");
				holder.topInverse.setTextColor(context.getResources().getColor(
						R.color.white));
				holder.topPrice.setTextColor(context.getResources().getColor(
						R.color.white));
			}
			// For rows with data exactly one of the two views is shown: the tappable control when
			// the stock is not yet a favorite, the marker once it is.
			if (bean.isFavor){
				holder.topSelect.setVisibility(View.GONE);
				holder.topSelected.setVisibility(View.VISIBLE);
			}else{
				holder.topSelect.setVisibility(View.VISIBLE);
				holder.topSelected.setVisibility(View.GONE);
			}
		}
		// 跳转到个股控盘界面
		view.setOnClickListener(new StockDetailClickListener(this,bean));
		// New listeners are built on every bind so that a recycled view carries the current bean
		// and position, not those of the row it last showed.
		holder.topSelect.setOnClickListener(new FavorClickListener(this,bean,position));
		// Each case fills only views looked up for its own type group above; using a view from
		// another group would hit a null holder field.
		switch (type) {
		case 0:// 增发简
			holder.zfjPlanLabel.setText("定向增发方案");
			// The (int) cast drops the fraction, e.g. an amount of 12.8 shows as 12 with the 万股
			// suffix.
			holder.zfjPlanInfo.setText(isEmpty ? "——" : "增发数量" + (int)bean.sFellowAmount + "万股");
			holder.zfjZfmoneyLabel.setText("增发价格");
			holder.zfjZfmoney.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.sFellowPrice));
			holder.zfjCemoneyLabel.setText("与现价差额");
			holder.zfjCemoney.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.sub));
			holder.zfjMarketTimeLabel.setText("上市时间");
			holder.zfjMarketTime.setText(isEmpty ? "——" : bean.sFellowInstlistdate);
			break;
		case 1:// 股权激励
			holder.zfjPlanLabel.setText("股权激励方案");
			holder.zfjPlanInfo.setText(isEmpty ?	 "——" :"数量" + (int)bean.sIncQuantity + "万股,流通股占比" + DataFormatUtils.formatMoney(bean.incNumbersRate) + "%");
			holder.zfjZfmoneyLabel.setText("行权价格");
			holder.zfjZfmoney.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.sIncInitexecpri));
			holder.zfjCemoneyLabel.setText("行权开始日期");
			holder.zfjCemoney.setText(isEmpty ? "——" : bean.sIncFirstinc);
			holder.zfjMarketTimeLabel.setText("行权截止日期");
			holder.zfjMarketTime.setText(isEmpty ? "——" : bean.sIncEndinc);
			break;
		case 2:// 分红预案
			holder.zfjPlanLabel.setText("分红预案");
			holder.zfjPlanInfo.setText(isEmpty ? "——": bean.bonusPlan);
			holder.zfjZfmoneyLabel.setText("预案已公布");
			// A dayDiff of 0 or more shows the day count, e.g. 3 gives 3日; a negative value shows
			// 未公布 instead.
			holder.zfjZfmoney.setText(isEmpty ? "——" : (bean.dayDiff>=0?(bean.dayDiff+"日"):"未公布"));
			holder.zfjCemoneyLabel.setText("股权登记日");
			holder.zfjCemoney.setText(isEmpty ? "——" : bean.eqyRecordDt);
			holder.zfjMarketTimeLabel.setText("除权除息日");
			holder.zfjMarketTime.setText(isEmpty ? "——" : bean.exDt);
			break;	
		case 3:// B份额下折
			holder.fengxJzvalueLabel.setText("B份额净值");
			holder.fengxJzvalue.setText(isEmpty ? "——" : DataFormatUtils.formatMoneyThreeZero(bean.bVal));
			holder.fengxFzvalueLabel.setText("下折阈值");
			holder.fengxFzvalue.setText(isEmpty ? "——" : DataFormatUtils.formatMoneyThreeZero(bean.navMin));
			holder.fengxJjjzvalueLabel.setText("母基金净值");
			holder.fengxJjjzvalue.setText(isEmpty ? "——" : DataFormatUtils.formatMoneyThreeZero(bean.parentVal));
			break;
		case 4:// 新股解禁
			holder.fengxJzvalueLabel.setText("解禁日期");
			holder.fengxJzvalue.setText(isEmpty ? "——" : bean.sInfoListdate);
			holder.fengxFzvalueLabel.setText("限售股数量");
			holder.fengxFzvalue.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.sShareLst)+"万股");			
			holder.fengxJjjzvalueLabel.setText("占总股本比例");
			holder.fengxJjjzvalue.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.sShareRatio)+"%");
			break;
			
		case 5:// 小市值
			holder.xszAllmoneyLabel.setText("总市值");
			holder.xszLtmoneyLabel.setText("流通市值");
			holder.xszAllmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.sValMv) + "亿"));
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.sDqMv) + "亿"));
			break;

		case 6:// 股东减持
			holder.gdjcCountLabel.setText("减持数量");
			holder.gdjcCountInfo.setText(isEmpty ? "——" : ("合计" +  (int)bean.transactQuantity
									+ "股,占流通股比"
									+ DataFormatUtils
											.formatMoney(bean.transactQuantityRatio)
									+ "%"));
			
			holder.gdjcPjjLabel.setText("减持平均价");
			// A zero average price shows the dash even on a row with data; otherwise the dash
			// appears only for empty rows.
			if (bean.avgPrice==0){
				holder.gdjcPjj.setText("——");
			}else{
				holder.gdjcPjj.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.avgPrice));	
			}
			
			holder.gdjcAllmoneyLabel.setText("减持总金额");
			if (bean.total==0){
				holder.gdjcAllmoney.setText("——");
			}else{
				// Totals above 100000000 are divided by 100000000 and shown with 亿, others are
				// divided by 10000 and shown with 万. For example 300000000 gives formatMoney of 3
				// plus 亿, and 50000 gives formatMoney of 5 plus 万. Exactly 100000000 takes the 万
				// branch and shows 10000.
				String text = bean.total > 100000000?(DataFormatUtils.formatMoney(bean.total/100000000)+"亿"):(DataFormatUtils.formatMoney(bean.total/10000)+"万");
				holder.gdjcAllmoney.setText(isEmpty ? "——" :text);
			}
			break;	
		case 7:// 股东增持
			holder.gdjcCountLabel.setText("增持数量");
			holder.gdjcCountInfo.setText(isEmpty ? "——" : ("合计" +  (int)bean.transactQuantity
									+ "股,占流通股比"
									+ DataFormatUtils
											.formatMoney(bean.transactQuantityRatio)
									+ "%"));
			
			holder.gdjcPjjLabel.setText("增持平均价");
			// A zero average price shows the dash whether or not the row has data, as in the
			// reduction case.
			if (bean.avgPrice==0){
				holder.gdjcPjj.setText("——");
			}else{
				holder.gdjcPjj.setText(isEmpty ? "——" : DataFormatUtils.formatMoney(bean.avgPrice));	
			}
			
			holder.gdjcAllmoneyLabel.setText("增持总金额");
			if (bean.total==0){
				holder.gdjcAllmoney.setText("——");
			}else{
				// Uses the same 亿/万 scaling and the same boundary as the reduction case.
				String text = bean.total > 100000000?(DataFormatUtils.formatMoney(bean.total/100000000)+"亿"):(DataFormatUtils.formatMoney(bean.total/10000)+"万");
				holder.gdjcAllmoney.setText(isEmpty ? "——" :text);
			}
			break;
		case 9:// 每股净资产
			holder.xszAllmoneyLabel.setText("每股净资产");
			holder.xszLtmoneyLabel.setText("与现价差额");
			holder.xszAllmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.bps)));
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.bpsSubMatch)));
			break;
		case 10:// 连续跌停天数
			holder.xszAllmoneyLabel.setText("连续跌停天数");
			holder.xszLtmoneyLabel.setText("3日平均换手率");
			// Counts above 10 get a > prefix, e.g. 12 shows >12 while 10 shows 10.
			String daysText = bean.days>10?(">" + bean.days):(bean.days+"");
			holder.xszAllmoney.setText(isEmpty ? "——" : daysText);
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.sDqTurn) + "%"));
			break;
		case 11:// 3日内涨跌幅
			holder.xszAllmoneyLabel.setText("3日内涨跌幅");
			holder.xszLtmoneyLabel.setText("3日平均换手率");
			holder.xszAllmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.chgs) + "%"));
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.sDqTurn) + "%"));
			break;
		case 12:// B份额
			holder.xszAllmoneyLabel.setText("B份额距下折比率");
			holder.xszLtmoneyLabel.setText("整体折溢价率");
			holder.xszAllmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.rate) + "%"));
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.discountPremiumRate) + "%"));
			break;
		case 13:// 母基金波动性
			holder.xszAllmoneyLabel.setText("母基金波动性");
			holder.xszLtmoneyLabel.setText("整体折价率");
			// betaValue is shown as given, with no number formatting or suffix.
			holder.xszAllmoney.setText(isEmpty ? "——" : bean.betaValue);
			holder.xszLtmoney.setText(isEmpty ? "——" : (DataFormatUtils.formatMoney(bean.discountRate) + "%"));
			break;
		}

		return view;
	}

	/**
	 * Must stay in step with the lookup switch in getView, because the holder looks up ids from
	 * the layout chosen here. Types with no case, such as 8, fall back to layoutIds[4].
	 */
	private int getLayoutId() {
		int layoutId = layoutIds[4];
		switch (type) {
		case 0:
		case 1:
		case 2:
			layoutId = layoutIds[0];
			break;
		case 3:
		case 4:
			layoutId = layoutIds[1];
			break;
		case 5:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			layoutId = layoutIds[2];
			break;
		case 6:
		case 7:
			layoutId = layoutIds[3];
			break;
		}
		return layoutId;
	}

	/**
	 * Read by getView only when binding position 0.
	 */
	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	/**
	 * Read by getView only when binding position 0; a blank value hides the time view.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Holds the views of one inflated row. The header, the top block and the group that matches
	 * the adapter type are filled, and the fields of every other group stay null.
	 */
	static class ViewHolder {
		public TextView xszLtmoneyLabel;
		public TextView gdjcCountLabel;
		public TextView gdjcCountInfo;
		public TextView gdjcPjjLabel;
		public TextView gdjcPjj;
		public TextView gdjcAllmoneyLabel;
		public TextView gdjcAllmoney;
		public LinearLayout infoLayout;
		public TextView infoText;
		public TextView updateTime;
		public TextView topName;
		public TextView topCode;
		public TextView topPrice;
		public TextView topInverse;
		public TextView topSelect;
		public TextView topSelected;
		public TextView zfjPlanLabel;
		public TextView zfjPlanInfo;
		public TextView zfjZfmoneyLabel;
		public TextView zfjZfmoney;
		public TextView zfjCemoneyLabel;
		public TextView zfjCemoney;
		public TextView zfjMarketTimeLabel;
		public TextView zfjMarketTime;
		public TextView fengxJzvalueLabel;
		public TextView fengxJzvalue;
		public TextView fengxFzvalue;
		public TextView fengxFzvalueLabel;
		public TextView fengxJjjzvalue;
		public TextView fengxJjjzvalueLabel;
		public TextView xszAllmoney;
		public TextView xszLtmoney;
		public TextView xszAllmoneyLabel;
	}
}
