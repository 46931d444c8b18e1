/*
 * Hosts the blood glucose history screen. A date spinner picks the period, four tabs swap
 * fragments into R.id.content, and an activity-scoped GHBgHistoryViewModel is shared by those
 * fragments. Each period choice calls refreshData and records in mType, mDay, mDateStart and
 * mDateEnd whether it was a day count or an explicit range. An EventBus Message whose what is
 * BG_HISTORY_REFRESH repeats the last query from those stored values. The title shows the current
 * family member's nickname.
 */
package com.norvefen.uhealth.view.impl.data.gh;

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
import com.norvefen.uhealth.vm.data.GHBgHistoryViewModel;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖分析
 */
public class GhBgHistoryActivity extends ToolbarActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;

    private Date mDateStart;
    private Date mDateEnd;
    /**
     * Selects which refreshData overload refresh repeats: "Day" uses mDay, and "Range" uses
     * mDateStart and mDateEnd.
     */
    private String mType = "Day";
    private int mDay = 6;
    private GHBgHistoryViewModel viewModel;
    private FragmentSwitcher mFragmentSwitcher;

    /**
     * The Message.what value that refresh reacts to; any other message on the bus is ignored.
     */
    public static final int BG_HISTORY_REFRESH = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist before initView, because the spinner listener set there calls
        // refreshData on it.
        initViewModel();
        initView(savedInstanceState);
        // Loads the default period before the user chooses one. mDay starts at the same 6, so an
        // early refresh repeats this query.
        viewModel.refreshData(this, 6);

        // Paired with unregister in onDestroy; without registration, refresh never receives
        // messages.
        EventBus.getDefault().register(this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GHBgHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {

        ConstraintLayout.LayoutParams mDateSpinnerParams = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Pushes the spinner down by the status bar height, on top of whatever margin the layout
        // set.
        mDateSpinnerParams.topMargin += getStatusBarHeight();


        DateSpinnerData mDaySpinner1 = new DateSpinnerData(7, getString(R.string.day));
        DateSpinnerData mDaySpinner2 = new DateSpinnerData(30, getString(R.string.day));
        DateSpinnerData mDaySpinner3 = new DateSpinnerData(90, getString(R.string.day));
        // The last option carries Integer.MAX_VALUE in place of a day count, with the label
        // meaning "custom".
        DateSpinnerData mDaySpinner4 = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
        mDateSpinner.setData(Arrays.asList(mDaySpinner1, mDaySpinner2, mDaySpinner3, mDaySpinner4));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            // State is recorded before refreshData, so a later refresh repeats exactly this
            // choice.
            @Override
            public void onDateChange(int day) {
                mType = "Day";
                mDay = day;
                viewModel.refreshData(GhBgHistoryActivity.this, day);
            }

            @Override
            public void onDateChange(Date startDate, Date endDate) {
                mType = "Range";
                mDateStart = startDate;
                mDateEnd = endDate;
                viewModel.refreshData(GhBgHistoryActivity.this, startDate, endDate);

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

        // No tab selection event has fired yet, so the first tab is styled and loaded here.
        // getTabAt(3) requires the layout to define at least four tabs.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        setTab(mTablayout.getTabAt(2), false);
        setTab(mTablayout.getTabAt(3), false);

        switchPage(0);

    }


    private void switchPage(int position) {
        // Positions 0 to 3 load the statistics, list, map and curve pages. Any other position
        // loads nothing but still moves the underline.
        switch (position) {
            case 0:
                mFragmentSwitcher.load(R.id.content, position, GhBgStatisticFragment.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, position, GhBgListDataFragment.class, null);
                break;
            case 2:
                mFragmentSwitcher.load(R.id.content, position, GhBgMapFragment.class, null);
                break;
            case 3:
                mFragmentSwitcher.load(R.id.content, position, GhBgCurveFragment.class, null);
                break;
        }
        setUnderline(position);
    }


    /**
     * Rebuilds the tab's current text over its whole length at size 18 when selected or 16
     * otherwise, in the matching color. Tabs with empty text are left unchanged.
     */
    private void setTab(TabLayout.Tab tab, boolean selected) {
        int sizeNormal = 16;
        int sizeSelect = 18;
        int textColorNormal = R.color.navigationitem_normal;
        int textColorSelect = R.color.normal_text;

        int textSize;
        int textColor;
        if (selected) {
            textSize = sizeSelect;
            textColor = textColorSelect;
        } else {
            textSize = sizeNormal;
            textColor = textColorNormal;
        }
        if (!TextUtils.isEmpty(tab.getText())) {
            CharSequence builder = TextUtil.setText(tab.getText().toString(),
                    textSize, true, getResources().getColor(textColor), 0, tab.getText().length(), false);
            tab.setText(builder);
        }
    }

    /**
     * Only the child at index is visible. INVISIBLE, unlike GONE, keeps every slot's space, so the
     * other underlines do not shift.
     */
    private void setUnderline(int index) {

        for (int i = 0; i < mLinearlayout.getChildCount(); i++) {
            View view = mLinearlayout.getChildAt(i);
            if (i == index) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history2;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        // Nicknames longer than four characters are cut to four plus "...", so "abcdefg" becomes
        // "abcd...".
        String name = PreferenceSource.getCurrentFamilyMember().getNickName();
        if(!TextUtils.isEmpty(name) &&  name.length() > 4){
            name = name.substring(0, 4) + "...";
        }
        return getString(R.string.bg_history_format, name);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GhBgHistoryActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message message) {
        if (message.what == BG_HISTORY_REFRESH){

            switch (mType){
                case "Day":
                    viewModel.refreshData(this, mDay);
                    break;
                case "Range":
                    viewModel.refreshData(this, mDateStart, mDateEnd);
                    break;
            }
        }
    }
}
