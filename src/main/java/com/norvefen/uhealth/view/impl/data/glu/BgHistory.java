/*
 * Shows a glucose history screen whose four tabs each load a different fragment into the content
 * area, with a date spinner above them that chooses the time window. The spinner callbacks record
 * whether a preset day count or a custom start/end range was picked, and then ask the view model
 * to refresh for that window. A refresh event from the EventBus repeats whichever choice was made
 * last. Selecting a tab restyles its text, swaps the fragment through FragmentSwitcher and moves
 * the underline. The view model must exist before initView wires up the spinner listener that
 * calls it.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.DateSpinnerData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.FragmentSwitcher;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.DateSpinner;
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgHistory extends ToolbarActivity {
    /**
     * Message.what value that refresh(Message) reacts to; any other code posted on the bus is
     * ignored by this activity.
     */
    public static final int BG_HISTORY_REFRESH = 301;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;

    private BgHistoryViewModel mBgHistoryViewModel;
    /**
     * Day count used for the first load and repeated by refresh(Message) while mType is "Day".
     */
    private int mDay = 6;
    /**
     * Custom window bounds, repeated by refresh(Message) only while mType is "Range".
     */
    private Date mDateStart;
    private Date mDateEnd;
    private String mType = "Day";   // "Day": preset number of days, "Range": custom start/end dates
    private FragmentSwitcher mFragmentSwitcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel must run first because the spinner listener set up in initView calls into
        // mBgHistoryViewModel.
        initViewModel();
        initView(savedInstanceState);
        // The first load uses the starting value of mDay, before the user has touched the spinner.
        mBgHistoryViewModel.refreshData(this, mDay);
        // Registering lets refresh(Message) receive bus events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    private void initViewModel() {
        mBgHistoryViewModel = new ViewModelProvider(this).get(BgHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Pushes the spinner below the status bar by adding to its existing top margin in place.
        params.topMargin += getStatusBarHeight();
        String strDay = getString(R.string.day);
        DateSpinnerData weekData = new DateSpinnerData(7, strDay);
        DateSpinnerData monthData = new DateSpinnerData(30, strDay);
        DateSpinnerData quarterData = new DateSpinnerData(90, strDay);
        // The custom entry carries Integer.MAX_VALUE instead of a real day count.
        DateSpinnerData customData = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
        mDateSpinner.setData(Arrays.asList(weekData, monthData, quarterData, customData));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            @Override
            public void onDateChange(int day) {
                // Recording the mode lets refresh(Message) repeat this exact query later.
                mType = "Day";
                mDay = day;
                mBgHistoryViewModel.refreshData(BgHistory.this, day);
            }

            @Override
            public void onDateChange(Date dateStart, Date dateEnd) {
                mType = "Range";
                mDateStart = dateStart;
                mDateEnd = dateEnd;
                mBgHistoryViewModel.refreshData(BgHistory.this, dateStart, dateEnd);
            }
        });

        mFragmentSwitcher = new FragmentSwitcher(BgHistory.this, savedInstanceState, R.id.tabitem_map);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTab(tab, true);
                switchPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab listener only fires on changes, so the first styling and page load are done by
        // hand. The layout must hold at least four tabs, because getTabAt returns null for a
        // missing index and setTab would then fail.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        setTab(mTablayout.getTabAt(2), false);
        setTab(mTablayout.getTabAt(3), false);
        switchPage(0);
    }

    /**
     * Positions 0 to 3 map to the statistics, list, map and curve fragments. Any other position
     * loads nothing but still updates the underline.
     */
    private void switchPage(int position) {
        switch (position) {
            case 0:
                mFragmentSwitcher.load(R.id.content, position, BgStatistic.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, position, BgListData.class, null);
                break;
            case 2:
                mFragmentSwitcher.load(R.id.content, position, BgMap.class, null);
                break;
            case 3:
                mFragmentSwitcher.load(R.id.content, position, BgCurve.class, null);
                break;
            default:
                break;
        }
        setUnderline(position);
    }

    @Override
    protected String getTitleText() {
        // Nicknames longer than four characters are cut to their first four plus "...", e.g.
        // "Alexandra" becomes "Alex..."; empty or short names are used as they are.
        String text = PreferenceSource.getCurrentFamilyMember().getNickName();
        if (!TextUtils.isEmpty(text) && text.length() > 4) {
            text = text.substring(0, 4) + "..." ;
        }
        return getString(R.string.bg_history_format, text);
    }

    private void setTab(TabLayout.Tab tab, boolean isSelect) {
        // A selected tab gets size 18 and the normal text colour, an unselected one size 16 and
        // the navigation colour; the whole text is restyled from index 0 to its length.
        int textSize = 16;
        int color = R.color.navigationitem_normal;
        if (isSelect) {
            textSize = 18;
            color = R.color.normal_text;
        }
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), textSize, true, getResources().getColor(color),
                    0, tab.getText().length(), false));
        }
    }

    private void setUnderline(int position) {
        // Each child of mLinearlayout is the underline for the tab at the same index. INVISIBLE
        // rather than GONE keeps the space of the hidden ones, so the row does not reflow.
        for (int index=0; index<mLinearlayout.getChildCount(); index++) {
            View child = mLinearlayout.getChildAt(index);
            if (index == position) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BgHistory.class);
        context.startActivity(intent);
    }

    /**
     * EventBus delivers this on the main thread. It repeats the last query type so the current
     * window is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg) {
        if (msg.what == BG_HISTORY_REFRESH) {
            switch (mType) {
                case "Day":
                    mBgHistoryViewModel.refreshData(this, mDay);
                    break;
                case "Range":
                    mBgHistoryViewModel.refreshData(this, mDateStart, mDateEnd);
                    break;
                default:
                    break;
            }
        }
    }
}
