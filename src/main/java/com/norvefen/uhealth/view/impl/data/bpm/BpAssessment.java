/*
 * Shows one stored blood-pressure measurement, received as a serialized extra. initView turns the
 * overall level into a start and end value for a RoundView arc and a labelled, coloured centre
 * text. It also rates systolic and diastolic separately and shows pulse and the formatted time.
 * Status icons depend on the data source and the measurement's flags. The @BindView fields are
 * filled by BpAssessment_ViewBinding.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.RoundView;

public class BpAssessment extends ToolbarActivity {
    /**
     * Filled from the layout by BpAssessment_ViewBinding before initView uses them.
     */
    @BindView(R.id.roundview)
    RoundView mRoundView;
    @BindView(R.id.text_sbp)
    TextView mTextViewSbp;
    @BindView(R.id.text_dbp)
    TextView mTextViewDbp;
    @BindView(R.id.imageview_heart)
    ImageView mImageViewHeart;
    @BindView(R.id.imageview_person)
    ImageView mImageViewPerson;
    @BindView(R.id.imageview_ok)
    ImageView mImageViewOk;
    @BindView(R.id.imageview_atrial)
    ImageView mImageViewAtrial;
    @BindView(R.id.textview_sbp_level)
    TextView mTextViewSbpLevel;
    @BindView(R.id.textview_dbp_level)
    TextView mTextViewDbpLevel;
    @BindView(R.id.text_pulse)
    TextView mTextViewPulse;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.textview_assessment)
    TextView mTextViewAssessment;

    /**
     * The measurement goes in as a Serializable extra named "data", which initView reads back and
     * casts.
     */
    public static void start(Context activity, BPMeasurement bean) {
        Intent intent = new Intent(activity, BpAssessment.class);
        intent.putExtra("data", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        BPMeasurement bpMeasurement = (BPMeasurement) getIntent().getSerializableExtra("data");
        float startValue = 0.0f;
        float endValue = 0.0f;
        // Levels "0" to "2" share the arc from 1.1 to 1.9; "3" to "5" take later bands, e.g. "4"
        // gives 3.1 to 3.9. Any other value gives 0.0 to 0.9.
        switch (bpMeasurement.getLevel()) {
            case "0":
                startValue = 1.1f;
                endValue = 1.9f;
                break;
            case "1":
                startValue = 1.1f;
                endValue = 1.9f;
                break;
            case "2":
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
                endValue = 5.0f;
                break;
            default:
                startValue = 0.0f;
                endValue = 0.9f;
                break;
        }
        mRoundView.setStartValue(startValue);
        mRoundView.setValue(endValue);
        // Label, text colour and background of the centre all come from the overall level, not
        // from the separate systolic or diastolic ratings.
        mRoundView.setCenterDescription(getString(CommonUtil.getBpLevelResource(bpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionColor(getResources().getColor(CommonUtil.getBpColorResource(bpMeasurement.getLevel())));
        mRoundView.setCenterDescriptionBackground(getResources().getColor(CommonUtil.getBpBackgroundColor(bpMeasurement.getLevel())));
        mTextViewSbp.setText("" + bpMeasurement.getSbp());
        // Systolic is rated alone through getSbpLevel, and that level picks both label and colour;
        // diastolic does the same below.
        mTextViewSbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getSbpLevel(bpMeasurement.getSbp())));
        mTextViewSbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getSbpLevel(bpMeasurement.getSbp()))));
        mTextViewDbp.setText("" + bpMeasurement.getDbp());
        mTextViewDbpLevel.setText(CommonUtil.getBpLevelResource(CommonUtil.getDbpLevel(bpMeasurement.getDbp())));
        mTextViewDbpLevel.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(CommonUtil.getDbpLevel(bpMeasurement.getDbp()))));
        mTextViewPulse.setText("" + bpMeasurement.getPulseRate());
        // The measurement time is formatted as month, day, hour and minute and placed into the
        // measure_time_format string.
        mTextViewDate.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(bpMeasurement.getMeasureTime())));
        // Icons are only considered when a data source is set; otherwise person, OK and heart are
        // hidden.
        if (!TextUtils.isEmpty(bpMeasurement.getDataSource())) {
            if (bpMeasurement.isBodyMovementDetected()) {
                mImageViewPerson.setVisibility(View.VISIBLE);
            }
            // A loose cuff shows the red OK icon first. Otherwise data source "1", the value
            // BPManual gives to typed entries, hides the icon, and any other source shows it.
            if (bpMeasurement.isCuffTooLoose()) {
                mImageViewOk.setImageResource(R.drawable.ic_ok_red);
            } else if (bpMeasurement.getDataSource().equals("1")) {
                    mImageViewOk.setVisibility(View.GONE);
            } else {
                mImageViewOk.setVisibility(View.VISIBLE);
            }
            if (bpMeasurement.isIrregularPulse()) {
                mImageViewHeart.setVisibility(View.VISIBLE);
            }
            if (bpMeasurement.isAtrialFibrillationDetection()) {
                mImageViewAtrial.setVisibility(View.VISIBLE);
            }
        } else {
            mImageViewPerson.setVisibility(View.GONE);
            mImageViewOk.setVisibility(View.GONE);
            mImageViewHeart.setVisibility(View.GONE);
        }
        // The assessment text is shown as stored in the measurement, not derived here.
        mTextViewAssessment.setText(bpMeasurement.getAssessment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_assessment;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_history;
    }
}
