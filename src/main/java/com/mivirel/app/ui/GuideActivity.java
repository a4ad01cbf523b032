/*
 * Guide pager that builds one full-screen image page and one radio indicator for each entry in
 * guideImages. The pages are handed to GuidePagerAdapter, and GuidePageCheckListener and
 * GuidePageChangeListener are built with this activity to link the indicators and the pager.
 * enterButton gets a GuideStartClickListener. pageViews is filled completely before the adapter is
 * set.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivirel.app.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @ViewInject(R.id.guide_activity_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.guide_activity_radiogroup)
    RadioGroup indicatorGroup;
    @ViewInject(R.id.guide_activity_into)
    TextView enterButton;
    @ViewInject(R.id.guide_left_ll)
    LinearLayout leftLayout;
    @ViewInject(R.id.guide_right_ll)
    LinearLayout rightLayout;
    private LayoutInflater inflater;
    List<View> pageViews = new ArrayList<View>();
    /**
     * The length of this array sets how many pages and indicators are built: four here.
     */
    int[] guideImages = {R.drawable.guide0,R.drawable.guide1,R.drawable.guide2,R.drawable.guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        // inflater must be set before initViews, which uses it to inflate each page.
        inflater = LayoutInflater.from(this);
        initViews();
    }

    private void initViews() {
        ViewUtils.inject(this);
        enterButton.setOnClickListener(new GuideStartClickListener(this));
        for (int i = 0; i < guideImages.length; i++) {
            // Inflated with no parent, so the pager adds the view later; the root of pager_item
            // must be an ImageView for this cast.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.pager_item,null);
            imageView.setImageResource(guideImages[i]);
            imageView.setBackgroundColor(getResources().getColor(R.color.guide_bgcolor));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RadioButton button = new RadioButton(this);
            // Each button gets its page index as both id and tag; for example, the third button
            // has id 2 and tag 2.
            button.setId(i);

            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(lp);
            button.setPadding(20, 20, 20, 20);
            button.setButtonDrawable(R.drawable.shape_circle);
            button.setTag(i);
            button.setOnCheckedChangeListener(new GuidePageCheckListener(this, button));
            indicatorGroup.addView(button);
            // check(0) selects the button whose id is 0, so the first indicator starts checked;
            // calling it again on later loops keeps the same button checked.
            indicatorGroup.check(0);
            pageViews.add(imageView);
        }
        // Set after the loop, so the adapter sees all four page views.
        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }
}
