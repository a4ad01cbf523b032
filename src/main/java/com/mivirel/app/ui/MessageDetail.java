/*
 * Shows one message passed as the serializable "messageBean" extra: title, send date, content and
 * icon. The link row opens the message URL in WebActivity. The share row closes MessageActivity
 * from the ActivityStack and then this screen. finish is overridden to launch MainActivity when it
 * is not in the stack, so each exit path here lands on the main screen.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.MessageBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 消息详情页
 */
public class MessageDetail extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.ll_left_title)
    LinearLayout backLayout;
    @ViewInject(R.id.msg_detail_img)
    ImageView iconView;
    @ViewInject(R.id.msg_detail_title)
    TextView titleText;
    @ViewInject(R.id.msg_detail_time)
    TextView timeText;
    @ViewInject(R.id.msg_detail_content)
    TextView contentText;
    @ViewInject(R.id.msg_detail_url)
    TextView urlText;
    @ViewInject(R.id.msg_detail_share)
    TextView shareText;

    private MessageBean messageBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_detail);
        // The extra is required: if it is missing, messageBean is null and initViews throws at
        // getTitle.
        messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);

        titleText.setText(messageBean.getTitle());
        timeText.setText(messageBean.getSendDate());
        contentText.setText(messageBean.getContent());
        iconView.setImageResource(messageBean.getIconId());

        backLayout.setOnClickListener(this);
        urlText.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_detail_url:
                // open the message link in a web page
                WebActivity.start(this, messageBean.getTitle(), messageBean.getUrl());
                break;
            // This branch does not share anything; it removes the message list screen and then
            // finishes, so the user skips the list on the way back.
            case R.id.msg_detail_share:
                ActivityStack.getInstance().finishActivityByClass(
                        MessageActivity.class);
                finish();
                break;
            case R.id.ll_left_title:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }
}
