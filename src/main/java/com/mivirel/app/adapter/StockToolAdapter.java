/*
 * Binds a list of StockToolBean rows into list-item views, each showing an icon, a name, an
 * optional term label and up to three stocks with their signed change. getView reuses inflated
 * rows through a ViewHolder kept in the view tag, and rebinds the row's fields on every call so
 * that recycled rows do not show text from their previous bean. On each bind it attaches four
 * click listeners from the same package. Those listeners read the package-visible context and
 * nameLookup fields to open the list screen or the stock detail screen.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.stock.StockDao;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class StockToolAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners in this package can start activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Layout inflated for each new row. It must contain every id the ViewHolder looks up,
	 * otherwise findViewById returns null for the matching holder fields.
	 */
	private int layoutRes;
	/**
	 * Built once per adapter from the context. The code-slot listeners call it to look up the
	 * value they pass as the stockName extra.
	 */
	StockDao nameLookup;
	private List<StockToolBean> items;

	public StockToolAdapter(Context context, List<StockToolBean> items, int layout) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layout;
		this.items = items;

		nameLookup = new StockDao(context);
	}

	@Override
	public int getCount() {
		// Reads the list reference stored by the constructor on each call, so later changes to
		// that same list show up once the view is told to refresh.
		return this.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row to reuse. In that case one is
		// inflated, its children are looked up once, and they are kept in the tag for later calls.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new ViewHolder();

			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.tool_top_ll);
			holder.codeOneLayout = (LinearLayout) convertView.findViewById(R.id.tool_codeone_ll);
			holder.codeTwoLayout = (LinearLayout) convertView.findViewById(R.id.tool_codetwo_ll);
			holder.codeThreeLayout = (LinearLayout) convertView.findViewById(R.id.tool_codethree_ll);
			holder.toolImage = (ImageView) convertView.findViewById(R.id.tool_img);
			holder.typeText = (TextView) convertView.findViewById(R.id.tool_type);
			holder.termText = (TextView) convertView.findViewById(R.id.tool_term);

			holder.oneNameText = (TextView) convertView.findViewById(R.id.tool_one_name);
			holder.oneRoseText = (TextView) convertView.findViewById(R.id.tool_one_rose);
			holder.twoNameText = (TextView) convertView.findViewById(R.id.tool_two_name);
			holder.twoRoseText = (TextView) convertView.findViewById(R.id.tool_two_rose);
			holder.threeNameText = (TextView) convertView.findViewById(R.id.tool_three_name);
			holder.threeRoseText = (TextView) convertView.findViewById(R.id.tool_three_rose);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final StockToolBean bean = items.get(pos);
		
		try{
			// selectorCode is 1-based: "1" picks iconResIds[0] and "13" picks iconResIds[12]. A
			// code that does not parse, or parses outside 1 to 13 (for example "0" gives index
			// -1), throws an exception, and the catch falls back to iconResIds[1].
			holder.toolImage.setBackgroundResource(iconResIds[Integer.parseInt(bean.selectorCode)-1]);
		}catch(Exception e){
			holder.toolImage.setBackgroundResource(iconResIds[1]);
			e.printStackTrace();
		}

		try{
			// Terms 0 and 3 hide the label, while 1 and 2 show termLabels[1] or termLabels[2]. Any
			// other value makes the array read throw, and the catch hides the label as well.
			if (bean.selectorTerm == 0 || bean.selectorTerm == 3) {
				holder.termText.setVisibility(View.GONE);
			} else {
				holder.termText.setVisibility(View.VISIBLE);
				holder.termText.setText(termLabels[bean.selectorTerm]);
			}
		}catch(Exception e){
			holder.termText.setVisibility(View.GONE);
			e.printStackTrace();
		}
		

		holder.typeText.setText(bean.selectorName);

		//数据重置
		holder.oneNameText.setText("");
		// Clearing all six slots matters on recycled rows. For example, a bean with one selector
		// would otherwise still show the second and third stocks of the row's previous bean.
		holder.oneRoseText.setText("");
		holder.twoNameText.setText("");
		holder.twoRoseText.setText("");
		holder.threeNameText.setText("");
		holder.threeRoseText.setText("");
		
		// Only indexes 0 to 2 have a case, so any selectors past the third are skipped.
		for (int i = 0; i < bean.selectors.size(); i++) {
			switch (i) {
			case 0:
				holder.oneNameText.setText(bean.selectors.get(i).stockname);
				// The sign of chg picks the prefix and colour. A positive value gets a leading "+"
				// and the red colour, a negative value the green colour, and zero white. Each
				// branch appends "%" to the formatted value.
				if (bean.selectors.get(i).chg > 0) {
					holder.oneRoseText.setText("+" + DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.oneRoseText.setTextColor(context.getResources().getColor(R.color.mivirel_font_red));
				} else if (bean.selectors.get(i).chg < 0) {
					holder.oneRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.oneRoseText.setTextColor(context.getResources().getColor(R.color.cf_title_fond_green_color));
				} else {
					holder.oneRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.oneRoseText.setTextColor(context.getResources().getColor(R.color.white));
				}
				break;
			case 1:
				holder.twoNameText.setText(bean.selectors.get(i).stockname);
				if (bean.selectors.get(i).chg > 0) {
					holder.twoRoseText.setText("+" + DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.twoRoseText.setTextColor(context.getResources().getColor(R.color.mivirel_font_red));
				} else if (bean.selectors.get(i).chg < 0) {
					holder.twoRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.twoRoseText.setTextColor(context.getResources().getColor(R.color.cf_title_fond_green_color));
				} else {
					holder.twoRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.twoRoseText.setTextColor(context.getResources().getColor(R.color.white));
				}
				break;
			case 2:
				holder.threeNameText.setText(bean.selectors.get(i).stockname);
				if (bean.selectors.get(i).chg > 0) {
					holder.threeRoseText.setText("+" + DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.threeRoseText.setTextColor(context.getResources().getColor(R.color.mivirel_font_red));
				} else if (bean.selectors.get(i).chg < 0) {
					holder.threeRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.threeRoseText.setTextColor(context.getResources().getColor(R.color.cf_title_fond_green_color));
				} else {
					holder.threeRoseText.setText(DataFormatUtils.formatMoneyOptional(bean.selectors.get(i).chg, false) + "%");
					holder.threeRoseText.setTextColor(context.getResources().getColor(R.color.white));
				}
				break;
			}
		}
		
		// Fresh listeners are made on every bind, so a recycled row's clicks act on the bean it
		// now shows rather than the one it was first built for.
		holder.topLayout.setOnClickListener(new ToolTopClickListener(this, bean));
		holder.codeOneLayout.setOnClickListener(new ToolCodeOneClickListener(this, bean));
		holder.codeTwoLayout.setOnClickListener(new ToolCodeTwoClickListener(this, bean));
		holder.codeThreeLayout.setOnClickListener(new ToolCodeThreeClickListener(this, bean));

		return convertView;
	}

	/**
	 * Holds the child views found on first inflation, so rebinding skips findViewById.
	 */
	static class ViewHolder {
		public LinearLayout topLayout, codeOneLayout, codeTwoLayout, codeThreeLayout;
		public ImageView toolImage;
		public TextView typeText, termText, oneNameText, oneRoseText, twoNameText, twoRoseText, threeNameText, threeRoseText;
	}

	/**
	 * Indexed directly by selectorTerm. Entries 0 and 3 are never displayed, because those terms
	 * hide the label.
	 */
	private String[] termLabels = { "", "短线", "中线", "地雷阵" };
	/**
	 * Thirteen icons, one for each selectorCode from 1 to 13, in code order.
	 */
	private int[] iconResIds = { R.drawable.index_xsz, R.drawable.index_gsz, R.drawable.index_gqjl, R.drawable.index_dxzf, R.drawable.index_gdzc, R.drawable.index_gdjc,
			R.drawable.index_sgjj, R.drawable.index_fjb, R.drawable.index_dpgjzc, R.drawable.index_wldt, R.drawable.index_yzcd, R.drawable.index_xjfja, R.drawable.index_xjfjb };
}
