/*
 * Runs a body fat scale measurement screen. start passes a scale serial and a type. onCreate picks
 * a presenter by that type and starts its BLE service, and the presenter then calls back through
 * the BodyFatMeasureView methods. The screen switches between a tip block and a result block: the
 * member, start and error callbacks show the tip block with a step text, and onMeasureFinished
 * shows the results, animates the BMI bar and refills the detail list. A spinning circle runs from
 * onMeasureStart until an error, a result or a disconnect clears it.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.presenter.data.bodyfat.AbstractBodyFatMeasurePresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatMeasureView;
import com.norvefen.uhealth.view.widget.ColorBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体脂秤测量（旧版）：选择成员、上秤测量，显示体重、体脂率、评分、BMI 与各项指标。Views are bound
 * by BodyFatMeasure_ViewBinding; the measuring header (body_fat_header) sits above the detail list.
 */
public class BodyFatMeasure extends ToolbarActivity implements BodyFatMeasureView {

    /**
     * Gets the marker and comment arrays in onCreate and is then animated to each measured BMI.
     */
    ColorBar mBmi;
    TextView mTextWeight;
    TextView mTextTarget;
    TextView mTextCompare;
    TextView mTextScore;
    TextView mTextFatRate;
    TextView mTextBmi;
    TextView mTextBmiRemark;
    ImageView mMeasureCircle;
    ViewGroup mLayoutResult;
    ViewGroup mLayoutTip;
    TextView mTextStep;
    TextView mTextStepTip;
    TextView mWeightLabel;

