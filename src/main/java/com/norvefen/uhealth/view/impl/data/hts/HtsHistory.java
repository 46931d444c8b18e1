/*
 * Shows a two-tab history screen whose title is built from the current family member's nickname.
 * The first tab shows a list page and the second a curve page, and a FragmentSwitcher swaps them
 * into R.id.content. A GuHistoryViewModel loads the data, either for a day count or for a
 * start/end date pair. mType, together with mDay or mDateStart/mDateEnd, records which kind of
 * request ran last. When a bus Message with what equal to BP_HISTORY_REFRESH arrives, refresh runs
 * that same request again.
 */
package com.norvefen.uhealth.view.impl.data.hts;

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

public class HtsHistory extends ToolbarActivity {

    /**
     * Message.what code that refresh reacts to; posting a Message with this code repeats the last
     * data request.
     */
    public static final int BP_HISTORY_REFRESH = 300;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;
    /**
     * Bounds of the last range request; refresh reads them only while mType is "Range".
     */
    private Date mDateStart, mDateEnd;
    private FragmentSwitcher mFragmentSwitcher;
    private GuHistoryViewModel vm;
    /**
     * Day count used for the first load in onCreate and for repeats in "Day" mode; it starts at 6
     * until the spinner reports a selDay.
     */
    private int mDay = 6;
    /**
     * Holds either "Day" or "Range"; refresh switches on it to pick which refreshData overload to
     * repeat.
     */
    private String mType = "Day";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_hts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView(savedInstanceState);
        EventBus.getDefault().register(this);
        vm.refreshData(this, mDay);
    }

    private void initViewModel() {
        // Runs before initView so that vm is set before the spinner listener or the first
        // refreshData call in onCreate can use it.
        vm = new ViewModelProvider(this).get(GuHistoryViewModel.class);
    }

    private void initView(Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mDateSpinner.getLayoutParams();
        // Adds the status bar height to the spinner's existing top margin.
        params.topMargin = params.topMargin + getStatusBarHeight();
        String day = getString(R.string.day);
        DateSpinnerData d7 = new DateSpinnerData(7, day);
        DateSpinnerData d30 = new DateSpinnerData(30, day);
        DateSpinnerData d90 = new DateSpinnerData(90, day);
        // The fourth option carries Integer.MAX_VALUE instead of a real day count, after the 7, 30
        // and 90 day entries.
        DateSpinnerData custom = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
        mDateSpinner.setData(Arrays.asList(d7, d30, d90, custom));
        mDateSpinner.setFragmentManager(getSupportFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {

            @Override
            public void onDateChange(int selDay) {
                // Switching to "Day" makes later refresh messages repeat this day count rather
                // than an older date range.
                mType = "Day";
                mDay = selDay;
                vm.refreshData(HtsHistory.this, selDay);
            }

            @Override
            public void onDateChange(Date dateStart, Date dateEnd) {
                // Storing both dates lets refresh repeat exactly this range.
                mType = "Range";
                mDateStart = dateStart;
                mDateEnd = dateEnd;
                vm.refreshData(HtsHistory.this, dateStart, dateEnd);
            }

        });
        // The spinner is fully set up but hidden, so at start only the initial mDay load in
        // onCreate runs.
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
        // Styles the first tab as selected and the second as unselected, then loads page 0
        // directly to set the starting state.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        switchPage(0);
    }

    /**
     * Position 0 loads the list fragment and 1 loads the curve fragment; any other position loads
     * nothing.
     */
    private void switchPage(int position) {
        switch (position) {
            case 0:
                mFragmentSwitcher.load(R.id.content, position, HtsListDataFragment.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, position, HtsCurveFragment.class, null);
                break;
            default:
                break;
        }
    }

    private void setTab(TabLayout.Tab tab, boolean b) {
        // Selected tabs get text size 18, the normal_text color and the tab_selected background;
        // unselected tabs get 16, navigationitem_normal and tab_unselected.
        int size = b ? 18 : 16;
        int color = b ? R.color.normal_text : R.color.navigationitem_normal;
        int background = b ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(background));
        // A tab without text gets only the background change; otherwise its text is rebuilt as
        // styled text that covers its whole length.
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), size, true, getResources().getColor(color),
                    0, tab.getText().length(), false));
        }
    }

    @Override
    protected String getTitleText() {
        String nickName = PreferenceSource.getCurrentFamilyMember().getNickName();
        // A nickname longer than four characters is cut to its first four plus "...", so
        // "Alexander" becomes "Alex..."; shorter or empty names pass through unchanged.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 4) {
            nickName = nickName.substring(0, 4) + "...";
        }
        return getString(R.string.hts_history_format, nickName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity gets no more refresh
        // messages.
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HtsHistory.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg) {
        // The subscriber runs on the main thread; any Message with a different what value is
        // ignored.
        if (msg.what == BP_HISTORY_REFRESH) {
            switch (mType) {
                case "Day":
                    vm.refreshData(this, mDay);
                    break;
                case "Range":
                    vm.refreshData(this, mDateStart, mDateEnd);
                    break;
                default:
                    break;
            }
        }
    }

}
