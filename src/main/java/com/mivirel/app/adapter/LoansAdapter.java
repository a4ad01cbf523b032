/*
 * Shows a list of loans under an optional header view. With a header every position shifts by one:
 * the count is loans plus one, position 0 is the header with its own view type, and getItem(n)
 * returns loans[n-1]. The header's height is fitted to the screen, and each loan row shows the
 * borrowed amount, repayment date, days left and a coloured status, and opens the detail screen on
 * click.
 */
package com.mivirel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.StatusBarUtils;

import java.util.List;

public class LoansAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Package-visible so LoanItemClickListener can start activities with it; getView also casts it
     * to Activity, so it must be one.
     */
    Context context;
    private List<LoansDetailBean> loans;
    private View headerView;

    static class LoansViewHolder {
        public TextView orderNumView;
        public TextView moneyView;
        public TextView timeView;
        public TextView statusView;
    }

    public LoansAdapter(Context context, List<LoansDetailBean> list, int res, View header) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = res;
        this.loans = list;
        this.headerView = header;
    }

    @Override
    public int getCount() {
        // With a header, 5 loans give 6 positions; without one, 5.
        return headerView != null ? loans.size()+1 : loans.size();
    }

    @Override
    public Object getItem(int arg0) {
        if (headerView != null) {
            // Position 0 has no bean, so callers must not read getItem(0) when a header is set.
            return arg0==0 ? null : loans.get(arg0 - 1);
        } else {
            return loans.get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the header from being recycled into a loan row and the reverse; without a
        // header the base class's single type is kept.
        return headerView != null ? 2 : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null ? position==0 ? 0 : 1 : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        LoansViewHolder viewHolder = null;
        // The same header instance is returned every time, ignoring convertView, and it is
        // disabled.
        if (position == 0 && headerView != null) {
            convertView = headerView;
            headerView.setEnabled(false);
            if (getCount() == 1) {
                // header alone fills the screen below the tab bar and the status bar
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                // Example: a 1920 by 1080 screen with a 72-pixel status bar gives 1920 - 154.29 -
                // 72, cast down to 1693. Existing params are edited in place, not replaced.
                if (params == null)
                    params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (AppContext.screenHeight - (AppContext.screenWidth / 7f) - StatusBarUtils.getStatusBarHeight((Activity) context)));
                else
                    params.height = (int) (AppContext.screenHeight - (AppContext.screenWidth / 7f) - StatusBarUtils.getStatusBarHeight((Activity) context));
                convertView.setLayoutParams(params);
            }else {
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                // With loans below it, the header takes three quarters of the screen width: 1080
                // wide gives 810 pixels.
                if (params == null)
                    params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            AppContext.screenWidth * 3 / 4);
                else
                    params.height = AppContext.screenWidth * 3 / 4;
                convertView.setLayoutParams(params);
            }
            View topContent = convertView.findViewById(R.id.top_content);
            if (getCount() == 1)
                topContent.setVisibility(View.VISIBLE);
            else
                topContent.setVisibility(View.VISIBLE);
        } else {
            // Because of the view types, a convertView here is always a loan row carrying its
            // holder, never the header.
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, null);
                viewHolder = new LoansViewHolder();
                viewHolder.orderNumView = (TextView) convertView.findViewById(R.id.peizi_ordernum);
                viewHolder.moneyView = (TextView) convertView.findViewById(R.id.peizi_money);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.peizi_time);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.peizi_status);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LoansViewHolder) convertView.getTag();
            }
            LoansDetailBean loan = ((LoansDetailBean) getItem(position));
            // Statuses 0 and 1 show dashes in white in both fields; any other status shows the
            // planned repayment date and the days left.
            if (loan.getStatus() == 0) {
                viewHolder.moneyView.setText("——");
                viewHolder.timeView.setText("——");
                viewHolder.timeView.setTextColor(convertView.getResources()
                        .getColor(R.color.white));
            } else if (loan.getStatus() == 1) {
                viewHolder.moneyView.setText("——");
                viewHolder.timeView.setText("——");
                viewHolder.timeView.setTextColor(convertView.getResources()
                        .getColor(R.color.white));
            }else {
                viewHolder.moneyView.setText(DataFormatUtils.formatDateOnly(
                        loan.getPlannedRepaymentAt()));
                // Three days or fewer turns the countdown red: 3 is red, 4 is white.
                if (loan.getLeftRepaymentDays() <= 3)
                    viewHolder.timeView.setTextColor(convertView.getResources()
                            .getColor(R.color.mivirel_btn_red));
                else
                    viewHolder.timeView.setTextColor(convertView.getResources()
                            .getColor(R.color.white));
                viewHolder.timeView
                        .setText(loan.getLeftRepaymentDays() + "天");
            }

            // orderNumView receives the borrowed amount, formatted by formatMoneyWide.
            viewHolder.orderNumView.setText(DataFormatUtils.formatMoneyWide(loan.getBorrowMoney()));
            // Status text "逾期" or "待充值" is drawn red and every other status blue;
            // getStatusString(false) is called for both checks and for the label.
            if(loan.getStatusString(false).equals("逾期") ||
                    loan.getStatusString(false).equals("待充值")) {
                viewHolder.statusView.setTextColor(convertView.getResources().getColor(R.color.mivirel_btn_red));
            }else
                viewHolder.statusView.setTextColor(convertView.getResources()
                        .getColor(R.color.mivirel_layout_fond_blue_color));
            viewHolder.statusView.setText(loan.getStatusString(false));
            // A new listener is set on each bind, so a recycled row opens its current loan, not
            // the one it showed before.
            convertView.setOnClickListener(new LoanItemClickListener(this, loan));
        }
        return convertView;
    }

}
