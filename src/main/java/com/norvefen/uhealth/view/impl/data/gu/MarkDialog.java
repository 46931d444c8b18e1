/*
 * Bottom dialog where the user picks a measurement time point and a medicine option, then confirms
 * them back through CallBack. show creates the dialog and attaches the callback and the starting
 * choices as arguments. initView reads those arguments, highlights the starting tabs and wires the
 * tab clicks that update mMeasurePoint, mMedicine and mSelectIndex. The sure button reports all
 * three and closes the dialog, while the close icon dismisses without reporting.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.DialogGuMarkBinding;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

import java.util.Date;

public class MarkDialog extends BaseBottomDialogFragment<DialogGuMarkBinding> {

  private DialogGuMarkBinding mBinding;

  /**
   * Index into timeArr for the chosen time point, or 7 when the fourth tab is chosen; -1 until
   * initView runs.
   */
  private int mMeasurePoint = -1;
  /**
   * 0 or 1 for the chosen medicine tab. It keeps the passed value, possibly -1, until a tab is
   * tapped.
   */
  private int mMedicine = -1;

  /**
   * Which of the four measure tabs is highlighted, 0 to 3, or -1 for none; selectMeasureTab keeps
   * it in step.
   */
  private int mSelectIndex = -1;
  /**
   * Seven time points in order. Tabs 0 to 2 show a window of three consecutive entries around
   * mMeasurePoint, wrapping at both ends.
   */
  private int[] timeArr = {R.string.fasting, R.string.after_breakfast, R.string.before_lunch,
      R.string.after_lunch, R.string.before_dinner,
      R.string.after_dinner, R.string.before_sleep};


  @Override
  public DialogGuMarkBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    return DialogGuMarkBinding.inflate(inflater, container, false);
  }

  @Override
  public void initView(DialogGuMarkBinding viewBinding) {
    super.initView(viewBinding);
    mBinding = viewBinding;
    mBinding.textviewSure.setOnClickListener(view -> {
      if (mCallBack != null) {
        mCallBack.sure(mMeasurePoint, mMedicine, mSelectIndex);
      }
      dismiss();
    });
    mBinding.imageviewClose.setOnClickListener(view -> {
      dismiss();
    });
    // A passed measurePoint of -1 means none was chosen, so the point closest to the current time,
    // from CommonUtil, is used instead.
    int measurePoint = getArguments().getInt("measurePoint");
    int medicinePoint = getArguments().getInt("medicinePoint");
    mMedicine = medicinePoint;
    mSelectIndex = getArguments().getInt("selectIndex");
    if (measurePoint == -1) {
      mMeasurePoint = CommonUtil.getClosestMeasurePoint(new Date());
    } else {
      mMeasurePoint = measurePoint;
    }
    selectMeasureTab(mSelectIndex);
    // Captured once as the centre of the three-entry window. The tab handlers compute from this
    // fixed value rather than from mMeasurePoint, so repeated taps never shift the window. For
    // example, centre 0 shows before sleep (6), fasting (0) and after breakfast (1).
    int currentArrIndex = mMeasurePoint;
    mBinding.textviewMeasureState1.setText(timeArr[currentArrIndex]);
    int indexFront = currentArrIndex - 1;
    mBinding.textviewMeasureState0.setText(indexFront < 0 ? timeArr[timeArr.length - 1] : timeArr[indexFront]);
    int indexBack = currentArrIndex + 1;
    mBinding.textviewMeasureState2.setText(indexBack > (timeArr.length - 1) ? timeArr[0] : timeArr[indexBack]);
    selectMedicineTab(medicinePoint);

    // Tapping the left tab picks the previous point, wrapping index -1 to 6.
    mBinding.textviewMeasureState0.setOnClickListener(view -> {
      selectMeasureTab(0);
      mMeasurePoint = currentArrIndex - 1;
      if (mMeasurePoint < 0) {
        mMeasurePoint = timeArr.length - 1;
      }
    });
    mBinding.textviewMeasureState1.setOnClickListener(view -> {
      selectMeasureTab(1);
      mMeasurePoint = currentArrIndex;
    });
    // Tapping the right tab picks the next point, wrapping 7 to 0.
    mBinding.textviewMeasureState2.setOnClickListener(view -> {
      selectMeasureTab(2);
      mMeasurePoint = currentArrIndex + 1;
      if (mMeasurePoint > (timeArr.length - 1)) {
        mMeasurePoint = 0;
      }
    });
    // The fourth tab records 7, a value outside timeArr's index range, so it never shares a value
    // with the three window tabs.
    mBinding.textviewMeasureState3.setOnClickListener(view -> {
      selectMeasureTab(3);
      mMeasurePoint = 7;
    });

    mBinding.textviewMedicineState0.setOnClickListener(view -> {
      selectMedicineTab(0);
      mMedicine = 0;
    });
    mBinding.textviewMedicineState1.setOnClickListener(view -> {
      selectMedicineTab(1);
      mMedicine = 1;
    });
  }

  /**
   * Restyles all four measure tabs as unselected, then highlights index and stores it in
   * mSelectIndex; -1 changes nothing. Views are found by composed names such as
   * textview_measure_state_2 through ResourceUtil.getId, so the layout ids must follow that
   * pattern.
   */
  private void selectMeasureTab(int index) {
    if (index == -1) {
      return;
    }
    for (int i = 0; i < 4; i++) {
      TextView textview = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_measure_state_" + i));
      ImageView imageview = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_measure_state_" + i));
      textview.setTextColor(Color.parseColor("#333333"));
      textview.setBackgroundResource(R.drawable.bg_f7f7f7_6);
      imageview.setVisibility(View.GONE);
    }
    TextView textview = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_measure_state_" + index));
    ImageView imageview = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_measure_state_" + index));
    textview.setTextColor(Color.parseColor("#44BD8D"));
    textview.setBackgroundResource(R.drawable.bg_ebfaf4_6);
    imageview.setVisibility(View.VISIBLE);
    mSelectIndex = index;
  }

  /**
   * Same as selectMeasureTab for the two medicine options, but it records nothing. Callers set mMedicine
   * themselves.
   */
  private void selectMedicineTab(int index) {
    if (index == -1) {
      return;
    }
    for (int i = 0; i < 2; i++) {
      TextView textview = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_medicine_state_" + i));
      ImageView imageview = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_medicine_state_" + i));
      textview.setTextColor(Color.parseColor("#333333"));
      textview.setBackgroundResource(R.drawable.bg_f7f7f7_6);
      imageview.setVisibility(View.GONE);
    }
    TextView textview = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_medicine_state_" + index));
    ImageView imageview = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_medicine_state_" + index));
    textview.setTextColor(Color.parseColor("#44BD8D"));
    textview.setBackgroundResource(R.drawable.bg_ebfaf4_6);
    imageview.setVisibility(View.VISIBLE);
  }


  /**
   * 弹窗
   */
  public static MarkDialog show(FragmentManager fragmentManager, int measurePoint, int medicinePoint, int selectIndex, CallBack callBack) {
    // The callback and arguments are set on this instance right after show() is called. initView
    // reads all three argument keys, so they must be present.
    MarkDialog markDialog = new MarkDialog();
    markDialog.show(fragmentManager, markDialog.getClass().getSimpleName());
    markDialog.setCallBack(callBack);
    Bundle bundle = new Bundle();
    bundle.putInt("measurePoint", measurePoint);
    bundle.putInt("medicinePoint", medicinePoint);
    bundle.putInt("selectIndex", selectIndex);
    markDialog.setArguments(bundle);
    return markDialog;
  }


  /**
   * May stay null, so the sure handler checks it before calling.
   */
  private CallBack mCallBack;

  public void setCallBack(CallBack callBack) {
    this.mCallBack = callBack;
  }

  /**
   * Receives the time point index (or 7), the medicine option and the highlighted measure tab when
   * the user confirms.
   */
  public interface CallBack {
    void sure(int measurePoint, int medicinePoint, int selectIndex);
  }
}
