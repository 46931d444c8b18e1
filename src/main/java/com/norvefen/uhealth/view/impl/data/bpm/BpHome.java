/*
 * Fragment for the blood-pressure home screen. It shows the newest reading, its change from the
 * previous one, a level gauge, target and reminder tips, an unclaimed-data banner, the device's
 * connection and battery state, and a history-sync banner; it also scans a QR code to start
 * binding a device. Data arrives along two paths: LiveData observers on an activity-scoped
 * MainViewModel, registered in onViewCreated and refreshed in onStart, and EventBus Message events
 * handled in onDataReceived between onCreate and onDestroy. Shared fields tie these together:
 * mData holds the shown record, and the two success flags hold back the target tip until both the
 * recent readings and the target have loaded.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.mpaas.aar.demo.custom.ScanHelper;
import com.briveto.commons.utils.ProgressDialogUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState.State;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.model.net.ServerRetException;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.data.source.TerminalRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DeviceUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.device.BindBPMonitorActivity;
import com.norvefen.uhealth.view.impl.device.BindGlucometer;
import com.norvefen.uhealth.view.impl.main.reminder.ReminderList;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.vm.MainViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParserException;

public class BpHome extends BKFragment {

    /**
     * ButterKnife-bound views of the inflated fragment_bp_home layout; initView, the LiveData
     * observers and the event handler all write to them directly.
     */
    @BindView(R.id.imageview_bp_history_read)
    ImageView mImageviewBpHistoryRead;
    @BindView(R.id.textview_bp_history_read_tip)
    TextView mTextViewBpHistoryReadTip;
    @BindView(R.id.textview_bp_history_read_state)
    TextView mTextViewBpHistoryReadState;
    @BindView(R.id.textview_do_not_close)
    TextView mTextViewDoNotClose;
    @BindView(R.id.constraintlayout_read_bp_history)
    ConstraintLayout mConstraintlayoutReadBpHistory;
    @BindView(R.id.constraintLayout_unknown_data)
    ConstraintLayout mConstraintLayoutUnknownData;
    @BindView(R.id.constraintlayout_sbp_change)
    ConstraintLayout mConstraintLayoutSbpChange;
    @BindView(R.id.constraintlayout_dbp_change)
    ConstraintLayout mConstraintLayoutDbpChange;
    @BindView(R.id.roundview)
    RoundView mRoundView;
    @BindView(R.id.imageview_device)
    ImageView mImageViewDevice;
    @BindView(R.id.textview_device_name)
    TextView mTextViewDeviceName;
    @BindView(R.id.textview_device_state)
    TextView mTextViewDeviceSate;
    @BindView(R.id.textview_battery)
    TextView mTextViewBattery;
    @BindView(R.id.textview_start_measure)
    TextView mTextViewStartMeasure;
    @BindView(R.id.linearlayout_tip)
    LinearLayout mLinearLayoutTip;
    @BindView(R.id.textview_reminder_tip)
    TextView mTextViewRemindTip;
    @BindView(R.id.textview_target_tip)
    TextView mTextViewTargetTip;
    @BindView(R.id.textview_sbp_level)
    TextView mTextViewSbpLevel;
    @BindView(R.id.textview_dbp_level)
    TextView mTextViewDbpLevel;
    @BindView(R.id.textview_claim)
    TextView mTextViewClaim;
    @BindView(R.id.textview_assessment)
    TextView mTextViewAssessment;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.text_sbp)
    TextView mTextViewSbp;
    @BindView(R.id.text_pulse)
    TextView mTextViewPr;
    @BindView(R.id.text_dbp)
    TextView mTextViewDbp;
    @BindView(R.id.text_sbp_unit)
    TextView mTextSbpUnit;
    @BindView(R.id.text_dbp_unit)
    TextView mTextDbpUnit;
    @BindView(R.id.textview_sbp_change)
    TextView mTextViewSbpChange;
    @BindView(R.id.textview_dbp_change)
    TextView mTextViewDbpChange;
    @BindView(R.id.tvAddOtherDev)
    TextView tvAddOtherDev;

    /**
     * Obtained with the host activity as owner in initViewModel, so the LiveData and measure state
     * are shared with anything else using the same activity's MainViewModel.
     */
    private MainViewModel mMainViewModel;

    /**
     * Newest measurement on screen, or null when the recent list is empty; the null check gates
     * the assessment dialog, the BpAssessment screen and the target comparison in showTargetTip.
     */
    private BPMeasurement mData;
    /**
     * Null when the last target delivered had an empty member id, which this class treats as no
     * target set.
     */
    private BPMeasurementTarget mBPMeasurementTarget;
    /**
     * Set only when the discovering banner was shown for a first history read (event 209 with no
     * stored last-read time); event 36 switches to the completion banner only while this is true,
     * and the 3-second hide clears it.
     */
    private boolean mShowBpHistoryReadComplete;
    /**
     * True during the 3-second completion display, so a disconnect event (what 0, arg1 102) does
     * not hide the banner early.
     */
    private boolean mBpHistoryReadCompleteShowing;

    /**
     * This and mTargetSuccess form a gate: showTargetTip does nothing until both are true, and
     * events 208 and 8 reset both before reloading so a tip is not judged against old data.
     */
    private boolean mRecentSuccess;
    private boolean mTargetSuccess;

    /**
     * Read once in onCreate and not re-read elsewhere in this class; every pressure value and unit
     * label here is formatted with it.
     */
    private boolean isMmhg;
    /**
     * Created lazily by the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialogUtil progressDialogUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscription spans onCreate to onDestroy; onDataReceived is the subscriber method.
        EventBus.getDefault().register(this);
        isMmhg = PreferenceSource.isMmhg();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bp_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView sets units and the initial device state first; initViewModel must run before
        // onStart, which calls into mMainViewModel.
        initView();
        initViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次更新信息
        mMainViewModel.getBPMeasurementTempCount();
        mMainViewModel.getLastTwoBpMeasurement();
        mMainViewModel.getBpTarget();
        mMainViewModel.getMeasureReminderListByType(0);
    }

    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        // 血压测量数据
        mMainViewModel.getRecentBp().observe(getViewLifecycleOwner(), bps -> {
            // Marks the recent-data half of the showTargetTip gate before initData runs, because
            // initData ends by calling showTargetTip.
            mRecentSuccess =true;
            initData(bps);
        });

        // 待认领血压数据
        mMainViewModel.getBpTempCount().observe(getViewLifecycleOwner(), count -> {
            // For a count of 2 the banner becomes visible with not_filed_format filled with 2; 0
            // or less hides it.
            if (count > 0) {
                mConstraintLayoutUnknownData.setVisibility(View.VISIBLE);
                mTextViewClaim.setText(getString(R.string.not_filed_format, count));
            } else {
                mConstraintLayoutUnknownData.setVisibility(View.GONE);
            }
        });

        // 血压目标值
        mMainViewModel.getBPMeasurementTarget().observe(getViewLifecycleOwner(), target -> {
            // An empty member id counts as no target: the flag is set false and the tip hidden, so
            // showTargetTip keeps skipping until a target with a member id arrives.
            if (!TextUtils.isEmpty(target.getMemberId())) {
                mBPMeasurementTarget = target;
                mTargetSuccess =true;
            } else {
                mBPMeasurementTarget = null;
                mTargetSuccess =false;
            }

            if (mBPMeasurementTarget == null) {
                mTextViewTargetTip.setVisibility(View.GONE);
            } else {
                showTargetTip();
            }
        });

        // 血压提醒
        mMainViewModel.getBpMeasureReminder().observe(getViewLifecycleOwner(), reminders -> {
            // Only the first reminder is considered, and a tip is shown only when it has a local
            // reminder attached; its time is passed to showReminderTip.
            if (reminders.size() > 0) {
                if (reminders.get(0).getLocalReminder() != null) {
                    showReminderTip(reminders.get(0).getTime());
                } else {
                    mTextViewRemindTip.setVisibility(View.GONE);
                }
            } else {
                mTextViewRemindTip.setVisibility(View.GONE);
            }
        });

        // 血压测量状态
        mMainViewModel.getBpMeasureState().getStateLiveData().observe(getViewLifecycleOwner(), status -> {
            // MEASURING and IDLE only swap the button's icon and text without making it visible;
            // visibility is set by onBluetoothConnected and onBluetoothDisconnected, while any
            // other state hides it here.
            if (status == State.MEASURING) {

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_stop);
                // setCompoundDrawables uses the drawable's current bounds, so they are set to the
                // intrinsic size first; without bounds the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTextViewStartMeasure.setCompoundDrawables(drawable, null, null, null);
                mTextViewStartMeasure.setText(R.string.stop);
            } else if (status == State.IDLE) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_start);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTextViewStartMeasure.setCompoundDrawables(drawable, null, null, null);
                mTextViewStartMeasure.setText(R.string.start);
            } else {
                mTextViewStartMeasure.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        // Both unit labels follow the unit preference read in onCreate.
        mTextSbpUnit.setText(CommonUtil.formatBPUnit(isMmhg));
        mTextDbpUnit.setText(CommonUtil.formatBPUnit(isMmhg));

        // The stored device name replaces the layout's default text only when it is non-empty.
        String name = PreferenceSource.getBpDevice();

        tvAddOtherDev.setOnClickListener(v -> {
            YLogUtil.i("goto add activity");
            startQRScan();
        });

        if (!TextUtils.isEmpty(name)) mTextViewDeviceName.setText(name);

        // No connection event has reached this view yet, so the static measuring flag on
        // ToolbarActivity decides whether to start in the connected or disconnected state.
        if (ToolbarActivity.bpMeasuring) {
            onBluetoothConnected(PreferenceSource.getBpDevice());
            showBattery(PreferenceSource.getBpBattery());

        } else onBluetoothDisconnected();
    }

    @Override
    protected void showProgressDialog(int resId) {
        // One dialog helper is reused; any dialog already showing is dismissed first so only one
        // is visible, and a failure while dismissing is logged and ignored.
        if (progressDialogUtil == null) progressDialogUtil = new ProgressDialogUtil(getActivity());
        else
            try {
                progressDialogUtil.dismissProgressDialog();
            } catch (Exception e) {
                YLogUtil.e(e);
            }
        progressDialogUtil.showProgressDialog(resId);
    }

    public void dismissLoading() {
        // Does nothing if no dialog was ever requested.
        if (progressDialogUtil != null) progressDialogUtil.dismissProgressDialog();
    }

    public void loading() {
        showProgressDialog(R.string.loading);
    }

    private void startQRScan() {
        // Scanning starts only when PermissionUtil.applyPermission returns true; otherwise this
        // method does nothing.
        if (PermissionUtil.applyPermission(getActivity(), 3)) {
            // The callback gets a success flag and an Intent whose data holds the scanned text.
            ScanHelper.getInstance().scan(getActivity(), (b, i) -> {
                if (b) {
                    YLogUtil.i("res : " + i.getData());
                    String result = i.getData().toString();
                    // Keeps the part after the first "#": "abc#SN123#x" splits (limit -1) into
                    // ["abc", "SN123", "x"] and gives "SN123"; "abc#" gives "", which the empty
                    // check below rejects.
                    if (result.contains("#")) result = result.split("#", -1)[1];
                    if (!TextUtils.isEmpty(result)) {
                        // result is reassigned above, so it cannot be captured by the lambdas; sn
                        // is a copy the subscribe callback can use.
                        String sn = result;
                        // The binding check runs on the io scheduler and reports on the main
                        // thread; the loading dialog opens on subscribe and closes on completion
                        // or in the error handler.
                        new TerminalRepository()
                                .checkTerminalBinding(result, PreferenceSource.getCurrentFamilyMember().getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(s -> loading())
                                .subscribe(ret -> {
                                    if (ret.success) {
                                        CheckTerminalBindingData res = ret.data;
                                        if (res != null) {
                                            if (res.exists) {
                                                // A bindStatus of 3 only shows the already-bonded
                                                // toast; any other value continues to bindDevice,
                                                // passing bindStatus2 as a string.
                                                if (res.bindStatus == 3) {
                                                    showToast(R.string.tip_sn_already_bonded);
                                                } else {
                                                    bindDevice(res.product.uid, res.productTypeCode, res.bindStatus2 + "", sn);
                                                }
                                            } else {
                                                showToast(R.string.tip_sn_not_exist);
                                            }
                                        } else showToast(R.string.NETWORK_REQUEST_RETUN_NULL);
                                    } else showToast(ResourceUtil.getStringId(ret.msg));
                                }, e -> {
                                    YLogUtil.e("dealWithException", e);
                                    // Network I/O, response parsing, server error and anything
                                    // else each map to their own toast.
                                    if (e instanceof IOException) {
                                        showToast(R.string.NETWORK_REQUEST_IOEXCEPTION);
                                    } else if (e instanceof XmlPullParserException) {
                                        showToast(R.string.NETWORK_REQUEST_RESULT_PARSE_ERROR);
                                    } else if (e instanceof ServerRetException) {
                                        // The server error code is looked up as a resource name: a
                                        // message of "1001" looks up "ERR_CODE_1001".
                                        showToast(ResourceUtil.getStringId("ERR_CODE_" + e.getMessage()));
                                    } else {
                                        showToast(R.string.UNKNOWN_EXCEPTION);
                                    }
                                    dismissLoading();
                                }, this::dismissLoading);
                    }
                } else {
                    showToast(R.string.scan_fail);
                }
            });
        }
    }

    /**
     * 绑定设备
     */
    public void bindDevice(String productUid, String productTypeCode, String bindStatus, String sn) {
        // Product type code "000" opens BindBPMonitorActivity and any other code opens
        // BindGlucometer; the guide flag is copied from the host activity's intent, defaulting to
        // false.
        Intent mIntent;
        if ("000".equals(productTypeCode)) //血压
            mIntent = new Intent(getActivity(), BindBPMonitorActivity.class);
        else //血糖
            mIntent = new Intent(getActivity(), BindGlucometer.class);

        mIntent.putExtra("productId", productUid);
        mIntent.putExtra("sn", sn);
        mIntent.putExtra("status", bindStatus);
        mIntent.putExtra("guide", getActivity().getIntent().getBooleanExtra("guide", false));
        startActivity(mIntent);
    }

    /**
     * Treats index 0 as the newest record and index 1 as the previous one; an empty list resets
     * every field to the empty placeholder.
     */
    private void initData(List<BPMeasurement> datas) {
        if (datas.size() > 0) {
            BPMeasurement data = datas.get(0);
            mData = data;
            if (datas.size() > 1) {
                BPMeasurement pre = datas.get(1);
                // With a latest SBP of 128 and a previous one of 135, sbpDiff is -7, so the text
                // becomes "↓" plus 7 formatted in the current unit; a difference of 0 is set as
                // plain text without an arrow.
                int sbpDiff = data.getSbp() - pre.getSbp();
                int dbpDiff = data.getDbp() - pre.getDbp();
                if (sbpDiff > 0) {
                    showChangeValue(mTextViewSbpChange, "↑" + CommonUtil.formatBPValue(Math.abs(sbpDiff), isMmhg));
                } else if (sbpDiff < 0) {
                    showChangeValue(mTextViewSbpChange, "↓" + CommonUtil.formatBPValue(Math.abs(sbpDiff), isMmhg));
                } else {
                    mTextViewSbpChange.setText(CommonUtil.formatBPValue(Math.abs(sbpDiff), isMmhg));
                }

                if (dbpDiff > 0) {
                    showChangeValue(mTextViewDbpChange, "↑" + CommonUtil.formatBPValue(Math.abs(dbpDiff), isMmhg));
                } else if (dbpDiff < 0) {
                    showChangeValue(mTextViewDbpChange, "↓" + CommonUtil.formatBPValue(Math.abs(dbpDiff), isMmhg));
                } else {
                    mTextViewDbpChange.setText(CommonUtil.formatBPValue(Math.abs(dbpDiff), isMmhg));
                }
            } else {
                // With only one record there is nothing to compare, so both changes show a literal
                // "0".
                mTextViewDbpChange.setText("0");
                mTextViewSbpChange.setText("0");
            }
            mConstraintLayoutSbpChange.setVisibility(View.VISIBLE);
            mConstraintLayoutDbpChange.setVisibility(View.VISIBLE);

            // All three values use the normal text colour; only the level labels and gauge
            // description are coloured by level.
            int colorResource = R.color.normal_text;
            int color = getResources().getColor(colorResource);
            mTextViewDate.setText(formatMDHME(data.getMeasureTime()));
            mTextViewSbp.setText(CommonUtil.formatBPValue(data.getSbp(), isMmhg));
            mTextViewSbp.setTextColor(color);
            mTextViewDbp.setText(CommonUtil.formatBPValue(data.getDbp(), isMmhg));
            mTextViewDbp.setTextColor(color);
            mTextViewPr.setText(data.getPulseRate() + "");
            mTextViewPr.setTextColor(color);

            String sbpLevel = CommonUtil.getSbpLevel(data.getSbp());
            String dbpLevel = CommonUtil.getDbpLevel(data.getDbp());
            mTextViewSbpLevel.setText(CommonUtil.getBpLevelResource(sbpLevel));
            mTextViewSbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(sbpLevel)));
            mTextViewDbpLevel.setText(CommonUtil.getBpLevelResource(dbpLevel));
            mTextViewDbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(dbpLevel)));

            // Maps the record's level string to a gauge range: "0" to "2" share 1.1–1.9, "3" gives
            // 2.1–2.9, "4" gives 3.1–3.9, "5" gives 4.1–5.0, and any other value keeps 0.0–0.9.
            float startValue = 0.0F, value = 0.9F;
            switch (data.getLevel()) {
                case "0":
                case "1":
                case "2":
                    startValue = 1.1F;
                    value = 1.9F;
                    break;
                case "3":
                    startValue = 2.1F;
                    value = 2.9F;
                    break;
                case "4":
                    startValue = 3.1F;
                    value = 3.9F;
                    break;
                case "5":
                    startValue = 4.1F;
                    value = 5.0F;
                    break;
            }
            mRoundView.setStartValue(startValue);
            mRoundView.setValue(value);

            mRoundView.setCenterDescription(getString(CommonUtil.getBpLevelResource(data.getLevel())));
            mRoundView.setCenterDescriptionColor(getResources().getColor(CommonUtil.getBpColorResource(data.getLevel())));
            mTextViewAssessment.setVisibility(View.VISIBLE);
            // mData has just changed, so the target comparison is run again.
            showTargetTip();
        } else {
            int colorResource = R.color.normal_text;
            int color = getResources().getColor(colorResource);

            // Clearing mData makes the assessment and value clicks do nothing and makes
            // showTargetTip hide the tip the next time it runs.
            mData = null;
            mTextViewAssessment.setVisibility(View.INVISIBLE);
            mTextViewDate.setText("");
            mTextViewSbp.setText(R.string.empty_value);
            mTextViewSbp.setTextColor(color);
            mTextViewDbp.setText(R.string.empty_value);
            mTextViewDbp.setTextColor(color);
            mTextViewPr.setText(R.string.empty_value);
            mTextViewPr.setTextColor(color);
            mTextViewSbpLevel.setText("");
            mTextViewDbpLevel.setText("");
            mRoundView.setStartValue(0.0F);
            mRoundView.setValue(0.0F);
            mRoundView.setCenterDescriptionColor(color);
            mRoundView.setCenterDescription(getString(R.string.empty_value));

            mConstraintLayoutSbpChange.setVisibility(View.GONE);
            mConstraintLayoutDbpChange.setVisibility(View.GONE);
        }
    }

    /**
     * 显示正在发现历史血压数据
     */
    private void onBpHistoryDiscovering() {
        // Shows the sync banner in its in-progress form, including the do-not-close warning.
        mImageviewBpHistoryRead.setImageResource(R.drawable.ic_sync);
        mTextViewBpHistoryReadTip.setText(R.string.discover_bp_history_data);
        mTextViewBpHistoryReadState.setText(R.string.bp_history_syncing);
        mTextViewBpHistoryReadState.setVisibility(View.VISIBLE);
        mTextViewDoNotClose.setVisibility(View.VISIBLE);
        mConstraintlayoutReadBpHistory.setVisibility(View.VISIBLE);
    }

    /**
     * 显示血压历史读取完成界面
     */
    private void onReadBpHistoryComplete() {
        // Set before the banner appears so a disconnect event in the next 3000 ms leaves it
        // visible; the posted runnable runs on the main thread, then hides the banner and clears
        // both flags.
        mBpHistoryReadCompleteShowing = true;
        mImageviewBpHistoryRead.setImageResource(R.drawable.ic_complete);
        mTextViewBpHistoryReadTip.setText(R.string.read_bp_history_data_complete);
        mTextViewBpHistoryReadState.setVisibility(View.GONE);
        mTextViewDoNotClose.setVisibility(View.GONE);
        mConstraintlayoutReadBpHistory.setVisibility(View.VISIBLE);
        mConstraintlayoutReadBpHistory.postDelayed(new Runnable() {

            @Override
            public void run() {
                mConstraintlayoutReadBpHistory.setVisibility(View.GONE);
                mShowBpHistoryReadComplete = false;
                mBpHistoryReadCompleteShowing = false;
            }
        }, 3000L);
    }

    private void showTargetTip() {
        // While either half of the data has not loaded, the tip's visibility is left unchanged.
        if(mRecentSuccess&&mTargetSuccess) { // 等待所有数据返回后再判断
            if (mBPMeasurementTarget != null && mData != null) {
                mTextViewTargetTip.setVisibility(View.VISIBLE);
                // The target is reached only when both values are at or below it: a reading of
                // 125/85 against a target of 130/80 fails on DBP and shows the unreached tip.
                if (mData.getSbp() <= mBPMeasurementTarget.getSbp() && mData.getDbp() <= mBPMeasurementTarget.getDbp()) {
                    mTextViewTargetTip.setVisibility(View.VISIBLE);
                    mTextViewTargetTip.setText(R.string.reach_target);
                    mTextViewTargetTip.setBackgroundResource(R.drawable.ic_reach_target);
                } else {
                    mTextViewTargetTip.setVisibility(View.VISIBLE);
                    mTextViewTargetTip.setText(R.string.unreach_target);
                    mTextViewTargetTip.setBackgroundResource(R.drawable.ic_unreach_target);
                }
            } else {
                mTextViewTargetTip.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.textview_target, R.id.textview_record, R.id.textview_assessment,
            R.id.imageview_add, R.id.textview_goto_claim, R.id.textview_start_measure,
            R.id.imageview_device, R.id.textview_remind, R.id.text_sbp, R.id.text_dbp,
            R.id.text_pulse})
    public void onClick(View view) {
        // Dispatches all clicks bound by the @OnClick annotation above; most cases only open
        // another screen.
        switch (view.getId()) {
            case R.id.textview_target:
                BpTarget.start(getContext());
                break;
            case R.id.textview_record:
                BpHistory.start(getContext());
                break;
            case R.id.textview_assessment:
                if (mData != null)
                    openAssessmentDialog();
                break;
            case R.id.imageview_add:
                BpAdd.start(getContext());
                break;
            case R.id.textview_goto_claim:
                BpTemp.start(getContext());
                break;
            case R.id.textview_start_measure:
                // IDLE starts a measurement and opens BpNoScreenMeasure; MEASURING removes the
                // host's floating view named "bp" and stops; other states do nothing. The cast
                // requires the host to be a ToolbarActivity.
                if (mMainViewModel.getBpMeasureState().getState() == State.IDLE) {
                    mMainViewModel.startBPMeasure();
                    BpNoScreenMeasure.start(getContext());
                } else if (mMainViewModel.getBpMeasureState().getState() == State.MEASURING) {
                    (((ToolbarActivity) getActivity())).removeFloatingViewByName("bp");
                    mMainViewModel.stopBPMeasure();
                }
                break;
            case R.id.imageview_device:
                // Device info opens only when the device is not disconnected and DeviceUtil
                // reports a no-screen type.
                if (mMainViewModel.getBpMeasureState().getState() != State.DISCONNECTED)
                    if (DeviceUtil.isBpNoScreenType())
                        DeviceInfo.start(getContext());
                break;
            case R.id.textview_remind:
                ReminderList.start(getContext(), 0);
                break;
            case R.id.text_dbp:
            case R.id.text_pulse:
            case R.id.text_sbp:
                // Tapping any value opens the full assessment for the shown record, and only when
                // one exists.
                if (mData != null)
                    BpAssessment.start(getContext(), mData);
                break;
        }
    }

    /**
     * 显示设备已连接初始界面
     */
    private void onBluetoothConnected(String bpDeviceName) {
        // A name containing any entry of the bp_no_screen_type array marks a no-screen device,
        // which shows the start-measure button instead of the tip row; an empty name always uses
        // the tip row.
        boolean isNoScreenDevice = false;
        if (!TextUtils.isEmpty(bpDeviceName)) {
            String[] typeArray = getResources().getStringArray(R.array.bp_no_screen_type);
            for (String type : typeArray) {
                if (bpDeviceName.contains(type)) {
                    isNoScreenDevice = true;
                    break;
                }
            }
        }
        if (isNoScreenDevice) {
            mTextViewStartMeasure.setVisibility(View.VISIBLE);
            mLinearLayoutTip.setVisibility(View.GONE);
        } else {
            mTextViewStartMeasure.setVisibility(View.GONE);
            mLinearLayoutTip.setVisibility(View.VISIBLE);
        }
        // The displayed name comes from preferences, not from the argument; the argument only
        // drives the type and image checks.
        mTextViewDeviceName.setText(PreferenceSource.getBpDevice());
        mTextViewDeviceSate.setText(R.string.connected);
        // The device image depends on whether the passed name contains the "YE698" marker.
        if (bpDeviceName.contains("YE698")) {
            mImageViewDevice.setImageResource(R.drawable.ic_bp_ye698_connected);
        } else {
            mImageViewDevice.setImageResource(R.drawable.ic_bp_device_connected);
        }

        showBattery(PreferenceSource.getBpBattery());
    }

    /**
     * 显示设备已断开连接初始界面
     */
    private void onBluetoothDisconnected() {
        // Also hides the start button, shows the tip row and clears the battery text and icon.
        mTextViewDeviceSate.setText(R.string.disconnected);
        if (PreferenceSource.getBpDevice().contains("YE698")) {
            mImageViewDevice.setImageResource(R.drawable.ic_bp_ye698_disconnected);
        } else {
            mImageViewDevice.setImageResource(R.drawable.ic_bp_device_disconnected);
        }
        mTextViewStartMeasure.setVisibility(View.GONE);
        mLinearLayoutTip.setVisibility(View.VISIBLE);
        mTextViewBattery.setText("");
        mTextViewBattery.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 显示设备电量
     */
    private void showBattery(int battery) {
        // 0 is treated as no known level and leaves the current battery text as it is; above 25 is
        // green and 25 or below is red, so 30 shows "30%" in green.
        if (battery == 0) {
            return;
        } else if (battery > 25) {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.theme_red));
        }
        mTextViewBattery.setText(battery + "%");
        // The icon is picked by level and given explicit bounds, because setCompoundDrawables
        // draws nothing without them.
        Drawable drawable = getContext().getResources().getDrawable(CommonUtil.getBpBatteryIconResource(battery));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTextViewBattery.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 打开点评窗
     */
    private void openAssessmentDialog() {
        // Builds a non-cancelable-on-outside-touch dialog showing the record's assessment text.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.layout_bp_assessment_window);
        dialog.setCanceledOnTouchOutside(false);
        final TextView assessmentView = dialog.findViewById(R.id.textview_assessment);
        TextView ensureView = dialog.findViewById(R.id.textview_ensure);
        if (mData != null) {
            assessmentView.setText(mData.getAssessment());
        }
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button dismisses only while a record is loaded.
                if (mData != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own background show; the width is
        // 90% of the display width, for example 972 px on a 1080 px display.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (size.x * 0.9);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this fragment stops receiving events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        switch (msg.what) {
            case 0:
                // Unless the completion banner's 3-second display is pending, the sync banner is
                // hidden along with the switch to the disconnected view.
                if (msg.arg1 == 102) {
                    if (!mBpHistoryReadCompleteShowing) {
                        mConstraintlayoutReadBpHistory.setVisibility(View.GONE);
                    }
                    onBluetoothDisconnected();
                }
                break;
            case 4100:
                // The battery is shown only for messages about the device BPMManager recognises,
                // whose name is in msg.obj.
                if (BPMManager.isSpecfiedDevice((String) msg.obj)) {
                    showBattery(msg.arg1);
                }
                // falls through to the connection check
            case 2:
                // Reached for what 2 and by fall-through from 4100, where arg1 carried the battery
                // value; the connected view is shown only when arg1 equals 102.
                if (msg.arg1 == 102) {
                    onBluetoothConnected((String) msg.obj);
                }
                break;
            case 208:
            case 8:
                // 先置空，防止显示上一次数据
                mRecentSuccess =false;
                mTargetSuccess =false;
                // The results arrive through the observers, whose success flags let showTargetTip
                // run again once both have loaded.
                mMainViewModel.getLastTwoBpMeasurement();
                mMainViewModel.getMeasureReminderListByType(0);
                mMainViewModel.getBpTarget();
                break;
            case 11:
                // Stored battery is reset to 0 so the next showBattery call from preferences skips
                // it.
                PreferenceSource.setBpBattery(0);
                onBluetoothDisconnected();
                break;
            case 209:
                // The discovering banner appears only when no history read has been recorded
                // before.
                if (PreferenceSource.getBpLastHistoryReadTime() == null) {
                    onBpHistoryDiscovering();
                    mShowBpHistoryReadComplete = true;
                }
                break;
            case 36:
                // The unclaimed count is refreshed on every such event; the completion banner
                // appears only when msg.obj is true and the discovering banner was shown.
                mMainViewModel.getBPMeasurementTempCount();
                if ((boolean) msg.obj && mShowBpHistoryReadComplete) {
                    onReadBpHistoryComplete();
                }
                break;
        }
    }


    private void showChangeValue(TextView changeView, String change) {
        // TextUtil.setText receives the arrow-prefixed text, an 8sp size converted to pixels and
        // the grey text colour; the zero-difference case in initData skips this and sets plain
        // text.
        changeView.setText(TextUtil.setText(
                change,
                DensityUtil.sp2px(getContext(), 8),
                false,
                getResources().getColor(R.color.grey_text), 0, 1, true));
    }

    private void showReminderTip(int time) {
        // The reminder time is split as time / 100 and time % 100, so 1905 gives 19 and 5.
        mTextViewRemindTip.setText(getString(R.string.remind_format, DateUtil.formatTime(time / 100, time % 100)));
        mTextViewRemindTip.setVisibility(View.VISIBLE);
    }

    private String formatMDHME(Date date) {
        // Formats as month, day, 24-hour time and short weekday in the Chinese locale, then
        // rewrites the short weekday prefix "周" to "星期", so a short weekday of 周三 becomes 星期三.
        return new SimpleDateFormat("M月d日 HH:mm EEE", Locale.CHINA).format(date).
                replace("周日", "星期日").
                replace("周", "星期");
    }
}
