/*
 * Shows a family member's body fat history in three tabbed pages backed by one activity-scoped
 * BfHistoryViewModel. onCreate gives the model the member id from the intent. It fills the
 * DateSpinner with 7, 30 and 90 day choices plus a custom entry, and passes either a day count or
 * a start/end pair on to the model. Selecting a tab swaps the page through FragmentSwitcher, and
 * page 0 is loaded at start.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.DateSpinnerData;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.FragmentSwitcher;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.DateSpinner;
import com.norvefen.uhealth.vm.data.BfHistoryViewModel;

import java.util.Arrays;
import java.util.Date;

/**
 * 体脂历史：统计、列表、曲线三页，共用 BfHistoryViewModel；日期范围由 DateSpinner 选择。
 */
public class BfHistory extends ToolbarActivity {

    private TabLayout mTablayout;
    private DateSpinner mDateSpinner;

    private FragmentSwitcher mFragmentSwitcher;
    private BfHistoryViewModel vm;

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, BfHistory.class);
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same instance outlives configuration changes and is the
        // one its pages can obtain.
        vm = new ViewModelProvider(this).get(BfHistoryViewModel.class);
        vm.setMemberId(getIntent().getStringExtra("id"));
        mTablayout = findViewById(R.id.tablayout);
        mDateSpinner = findViewById(R.id.datespinner);
        String day = getString(R.string.day);
        // The last entry carries Integer.MAX_VALUE as its day count and the custom label instead
        // of the day unit.
        mDateSpinner.setData(Arrays.asList(new DateSpinnerData(7, day), new DateSpinnerData(30, day),
                new DateSpinnerData(90, day), new DateSpinnerData(Integer.MAX_VALUE, "自定义")));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        // A preset choice sends a day count and a custom range sends two dates. Each goes to its
        // own setter on the model.
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            @Override
            public void onDateChange(int days) {
                vm.setDays(days);
            }

            @Override
            public void onDateChange(Date start, Date end) {
                vm.setDateRange(start, end);
            }
        });
        mFragmentSwitcher = new FragmentSwitcher(this, savedInstanceState, R.id.tabitem_map);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the listener does not fire for the tab already selected, so the first page is
        // loaded directly.
        switchPage(0);
    }

    private void switchPage(int position) {
        // Position 0 is the statistics page and 1 is the list. Any other position gets the curve.
        Class<? extends androidx.fragment.app.Fragment> page = position == 0 ? BodyFatStatistics.class
                : position == 1 ? BodyFatList.class : BodyFatCurve.class;
        mFragmentSwitcher.load(R.id.content, position, page, null);
    }

    @Override
    protected String getTitleText() {
        FamilyMember member = UserContext.getCurrentFamilyMember();
        String name = member == null ? "" : member.getNickName();
        // Names longer than 4 characters are cut to the first 4 plus "...". A 6-character name
        // shows 4 characters and "...", while a 4-character name shows unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        // A missing member or nickname leaves only the fixed suffix.
        return (name == null ? "" : name) + "的体脂记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history1;
    }
}
