/*
 * Shows one stored body-fat measurement as a report screen. `start` launches it with a record id
 * in the "id" extra. `onCreate` binds the views, builds the list adapter and BMI colour bar, then
 * asks `BodyFatDetailPresenter` for that record. The presenter calls back `showData` and
 * `showMember`, which fill the weight ring, level text, BMI, body shape and the detail list.
 * `onNewIntent` repeats the load when the activity is reopened with another id, and tapping the
 * BMI row expands or collapses the BMI bar.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.presenter.data.bodyfat.BodyFatDetailPresenter;
import com.norvefen.uhealth.view.adapter.BodyFatReportAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatDetailView;
import com.norvefen.uhealth.view.widget.CircleProgress;
import com.norvefen.uhealth.view.widget.ColorBar;

public class BfReport extends ToolbarActivity implements BodyFatDetailView {
	private static final String TAG = BfReport.class.getSimpleName();

	@BindView(R.id.scroll_view)
	NestedScrollView mScrollView;
	@BindView(R.id.list_detail)
	RecyclerView mDetail;
	@BindView(R.id.label_weight)
	TextView mLabelWeight;
	@BindView(R.id.text_time)
	TextView mMeasureTime;
	@BindView(R.id.text_weight)
	TextView mWeight;
	@BindView(R.id.progress_weight)
	CircleProgress circleProgress;
	@BindView(R.id.text_level)
	TextView mWeightLevel;

	@BindView(R.id.text_bmi)
	TextView mBmi;
	@BindView(R.id.text_shape)
	TextView mShape;
	@BindView(R.id.img_bmi_more)
	ImageView mBmiMore;
	@BindView(R.id.img_bmi_more_arrow)
	ImageView mBmiMoreBottom;
	@BindView(R.id.bar_bmi)
	ColorBar mBmiBar;

	private BodyFatReportAdapter mAdapter;

	private DialogUtil dialogUtil;

	private BodyFatDetailPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initViews();
		presenter = new BodyFatDetailPresenter(this);
		presenter.attachView(this);
		presenter.getData(getIntent().getStringExtra("id"));
		dialogUtil = new DialogUtil(this);
	}

	/**
	 * Runs again from `onNewIntent`, so each new record gets a fresh adapter. The BMI bar is split
	 * at the BMI standard bounds and coloured from the `bmi_color` array.
	 */
	private void initViews() {
		mAdapter = new BodyFatReportAdapter(this);
		mDetail.setAdapter(mAdapter);
		mBmiBar.setFragments(BodyFatUtil.Standards.bmi,
				CommonUtil.getColorArray(getResources().getStringArray(R.array.bmi_color)));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initViews();
		presenter.getData(intent.getStringExtra("id"));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bf_report;
	}

	@Override
	protected int getTitleId() {
		return R.string.body_fat_report;
	}

	@Override
	public boolean translucentStatus() {
		return true;
	}

	@Override
	public void showData(BodyFat bodyFat) {
		// 根据体重等级设置体重字体颜色
		String weightLevel = bodyFat.getWeightLevel();
		// The weight level must be a decimal number string, or parsing fails. Any level above 1
		// shares the "weight_level_4" colour. For example, "3" becomes "4", while "0" and "1" keep
		// their own colour.
		int weightLevelStr = Integer.valueOf(weightLevel);
		if (weightLevelStr > 1) {
			weightLevel = "4";
		}
		int mColor = ContextCompat.getColor(this, ResourceUtil.getColorId(this, "weight_level_" + weightLevel));
		mAdapter.setData(bodyFat, bodyFat.getSex(), bodyFat.getAge(), bodyFat.getHeight());
		mWeight.setText(String.valueOf(bodyFat.getWeight()));
		mWeight.setTextColor(mColor);
		mWeightLevel.setText(BodyFatUtil.getWeightLevel(bodyFat.getWeightLevel()));
		mMeasureTime.setText(DateUtil.formatYMDHMS(bodyFat.getMeasureTime()));
		mBmi.setText(String.valueOf(bodyFat.getBmi()));
		// The body shape needs a fat reading. Records with zero or negative fat show a fixed
		// placeholder text instead.
		if (bodyFat.getFat() > 0) {
			mShape.setText(BodyFatUtil.getBodyShape(bodyFat.getBmiLevel(), bodyFat.getFatLevel()));
		} else {
			mShape.setText("未知");
		}
		mBmiBar.setDisplayText(String.valueOf(bodyFat.getBmi()));
		mBmiBar.setValue(bodyFat.getBmi());
		// The last entry of the height-based weight array is treated as 100% of the ring. For
		// example, weight 60 against a last entry of 80 gives 60 / 80 × 100 = 75.
		float[] weightArray = BodyFatUtil.getWeightArray(bodyFat.getHeight());
		circleProgress.setProgressColor(mColor);
		circleProgress.setProgress(bodyFat.getWeight() / weightArray[weightArray.length - 1] * 100);
	}

	@Override
	public void showMember(String nickname) {
		// Fills the nickname into the "someone's weight" string resource as its format argument.
		mLabelWeight.setText(getString(R.string.someone_s_weight, nickname));
	}

	@Override
	public void deleteSuccess() {
	}

	@OnClick(R.id.layout_bmi)
	void onBmiClick() {
		if (mBmiBar.getVisibility() == View.GONE) {
			mBmiBar.setVisibility(View.VISIBLE);
			mBmiMore.setImageResource(R.drawable.ic_up);
			mBmiMoreBottom.setVisibility(View.VISIBLE);
			// The scroll is delayed 150 ms so the newly shown bar is laid out first. That way the
			// full scroll reaches the new bottom.
			mScrollView.postDelayed(() -> {
				// 自动向下滑动一些距离
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}, 150);
		} else {
			mBmiBar.setVisibility(View.GONE);
			mBmiMoreBottom.setVisibility(View.GONE);
			mBmiMore.setImageResource(R.drawable.ic_down);
		}
	}

	private void showDeleteConfirmDialog(String id) {
		dialogUtil.getConfirmDialog(getString(R.string.confirm_delete_record), (dialog, which) -> {
					presenter.deleteData(id);
					dialog.dismiss();
				}
		).show();
	}

	/**
	 * Builds the launch intent. `onCreate` and `onNewIntent` read the id back from the same "id"
	 * extra key.
	 */
	public static void start(Context context, String id) {
		Logger.i(TAG, "strat");
		Intent intent = new Intent(context, BfReport.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
}
