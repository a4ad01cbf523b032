/*
 * ListView adapter for CapitalBean records, with one row per record showing type, status,
 * formatted time and a signed, coloured amount. A row is inflated and its views are cached in a
 * ViewHolder tag only when convertView is null. Otherwise the cached holder is reused, and every
 * text and colour is written again so that a recycled row shows nothing from its previous record.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.CapitalBean;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

public class CapitalAdapter extends BaseAdapter {
    private Context context; //运行上下文
    private List<CapitalBean> capitals; //数据源
    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    private int layoutId; //布局id

    /**
     * 构造方法，实例化CapitalAdapter
     *
     * @param context
     * @param capitals
     * @param layoutId
     */
    public CapitalAdapter(Context context, List<CapitalBean> capitals, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.capitals = capitals;
    }

    @Override
    public int getCount() {
        return capitals.size();
    }

    @Override
    public Object getItem(int position) {
        return capitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        ViewHolder holder = null;
        if (convertView == null) {

            // With a null root, the layout_ attributes on the row's root element are not applied
            // from a parent.
            view = inflater.inflate(layoutId, null);
            holder = new ViewHolder();
            //设置holder中的视图元素
            holder.typeView = (TextView) view.findViewById(R.id.capital_type);
            holder.moneyView = (TextView) view.findViewById(R.id.capital_money);
            holder.timeView = (TextView) view.findViewById(R.id.capital_time);
            holder.statusView = (TextView) view.findViewById(R.id.capital_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CapitalBean capitalBean = capitals.get(position);
        holder.statusView.setText(capitalBean.getStatusStr());
        holder.typeView.setText(capitalBean.getTradeTypeStr());
        holder.timeView.setText(DataFormatUtils.formatTime(capitalBean.getCreatedAt()));

        // isRed() alone decides both sign and colour: true gives "+" in red, otherwise "-" in
        // green. For example, money 12.5 with isRed false shows "-" plus formatMoneyWide(12.5).
        // The amount itself is never negated here.
        if (capitalBean.isRed()) {    //如果为红色（收入）
            holder.moneyView.setText("+" + DataFormatUtils
                    .formatMoneyWide(capitalBean.getMoney()));
            holder.moneyView.setTextColor(context.getResources().getColor(R.color.mivirel_btn_red));
        } else {
            holder.moneyView.setText("-" + DataFormatUtils.formatMoneyWide(capitalBean
                    .getMoney()));
            holder.moneyView.setTextColor(context.getResources().getColor(R.color
                    .captain_font_green_color));
        }
        return view;
    }

    /**
     * Cached child views of one row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        public ImageView iconView; //图标
        public TextView typeView; //交易类型
        public TextView moneyView; //交易金额
        public TextView timeView; //交易时间
        public TextView statusView; //状态
    }
}
