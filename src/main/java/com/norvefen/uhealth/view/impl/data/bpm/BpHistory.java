/*
 * An activity that hosts three tab pages (BpStatistic, BpListData and BpCurve) under a date
 * spinner. It creates the activity-scoped BpHistoryViewModel that BpCurve also obtains, so a
 * refresh here reaches the charts there. A spinner pick refreshes the view model either by a day
 * count or by a start and end date. mType records which kind of pick came last, so an EventBus
 * Message whose what is BP_HISTORY_REFRESH repeats that same query.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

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
import com.norvefen.uhealth.vm.data.BpHistoryViewModel;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BpHistory extends ToolbarActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;

    private FragmentSwitcher mFragmentSwitcher;

    /**
     * The day count used in "Day" mode; it starts at 6, the same count onCreate uses for the first
     * load.
     */
    private int mDay = 6;

    /**
     * Set only together with mType = "Range", and read only in that mode, so these dates are never
     * read while unset.
     */
    private Date mDateStart;

    private Date mDateEnd;

    /**
     * Either "Day" or "Range"; refresh chooses the matching refreshData overload from it.
     */
    private String mType = "Day";

    /**
     * The Message.what value that refresh acts on.
     */
    public static final int BP_HISTORY_REFRESH = 300;

    private BpHistoryViewModel mBpHistoryViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events are received only while
        // the activity exists.
        EventBus.getDefault().register(this);
        mBpHistoryViewModel.refreshData(this, 6);
    }

    private void initViewModel() {
        mBpHistoryViewModel = new ViewModelProvider(this).get(BpHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Adds the status-bar height to the spinner's top margin once per onCreate, so the spinner
        // sits below the status bar.
        params.topMargin = params.topMargin + getStatusBarHeight();
        String dateString = getString(R.string.day);
        DateSpinnerData dateSpinnerData1 = new DateSpinnerData(7, dateString);
        DateSpinnerData dateSpinnerData2 = new DateSpinnerData(30, dateString);
        DateSpinnerData dateSpinnerData3 = new DateSpinnerData(90, dateString);
        // The fourth entry uses Integer.MAX_VALUE as its count; range picks arrive through
        // onDateChange(Date, Date) instead of the day callback.
        DateSpinnerData dateSpinnerData4 = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
        mDateSpinner.setData(Arrays.asList(dateSpinnerData1, dateSpinnerData2, dateSpinnerData3, dateSpinnerData4));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            @Override
            public void onDateChange(int day) {
                mType = "Day";
                mDay = day;
                mBpHistoryViewModel.refreshData(BpHistory.this, day);
            }

            @Override
            public void onDateChange(Date start, Date end) {
                mType = "Range";
                mDateStart = start;
                mDateEnd = end;
                mBpHistoryViewModel.refreshData(BpHistory.this, start, end);
            }
        });
        mFragmentSwitcher = new FragmentSwitcher(this, savedInstanceState, R.id.tabitem_map);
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
        // The first tab is styled and its page is loaded directly, because the listener added
        // above is not called for a tab that is already selected. This requires the layout to have
        // at least three tabs; getTabAt returns null otherwise.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        setTab(mTablayout.getTabAt(2), false);
        switchPage(0);
    }

    /**
     * Positions 0, 1 and 2 load BpStatistic, BpListData and BpCurve into R.id.content; any other
     * position does nothing.
     */
    private void switchPage(int tabPosition) {
        switch (tabPosition) {
            case 0:
                mFragmentSwitcher.load(R.id.content, tabPosition, BpStatistic.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, tabPosition, BpListData.class, null);
                break;
            case 2:
                mFragmentSwitcher.load(R.id.content, tabPosition, BpCurve.class, null);
                break;
            default:
                break;
        }
    }

    private void setTab(TabLayout.Tab tab, boolean selected) {
        int textSize = selected ? 18 : 16;
        int textColor = selected ? R.color.normal_text : R.color.navigationitem_normal;
        int background = selected ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(background));
        // The text is rebuilt from its plain string every time, so the previous size and color are
        // replaced rather than stacked. A tab without text gets only the background change.
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), textSize, true, getResources().getColor(textColor), 0, tab.getText().length(), false));
        }
    }

    @Override
    protected String getTitleText() {
        String familyName = PreferenceSource.getCurrentFamilyMember().getNickName();
        // Nicknames longer than four characters are cut, so "abcdefg" becomes "abcd..."; shorter
        // names are used as they are.
        if (!TextUtils.isEmpty(familyName) && familyName.length() > 4) {
            familyName = familyName.substring(0, 4) + "...";
        }
        return getString(R.string.bp_history_format, familyName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BpHistory.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message message) {
        // Runs on the main thread because of ThreadMode.MAIN; messages with any other what value
        // are ignored.
        switch (message.what) {
            case BpHistory.BP_HISTORY_REFRESH:
                switch (mType) {
                    case "Day":
                        mBpHistoryViewModel.refreshData(BpHistory.this, mDay);
                        break;
                    case "Range":
                        mBpHistoryViewModel.refreshData(BpHistory.this, mDateStart, mDateEnd);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
