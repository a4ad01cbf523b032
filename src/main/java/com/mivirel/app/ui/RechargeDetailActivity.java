/*
 * Shows the recharge detail layout, where both the back title and the OK button close the page.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeDetailActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;

    @ViewInject(R.id.recharge_detail_ok)
    TextView okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        initViews();
    }

    private void initViews() {
        // Injection must run before the listeners are set, because the annotated fields stay null
        // until then.
        ViewUtils.inject(this);
        backLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks other than the back title and the OK button match no case here and do nothing.
        switch (v.getId()) {
            case R.id.recharge_detail_ok:
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

}
