/*
 * Shows blood-oxygen history as a screen that hosts one fragment at a time. initView hides both
 * the tab bar and the date spinner, so in practice the screen shows the list page that
 * switchPage(0) loads into R.id.content. If the tabs were shown, selecting one would restyle the
 * old and new tabs through setTab and then call switchPage with the tab's position, swapping
 * between BoListData and BoCurve. The layout must contain at least two tabs, because the first two
 * are styled directly at startup.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.FragmentSwitcher;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.DateSpinner;

public class BoHistory extends ToolbarActivity {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.datespinner)
    DateSpinner datespinner;

    private FragmentSwitcher mFragmentSwitcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history1;
    }

    @Override
    protected int getTitleId() {
        return R.string.bo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        // The tab bar is hidden but still wired, so tab selection cannot be triggered by the user
        // while it stays GONE.
        mTablayout.setVisibility(View.GONE);
        //Fragment 切换器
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
        // The listener only reacts to later selection changes, so both tabs are styled here by
        // hand. getTabAt returns null if the layout lacks that tab, and setTab would then fail on
        // it.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);

        // Loads the list page at startup, because no tab-selected callback fires for the initial
        // tab.
        switchPage(0);
        datespinner.setVisibility(View.GONE);
    }

    /**
     * The position is also passed to load alongside the fragment class; positions other than 0 and
     * 1 load nothing.
     */
    private void switchPage(int position) {
        switch (position) {
            case 0:
                mFragmentSwitcher.load(R.id.content, position, BoListData.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, position, BoCurve.class, null);
                break;
        }
    }

    /**
     * 设置Tab为选中或非选中状态时按钮的样式
     *
     * @param tab
     * @param isSelected
     */
    private void setTab(@NonNull TabLayout.Tab tab, boolean isSelected) {
        // For a selected tab this gives 18sp text, the selected navigation colour and the
        // tab_selected background; an unselected tab gets 16sp, the normal colour and
        // tab_unselected.
        int textSizeSp = isSelected ? 18 : 16;
        int colorId = isSelected ? R.color.navigationitem_selected : R.color.navigationitem_normal;
        int idRes = isSelected ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(idRes));
        // Tabs with no text only get the background change. Otherwise the styled span covers the
        // whole text, from 0 to its length.
        if (!TextUtils.isEmpty(tab.getText())) {
            SpannableString spannableString = TextUtil.setText(tab.getText().toString(), textSizeSp, true, getResources().getColor(colorId), 0,
                    tab.getText().length(), false);
            tab.setText(spannableString);
        }
    }

    /**
     * Starts the screen from any context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BoHistory.class));
    }
}
