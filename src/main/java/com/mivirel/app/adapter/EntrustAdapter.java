/*
 * ListView adapter for open orders (entrusts), with a cancel button on each row. getView inflates
 * a new row on every call without reusing convertView. For rows whose isForced is 0, it tags the
 * cancel button with its EntrustBean and attaches a CancelEntrustClickListener. After a successful
 * cancel, CancelStatusCallback runs this adapter's ResizeAnimation on the row. The adapter listens
 * to that animation and, when it ends, removes the entry at the static removePosition and
 * refreshes the list.
 */
package com.mivirel.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.utils.ResizeAnimation;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

/**
 * TAG = EntrustAdapter.java
 * <p>
 * 委托的适配器，带撤单功能
 * <p/>
 */
public class EntrustAdapter extends BaseAdapter implements Animation.AnimationListener {
    private List<EntrustBean> entrusts;
    Context context;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Static, so it is shared by every EntrustAdapter instance, and -1 means no removal is
     * pending. CancelEntrustClickListener sets it and onAnimationEnd clears it.
     */
    static int removePosition = -1;
    /**
     * One animation per adapter, built with the argument 500. The constructor registers this
     * adapter as its listener.
     */
    ResizeAnimation throttle = new ResizeAnimation(500);

    public EntrustAdapter(Context context, List<EntrustBean> itemList, int resource) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.layoutId = resource;
        entrusts = itemList;
        throttle.setAnimationListener(this);
    }

    @Override
    public int getCount() {
        return entrusts.size();
    }

    @Override
    public Object getItem(int position) {
        return entrusts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final View view = inflater.inflate(layoutId, null);
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.cancle_name);
        holder.moneyView = (TextView) view.findViewById(R.id.cancle_money);
        holder.numView = (TextView) view.findViewById(R.id.cancle_num);
        holder.cancelHandleView = (TextView) view.findViewById(R.id.cancel_handle); //撤单操作
        holder.cancellationImgView = (TextView) view.findViewById(R.id.cancellation_img);
        holder.tradeStateView = (TextView) view.findViewById(R.id.trade_state);//当前正在交易的状态

        holder.cantCancelHandleView = (TextView) view.findViewById(R.id.cant_cancel_handle);
        view.setTag(holder);
        EntrustBean entrust = entrusts.get(position);
        // 显示买入还是卖出状态
        if (entrust.getType() == 1) {
            holder.tradeStateView.setText("委托买入");
        } else {
            holder.tradeStateView.setText("委托卖出");
        }
        // Only rows with isForced 0 get a listener. The tag set here is what
        // CancelEntrustClickListener reads back through view.getTag().
        if (entrust.getIsForced() == 0) {
            //非强制平仓，允许撤单
            holder.cancelHandleView.setVisibility(View.VISIBLE);
            holder.cantCancelHandleView.setVisibility(View.GONE);
            holder.cancelHandleView.setTag(entrust);
            holder.cancelHandleView.setOnClickListener(new CancelEntrustClickListener(this, position));
        } else {
            //强制平仓，不允许撤单
            holder.cancelHandleView.setVisibility(View.GONE);
            holder.cantCancelHandleView.setVisibility(View.VISIBLE);
        }

        // When DataFormatUtils.isBlank reports the name blank, this is skipped. The fresh row then
        // keeps the badge text from its layout; otherwise the badge shows the name's first
        // character.
        if (!DataFormatUtils.isBlank(entrusts.get(position).getStockName())) {
            holder.cancellationImgView.setText(entrusts.get(position).getStockName().substring(0, 1));

        }
        holder.nameView.setText(entrust.getStockName());
        holder.moneyView.setText(DataFormatUtils.formatMoneyWide(entrust.getEntrustPrice()));
        // Remaining quantity, entrust shares minus business shares: for example, 1000 and 300 show
        // 700.
        holder.numView.setText(((entrust.getEntrustShares() - entrust.getBusinessShares())) + "");
        return view;
    }

    static class ViewHolder {
        public TextView nameView;          //股票名称
        public TextView moneyView;         //委托价格
        public TextView numView;            //委托数量
        public TextView cancelHandleView;  //撤单操作按钮
        public TextView cantCancelHandleView;  //不允许撤单
        public TextView cancellationImgView; // 圆环中名字首字
        public TextView tradeStateView; // 委托状态
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing only when removePosition is set keeps any other animation end from deleting a
        // row. Resetting it to -1 afterwards makes each removal happen once.
        if (!this.entrusts.isEmpty() && removePosition != -1) {// 如果委托列表不为空且有待移除的条目
            Log.d("debug", "end");
            this.entrusts.remove(removePosition);
            removePosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
