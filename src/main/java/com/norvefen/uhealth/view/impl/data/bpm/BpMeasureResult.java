/*
 * Shows one blood-pressure result received in the Intent, lets the user pick the family member it
 * belongs to, and saves it through BpMeasureResultViewModel. onCreate keeps clone() results of the
 * measurement and the current member. Cancel, the toolbar arrow, the back key and the stop-time
 * auto-save store those originals; the save button stores the working measurement with the
 * selected member. Each onStart asks the view model to delete the original measurement and reloads
 * the family list and BP target. The target observer decides whether the "reach standard" row
 * appears. EventBus messages drive a history-sync banner and can close the screen.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.vm.result.BpMeasureResultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BpMeasureResult extends ToolbarActivity {

    private static final String TAG = "BpMeasureResult";
    /**
     * Read once in onCreate; selects the value formatting and the unit labels.
     */
    private boolean isMmhg;
    private BPMeasurement mBpMeasurement;
    /**
     * Result of clone() taken in onCreate. The cancel, arrow, back-key and auto-save paths save
     * this rather than mBpMeasurement.
     */
    private BPMeasurement mBpMeasurementOriginal;
    /**
     * Follows the page switcher selection and is reread from preferences in onStart and before
     * AddMember is opened.
     */
    private FamilyMember mFamilyMember;
    private FamilyMember mFamilyMemberOriginal;
    @BindView(R.id.constraintlayout_read_bp_history) ConstraintLayout mConstraintlayoutReadBpHistory;
    @BindView(R.id.pageswitcher) PageSwitcher mPageSwitcher;
    @BindView(R.id.roundview) RoundView mRoundView;
    @BindView(R.id.text_sbp_unit) TextView mTextSbpUnit;
    @BindView(R.id.text_dbp_unit) TextView mTextDbpUnit;
    @BindView(R.id.text_dbp) TextView mTextViewDbp;
    @BindView(R.id.textview_bp_history_read_state) TextView mTextViewBpHistoryReadState;
    @BindView(R.id.textview_dbp_level) TextView mTextViewDbpLevel;
    @BindView(R.id.text_sbp) TextView mTextViewSbp;
    @BindView(R.id.textview_assessment) TextView mTextViewAssessment;
    @BindView(R.id.textview_date) TextView mTextViewDate;
    @BindView(R.id.textview_sbp_level) TextView mTextViewSbpLevel;
    @BindView(R.id.textview_bp_history_read_tip) TextView mTextViewBpHistoryReadTip;
    @BindView(R.id.imageview_bp_history_read) ImageView mImageviewBpHistoryRead;
    @BindView(R.id.text_pulse) TextView mTextViewPulse;
    @BindView(R.id.scrollview) ScrollView mScrollView;
    @BindView(R.id.imageview) ImageView mImageView;
    @BindView(R.id.result) View mView;
    @BindView(R.id.imageview_person) ImageView mImageViewPerson;
    @BindView(R.id.imageview_heart) ImageView mImageViewHeart;
    @BindView(R.id.imageview_atrial) ImageView mImageViewAtrial;
    @BindView(R.id.imageview_ok) ImageView mImageViewOk;
    @BindView(R.id.iamgeview_info) ImageView mImageViewInfo;
    @BindView(R.id.linearlayout_reach_standrad) LinearLayout mLinearLayoutReachStandard;
    @BindView(R.id.textview_do_not_close) TextView mTextViewDoNotClose;
    private BpMeasureResultViewModel mBpMeasureResultViewModel;
    /**
     * Set from the "discover" extra, or when code 209 shows the syncing banner. It gates whether a
     * read-complete message shows the completion banner.
     */
    private boolean mShowBpHistoryReadComplete;
    /**
     * True only during the 3-second completion banner, so code 0 does not hide it early.
     */
    private boolean mBpHistoryReadCompleteShowing;
    /**
     * Reset to true on every onStart. It is cleared by any save and before AddMember opens, so
     * onStop saves the originals only when the user left without another path having saved.
     */
    private boolean mAutoSave = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMmhg = PreferenceSource.isMmhg();
        // The "data" extra must be present: a null here makes the clone() call throw
        // NullPointerException. The current family member likewise must be non-null.
        mBpMeasurement = (BPMeasurement)getIntent().getSerializableExtra("data");
        mBpMeasurementOriginal = mBpMeasurement.clone();
        mShowBpHistoryReadComplete = getIntent().getBooleanExtra("discover", false);
        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        mFamilyMemberOriginal = mFamilyMember.clone();
        // initView touches the view model only inside click listeners, which cannot fire before
        // initViewModel has run.
        initView();
        initViewModel();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        mAutoSave = true;
        // If the switcher's selection differs by id from the member stored in preferences, the
        // result view is revealed. The scroll is posted 50 ms later so it runs after the
        // visibility change is laid out.
        if(mPageSwitcher.getSelected() != null && !mPageSwitcher.getSelected().getId().equals(
                PreferenceSource.getCurrentFamilyMember().getId())) {
            mView.setVisibility(View.VISIBLE);
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        }
        // Runs on every start, not only the first.
        mBpMeasureResultViewModel.delete(mBpMeasurementOriginal);
        mBpMeasureResultViewModel.getFamilyMembers();
        mBpMeasureResultViewModel.getBpTarget(mFamilyMember.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_measure_result;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_measure;
    }

    private void initViewModel(){
        mBpMeasureResultViewModel = new ViewModelProvider(this).get(BpMeasureResultViewModel.class);
        mBpMeasureResultViewModel.getResult().observe(this, aBoolean -> {

        });
        mBpMeasureResultViewModel.getFamily().observe(this, familyMembers -> {
            mPageSwitcher.setData(familyMembers);
        });
        mBpMeasureResultViewModel.getTarget().observe(this, target -> {
            // An empty member id hides the row. Otherwise both values must be at or below target.
            // For example, with a 140/90 target, 135/88 shows the row and 135/92 hides it.
            if(TextUtils.isEmpty(target.getMemberId())){
                mLinearLayoutReachStandard.setVisibility(View.GONE);
            } else {
                int sbp = target.getSbp();
                int dbp = target.getDbp();
                if(mBpMeasurement != null) {
                    if (mBpMeasurement.getSbp() <= sbp && mBpMeasurement.getDbp() <= dbp) {
                        mLinearLayoutReachStandard.setVisibility(View.VISIBLE);
                    } else {
                        mLinearLayoutReachStandard.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Maps the overall level string to a gauge range: "1" gives 1.1–1.9, "3" gives 2.1–2.9, "4"
     * gives 3.1–3.9 and "5" gives 4.1–5. Any other string keeps 0–0.9. A null level throws in the
     * switch.
     */
    private void initView(){
        float startValue = 0;
        float endValue = 0.9f;
        switch (mBpMeasurement.getLevel()){
            case "1":
                startValue = 1.1f;
                endValue = 1.9f;
                break;
            case "3":
                startValue = 2.1f;
                endValue = 2.9f;
                break;
            case "4":
                startValue = 3.1f;
                endValue = 3.9f;
                break;
            case "5":
                startValue = 4.1f;
                endValue = 5f;
                break;
        }

        mRoundView.setStartValue(startValue);
        mRoundView.setValue(endValue);
        mRoundView.setCenterDescription(getString(CommonUtil.getBpLevelResource(mBpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionColor(getResources().getColor(CommonUtil.getBpColorResource(mBpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionBackground(getResources().getColor(CommonUtil.getBpBackgroundColor(mBpMeasurement.getLevel())));
        mTextViewSbp.setText(CommonUtil.formatBPValue(mBpMeasurement.getSbp(), isMmhg));
        // Systolic and diastolic each get their own level from CommonUtil, separate from the
        // overall level used by the gauge.
        mTextViewSbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getSbpLevel(mBpMeasurement.getSbp())));
        mTextViewSbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getSbpLevel(mBpMeasurement.getSbp()))));
        mTextViewDbp.setText(CommonUtil.formatBPValue(mBpMeasurement.getDbp(), isMmhg));
        mTextViewDbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getDbpLevel(mBpMeasurement.getDbp())));
        mTextViewDbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getDbpLevel(mBpMeasurement.getDbp()))));
        // Concatenating with "" passes a String; an int argument would be taken as a resource id.
        mTextViewPulse.setText("" + mBpMeasurement.getPulseRate());
        mTextViewDate.setText(getString(R.string.measure_time_format,
                DateUtil.formatMDHM(mBpMeasurement.getMeasureTime())));
        mTextSbpUnit.setText(CommonUtil.formatBPUnit(isMmhg));
        mTextDbpUnit.setText(CommonUtil.formatBPUnit(isMmhg));

        // The first click shows the image and the next hides it, alternating; the state lives in
        // this listener instance.
        mImageViewInfo.setOnClickListener(new View.OnClickListener() {
            private boolean mShow = true;

            @Override
            public void onClick(View view) {
                if(mShow){
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
                mShow = !mShow;
            }
        });

        // Picking a member makes it the save target, reveals the result, and refetches that
        // member's target so the standard row is re-evaluated.
        mPageSwitcher.setOnClickListener(new PageSwitcher.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember member, int position) {
                mFamilyMember = member;
                mView.setVisibility(View.VISIBLE);
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
                mBpMeasureResultViewModel.getBpTarget(mFamilyMember.getId());
            }

            @Override
            public void OnAddClicked(FamilyMember member) {
            }
        });
        // Behaves like cancel: saves the originals, then finishes.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(mFamilyMemberOriginal, mBpMeasurementOriginal);
                finish();
            }
        });

        if(mBpMeasurement.isBodyMovementDetected()){
            mImageViewPerson.setVisibility(View.VISIBLE);
        }

        if(mBpMeasurement.isCuffTooLoose()){
            mImageViewOk.setImageResource(R.drawable.ic_ok_red);
        }

        if(mBpMeasurement.isIrregularPulse()){
            mImageViewHeart.setVisibility(View.VISIBLE);
        }

        if(mBpMeasurement.isAtrialFibrillationDetection()){
            mImageViewAtrial.setVisibility(View.VISIBLE);
        }

        mTextViewAssessment.setText(mBpMeasurement.getAssessment());
    }

    /**
     * Dispatches the three bound views by id.
     */
    @OnClick({R.id.button_save, R.id.button_cancel, R.id.textview_add_member})
    public void save(View view) {
        switch (view.getId()){
            case R.id.button_save:
                save(mFamilyMember, mBpMeasurement);
                finish();
                break;
            case R.id.button_cancel:
                save(mFamilyMemberOriginal, mBpMeasurementOriginal);
                finish();
                break;
            case R.id.textview_add_member:
                mFamilyMember = PreferenceSource.getCurrentFamilyMember();
                // Clears auto-save so the onStop caused by opening AddMember does not store the
                // originals.
                mAutoSave = false;
                AddMember.start(this, true);
                break;
        }
    }

    /**
     * Does nothing for a null measurement, leaving mAutoSave unchanged. Otherwise it clears
     * mAutoSave, so the onStop that follows finish() does not save a second time. It then stamps
     * the member id, stores the member as current, and hands the measurement to the view model.
     */
    private void save(FamilyMember member, BPMeasurement bpMeasurement) {
        if (bpMeasurement != null) {
            mAutoSave = false;
            bpMeasurement.setMemberId(member.getId());
            PreferenceSource.setCurrentFamilyMember(member);
            mBpMeasureResultViewModel.save(bpMeasurement);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(mAutoSave) {
            save(mFamilyMemberOriginal, mBpMeasurementOriginal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, but onStop runs later. The save below
        // clears mAutoSave first, so only one save happens.
        super.onBackPressed();
        save(mFamilyMemberOriginal, mBpMeasurementOriginal);
    }

    /**
     * Shows the banner in its syncing state, with the do-not-close text.
     */
    private void onBpHistoryDiscovering() {
        mImageviewBpHistoryRead.setImageResource(R.drawable.ic_sync);
        mTextViewBpHistoryReadTip.setText(R.string.discover_bp_history_data);
        mTextViewBpHistoryReadState.setText(R.string.bp_history_syncing);
        mTextViewBpHistoryReadState.setVisibility(View.VISIBLE);
        mTextViewDoNotClose.setVisibility(View.VISIBLE);
        mConstraintlayoutReadBpHistory.setVisibility(View.VISIBLE);
    }

    private void onReadBpHistoryComplete() {
        mBpHistoryReadCompleteShowing = true;
        mImageviewBpHistoryRead.setImageResource(R.drawable.ic_complete);
        mTextViewBpHistoryReadTip.setText(R.string.read_bp_history_data_complete);
        mTextViewBpHistoryReadState.setVisibility(View.GONE);
        mTextViewDoNotClose.setVisibility(View.GONE);
        mConstraintlayoutReadBpHistory.setVisibility(View.VISIBLE);
        // Hides the completion banner after 3000 ms and releases the guard used by code 0.
        mConstraintlayoutReadBpHistory.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConstraintlayoutReadBpHistory.setVisibility(View.GONE);
                mBpHistoryReadCompleteShowing = false;
            }
        }, 3000);
    }

    /**
     * Delivered on the main thread. Code 209 shows the syncing banner only when no last history
     * read time is stored. Code 36 casts obj to boolean, so a null obj throws: true shows
     * completion if flagged, false hides the banner. Codes 4105, 4098 and 4099 finish the screen.
     * Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message msg) {
        switch (msg.what) {
            case 209:
                if (PreferenceSource.getBpLastHistoryReadTime() == null) {
                    onBpHistoryDiscovering();
                    mShowBpHistoryReadComplete = true;
                }
                break;
            case 36:
                boolean readComplete = (boolean) msg.obj;
                if (readComplete) {
                    if (mShowBpHistoryReadComplete) {
                        onReadBpHistoryComplete();
                    }
                } else {
                    mConstraintlayoutReadBpHistory.setVisibility(View.GONE);
                }
                break;
            case 4105:
            case 4098:
            case 4099:
                finish();
                break;
            case 0:
                if (!mBpHistoryReadCompleteShowing) {
                    mConstraintlayoutReadBpHistory.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The measurement travels as a Serializable "data" extra, and show becomes the "discover"
     * extra read in onCreate.
     */
    public static void start(Context context, BPMeasurement bpMeasurement, boolean show) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, BpMeasureResult.class);
        intent.putExtra("data", bpMeasurement);
        intent.putExtra("discover", show);
        context.startActivity(intent);
    }
}
