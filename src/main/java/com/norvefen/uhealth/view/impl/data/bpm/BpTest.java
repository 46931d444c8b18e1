/*
 * Screen for entering a blood pressure reading by hand, where the systolic, diastolic and pulse
 * fields all feed one BPMeasurement that is graded again and redrawn after every edit. onCreate
 * seeds that measurement with zeros, the current time and the current family member, then sets up
 * the view model, draws the screen and attaches the text watchers. Each later change writes into
 * mBpMeasurement first and then calls initView, which repaints the gauge, level labels and icons
 * from that object alone. The changes come from typed values, the flag icons and the chosen date.
 * Saving takes the member selected in the page switcher and passes the measurement to the view
 * model, and the screen closes when a result is posted.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.DatePickerDialog;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.vm.result.BpMeasureResultViewModel;

import java.util.Date;

public class BpTest extends ToolbarActivity {

    @BindView(R.id.pageswitcher)
    PageSwitcher mPageSwitcher;

    @BindView(R.id.roundview)
    RoundView mRoundView;

    @BindView(R.id.text_sbp)
    EditText mTextViewSbp;

    @BindView(R.id.text_dbp)
    EditText mTextViewDbp;

    @BindView(R.id.iamgeview_info)
    ImageView mImageViewInfo;

    @BindView(R.id.imageview)
    ImageView mImageView;

    @BindView(R.id.imageview_heart)
    ImageView mImageViewHeart;

    @BindView(R.id.imageview_person)
    ImageView mImageViewPerson;

    @BindView(R.id.imageview_ok)
    ImageView mImageViewOk;

    @BindView(R.id.textview_sbp_level)
    TextView mTextViewSbpLevel;

    @BindView(R.id.textview_dbp_level)
    TextView mTextViewDbpLevel;

    @BindView(R.id.text_pulse)
    EditText mTextViewPulse;

    @BindView(R.id.textview_date)
    TextView mTextViewDate;

    /**
     * The single measurement being edited, shared by the watchers, the click handler and initView.
     * onCreate replaces this instance before any other code here reads it.
     */
    private BPMeasurement mBpMeasurement = new BPMeasurement();

    private BpMeasureResultViewModel mBpMeasureResultViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting from 0/0 with pulse 0 means the first initView draws whatever level
        // getPressureLevel gives for zero pressures. The member id is only a default until save
        // overwrites it with the switcher's selection.
        mBpMeasurement = new BPMeasurement();
        mBpMeasurement.setDbp(0);
        mBpMeasurement.setSbp(0);
        mBpMeasurement.setPulseRate(0);
        mBpMeasurement.setMeasureTime(new Date());
        mBpMeasurement.setLevel(CommonUtil.getPressureLevel(0, 0));
        mBpMeasurement.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        // Watchers are added after the first initView, so the initial draw does not pass through
        // afterTextChanged.
        initViewModel();
        initView();
        addTextViewWatcher(mTextViewSbp);
        addTextViewWatcher(mTextViewDbp);
        addTextViewWatcher(mTextViewPulse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the family observer push a fresh list into mPageSwitcher,
        // for example after returning from AddMember.
        mBpMeasureResultViewModel.getFamilyMembers();
    }

    // 初始化ViewModel
    private void initViewModel() {
        mBpMeasureResultViewModel = new ViewModelProvider(this).get(BpMeasureResultViewModel.class);
        // Any posted result closes the screen; the value it carries is not inspected.
        mBpMeasureResultViewModel.getResult().observe(this, result -> finish());
        mBpMeasureResultViewModel.getFamily().observe(this, members -> mPageSwitcher.setData(members));
    }

    /**
     * Reads only mBpMeasurement and sets view state from it, which is why every change path calls
     * it again instead of updating single views.
     */
    private void initView() {
        float end;
        float start;
        // Maps the overall level code to a one-unit arc on the round view, for example level "4"
        // gives start 3 and end 4. Any code not listed falls to the 0 to 1 segment.
        switch (mBpMeasurement.getLevel()) {
            case "1":
                start = 1;
                end = 2;
                break;
            case "3":
                start = 2;
                end = 3;
                break;
            case "4":
                start = 3;
                end = 4;
                break;
            case "5":
                start = 4;
                end = 5;
                break;
            default:
                start = 0;
                end = 1;
                break;
        }
        mRoundView.setStartValue(start);
        mRoundView.setValue(end);
        mRoundView.setCenterDescription(getString(CommonUtil.getBpLevelResource(mBpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionColor(getResources().getColor(CommonUtil.getBpColorResource(mBpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionBackground(getResources().getColor(CommonUtil.getBpBackgroundColor(mBpMeasurement.getLevel())));
        // Systolic and diastolic are each graded on their own through getSbpLevel and getDbpLevel,
        // separately from the combined level shown in the gauge centre.
        mTextViewSbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getSbpLevel(mBpMeasurement.getSbp())));
        mTextViewSbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getSbpLevel(mBpMeasurement.getSbp()))));
        mTextViewSbpLevel.setBackgroundResource(CommonUtil.getBpBackground(CommonUtil.getSbpLevel(mBpMeasurement.getSbp())));
        mTextViewDbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getDbpLevel(mBpMeasurement.getDbp())));
        mTextViewDbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getDbpLevel(mBpMeasurement.getDbp()))));
        mTextViewDbpLevel.setBackgroundResource(CommonUtil.getBpBackground(CommonUtil.getDbpLevel(mBpMeasurement.getDbp())));
        mTextViewDate.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(mBpMeasurement.getMeasureTime())));
        mImageViewInfo.setOnClickListener(new View.OnClickListener() {
            // The toggle state lives inside this listener: the first click shows mImageView, the
            // second hides it, and so on.
            private boolean mShow = true;

            @Override
            public void onClick(View view) {
                if (mShow) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
                mShow =! mShow;
            }
        });
        // Icons are only disabled here and nothing in this class enables them again, so once a
        // flag reads true its icon stays disabled for the life of the screen.
        if (mBpMeasurement.isBodyMovementDetected()) {
            mImageViewPerson.setEnabled(false);
        }
        if (mBpMeasurement.isCuffTooLoose()) {
            mImageViewOk.setEnabled(false);
        }
        if (mBpMeasurement.isIrregularPulse()) {
            mImageViewHeart.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_test;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_measure;
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.imageview_heart, R.id.imageview_person, R.id.imageview_ok, R.id.textview_add_member,
         R.id.button_save, R.id.button_cancel, R.id.textview_date})
    public void save(View v) {
        switch (v.getId()) {
            case R.id.imageview_heart:
                // Each flag icon only ever sets its flag to true, then repaints so initView can
                // disable the matching icon.
                mBpMeasurement.setIrregularPulse(true);
                initView();
                break;
            case R.id.imageview_person:
                mBpMeasurement.setBodyMovement(true);
                initView();
                break;
            case R.id.imageview_ok:
                mBpMeasurement.setCuffFit(true);
                initView();
                break;
            case R.id.textview_date:
                // Captured at click time and used only for its seconds. Picking 09:30 after a
                // click made at second 42 stores 09:30:42.
                Date date = new Date();
                DialogUtil.showDatePickerDialog(this, new Date(), R.string.select_time, true, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, int hour, int minute) {
                        Date chosen = DateUtil.getDate(year, month, day, hour, minute, date.getSeconds());
                        mBpMeasurement.setMeasureTime(chosen);
                        mTextViewDate.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(chosen)));
                        initView();
                    }
                });
                break;
            case R.id.button_save:
                // Saving is refused without a selected member; otherwise the switcher's member
                // replaces the id seeded in onCreate.
                if (mPageSwitcher.getSelected() == null) {
                    showMessage(R.string.tip_bind_member_empty);
                    return;
                }
                mBpMeasurement.setMemberId(mPageSwitcher.getSelected().getId());
                mBpMeasureResultViewModel.save(mBpMeasurement);
                break;
            case R.id.button_cancel:
                finish();
                break;
            case R.id.textview_add_member:
                AddMember.start(this, true);
                break;
            default:
                //    do nothing
        }
    }

    /**
     * Every watcher re-reads all three fields, not just its own, so an edit in any one of them
     * recomputes the measurement from the current values of all three.
     */
    private void addTextViewWatcher(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a field writes "0" back. That setText re-enters afterTextChanged with
                // "0", which then takes the normal path and stores the zero, so a field never
                // stays empty.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    textView.setText("0");
                    return;
                }
                int pulse;
                if (mTextViewPulse.getText() == null || TextUtils.isEmpty(mTextViewPulse.getText().toString())) {
                    pulse = 0;
                } else {
                    pulse = Integer.valueOf(mTextViewPulse.getText().toString());
                }
                int sbp;
                if (mTextViewSbp.getText() == null || TextUtils.isEmpty(mTextViewSbp.getText().toString())) {
                    sbp = 0;
                } else {
                    sbp = Integer.valueOf(mTextViewSbp.getText().toString());
                }
                int dbp;
                if (mTextViewDbp.getText() == null || TextUtils.isEmpty(mTextViewDbp.getText().toString())) {
                    dbp = 0;
                } else {
                    dbp = Integer.valueOf(mTextViewDbp.getText().toString());
                }
                mBpMeasurement.setSbp(sbp);
                mBpMeasurement.setDbp(dbp);
                mBpMeasurement.setPulseRate(pulse);
                // The level depends on sbp and dbp only; the pulse is stored but does not affect
                // grading.
                mBpMeasurement.setLevel(CommonUtil.getPressureLevel(sbp, dbp));
                initView();
            }
        });
    }

    /**
     * Starts the screen with no extras, so all initial state comes from onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BpTest.class);
        context.startActivity(intent);
    }
}
