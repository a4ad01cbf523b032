/*
 * Lets the user enter a margin amount and pick one of four leverage tabs, then requests the
 * interest for that principal and lever. Loan data comes either as a serialized bean in the launch
 * intent or from the recharge_loan request, and bindBean copies the lever map's ids into the
 * sorted leverIds list. loadLeversFor fills each tab's lever text, rate and tag with a lever
 * chosen by margin. updateAmounts reads the selected tab's tag to show the borrowed sum and the
 * warning and close-out lines. The handler gets a delayed message at setup, and onDestroy clears
 * its queue.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 充值配资页
 */

public class QuickPeiziActivity extends BaseActivity implements
        View.OnClickListener, RetryListener {
    /**
     * Key under which start() stores the bean; onCreate reads it back with getSerializableExtra,
     * so both sides must use this same key.
     */
    private static String EXTRA_KEY = "quick";

    /**
     * Opens the page with prepared data. total is stored under "totalBorrowMoney" and added to
     * each new borrowed amount when updateAmounts computes the warning and close-out values. A
     * null bean makes onCreate fetch the data over the network instead.
     */
    public static void start(Context context, QuickPeiziBean bean, double total) {
        context.startActivity(new Intent(context, QuickPeiziActivity.class)
                .putExtra(EXTRA_KEY, bean).putExtra("totalBorrowMoney",
                        total));
    }

    private Handler handler = new QuickPeiziHandler(this);

    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitle;

    @ViewInject(R.id.ll_right_title)
    LinearLayout rightTitle;

    @ViewInject(R.id.peizi_money)
    TextView moneyText;

    @ViewInject(R.id.peizi_warn)
    TextView warnText;

    @ViewInject(R.id.peizi_clear)
    TextView clearText;

    @ViewInject(value = R.id.quickpeizi_one, parentId = R.id.wrapper)
    RelativeLayout oneLayout;

    @ViewInject(value = R.id.quickpeizi_two, parentId = R.id.wrapper)
    RelativeLayout twoLayout;

    @ViewInject(value = R.id.quickpeizi_three, parentId = R.id.wrapper)
    RelativeLayout threeLayout;

    @ViewInject(value = R.id.quickpeizi_four, parentId = R.id.wrapper)
    RelativeLayout fourLayout;

    @ViewInject(value = R.id.peizi_next, parentId = R.id.wrapper)
    TextView nextButton;

    @ViewInject(value = R.id.peizi_tips, parentId = R.id.wrapper)
    TextView tipsText;

    @ViewInject(value = R.id.quickpeizi_et, parentId = R.id.wrapper)
    EditText amountInput;

    @ViewInject(value = R.id.you_0, parentId = R.id.wrapper)
    ImageView arrow0;

    @ViewInject(value = R.id.you_1, parentId = R.id.wrapper)
    ImageView arrow1;

    @ViewInject(value = R.id.you_2, parentId = R.id.wrapper)
    ImageView arrow2;

    @ViewInject(value = R.id.you_3, parentId = R.id.wrapper)
    ImageView arrow3;

    @ViewInject(value = R.id.peizi_lever_0, parentId = R.id.wrapper)
    TextView lever0;

    @ViewInject(value = R.id.peizi_lever_1, parentId = R.id.wrapper)
    TextView lever1;

    @ViewInject(value = R.id.peizi_lever_2, parentId = R.id.wrapper)
    TextView lever2;

    @ViewInject(value = R.id.peizi_lever_3, parentId = R.id.wrapper)
    TextView lever3;

    @ViewInject(value = R.id.peizi_rate_0, parentId = R.id.wrapper)
    TextView rate0;
    @ViewInject(value = R.id.peizi_rate_1, parentId = R.id.wrapper)
    TextView rate1;
    @ViewInject(value = R.id.peizi_rate_2, parentId = R.id.wrapper)
    TextView rate2;
    @ViewInject(value = R.id.peizi_rate_3, parentId = R.id.wrapper)
    TextView rate3;

    // 各级杠杆
    List<Long> leverIds = new ArrayList<>();
    /**
     * Keyed by the same ids that fill leverIds; each value is a map of levers from which
     * bindLevers picks one by position.
     */
    private Map<Long, Map<Integer, QuickPeiziBean.Lever>> levers; // 所有杠杆数据

    // 额度按钮样式，可用->不可用样式
    int[][] tabStyles = {
            { R.drawable.button_account_btn, R.color.mivirel_withdraw_unable_yellow },
            { R.color.mivirel_color_font_blue_trade,
                    R.color.mivirel_recharge_fond_unable_red }
    };

    /**
     * Filled in initViews in the order one to four, so index i matches the i that bindLever uses,
     * and tabs[i] carries that tab's lever as its tag.
     */
    RelativeLayout tabs[] = new RelativeLayout[4]; // 额度按钮列表
    /**
     * Starts at 3, so the fourth tab is selected before any click. selectTab changes it, and
     * updateAmounts and the next-step check read the lever tag of tabs[selectedIndex].
     */
    int selectedIndex = 3; // 选中的额度按钮下标

    QuickPeiziBean bean;
    private LoadableViewWrapper loadableWrapper;
    /**
     * Falls back to 0 when the intent lacks the extra, so the warning and close-out lines then
     * cover only the new borrowed sum.
     */
    private double totalBorrowMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickpeizi);

        totalBorrowMoney = getIntent().getDoubleExtra("totalBorrowMoney", 0);

        bean = (QuickPeiziBean) getIntent().getSerializableExtra(EXTRA_KEY);
        initViews();
        // Without a bean the wrapper, passed as state switcher in loadLoanInfo, drives the loading
        // and content states. With a bean no request runs, so the content must be shown here
        // directly.
        if (bean == null) { // 未传入数据，从网络获取
            loadLoanInfo();
        } else { // 已传入数据，直接绑定
            bindBean(bean);
            loadableWrapper.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed message posted in initViews and any other pending ones, so none
        // reaches the handler after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        loadableWrapper = (LoadableViewWrapper) findViewById(R.id.wrapper);
        // The content layout must be attached before ViewUtils.inject, because the fields
        // annotated with parentId wrapper are looked up inside the wrapper.
        loadableWrapper.setContent(LayoutInflater.from(this).inflate(
                R.layout.quickpeizi_content, null));
        ViewUtils.inject(this);
        loadableWrapper.setOnRetryListener(this);
        leftTitle.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
        fourLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Message 0 reaches the handler one second after the views are set up; onDestroy removes
        // it if the page closes sooner.
        handler.sendEmptyMessageDelayed(0, 1000);

        // 添加点击布局
        tabs[0] = oneLayout;
        tabs[1] = twoLayout;
        tabs[2] = threeLayout;
        tabs[3] = fourLayout;

        // 默认选中第四个
        tabs[selectedIndex].setSelected(true);
        // 添加输入框监听
        amountInput.addTextChangedListener(new QuickPeiziTextWatcher(this));

    }

    /**
     * 更新追/平提示
     *
     * @param amount
     *            配资资金
     */
    protected void updateAmounts(long amount) {
        // Reads the lever that bindLever stored as the selected tab's tag. Example: amount 2000
        // with tag 3 shows 6000 borrowed; with totalBorrowMoney 4000 the warning line is 10000
        // times getWarnLimit and the close-out line is 10000 times getCloseLimit. If the tag is
        // not set yet, unboxing throws, the exception is swallowed and the texts keep their old
        // values.
        View oneLayout = tabs[selectedIndex];
        try {
            int tag = (Integer) oneLayout.getTag();
            moneyText.setText(DataFormatUtils
                    .formatMoneyFloat(amount * tag));

            warnText.setText(DataFormatUtils
                    .formatMoneyWide((amount * tag + totalBorrowMoney)
                            * bean.getWarnLimit()));
            clearText.setText(DataFormatUtils
                    .formatMoneyWide((amount * tag + totalBorrowMoney)
                            * bean.getCloseLimit()));

        } catch (Exception e) {

        }
    }

    private void bindLevers(Map<Integer, QuickPeiziBean.Lever> map, int i) {
        // Picks by position in the map's key iteration order, so i (the tab index 0 to 3) must be
        // below the map's size or get throws.
        ArrayList<Integer> keyList = new ArrayList<>(map.keySet());
        QuickPeiziBean.Lever lever = map.get(keyList.get(i));
        bindLever(lever, i);
    }

    /**
     * @param lever 杠杆数据
     * @param i 额度按钮下标
     */
    private void bindLever(QuickPeiziBean.Lever lever, int i) {
        // A hot lever shows that tab's arrow and any other lever hides it, so rebinding a tab also
        // resets its arrow.
        setArrowVisible(i, lever.isHot());
        switch (i) {
            case 0:
                lever0.setText("1配" + lever.getLever());
                // The tag is read back as an Integer by updateAmounts and the next-step check, and
                // sent as the lever header.
                oneLayout.setTag(lever.getLever());
                // The rate is multiplied by 100 before formatting, so a rate of 0.015 is passed on
                // as 1.5 and shown with the monthly-interest label.
                rate0.setText(DataFormatUtils.formatMoneyOneDecimal(
                        lever.getRate() * 100) + "%月息");
                break;
            case 1:
                lever1.setText("1配" + lever.getLever());
                twoLayout.setTag(lever.getLever());

                rate1.setText(DataFormatUtils.formatMoneyOneDecimal(
                        lever.getRate() * 100) + "%月息");
                break;
            case 2:
                lever2.setText("1配" + lever.getLever());
                threeLayout.setTag(lever.getLever());

                rate2.setText(DataFormatUtils.formatMoneyOneDecimal(
                        lever.getRate() * 100) + "%月息");
                break;
            case 3:
                lever3.setText("1配" + lever.getLever());
                fourLayout.setTag(lever.getLever());
                rate3.setText(DataFormatUtils.formatMoneyOneDecimal(
                        lever.getRate() * 100) + "%月息");
                break;
        }
    }

    /**
     * 获取配资信息
     */
    private void loadLoanInfo() {
        // The response is parsed with QuickPeiziTypeToken2 and handed to QuickPeiziCallback3,
        // while the wrapper switches between its loading and content states.
        new TypedRequest<>(this)
                .setUrl("https://app.stocktrade.example/loans/recharge_loan").setRequestMode(259)
                .setCallback(new QuickPeiziCallback3(this))
                .setParser(new JsonResponseParser(new QuickPeiziTypeToken2(this)))
                .setStateSwitcher(loadableWrapper).execute();
    }

    void bindBean(QuickPeiziBean bean) {
        // Null data leaves every view untouched.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getFreeInterestTip())) {
            tipsText.setText(bean.getFreeInterestTip());
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }

        // Without a lever map the method returns before the hint and starting amount are set, so
        // the tabs keep what the layout gives them.
        levers = bean.getLevers();
        if (levers == null) {
            return;
        }

        // Ids are added to the current list without clearing it first.
        for (Long lever : levers.keySet()) {
            leverIds.add(lever);
        }

        if (!leverIds.isEmpty()) {
            // loadLeversFor scans this list in order and takes the first id above each total, so
            // the comparator's order decides which lever each tab gets.
            Collections.sort(leverIds, new LongComparator(this));
        }
        // With a margin of 0 every total is 0, so each tab gets the map of the first id in sorted
        // order that is above 0.
        loadLeversFor(0); // 不知道要多少钱，先拿2-5倍
        updateAmounts(0);

        // 设置最低充值
        amountInput.setHint("最低配资" + (int) bean.getMinRechargeLoanMargin());
        // The cast drops any fraction, so a minimum of 500.5 shows as 500. Setting the text also
        // runs the text watcher attached in initViews.
        amountInput.setText(String.valueOf((int) bean
                .getMinRechargeLoanMargin()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_title:
                finish();
                break;
            case R.id.ll_right_title:
                WebActivity.start(this, "随充随配-帮助",
                        "https://www.stocktrade.example/mobile/guide_recharge.html");
                break;

            case R.id.quickpeizi_one:
                selectTab(oneLayout);
                break;
            case R.id.quickpeizi_two:
                selectTab(twoLayout);
                break;
            case R.id.quickpeizi_three:
                selectTab(threeLayout);
                break;
            case R.id.quickpeizi_four:
                selectTab(fourLayout);
                break;
            case R.id.peizi_next:
                String amounts = amountInput.getText().toString();

                if (!TextUtils.isEmpty(amounts)) {

                    long amount;
                    try {
                        // Input that is not a whole number, or too large for a long, becomes -1,
                        // so it falls below any non-negative minimum and gets the minimum-margin
                        // toast.
                        amount = Long.parseLong(amounts);
                    } catch (Exception e) {
                        e.printStackTrace();
                        amount = -1;
                    }
                    if (amount < bean.getMinRechargeLoanMargin()) {
                        ToastUtils.showPlainToast(this,
                                "配资保证金不能低于"
                                        + DataFormatUtils
                                        .formatMoneyWide(bean
                                                .getMinRechargeLoanMargin())
                                        + "元");
                        break;
                    }
                    // The borrowed sum, margin times the selected lever, must be a multiple of
                    // 1000. For example, 1500 at lever 3 gives 4500 and is rejected, while 2000 at
                    // lever 3 gives 6000 and passes.
                    if (amount * (Integer) tabs[selectedIndex].getTag()
                            % 1000 > 0) {
                        ToastUtils.showPlainToast(this, "配资借款金额应为1000的整数倍");
                        break;
                    }

                } else {
                    // Empty input stops here with a toast, and no request is sent.
                    ToastUtils.showPlainToast(this, "配资金额不正确，请重新输入");
                    break;
                }

                // Runs only after all checks pass. The path segment and the deadline header are
                // both 1, and the raw input text is sent as principal and also handed to the
                // callback.
                new TypedRequest<>(this)
                        .setUrl(String.format("https://app.stocktrade.example/loans/%s/interest", 1))
                        .setRequestMode(257)
                        .setCallback(new InterestCallback2(this, amounts))
                        .addHeader("principal", amounts)
                        .addHeader("lever", tabs[selectedIndex].getTag() + "")
                        .addHeader("deadline", 1 + "")
                        .setParser(new JsonResponseParser(new InterestTypeToken2(this)))
                        .setDialog(DialogUtils.showLoadingDialog(this))
                        .execute();

                break;
        }
    }

    // 点击切换tab
    private void selectTab(RelativeLayout tab) {
        // 更新按钮状态
        for (int i = 0; i < tabs.length; i++) {
            // Compares by reference, so only a layout stored in tabs can become selected, and
            // every other tab is cleared.
            if (tab == tabs[i]) {
                tabs[i].setSelected(true);
                selectedIndex = i;
            } else {
                tabs[i].setSelected(false);
            }
        }
        /************* 根据选中倍额更新追/平提示 **************/
        String amounts = amountInput.getText().toString();

        // Recalculates only when the input is non-empty and parses as a long; otherwise the amount
        // lines keep their old values.
        if (!TextUtils.isEmpty(amounts)) {
            try {
                updateAmounts(Long.parseLong(amountInput.getText().toString()));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Index 0 to 3 maps to arrow0 to arrow3; any other value changes nothing.
     */
    private void setArrowVisible(int index, boolean visiblle) {
        switch (index) {
            case 0:
                if (visiblle) {
                    arrow0.setVisibility(View.VISIBLE);
                } else {
                    arrow0.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (visiblle) {
                    arrow1.setVisibility(View.VISIBLE);
                } else {
                    arrow1.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (visiblle) {
                    arrow2.setVisibility(View.VISIBLE);
                } else {
                    arrow2.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (visiblle) {
                    arrow3.setVisibility(View.VISIBLE);
                } else {
                    arrow3.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Column 0 of each row holds the enabled style and column 1 the disabled one; row 0 is the
     * background resource and row 1 the text color.
     */
    void applyButtonStyle(TextView btn, int[][] tabStyles, boolean enable) {
        int i = enable ? 0 : 1;
        btn.setBackgroundResource(tabStyles[0][i]);
        btn.setEnabled(enable);
        btn.setTextColor(getResources().getColor(tabStyles[1][i]));
    }

    @Override
    public void onRetry(View v) {
        // Switches to the loading state before requesting again, so a failed load can be retried
        // from the wrapper.
        loadableWrapper.showLoading();
        loadLoanInfo();
    }

    /**
     * 加载各级所有杠杆，每一档绑定第一个大于成交金额的杠杆
     *
     * @param v 保证金
     */
    final void loadLeversFor(final long v) {
        Long rec;
        // Multipliers 2 to 5 map to tabs 0 to 3 through i - 2. Example: margin 10000 at i = 3
        // gives a total of 30000, and tab 1 gets the map of the first id above 30000. A tab with
        // no id above its total keeps what it showed before.
        for (int i = 2; i < 6; i++) {
            long total = v * i;
            // With no ids, no tab is bound at all.
            if (leverIds.isEmpty()) {
                continue;
            }

            for (Iterator<Long> iterator = leverIds.iterator(); iterator
                    .hasNext(); ) {
                // The comparison is strict, so a total equal to an id moves on to the next id.
                if (total < (rec = iterator.next())) {
                    bindLevers(levers.get(rec), i - 2); // 绑定
                    break;
                }
            }
        }
    }
}
