/*
 * Lets the user choose between a before tab and an after tab, then opens StockToolListActivity for
 * the chosen one. selectedType holds the choice as 0 or 1. A tab click changes it only when the
 * other tab is active, and updateTabs repaints both tabs first. The button passes the choice on as
 * type 1 or 2, together with a fixed source of 4.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SelectJiejinActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout back;
    @ViewInject(R.id.jiejin_before)
    View beforeBtn;
    @ViewInject(R.id.jiejin_after)
    View afterBtn;

    @ViewInject(R.id.jiejin_before_text)
    TextView beforeTv;
    @ViewInject(R.id.jiejin_after_text)
    TextView afterTv;

    @ViewInject(R.id.jiejin_before_icon)
    View beforeIcon;
    @ViewInject(R.id.jiejin_after_icon)
    View afterIcon;

    @ViewInject(R.id.jiejin_btn)
    TextView renew;

    /**
     * These values match the literal case labels 0 and 1 that updateTabs switches on.
     */
    private static int TYPE_BEFORE = 0;
    private static int TYPE_AFTER = 1;
    /**
     * Starts on the before tab; onClick relies on the value always being 0 or 1.
     */
    private int selectedType = TYPE_BEFORE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_jiejin);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshState();
    }

    private void refreshState() {
    }

    private void initViews() {
        ViewUtils.inject(this);

        back.setOnClickListener(this);
        beforeBtn.setOnClickListener(this);
        afterBtn.setOnClickListener(this);

        renew.setOnClickListener(this);

        setupTabs();
    }

    private void setupTabs() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jiejin_before:
            // Tapping the tab that is already active does nothing.
            if (selectedType == TYPE_AFTER) {
                updateTabs(TYPE_BEFORE);
                selectedType = TYPE_BEFORE;
            }
            break;
        case R.id.jiejin_after:
            if (selectedType == TYPE_BEFORE) {
                updateTabs(TYPE_AFTER);
                selectedType = TYPE_AFTER;
            }
            break;
        case R.id.jiejin_btn:
            Intent intent = new Intent(this, StockToolListActivity.class);
            // The extra is the tab plus one: before sends 1 and after sends 2.
            intent.putExtra("type", selectedType + 1);
            intent.putExtra("source", 4);
            startActivity(intent);
            break;
        case R.id.ll_left_title:
            finish();
            break;
        default:
            break;
        }
    }

    private void updateTabs(int activeType) {
        // The active tab gets red text and a visible icon; the other gets gray text and its icon
        // set to GONE. Any other value changes nothing.
        switch (activeType) {
        case 0:
            beforeTv.setTextColor(getResources().getColor(R.color.cf_font_red_color));
            beforeIcon.setVisibility(View.VISIBLE);
            afterTv.setTextColor(getResources().getColor(R.color.mivirel_color_font_gray));
            afterIcon.setVisibility(View.GONE);
            break;
        case 1:
            afterTv.setTextColor(getResources().getColor(R.color.cf_font_red_color));
            afterIcon.setVisibility(View.VISIBLE);
            beforeTv.setTextColor(getResources().getColor(R.color.mivirel_color_font_gray));
            beforeIcon.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

}
