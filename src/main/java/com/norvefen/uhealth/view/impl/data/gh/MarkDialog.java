/*
 * A bottom dialog for choosing a measurement time and a medicine state, which reports them to a
 * CallBack when confirmed. show starts the dialog and then sets the callback and arguments;
 * initView reads those arguments, so they must be in place by the time the view is built. Three
 * time tabs show the slot closest to now and its neighbours in timeArr, wrapping at both ends, and
 * a fourth tab sets slot 7, one past timeArr's last index. mMeasurePoint holds the chosen slot,
 * mSelectIndex the highlighted tab and mMedicine the medicine tab, and all three go to
 * CallBack.sure.
 */
package com.norvefen.uhealth.view.impl.data.gh;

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
    private CallBack mCallBack;
    /**
     * -1 means not chosen. selectMeasureTab and selectMedicineTab ignore -1, so nothing is highlighted.
     */
    private int mMeasurePoint = -1;
    private int mMedicine = -1;
    private int mSelectIndex = -1;
    /**
     * Seven time-slot labels, indexed by the value CommonUtil.getClosestMeasurePoint returns;
     * neighbour lookups wrap from 6 to 0 and from 0 to 6.
     */
    private int[] timeArr = new int[] {R.string.fasting, R.string.after_breakfast, R.string.before_lunch, R.string.after_lunch, R.string.before_dinner, R.string.after_dinner, R.string.before_sleep};


    @Override
    public DialogGuMarkBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogGuMarkBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogGuMarkBinding binding) {
        super.initView(binding);
        mBinding = binding;
        // Confirm reports the current selection and then closes; with no callback set it only
        // closes.
        mBinding.textviewSure.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.sure(mMeasurePoint, mMedicine, mSelectIndex);
            }
            this.dismiss();
        });
        mBinding.imageviewClose.setOnClickListener(v -> {
            this.dismiss();
        });

        // Bundle.getInt returns 0 for a missing key, so an absent argument reads as 0, not -1.
        int measurePoint = getArguments().getInt("measurePoint");
        mMedicine = getArguments().getInt("medicinePoint");
        mSelectIndex = getArguments().getInt("selectIndex");

        // A measurePoint of -1 means none was given, so the slot closest to now is used.
        if (measurePoint == -1) {
            mMeasurePoint = CommonUtil.getClosestMeasurePoint(new Date());
        } else {
            mMeasurePoint = measurePoint;
        }
        // The highlight comes from selectIndex, not from mMeasurePoint, so the tab and the slot
        // are restored separately.
        selectMeasureTab(mSelectIndex);

        // Tab 1 shows the slot nearest now, tab 0 the one before it and tab 2 the one after; if
        // current is 0, tab 0 shows timeArr[6], and if current is 6, tab 2 shows timeArr[0].
        int current = CommonUtil.getClosestMeasurePoint(new Date());
        mBinding.textviewMeasureState1.setText(timeArr[current]);

        int up = current - 1;
        mBinding.textviewMeasureState0.setText(up < 0 ? timeArr[timeArr.length - 1] : timeArr[up]);

        int down = current + 1;
        mBinding.textviewMeasureState2.setText(down > timeArr.length - 1 ? timeArr[0] : timeArr[down]);

        selectMedicineTab(mMedicine);
        // Each handler works out its slot from current with the same wrap as the labels, so the
        // stored slot matches the label that was tapped.
        mBinding.textviewMeasureState0.setOnClickListener(v -> {
            selectMeasureTab(0);
            mMeasurePoint = current - 1;
            if (mMeasurePoint < 0) {
                mMeasurePoint = timeArr.length - 1;
            }
        });
        mBinding.textviewMeasureState1.setOnClickListener(v -> {
            selectMeasureTab(1);
            mMeasurePoint = current;
        });
        mBinding.textviewMeasureState2.setOnClickListener(v -> {
            selectMeasureTab(2);
            mMeasurePoint = current + 1;
            if (mMeasurePoint > timeArr.length - 1) {
                mMeasurePoint = 0;
            }
        });
        mBinding.textviewMeasureState3.setOnClickListener(v -> {
            selectMeasureTab(3);
            mMeasurePoint = 7;
        });

        // 用药情况
        mBinding.textviewMedicineState0.setOnClickListener(v -> {
            selectMedicineTab(0);
            mMedicine = 0;
        });
        mBinding.textviewMedicineState1.setOnClickListener(v -> {
            selectMedicineTab(1);
            mMedicine = 1;
        });
    }

    private void selectMeasureTab(int index) {
        if (index == -1) return;
        // Resets all four tabs to the plain style, then styles the chosen one and records it in
        // mSelectIndex.
        for (int i = 0; i < 4; i++) {
            // Ids are looked up with ResourceUtil.getId from a name prefix plus the loop index, so
            // the loop expects tabs whose names end in 0 to 3.
            TextView textView = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_measure_state_" + i));
            ImageView imageView = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_measure_state_" + i));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.bg_f7f7f7_6);
            imageView.setVisibility(View.GONE);
        }
        TextView textView = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_measure_state_" + index));
        ImageView imageView = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_measure_state_" + index));
        textView.setTextColor(Color.parseColor("#44BD8D"));
        textView.setBackgroundResource(R.drawable.bg_ebfaf4_6);
        imageView.setVisibility(View.VISIBLE);
        mSelectIndex = index;
    }

    /**
     * Same as selectMeasureTab for the two medicine buttons, but it does not store the index. The click
     * handlers set mMedicine.
     */
    private void selectMedicineTab(int index) {
        if (index == -1) return;
        for (int i = 0; i < 2; i++) {
            TextView textView = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_medicine_state_" + i));
            ImageView imageView = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_medicine_state_" + i));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.bg_f7f7f7_6);
            imageView.setVisibility(View.GONE);
        }
        TextView textView = mBinding.getRoot().findViewById(ResourceUtil.getId("textview_medicine_state_" + index));
        ImageView imageView = mBinding.getRoot().findViewById(ResourceUtil.getId("imageview_medicine_state_" + index));
        textView.setTextColor(Color.parseColor("#44BD8D"));
        textView.setBackgroundResource(R.drawable.bg_ebfaf4_6);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * medicianPoint is stored under the key "medicinePoint"; the key names must match the ones
     * initView reads.
     */
    public static MarkDialog show(FragmentManager manager, int measurePoint, int medicianPoint, int selectIndex, CallBack callBack) {
        MarkDialog dialog = new MarkDialog();
        dialog.show(manager, dialog.getClass().getSimpleName());
        dialog.setCallBack(callBack);

        Bundle bundle = new Bundle();
        bundle.putInt("measurePoint", measurePoint);
        bundle.putInt("medicinePoint", medicianPoint);
        bundle.putInt("selectIndex", selectIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Receives the time slot, the medicine value and the highlighted tab index when confirm is
     * tapped.
     */
    public interface CallBack {
        void sure(int measurePoint, int medicinePoint, int selectIndex);
    }
}
