/*
 * Bottom dialog that explains a value range; its integer type argument picks the title and
 * illustration for glucose, uric acid or general values. show() creates and shows the dialog, then
 * stores the type in a Bundle. initView reads that argument when the view is built, wires the
 * confirm text and close icon to dismiss, and sets the content for the chosen type.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.DialogGuDescribeBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

/**
 * 说明弹窗
 */
public class DescribeDialog extends BaseBottomDialogFragment<DialogGuDescribeBinding> {
    /**
     * Values for the type argument. TYPE_GLU is also the default when no type is stored.
     */
    public final static int TYPE_GLU = 1;
    public final static int TYPE_URINE = 2;
    public final static int TYPE_DATA = 3;

    private DialogGuDescribeBinding mBinding;

    @Override
    public DialogGuDescribeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGuDescribeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogGuDescribeBinding binding) {
        super.initView(binding);
        mBinding = binding;
        // Both controls only dismiss. For TYPE_DATA the confirm text is hidden, leaving the close
        // icon as the only way out.
        mBinding.textviewSure.setOnClickListener(v -> this.dismiss());
        mBinding.imageviewClose.setOnClickListener(v -> this.dismiss());

        // getArguments() must be non-null here. A type other than the three constants keeps the
        // layout's default title, image and button visibility.
        int type = getArguments().getInt("type", TYPE_GLU);
        if(type == TYPE_GLU){
            mBinding.textviewTitle.setText("血糖范围说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_glu_describe);
            mBinding.textviewSure.setVisibility(View.VISIBLE);
        } else if (type == TYPE_URINE){
            mBinding.textviewTitle.setText("尿酸范围说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_urine_describe);
            mBinding.textviewSure.setVisibility(View.VISIBLE);
        }else if (type == TYPE_DATA){
            mBinding.textviewTitle.setText("数值说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_data_describe);
            mBinding.textviewSure.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the dialog so callers can keep a reference to it. The fragment tag is the class's
     * simple name.
     */
    public static DescribeDialog show(FragmentManager fragmentManager, int type){
        DescribeDialog dialog = new DescribeDialog();
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }
}
