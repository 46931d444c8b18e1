/*
 * Bottom dialog that explains temperature ranges with a picture. The "type" argument picks Celsius
 * or Fahrenheit and defaults to Celsius when absent. The device stored in PreferenceSource decides
 * between the ear-device image and the other one, giving four possible images. Both the confirm
 * button and the close icon dismiss it.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.DialogGuDescribeBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

/**
 * 描述:体温范围说明
 */
public class HtsDescribeDialog extends BaseBottomDialogFragment<DialogGuDescribeBinding> {
    /**
     * Values for the "type" argument passed to show(). Any other value leaves the title, image and
     * confirm button as the layout defines them.
     */
    public static final int HTS_UNIT_C = 1;
    public static final int HTS_UNIT_F = 2;

    private DialogGuDescribeBinding mBinding;

    @Override
    public DialogGuDescribeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGuDescribeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogGuDescribeBinding binding) {
        super.initView(binding);
        mBinding = binding;
        binding.textviewSure.setOnClickListener(v -> dismiss());
        mBinding.imageviewClose.setOnClickListener(v -> dismiss());
        // getArguments() must be non-null here, which show() ensures by always attaching a bundle.
        int type = getArguments().getInt("type", HTS_UNIT_C);
        if (type == HTS_UNIT_C) {
            mBinding.textviewTitle.setText("体温范围说明");
            mBinding.imageviewDescribe.setImageResource(HtsUtil.isEarDevice(
                    PreferenceSource.getHtsDevice()) ? R.drawable.image_hts_unit_c_ear :
                    R.drawable.image_hts_unit_c);
            binding.textviewSure.setVisibility(View.VISIBLE);
        } else if (type == HTS_UNIT_F) {
            mBinding.textviewTitle.setText("体温范围说明");
            mBinding.imageviewDescribe.setImageResource(HtsUtil.isEarDevice(
                    PreferenceSource.getHtsDevice()) ? R.drawable.image_hts_unit_f_ear :
                    R.drawable.image_hts_unit_f);
            binding.textviewSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initView reads "type", so the bundle is attached here, before the fragment's view is built.
     */
    public static HtsDescribeDialog show(FragmentManager fragmentManager, int type){
        HtsDescribeDialog dialog = new HtsDescribeDialog();
        dialog.show(fragmentManager,dialog.getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        dialog.setArguments(bundle);
        return dialog;
    }
}
