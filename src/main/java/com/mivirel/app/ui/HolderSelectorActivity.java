/*
 * Collects a day count for the major-shareholder reduce or increase screening and opens
 * StockToolListActivity with it. The "source" extra chooses the title and the info text, and it is
 * mapped to a different source code when the list screen is launched. onClick checks the count in
 * several steps before launching.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.DataFormatUtils;
import com.mivirel.app.widget.AppTitle;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HolderSelectorActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;
    @ViewInject(R.id.holder_start_btn)
    TextView startButton;
    @ViewInject(R.id.holder_day)
    EditText dayEdit;
    @ViewInject(R.id.holder_info)
    TextView infoText;
    @ViewInject(R.id.hodler_title)
    AppTitle titleBar;
    /**
     * 0 selects the reduce texts; any other value is treated as increase.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holderselector);
        initViews();
    }

    //初始化所有的控件
    private void initViews(){
        ViewUtils.inject(this);
        source = getIntent().getIntExtra("source",0);
        if(source == 0){
            titleBar.titleView.setText("重要股东减持");
            infoText.setText("个自然日内有重要股东减持");
        }else{
            titleBar.titleView.setText("重要股东增持");
            infoText.setText("个自然日内有重要股东增持");
        }
        leftTitleLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        // Puts the caret after any preset text in the field.
        dayEdit.setSelection(dayEdit.getText().length());
        dayEdit.addTextChangedListener(new PercentInputWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.holder_start_btn:
                String day = dayEdit.getText().toString();
                // Checks run in order: blank, then parse, then zero, then isDigitsOnly. For
                // example, "0" parses but is rejected as an invalid day count, "abc" throws and
                // shows the format message, and "007" passes as 7.
                if(DataFormatUtils.isBlank(day)){
                    ToastUtils.showPlainToast(this, "请输入有效天数");
                    return;
                }
                try {
                    if(Integer.parseInt(day) == 0){
                        ToastUtils.showPlainToast(this, "请输入有效天数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showPlainToast(this, "输入格式不正确");
                    return;
                }
                if(!DataFormatUtils.isDigitsOnly(day)){
                    ToastUtils.showPlainToast(this, "输入格式不正确");
                    return;
                }
                Intent intent = new Intent(this,StockToolListActivity.class);
                // The text is parsed again here; the checks above have already confirmed it
                // parses.
                intent.putExtra("day",Integer.parseInt(day));
                // Source 0 becomes 6 and any other value becomes 7 for the list screen.
                if(source == 0)
                    intent.putExtra("source",6);
                else
                    intent.putExtra("source",7);
                startActivity(intent);
                break;
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

}
