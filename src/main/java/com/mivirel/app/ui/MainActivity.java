/*
 * Hosts the five-tab main screen. onCreate enables push, builds five fragments in a fixed order
 * and hands them to a TabFragmentSwitcher bound to the RadioGroup, starts the stock list load, and
 * posts MainStartRunnable 500 ms later on the main looper. The static flags showSpecialTab and
 * pendingTabSwitch are process-wide and read in onResume: the first decides whether tab child 3 or
 * child 4 is shown, the second forces a click on child 0 once. onResume and onPause forward to the
 * fragment at the switcher's current index, and the back key opens a logout dialog instead of
 * closing.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.mivirel.app.AppContext;
import com.mivirel.app.R;
import com.mivirel.app.adapter.TabFragmentSwitcher;
import com.mivirel.app.bean.StockHistoryBean;
import com.mivirel.app.fragment.FundListFragment;
import com.mivirel.app.fragment.MoreFragment;
import com.mivirel.app.fragment.MyAccountFragment;
import com.mivirel.app.fragment.StockToolFragment;
import com.mivirel.app.fragment.ZiXuanFragment;
import com.mivirel.app.service.MivirelPushIntentService;
import com.mivirel.app.stock.StockListLoader;
import com.mivirel.app.utils.DialogUtils;
import android.util.Pair;
import com.mivirel.app.utils.PushSettingsTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Static, so one list is shared by every instance and survives this activity being recreated.
     */
    public static List<StockHistoryBean> stockHistory = new ArrayList<StockHistoryBean>();

    /**
     * Consumed in onResume: when true, tab child 0 is clicked and the flag is reset to false.
     */
    public static boolean pendingTabSwitch = false;

    /**
     * When true, tab child 3 is shown and child 4 hidden; when false, the reverse.
     */
    public static boolean showSpecialTab = false;


    public List<Fragment> fragments = new ArrayList<Fragment>();

    RadioGroup tabGroup;

    int[] selectedIcons = {R.drawable.home_select,
            R.drawable.zixuan_select, R.drawable.taoli_select,
            R.drawable.person_select, R.drawable.more_select};

    int[] unselectedIcons = {R.drawable.home_unselect,
            R.drawable.zixuan_unselect, R.drawable.taoli_unselect,
            R.drawable.person_unselect, R.drawable.more_unselect};

    private TabFragmentSwitcher tabSwitcher;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        initPush();
        initFragments();

        new StockListLoader(this).loadStockList();

        // Runs MainStartRunnable on the UI thread half a second after creation, after push,
        // fragments and the stock load have been started.
        new Handler(this.getMainLooper()).postDelayed(new MainStartRunnable(this), 500);
    }

    private void initPush() {
        // init push
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.setPushIntentServiceClass(MivirelPushIntentService.class);

        // A logged-in user's stored api_token is passed to the push settings task as a key/value
        // pair; otherwise the task runs with no extra settings.
        if (AppContext.getInstance().isLogin()) {
            // set api_token
            new PushSettingsTask(this, new Pair<String, String>("api_token",
                    AppContext.getInstance().getPreference("api_token", "")), true).execute();
        } else {
            new PushSettingsTask(this).execute();
        }

        // check app version update silently in background
        UmengUpdateAgent.silentUpdate(this);
    }

    /**
     * List order fixes the tab index: 0 StockTool, 1 ZiXuan, 2 FundList, 3 MyAccount, 4 More.
     * getCurrentIndex values index into this list.
     */
    private void initFragments() {
        fragments.add(Fragment.instantiate(this, StockToolFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, ZiXuanFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, FundListFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, MyAccountFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, MoreFragment.class.getName()));

        tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        tabSwitcher = new TabFragmentSwitcher(this, fragments, R.id.tab_content, tabGroup);
        // MainTabListener is installed as the switcher's interceptor for tab changes.
        tabSwitcher.setInterceptor(new MainTabListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabSwitcher != null) {
            try {
                // Any exception from the index lookup or the fragment call is swallowed, so resume
                // always continues to the tab visibility step.
                fragments.get(tabSwitcher.getCurrentIndex()).onResume();
            } catch (Exception e) {

            }
        }

        try {
            // Shows child 3 only when the user is logged in and showSpecialTab is set; any other
            // combination shows child 4.
            if (AppContext.getInstance().isLogin()
                    && showSpecialTab) {
                this.tabGroup.getChildAt(4).setVisibility(View.GONE);
                this.tabGroup.getChildAt(3).setVisibility(View.VISIBLE);
            } else {
                this.tabGroup.getChildAt(4).setVisibility(View.VISIBLE);
                this.tabGroup.getChildAt(3).setVisibility(View.GONE);
            }
            if (pendingTabSwitch) {
                this.tabGroup.getChildAt(0).performClick();
                pendingTabSwitch = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reapplies visibility from showSpecialTab alone after the login-aware block, so the final
        // state follows the flag. For example, logged out with showSpecialTab true ends with child
        // 3 visible.
        updateTabVisibility(showSpecialTab);
    }

    /**
     * The empty body skips super, so no instance state, fragment state included, is written to the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {

    }

    /**
     * Stores the flag in the static field first, so the next onResume applies the same choice.
     */
    public void updateTabVisibility(boolean specialTab) {
        showSpecialTab = specialTab;
        if (specialTab) {
            tabGroup.getChildAt(4).setVisibility(View.GONE);
            tabGroup.getChildAt(3).setVisibility(View.VISIBLE);
        } else {
            tabGroup.getChildAt(4).setVisibility(View.VISIBLE);
            tabGroup.getChildAt(3).setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0, the first tab, when the switcher is null or its lookup throws.
     */
    public int getCurrentTab() {
        if (this.tabSwitcher != null) {
            try {
                return this.tabSwitcher.getCurrentIndex();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (this.tabSwitcher != null) {
            try {
                fragments.get(tabSwitcher.getCurrentIndex()).onPause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean result;
        // Only the back key's down action is consumed to show the logout dialog; every other key
        // goes to the default handling.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            DialogUtils.showLogoutDialog(this);
            result = true;
        } else {
            result = super.onKeyDown(i, keyEvent);
        }
        return result;
    }

}
