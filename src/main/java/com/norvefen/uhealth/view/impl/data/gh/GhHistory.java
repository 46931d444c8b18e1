/*
 * Activity screen for one member's history. It hosts three tab pages (statistics, list and curve
 * fragments), swapped through a FragmentSwitcher, and asks the GuHistoryViewModel to reload data
 * for either a day count or a start and end range. The last query kind and its values are kept in
 * mType, mDay, mDateStart and mDateEnd, so that an EventBus message whose what equals
 * BP_HISTORY_REFRESH can replay that query. The view model must exist before the view listeners
 * and the bus registration are set up, because both call it.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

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
import com.norvefen.uhealth.vm.data.GuHistoryViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GhHistory extends ToolbarActivity {

    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    /**
     * Day count of the current query. It starts at 6 to match the first refreshData call in
     * onCreate, so a refresh event that arrives before any spinner change repeats that same
     * request.
     */
    private int mDay = 6;
    /**
     * Holds either "Day" or "Range"; refresh uses this value to choose which stored values to
     * replay.
     */
    private String mType = "Day";
    private Date mDateStart;
    private Date mDateEnd;
    private FragmentSwitcher mFragmentSwitcher;

    private GuHistoryViewModel vm;

    /**
     * The Message.what value that refresh reacts to; messages with any other what value are
     * ignored.
     */
    public static final int BP_HISTORY_REFRESH = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created first because both the spinner listeners and the EventBus
        // subscriber call vm.
        initViewModel();
        initView(savedInstanceState);
        EventBus.getDefault().register(this);
        vm.refreshData(this, 6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_urine;
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(GuHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Moves the spinner down by the status bar height. The cast requires the spinner's parent
        // to be a ConstraintLayout.
        lp.topMargin += getStatusBarHeight();


        //日期
        String limit_day = getString(R.string.day);
        DateSpinnerData oneweek = new DateSpinnerData(7, limit_day);
        DateSpinnerData onemonoth = new DateSpinnerData(30, limit_day);
        DateSpinnerData threemonoth = new DateSpinnerData(90, limit_day);
        // The custom entry carries Integer.MAX_VALUE as its count, unlike the fixed entries of 7,
        // 30 and 90 days.
        DateSpinnerData custom = new DateSpinnerData(Integer.MAX_VALUE, "自定义");

        List<DateSpinnerData> dateList = Arrays.asList(oneweek, onemonoth, threemonoth, custom);
        mDateSpinner.setData(dateList);
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {

            @Override
            public void onDateChange(int day) {
                // Records the query kind and its value so that a later BP_HISTORY_REFRESH event
                // reloads the same span.
                mType = "Day";
                mDay = day;
                vm.refreshData(GhHistory.this, day);
            }

            @Override
            public void onDateChange(Date start, Date end) {
                mType = "Range";
                mDateStart = start;
                mDateEnd = end;
                vm.refreshData(GhHistory.this, start, end);
            }

        });
        mDateSpinner.setVisibility(View.GONE);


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
        // The tab listener is attached after the tabs already exist, so the starting styles and
        // the first page are applied here by hand. This assumes the layout has at least three
        // tabs: getTabAt returns null past the end, and setTab would then fail.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        setTab(mTablayout.getTabAt(2), false);
        switchPage(0);

    }

    private void switchPage(int position) {
        switch (position) {
            case 0:
                // Each position maps to one fragment class with its own switcher index; a position
                // outside 0 to 2 loads nothing.
                mFragmentSwitcher.load(R.id.content, 0, GhStatisticFragment.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, 1, GhListDataFragment.class, null);
                break;
            case 2:
                mFragmentSwitcher.load(R.id.content, 2, GhCurveFragment.class, null);
                break;
        }
    }

    private void setTab(TabLayout.Tab tab, boolean select) {
        // A selected tab gets size 18, the normal text color and the selected background; an
        // unselected tab gets size 16 and the other color and background.
        int size = select ? 18 : 16;
        int textColor = select ? R.color.normal_text : R.color.navigationitem_normal;
        int background = select ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(background));
        // The text is restyled only when a label is present, and the styled span covers the whole
        // label, from 0 to its length.
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), size, true,
                    getResources().getColor(textColor), 0, tab.getText().length(), false));
        }
    }

    @Override
    protected String getTitleText() {
        String name = PreferenceSource.getCurrentFamilyMember().getNickName();
        // Names longer than four characters are cut before they go into the formatted title; for
        // example, Alexander (nine letters) becomes Alex...
        if (!TextUtils.isEmpty(name) && name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        return getString(R.string.gh_history_format, name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that the bus no longer holds or calls this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GhHistory.class));
    }

    /**
     * Delivered on the main thread whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message message) {
        switch (message.what) {
            case BP_HISTORY_REFRESH:
                // Replays the last query. mType is only ever set to "Day" or "Range", so no other
                // case can occur.
                switch (mType) {
                    case "Day":
                        vm.refreshData(this, mDay);
                        break;
                    case "Range":
                        vm.refreshData(this, mDateStart, mDateEnd);
                }
        }
    }
}