    private AbstractBodyFatMeasurePresenter presenter;
    private ExpandableListView mDetail;
    /**
     * Rows of the detail list, each a map with the keys name and value. The adapter reads this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    private final List<Map<String, String>> mDetailRows = new ArrayList<>();
    private SimpleExpandableListAdapter mDetailAdapter;

    /**
     * The extras written here, sn and type, are read back in onCreate, where a missing type falls
     * back to 0.
     */
    public static void start(Context context, String sn, int type) {
        Intent intent = new Intent(context, BodyFatMeasure.class);
        intent.putExtra("sn", sn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initActivityView() {
        setContentView(R.layout.body_fat_measure);
        mDetail = findViewById(R.id.list_detail);
        // The header is inflated against the list's parent so it takes that parent's layout
        // params. It is then inserted at the list's own index, which puts it directly above the
        // list and moves the list one place down.
        ViewGroup parent = (ViewGroup) mDetail.getParent();
        View header = getLayoutInflater().inflate(R.layout.body_fat_header, parent, false);
        parent.addView(header, parent.indexOfChild(mDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBmi.setMarkers(getResources().getStringArray(R.array.bmi_marker));
        mBmi.setComments(getResources().getStringArray(R.array.bmi_comment));
        List<List<Map<String, String>>> children = new ArrayList<>();
        // Each group row shows name in text1 and value in text2. The child list is empty and
        // getChildrenCount returns 0, so no group ever expands.
        mDetailAdapter = new SimpleExpandableListAdapter(this, mDetailRows, android.R.layout.simple_expandable_list_item_2,
                new String[]{"name", "value"}, new int[]{android.R.id.text1, android.R.id.text2},
                children, android.R.layout.simple_list_item_1, new String[]{}, new int[]{}) {
            @Override
            public int getChildrenCount(int groupPosition) {
                return 0;
            }
        };
        mDetail.setAdapter(mDetailAdapter);
        // The presenter is read when the row is clicked, not here, so the assignment below is in
        // place by then. The member dialog opens only when the presenter allows a change and
        // already has a member, and the chosen member goes to presenter.setMember.
        findViewById(R.id.layout_member).setOnClickListener(v -> {
            if (presenter.canChangeUser() && presenter.getMember() != null) {
                ChooseMemberDialogFragment.show(getSupportFragmentManager(), presenter.getMember().getId(), presenter::setMember);
            }
        });
        // The presenter gets the view first, then the serial from the intent, then its onCreate,
        // and only after that starts the BLE service.
        presenter = AbstractBodyFatMeasurePresenter.getByType(this, getIntent().getIntExtra("type", 0));
        presenter.attachView(this);
        presenter.setSn(getIntent().getStringExtra("sn"));
        presenter.onCreate();
        presenter.startBleService();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMemberSet(FamilyMember member) {
        ((TextView) findViewById(R.id.text_name)).setText(member.getNickName());
        showTip("请赤脚站上体脂秤", "测量时请保持静止");
    }

    @Override
    public void onMemberNull() {
        finish();
    }

    @Override
    public void onMeasureStart() {
        showTip("正在测量…", "请保持静止，不要离开体脂秤");
        // Pivots at the view's own centre (0.5 of width and height) and makes one full turn every
        // 1500 ms. It repeats until clearAnimation, and the linear interpolator keeps the speed
        // constant.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mMeasureCircle.startAnimation(rotate);
    }

    @Override
    public void onMeasureError() {
        mMeasureCircle.clearAnimation();
        showTip("测量失败", "请重新站上体脂秤");
    }

    @Override
    public void onMeasureFinished(BodyFat bodyFat) {
        mMeasureCircle.clearAnimation();
        mLayoutTip.setVisibility(View.GONE);
        mLayoutResult.setVisibility(View.VISIBLE);
        mWeightLabel.setText("体重(kg)");
        // Values are shown to one decimal: a weight of 62.44 shows as 62.4, and in the lines below
        // %% prints a literal percent sign, so a fat of 21.5 shows as 21.5%.
        mTextWeight.setText(String.format("%.1f", bodyFat.getWeight()));
        mTextFatRate.setText(String.format("%.1f%%", bodyFat.getFat()));
        mTextScore.setText(String.valueOf(bodyFat.getScore()));
        mTextBmi.setText(String.format("%.1f", bodyFat.getBmi()));
        mBmi.animate(bodyFat.getBmi());
        // The remark comes from the same bmi_comment array given to the bar. bmiLevel picks the
        // index, and Math.min caps it at the last entry, so a level past the array's end shows the
        // last comment.
        String[] comments = getResources().getStringArray(R.array.bmi_comment);
        int level = bmiLevel(bodyFat.getBmi());
        mTextBmiRemark.setText(comments[Math.min(level, comments.length - 1)]);
        // Old rows are dropped first so a second measurement replaces the list instead of adding
        // to it; notifyDataSetChanged at the end redraws it.
        mDetailRows.clear();
        addDetail("体脂率", String.format("%.1f%%", bodyFat.getFat()));
        addDetail("水分", String.format("%.1f%%", bodyFat.getWater()));
        addDetail("肌肉量", String.format("%.1fkg", bodyFat.getMuscle()));
        addDetail("骨量", String.format("%.1fkg", bodyFat.getBones()));
        addDetail("内脏脂肪等级", String.valueOf(bodyFat.getVisceralFat()));
        addDetail("基础代谢", bodyFat.getBmr() + "kcal");
        addDetail("身体年龄", String.valueOf(bodyFat.getBodyAge()));
        mDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Maps BMI to an index by half-open bands: below 18.5 is 0, 18.5 up to below 24 is 1, 24 up to
     * below 28 is 2, and 28 and up is 3. For example, 23.9 gives 1 and 24.0 gives 2.
     */
    private static int bmiLevel(float bmi) {
        return bmi < 18.5f ? 0 : bmi < 24f ? 1 : bmi < 28f ? 2 : 3;
    }

    private void addDetail(String name, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        row.put("value", value);
        mDetailRows.add(row);
    }

    @Override
    public void onBleDisconnected() {
        // Stops the spinner but leaves whichever tip or result block is showing.
        mMeasureCircle.clearAnimation();
        showToast("体脂秤已断开，正在重新搜索");
    }

    @Override
    public void showInputMemberInfoDialog(String memberId) {
        InputUserInfoDialog.show(getSupportFragmentManager(), memberId, presenter::setMember);
    }

    @Override
    public void compareLast(String compareInfo) {
        // Wraps the presenter's text as given, so -0.8 shows as 较上次 -0.8kg.
        mTextCompare.setText("较上次 " + compareInfo + "kg");
    }

    /**
     * Shows the tip block and hides the result block; the member, start and error callbacks all go
     * through here.
     */
    private void showTip(String step, String tip) {
        mLayoutTip.setVisibility(View.VISIBLE);
        mLayoutResult.setVisibility(View.GONE);
        mTextStep.setText(step);
        mTextStepTip.setText(tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.body_fat_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.body_fat_measure;
    }
}
