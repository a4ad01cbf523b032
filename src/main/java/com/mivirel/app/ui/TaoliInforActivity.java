/*
 * Shows the details of one fund and its A and B shares, with a three-tab chart switcher and links
 * to related screens. onCreate calls initViews, which reads code, name and type from the intent.
 * It then starts two requests, one for the fund's chance data and one for its current data, each
 * with its own loading dialog and a callback that receives this activity. A tab click slides an
 * underline for 300 ms, swaps the caption and tells the chart which series to draw; selectedTab
 * records where the underline rests, and the move methods read it as the starting point. The fund,
 * A-share and B-share rows open StockControlActivity for their code, and the simulate button opens
 * MoniTaoliActivity with the fund and its current rate.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.bean.FundInforBean;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.FundChart;
import com.mivirel.app.widget.MyScrollViewRefreshi;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TaoliInforActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tl_scrollView)
    MyScrollViewRefreshi scrollView;

    @ViewInject(R.id.taoli_title)
    AppTitle titleBar;

    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;
    @ViewInject(R.id.taoli_tips)
    TextView tipsText;
    @ViewInject(R.id.taoli_fundchart)
    FundChart fundChart;
    @ViewInject(R.id.taoli_line)
    View lineView;
    @ViewInject(R.id.tl_zyj_tv)
    TextView zyjTab;
    @ViewInject(R.id.tl_zfe_tv)
    TextView zfeTab;
    @ViewInject(R.id.tl_cjl_tv)
    TextView cjlTab;
    @ViewInject(R.id.tl_tips)
    TextView ruleText;
    @ViewInject(R.id.tl_mntl_btn)
    TextView simulateButton;
    @ViewInject(R.id.tl_disPreRate)
    TextView disPreRateText;
    @ViewInject(R.id.tl_discount_ll)
    LinearLayout discountLayout;
    @ViewInject(R.id.tl_marketPredict)
    TextView marketPredictText;
    @ViewInject(R.id.tl_rank)
    TextView rankText;
    @ViewInject(R.id.tl_bdx_img)
    LinearLayout betaLayout;

    @ViewInject(R.id.tl_fundName)
    TextView fundNameText;
    @ViewInject(R.id.tl_fundCode)
    TextView fundCodeText;
    @ViewInject(R.id.tl_market)
    TextView marketText;
    @ViewInject(R.id.tl_pctChg)
    TextView pctChgText;

    @ViewInject(R.id.tl_fundASharesRatio)
    TextView fundASharesRatio;
    @ViewInject(R.id.tl_fundAName)
    TextView fundANameText;
    @ViewInject(R.id.tl_fundACode)
    TextView fundACodeText;
    @ViewInject(R.id.tl_marketA)
    TextView marketAText;
    @ViewInject(R.id.tl_pctChgA)
    TextView pctChgAText;
    @ViewInject(R.id.tl_fundBSharesRatio)
    TextView fundBSharesRatio;
    @ViewInject(R.id.tl_fundBName)
    TextView fundBNameText;
    @ViewInject(R.id.tl_fundBCode)
    TextView fundBCodeText;
    @ViewInject(R.id.tl_marketB)
    TextView marketBText;
    @ViewInject(R.id.tl_pctChgB)
    TextView pctChgBText;

    @ViewInject(R.id.tl_fundIndexName)
    TextView fundIndexName;
    @ViewInject(R.id.tl_fundManager)
    TextView fundManagerText;
    @ViewInject(R.id.tl_fundSetupdate)
    TextView fundSetupDate;
    @ViewInject(R.id.tl_fundMaturitydate)
    TextView fundMaturityDate;
    @ViewInject(R.id.tl_a_ll)
    LinearLayout aLayout;
    @ViewInject(R.id.tl_b_ll)
    LinearLayout bLayout;

    @ViewInject(R.id.tl_p_ll)
    LinearLayout pLayout;

    private String fundCode;
    private String fundName;
    private String fundType;
    /**
     * Target x offsets of the underline for tabs 0, 1 and 2. Each is set only when its move method
     * runs, so tabOneX and tabTwoX stay 0 until that tab has been chosen once.
     */
    private int tabZeroX;
    private int tabOneX;
    private int tabTwoX;
    /**
     * Screen width in pixels, read once in initViews and used for every tab offset.
     */
    private int screenWidth;

    /**
     * Rate handed to MoniTaoliActivity by the simulate button; it is 0.0 until something assigns
     * it.
     */
    double currDisPreRate;
    /**
     * Loading dialog of the current-data request, kept in a field, unlike the chance request's
     * dialog.
     */
    Dialog progressHelper;
    /**
     * Names and codes used by the A and B row clicks; they are null until assigned, and those rows
     * do nothing while the name is blank.
     */
    String aStockName, aStockCode, bStockName, bStockCode;

    /**
     * -1 means the underline has not been placed yet; the first call to moveIndicatorToFirst turns
     * it into 0.
     */
    public int selectedTab = -1;

    /**
     * Captions indexed by tab 0 to 2 and shown in ruleText when the underline moves.
     */
    private String[] chartTitles = {"30日整体折溢价率变化趋势", "30日总份额变化趋势（单位：万份）", "30日评价成交量变化趋势（单位：万份）"};

    /**
     * Created up front so the beta dialog can read its fields even before the current-data
     * response arrives.
     */
    FundInforBean fundInfo = new FundInforBean();

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_taoliinfor);
        initViews();
        loadFundChances();
        loadFundCurrent();
    }

    private void initViews() {
        // These four views are looked up on the activity layout directly, since the injection
        // below is given the inflated content as its root.
        titleBar = (AppTitle) findViewById(R.id.taoli_title);
        leftTitleLayout = (LinearLayout) findViewById(R.id.ll_left_title);
        scrollView = (MyScrollViewRefreshi) findViewById(R.id.tl_scrollView);
        simulateButton = (TextView) findViewById(R.id.tl_mntl_btn);
        View content = LayoutInflater.from(this).inflate(R.layout.content_taoliinfor, null);
        scrollView.addContent(content);

        // Binds the remaining annotated fields by searching the inflated content view, so the
        // listeners and moveIndicatorToFirst below must come after this call.
        ViewUtils.inject(this, content);
        scrollView.setonRefreshListener(new TaoliInforRefreshListener(this));

        fundCode = getIntent().getStringExtra("code");
        fundName = getIntent().getStringExtra("name");
        fundType = getIntent().getStringExtra("type");
        // Index 0 of the returned size array is used as the width.
        screenWidth = DialogUtils.getScreenSize(this)[0];

        // String.valueOf turns a missing name into the text "null" instead of throwing; fundType
        // is appended as it is.
        titleBar.titleView.setText(new StringBuilder(String.valueOf(fundName)).append(fundType).append("套利").toString());
        tipsText.setText("整体" + fundType + "率");

        leftTitleLayout.setOnClickListener(this);
        simulateButton.setOnClickListener(this);
        zyjTab.setOnClickListener(this);
        zfeTab.setOnClickListener(this);
        cjlTab.setOnClickListener(this);
        betaLayout.setOnClickListener(this);
        aLayout.setOnClickListener(this);
        bLayout.setOnClickListener(this);
        pLayout.setOnClickListener(this);

        moveIndicatorToFirst();
    }

    /**
     * 平移指示线到第一个标签
     */
    private void moveIndicatorToFirst() {
        ViewGroup.LayoutParams para = lineView.getLayoutParams();
        // Centers the underline in the first third. With a 1080-pixel screen and a 60-pixel line,
        // 1080/3/2 - 30 = 150; integer division drops any remainder.
        tabZeroX = screenWidth / 3 / 2 - para.width / 2;
        TranslateAnimation anim = null;
        // On the first call no tab has been chosen, so the slide starts from 0 and tab 0 is marked
        // selected.
        if (selectedTab == -1) {
            //第一次运行
            selectedTab = 0;
            zyjTab.setSelected(true);
            anim = new TranslateAnimation(0, tabZeroX, 0, 0);
        }
        // From tab 1 or 2 the slide starts at that tab's stored offset. When tab 0 is already
        // selected, anim stays null and neither the line nor the caption changes.
        if (selectedTab == 1)
            anim = new TranslateAnimation(tabOneX, tabZeroX, 0, 0);
        else if (selectedTab == 2)
            anim = new TranslateAnimation(tabTwoX, tabZeroX, 0, 0);
        if (anim != null) {
            anim.setDuration(300);
            // setFillAfter keeps the line at its end position once the animation finishes;
            // otherwise it would snap back to its layout position.
            anim.setFillAfter(true);
            lineView.startAnimation(anim);
            ruleText.setText(chartTitles[0]);
        }
    }

    private void moveIndicatorToThird() {
        ViewGroup.LayoutParams para = lineView.getLayoutParams();
        // Centers the underline in the last third: with 1080 and 60 this gives 360*2 + 180 - 30 =
        // 870.
        tabTwoX = screenWidth / 3 * 2 + screenWidth / 3 / 2 - para.width / 2;
        TranslateAnimation anim = null;
        if (selectedTab == 0)
            anim = new TranslateAnimation(tabZeroX, tabTwoX, 0, 0);
        else if (selectedTab == 1)
            anim = new TranslateAnimation(tabOneX, tabTwoX, 0, 0);
        if (anim != null) {
            anim.setDuration(300);
            anim.setFillAfter(true);
            lineView.startAnimation(anim);
            ruleText.setText(chartTitles[2]);
        }
    }

    /**
     * 平移指示线到第二个标签
     */
    private void moveIndicatorToSecond() {
        ViewGroup.LayoutParams para = lineView.getLayoutParams();
        // Centers the underline on the screen: with the same sizes this gives 540 - 30 = 510.
        tabOneX = screenWidth / 2 - para.width / 2;
        TranslateAnimation anim = null;
        if (selectedTab == 0)
            anim = new TranslateAnimation(tabZeroX, tabOneX, 0, 0);
        else if (selectedTab == 2)
            anim = new TranslateAnimation(tabTwoX, tabOneX, 0, 0);
        if (anim != null) {
            anim.setDuration(300);
            anim.setFillAfter(true);
            lineView.startAnimation(anim);
            ruleText.setText(chartTitles[1]);
        }
    }


    private void loadFundChances() {
        new TypedRequest<>(this)
                .url(String.format("https://fund.trading.example/fund_chances/%s", fundCode))
                .setRequestMode(259)
                .loading(DialogUtils.showLoadingDialog(this))
                .callback(new TaoliInforCallback(this))
                .parser(new JsonResponseParser(new TaoliInforTypeToken(this)))
                .execute();
    }

    final void loadFundCurrent() {
        new TypedRequest<>(this)
                .url(String.format("https://fund.trading.example/fund_chances/%s/current", fundCode))
                .setRequestMode(259)
                .loading(progressHelper = DialogUtils.showLoadingDialog(this))
                .callback(new FundInforCallback(this))
                .parser(new JsonResponseParser(new FundInforTypeToken(this)))
                .execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tl_mntl_btn:// 模拟套利
                // 进入模拟活动界面
                Intent intent = new Intent(this, MoniTaoliActivity.class);
                intent.putExtra("name", fundName);
                intent.putExtra("code", fundCode);
                intent.putExtra("type", fundType);
                // Sends whatever rate is current at the moment of the click.
                intent.putExtra("currDisPreRate", currDisPreRate);
                startActivity(intent);
                break;
            case R.id.tl_bdx_img:
                // 贝塔值
                DialogUtils.showFoundDialog(this, true, fundInfo.lastWeekBeta, fundInfo.lastMonthBeta, fundInfo.lastFourMonthsBeta);
                break;
            case R.id.tl_p_ll:
                // 进入
                if (!DataFormatUtils.isBlank(fundName)) {
                    intent = new Intent(this, StockControlActivity.class);
                    intent.putExtra("stockCode", fundCode);
                    intent.putExtra("stockName", fundName);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.tl_a_ll:
                // 进入
                if (!DataFormatUtils.isBlank(aStockName)) {
                    intent = new Intent(this, StockControlActivity.class);
                    intent.putExtra("stockCode", aStockCode);
                    intent.putExtra("stockName", aStockName);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.tl_b_ll:
                // 进入
                if (!DataFormatUtils.isBlank(bStockName)) {
                    intent = new Intent(this, StockControlActivity.class);
                    intent.putExtra("stockCode", bStockCode);
                    intent.putExtra("stockName", bStockName);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.tl_zyj_tv:
                // 整体折溢价率
                zyjTab.setSelected(true);
                zfeTab.setSelected(false);
                cjlTab.setSelected(false);
                moveIndicatorToFirst();
                selectedTab = 0;
                // Chart types 1, 2 and 3 correspond to tabs 0, 1 and 2.
                fundChart.setType(1);
                break;
            case R.id.tl_zfe_tv:
                // 总份额
                zyjTab.setSelected(false);
                zfeTab.setSelected(true);
                cjlTab.setSelected(false);
                moveIndicatorToSecond();
                selectedTab = 1;
                fundChart.setType(2);
                break;
            case R.id.tl_cjl_tv:
                // 成交量
                zyjTab.setSelected(false);
                zfeTab.setSelected(false);
                cjlTab.setSelected(true);
                moveIndicatorToThird();
                selectedTab = 2;
                fundChart.setType(3);
                break;
            case R.id.ll_left_title:
                finish();
                break;
            default:
                break;
        }
    }
}
