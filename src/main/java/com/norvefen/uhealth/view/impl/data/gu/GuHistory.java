/*
 * Hosts the urine history screen: a three-tab layout whose tabs load a statistics fragment, a list
 * fragment and the curve fragment through a FragmentSwitcher. The activity owns the shared
 * GuHistoryViewModel and asks it to reload either by day count or by explicit start and end dates.
 * mType records which of the two was used last. The date spinner that would change these values is
 * configured but hidden. An EventBus Message whose what is BP_HISTORY_REFRESH triggers a reload
 * with the last mode. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.norvefen.uhealth.view.impl.data.gu;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuHistory extends ToolbarActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, GuHistory.class);
        context.startActivity(intent);
    }

    /**
     * Message.what value that refresh reacts to; other values are ignored.
     */
    public static final int BP_HISTORY_REFRESH = 300;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;

    private FragmentSwitcher mFragmentSwitcher;
    /**
     * Initial day count, sent to refreshData in onCreate before any spinner choice. mType starts
     * as "Day" to match.
     */
    private int mDay = 6;
    private String mType = "Day";
    private Date mDateStart;
    private Date mDateEnd;
    private GuHistoryViewModel vm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_urine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView(savedInstanceState);
        // Registration comes after the view model exists, because a posted refresh calls vm.
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        vm.refreshData(this, mDay);
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(GuHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Pushes the spinner down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin += getStatusBarHeight();
        String text7 = getString(R.string.day);
        DateSpinnerData data7 = new DateSpinnerData(7, text7);
        DateSpinnerData data30 = new DateSpinnerData(30, text7);
        DateSpinnerData data90 = new DateSpinnerData(90, text7);
        // Integer.MAX_VALUE marks the custom-range entry. Choosing it leads to the start/end
        // overload of onDateChange rather than a day count.
        DateSpinnerData dataCustom = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
        mDateSpinner.setData(Arrays.asList(data7, data30, data90, dataCustom));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            @Override
            public void onDateChange(int day) {
                mType = "Day";
                mDay = day;
                vm.refreshData(GuHistory.this, mDay);
            }

            @Override
            public void onDateChange(Date start, Date end) {
                mType = "Range";
                mDateStart = start;
                mDateEnd = end;
                vm.refreshData(GuHistory.this, mDateStart, mDateEnd);
            }
        });
        // The listeners above stay attached, but while the spinner is GONE the user cannot change
        // mDay or the date range.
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
        // Styles all three tabs at once and loads page 0 directly, without relying on a
        // tab-selected callback for the first page.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        setTab(mTablayout.getTabAt(2), false);
        switchPage(0);
    }

    private void switchPage(int pagePos) {
        // Positions other than 0, 1 and 2 load nothing.
        switch (pagePos) {
            case 0:
                mFragmentSwitcher.load(R.id.content, pagePos, GuStatisticFragment.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, pagePos, GuListDataFragment.class, null);
                break;
            case 2:
                mFragmentSwitcher.load(R.id.content, pagePos, GuCurveFragment.class, null);
                break;
        }
    }

    private void setTab(TabLayout.Tab tab, boolean selected) {
        // The selected tab gets 18 size, bold text in the normal colour and the selected
        // background. Unselected tabs get 16 size. Tabs with empty text only have their background
        // changed.
        int textSize = selected ? 18 : 16;
        int textColor = selected ? R.color.normal_text : R.color.navigationitem_normal;
        int tabBg = selected ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(tabBg));
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), textSize, true,
                    getResources().getColor(textColor), 0, tab.getText().length(), false));
        }
    }

    @Override
    protected String getTitleText() {
        String name = PreferenceSource.getCurrentFamilyMember().getNickName();
        // Names longer than four characters are cut. For example, "abcdefg" becomes "abcd...",
        // while "abcd" is left as is.
        if (!TextUtils.isEmpty(name) && name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        return getString(R.string.gu_history_format, name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg) {
        // Repeats the last query type. "Day" uses mDay and "Range" uses the stored dates, so a
        // refresh keeps the user's current selection.
        switch (msg.what) {
            case BP_HISTORY_REFRESH:
                switch (mType) {
                    case "Day":
                        vm.refreshData(this, mDay);
                        break;
                    case "Range":
                        vm.refreshData(this, mDateStart, mDateEnd);
                        break;
                }
                break;
        }
    }

}
