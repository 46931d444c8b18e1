/*
 * Hosts the blood-glucose history screen. A date spinner picks either a day span or a start and
 * end range, and a four-tab layout swaps content fragments. Both feed an activity-scoped
 * GuBgHistoryViewModel, which the fragments observe. Each selection calls refreshData and is
 * remembered in mType and in mDay or mDateStart/mDateEnd. An EventBus message with
 * BG_HISTORY_REFRESH can then replay the last selection.
 */
package com.norvefen.uhealth.view.impl.data.gu;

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
import com.norvefen.uhealth.vm.data.GuBgHistoryViewModel;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuBgHistoryActivity extends ToolbarActivity {

  /**
   * The Message.what value that the refresh subscriber acts on; any other value is ignored.
   */
  public static final int BG_HISTORY_REFRESH = 301;
  private static final String TYPE_DAY = "Day";
  private static final String TYPE_RANGE = "Range";
  @BindView(R.id.tablayout)
  TabLayout mTablayout;
  @BindView(R.id.datespinner)
  DateSpinner mDateSpinner;
  @BindView(R.id.linearlayout)
  LinearLayout mLinearlayout;

  private FragmentSwitcher mFragmentSwitcher;
  /**
   * mDay is used in TYPE_DAY mode and the two dates in TYPE_RANGE mode. mDay starts at the same 6
   * that onCreate loads, so a refresh before any spinner change repeats that first load.
   */
  private int mDay = 6;
  private String mType = TYPE_DAY;
  private GuBgHistoryViewModel viewModel;
  private Date mDateStart;
  private Date mDateEnd;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_history2;
  }

  @Override
  protected int getNavigationIcon() {
    return R.drawable.ic_arrow_back;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model must exist before initView, because the spinner listener calls it.
    // Registration with EventBus comes after the first load.
    initViewModel();
    initView(savedInstanceState);

    viewModel.refreshData(this, 6);
    EventBus.getDefault().register(this);
  }

  private void initViewModel() {
    viewModel  = new ViewModelProvider(this).get(GuBgHistoryViewModel.class);
  }

  private void initView(Bundle savedInstanceState) {
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams)mDateSpinner.getLayoutParams();
    // Moves the spinner down by the status bar height, added to the margin set in the layout.
    layoutParams.topMargin += getStatusBarHeight();

    String append = getString(R.string.day);
    DateSpinnerData spinnerDataDay = new DateSpinnerData(7, append);
    DateSpinnerData spinnerDataWeek = new DateSpinnerData(30, append);
    DateSpinnerData spinnerDataMonth = new DateSpinnerData(90, append);
    // The last entry has Integer.MAX_VALUE days and its own label instead of the day suffix. The
    // other three entries are 7, 30 and 90 days.
    DateSpinnerData spinnerDataCustom = new DateSpinnerData(Integer.MAX_VALUE, "自定义");
    mDateSpinner.setData(Arrays.asList(spinnerDataDay, spinnerDataWeek, spinnerDataMonth,
        spinnerDataCustom));
    mDateSpinner.setFragmentManager(getSupportFragmentManager());
    // A day count switches the mode to TYPE_DAY, and a start and end pair switches it to
    // TYPE_RANGE. Each callback stores its values before reloading, so refresh can repeat the
    // selection.
    mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
      @Override
      public void onDateChange(int day) {
        mType = TYPE_DAY;
        mDay = day;
        viewModel.refreshData(GuBgHistoryActivity.this, day);
      }

      @Override
      public void onDateChange(Date start, Date end) {
        mType = TYPE_RANGE;
        mDateStart = start;
        mDateEnd = end;
        viewModel.refreshData(GuBgHistoryActivity.this, start, end);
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
    // Styles the initial tab states by hand and loads page 0, because the listener only fires on
    // later selection changes.
    setTab(mTablayout.getTabAt(0), true);
    setTab(mTablayout.getTabAt(1), false);
    setTab(mTablayout.getTabAt(2), false);
    setTab(mTablayout.getTabAt(3), false);
    switchPage(0);
  }

  /**
   * Positions 0 to 3 load the statistic, list, map and curve fragments into R.id.content. Any
   * other position loads nothing but still moves the underline.
   */
  private void switchPage(int pos) {
    switch (pos) {
      case 0:
        mFragmentSwitcher.load(R.id.content, pos, GuBgStatisticFragment.class, null);
        break;
      case 1:
        mFragmentSwitcher.load(R.id.content, pos, GuBgListDataFragment.class, null);
        break;
      case 2:
        mFragmentSwitcher.load(R.id.content, pos, GuBgMapFragment.class, null);
        break;
      case 3:
        mFragmentSwitcher.load(R.id.content, pos, GuBgCurveFragment.class, null);
        break;
    }
    setUnderline(pos);
  }

  /**
   * Selected tabs get size 18 text in the normal text color, and the others get size 16 in the
   * unselected color. The whole text is restyled, and tabs with empty text are left alone.
   */
  private void setTab(TabLayout.Tab tab, boolean isSelected) {
    int textSize = isSelected ? 18 : 16;
    int color = isSelected ? R.color.normal_text : R.color.navigationitem_normal;
    if (!TextUtils.isEmpty(tab.getText())) {
      tab.setText(TextUtil.setText(tab.getText().toString(),
          textSize, true, getResources().getColor(color), 0, tab.getText().length(), false));
    }
  }

  /**
   * Each child of mLinearlayout is one tab's underline. The chosen one is shown and the rest are
   * made INVISIBLE, which keeps their space so the row does not shift.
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
  protected String getTitleText() {
    // Nicknames longer than four characters are cut to the first four plus "...", so a
    // six-character name shows four characters and the dots. Null or empty names go into the
    // format unchanged.
    String nickName = PreferenceSource.getCurrentFamilyMember().getNickName();
    return getString(R.string.bg_history_format,
        !TextUtils.isEmpty(nickName) && nickName.length() > 4 ? nickName.substring(0, 4) + "..." : nickName);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate, so the bus no longer holds this activity.
    EventBus.getDefault().unregister(this);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, GuBgHistoryActivity.class));
  }

  /**
   * Runs on the main thread and replays the last spinner selection through the view model. In
   * TYPE_RANGE mode the stored dates come from the range callback.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(Message message) {
    if (message.what == BG_HISTORY_REFRESH) {
      switch (mType) {
        case TYPE_DAY:
          viewModel.refreshData(GuBgHistoryActivity.this, mDay);
          break;

        case TYPE_RANGE:
          viewModel.refreshData(GuBgHistoryActivity.this, mDateStart, mDateEnd);
          break;
      }
    }
  }
}
