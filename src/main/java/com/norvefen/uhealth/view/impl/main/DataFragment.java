/*
 * Shows the latest blood pressure, glucose, oxygen, body fat and temperature readings for one
 * family member at a time, picked by paging through member heads at the top. DataPresenter is
 * created on attach, and the fragment asks it for a member's latest data in onStart and on every
 * page change, always using the pager's current position. The view callbacks fill the screen:
 * showMembers refills the pager, each showLatest method fills its card or shows an empty notice
 * when given null, and showDataLayout hides cards for product types not in the given set. Tapping
 * a card opens that member's history screen.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.FamilyMember;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.presenter.main.DataPresenter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.data.bodyfat.BodyFatHistory;
import com.norvefen.uhealth.view.impl.data.bpm.BPHistory;
import com.norvefen.uhealth.view.impl.data.glu.BGHistory;
import com.norvefen.uhealth.view.impl.data.oxy.OxyHistory;
import com.norvefen.uhealth.view.inter.main.DataView;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.view.widget.pageindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DataFragment extends BKFragment implements DataView, ViewPager.OnPageChangeListener {

    /**
     * These fields are assigned and cleared directly by DataFragment_ViewBinding, so they must
     * stay non-private.
     */
    @BindView(R.id.tv_sbp_dbp)
    TextView mSbpDbp;
    @BindView(R.id.tv_pulse_rate)
    TextView mPr;

    @BindView(R.id.tv_bp_level)
    TextView mBpLevel;
    @BindView(R.id.tv_bg)
    TextView mBg;
    @BindView(R.id.tv_measure_point)
    TextView mMeasurePoint;
    @BindView(R.id.tv_bg_level)
    TextView mBgLevel;
    @BindView(R.id.text_spo2)
    TextView mSpo2;
    @BindView(R.id.text_hr)
    TextView mHr;
    @BindView(R.id.tv_oxy_level)
    TextView mOxyLevel;
    @BindView(R.id.text_weight)
    TextView mWeight;
    @BindView(R.id.text_fat)
    TextView mFatRate;
    @BindView(R.id.text_fat_level)
    TextView mFatLevel;
    @BindView(R.id.text_temp)
    TextView mTemp;
    @BindView(R.id.text_temp_level)
    TextView mTempLevel;
    @BindView(R.id.layout_data_bp)
    ViewGroup mBpData;
    @BindView(R.id.text_empty_bp)
    TextView mEmptyBp;
    @BindView(R.id.layout_data_bg)
    ViewGroup mBgData;
    @BindView(R.id.text_empty_bg)
    TextView mEmptyBg;
    @BindView(R.id.layout_data_oxy)
    ViewGroup mOxyData;
    @BindView(R.id.text_empty_oxy)
    TextView mEmptyOxy;
    @BindView(R.id.layout_data_fat)
    ViewGroup mFatData;
    @BindView(R.id.text_empty_fat)
    TextView mEmptyFat;
    @BindView(R.id.layout_data_temp)
    ViewGroup mTempData;
    @BindView(R.id.text_empty_temp)
    TextView mEmptyTemp;
    /**
     * Given top padding equal to the status bar height in onViewCreated.
     */
    @BindView(R.id.layout_top)
    View mTopLayout;

    @BindView(R.id.head_pager)
    ViewPager headPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator pageIndicator;

    /**
     * Created once in onAttach and set on the pager again each time the view is created.
     */
    private HeadPagerAdapter pagerAdapter;
    private DataPresenter presenter;
    /**
     * Product type codes from a string array; each code t names a card whose layout id is
     * "layout_" followed by t.
     */
    private String[] productTypes;
    /**
     * Kept so showDataLayout can find cards by an id built at runtime.
     */
    private View rootView;

    @OnClick({R.id.layout_000, R.id.layout_001, R.id.layout_004, R.id.layout_005})
    public void goDetail(View view) {
        // The member id is read before the switch, so any tap needs the pager to hold a member at
        // its current position.
        String memberId = pagerAdapter.getMemberId(headPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.layout_000:
                BPHistory.start(getContext(), memberId);
                break;
            case R.id.layout_001:
                BGHistory.start(getContext(), memberId);
                break;
            case R.id.layout_004:
                OxyHistory.start(getContext(), memberId);
                break;
            case R.id.layout_005:
                BodyFatHistory.start(getContext(), memberId);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both objects are built here because they need the context. The adapter's inflater calls
        // getContext, which returns the host only after super.onAttach has run.
        presenter = new DataPresenter(context);
        presenter.attachView(this);
        pagerAdapter = new HeadPagerAdapter();
        productTypes = context.getResources().getStringArray(R.array.product_type_array);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_data, container, false);
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page change reloads every card for the member now shown.
        presenter.getLatestData(pagerAdapter.getMemberId(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Data is requested on every start, so coming back to this screen shows readings that were
        // added elsewhere.
        int position = headPager.getCurrentItem();
        presenter.getLatestData(pagerAdapter.getMemberId(position));
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding equal to the status bar height keeps the header below the status bar.
        mTopLayout.setPadding(0, CommonUtil.getStatusBarHeight(getContext()), 0, 0);
        headPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(headPager);
        // Page changes are heard through the indicator, which is given the pager first.
        pageIndicator.setOnPageChangeListener(this);
    }

    @OnClick({R.id.img_btn_left, R.id.img_btn_right})
    public void slide(View view) {
        int position = headPager.getCurrentItem();
        if (view.getId() == R.id.img_btn_left) {
            // Clamped to the list: with 3 members, left does nothing at position 0 and right does
            // nothing at position 2.
            if (position > 0) {
                headPager.setCurrentItem(position - 1);
            }
        } else {
            if (position < pagerAdapter.getCount() - 1) {
                headPager.setCurrentItem(position + 1);
            }
        }
    }

    @Override
    public void showDataLayout(Set<String> devices) {
        // A card is made VISIBLE when its code is in devices and GONE otherwise, so hidden cards
        // take no space.
        for (String t : productTypes) {
            if (devices.contains(t)) {
                rootView.findViewById(ResourceUtil.getId("layout_" + t)).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(ResourceUtil.getId("layout_" + t)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLatestBg(@Nullable BGMeasurement latest) {
        if (latest != null) {
            mBg.setText(String.valueOf(latest.getValue()));
            // Level text and colour are chosen by resource name; for example, level 2 reads
            // glucose_level_2 for both the string and the colour.
            mMeasurePoint.setText(ResourceUtil.getStringId("measure_point_" + latest.getMeasurePoint()));
            mBgLevel.setText(ResourceUtil.getStringId("glucose_level_" + latest.getLevel()));
            mBgLevel.setTextColor(ContextCompat.getColor(getContext(), ResourceUtil.getColorId("glucose_level_" + latest.getLevel())));
            mBgData.setVisibility(View.VISIBLE);
            mEmptyBg.setVisibility(View.GONE);
        } else {
            mBgData.setVisibility(View.GONE);
            mEmptyBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLatestBp(@Nullable BPMeasurement latest) {
        if (latest != null) {
            // For example, getSbp 120 and getDbp 80 are shown as 120/80.
            mSbpDbp.setText(latest.getSbp() + "/" + latest.getDbp());
            mPr.setText(String.valueOf(latest.getPulseRate()));
            mBpLevel.setText(ResourceUtil.getStringId("bp_level_" + latest.getLevel()));
            // The colour uses the shared "level_" prefix, while the text uses "bp_level_".
            mBpLevel.setTextColor(ContextCompat.getColor(getContext(), ResourceUtil.getColorId("level_" + latest.getLevel())));
            mBpData.setVisibility(View.VISIBLE);
            mEmptyBp.setVisibility(View.GONE);
        } else {
            mBpData.setVisibility(View.GONE);
            mEmptyBp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLatestFat(@Nullable BodyFat latest) {
        if (latest != null) {
            mWeight.setText(String.valueOf(latest.getWeight()));
            // A fat value of 23.5 is shown as 23.5%.
            mFatRate.setText(String.valueOf(latest.getFat()) + "%");
            mFatLevel.setText(ResourceUtil.getStringId("fat_remark_" + latest.getFatLevel()));
            mFatLevel.setTextColor(ContextCompat.getColor(getContext(), ResourceUtil.getColorId("weight_level_" + latest.getFatLevel())));
            mFatData.setVisibility(View.VISIBLE);
            mEmptyFat.setVisibility(View.GONE);
        } else {
            mFatData.setVisibility(View.GONE);
            mEmptyFat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLatestOxy(@Nullable OxyData latest) {
        if (latest != null) {
            mSpo2.setText(String.valueOf(latest.getSpo2()));
            mHr.setText(String.valueOf(latest.getHeartRate()));
            mOxyLevel.setText(ResourceUtil.getStringId("oxy_level_" + latest.getLevel()));
            mOxyLevel.setTextColor(ContextCompat.getColor(getContext(), ResourceUtil.getColorId("oxy_level_" + latest.getLevel())));
            mOxyData.setVisibility(View.VISIBLE);
            mEmptyOxy.setVisibility(View.GONE);
        } else {
            mOxyData.setVisibility(View.GONE);
            mEmptyOxy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLatestTemp(@Nullable Temperature latest) {
        if (latest != null) {
            // Temperature sets only the value here, with no level lookup.
            mTemp.setText(String.valueOf(latest.getVal()));
            mTempData.setVisibility(View.VISIBLE);
            mEmptyTemp.setVisibility(View.GONE);
        } else {
            mTempData.setVisibility(View.GONE);
            mEmptyTemp.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMembers(List<FamilyMember> members) {
        // Replaces the pager's list; the adapter then rebuilds every page.
        pagerAdapter.setMemberList(members);
    }


    /**
     * Shows one member head (photo, gender and nickname) per family member. getMemberId maps a
     * page position back to the member id that the presenter and the history screens use.
     */
    public class HeadPagerAdapter extends PagerAdapter {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        /**
         * Starts empty, so getCount is 0 until setMemberList runs.
         */
        List<FamilyMember> members = new ArrayList<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return members.size();
        }

        public String getMemberId(int position) {
            // Position must be between 0 and getCount minus 1, or List.get throws.
            return members.get(position).getId();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_data_head, container, false);
            FamilyMember member = members.get(position);
            UserHead userHead = (UserHead) view.findViewById(R.id.img_user_head);
            userHead.setGender(member.getSex());
            userHead.setPhoto(member.getPhoto());
            TextView userName = (TextView) view.findViewById(R.id.tv_user_name);
            userName.setText(member.getNickName());
            // The page adds its own view to the container and returns that same view as its key,
            // which isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page after
            // notifyDataSetChanged, so a new member list redraws the heads even at unchanged
            // positions.
            return POSITION_NONE;
        }

        public void setMemberList(List<FamilyMember> list) {
            // Keeps the caller's list itself, so later changes to that list appear only after
            // another notifyDataSetChanged.
            members = list;
            notifyDataSetChanged();
        }

    }
}
