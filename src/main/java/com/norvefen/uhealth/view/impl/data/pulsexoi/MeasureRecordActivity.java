/*
 * Record screen with two tabs that swap the fragment shown in R.id.content. onCreate creates a
 * FragmentSwitcher, hooks a tab listener, styles both tabs and loads page 0. Each later selection
 * restyles the new and the old tab through setTab and calls switchPage with the tab position: 0
 * loads StatisticsFragment and 1 loads ListDataFragment.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.FragmentSwitcher;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

/**
 * 脉搏血氧测量记录
 */
public class MeasureRecordActivity extends ToolbarActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    private FragmentSwitcher mFragmentSwitcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_ring_bo;
    }

    @Override
    protected String getTitleText() {
        return "测量记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any switchPage call, since tab events and the first load both use it;
        // mTablayout is read right after super.onCreate, so it must already be bound by then.
        mFragmentSwitcher = new FragmentSwitcher(this, savedInstanceState, R.id.tabitem_curve);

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
        // The listener only reacts to later changes, so the starting look of both tabs is set by
        // hand; the layout must hold at least two tabs here, because getTabAt returns null
        // otherwise.
        setTab(mTablayout.getTabAt(0), true);
        setTab(mTablayout.getTabAt(1), false);
        // Loads the first page directly, because adding the listener does not fire onTabSelected
        // for the tab that is already selected.
        switchPage(0);
    }

    private void switchPage(int position){
        // Any position other than 0 or 1 loads nothing and leaves the current page in place.
        switch (position){
            case 0:
                mFragmentSwitcher.load(R.id.content, position, StatisticsFragment.class, null);
                break;
            case 1:
                mFragmentSwitcher.load(R.id.content, position, ListDataFragment.class, null);
                break;
        }
    }

    private void setTab(TabLayout.Tab tab, boolean select) {
        // A selected tab gets size 18, the normal text colour and the selected background; an
        // unselected one gets 16 and the other colour and background.
        int textSize = select ? 18 : 16;
        int textColor = select ? R.color.normal_text : R.color.navigationitem_normal;
        int bg = select ? R.drawable.tab_selected : R.drawable.tab_unselected;
        tab.view.setBackground(getResources().getDrawable(bg));
        // A tab with null or empty text only gets its background changed.
        if (!TextUtils.isEmpty(tab.getText())) {
            tab.setText(TextUtil.setText(tab.getText().toString(), textSize, true,
                    getResources().getColor(textColor), 0, tab.getText().length(), false));
        }
    }
    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MeasureRecordActivity.class);
        context.startActivity(starter);
    }
}
