/*
 * Bottom-sheet dialog that shows a title and an explanatory image picked by an integer "type"
 * argument. Both the close icon and the confirm text dismiss it. show() creates the dialog, shows
 * it and attaches the type.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.DialogGuDescribeBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

public class DescribeDialog extends BaseBottomDialogFragment<DialogGuDescribeBinding> {

    /**
     * Values for the "type" argument read in initView.
     */
    public static final int TYPE_GLU = 1;
    public static final int TYPE_HEMOGLOBIN = 2;
    public static final int TYPE_DATA = 3;

    private DialogGuDescribeBinding mBinding;

    @Override
    public DialogGuDescribeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGuDescribeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogGuDescribeBinding b) {
        super.initView(b);
        mBinding = b;

        // The confirm text and the close icon both just dismiss.
        b.textviewSure.setOnClickListener(view -> dismiss());
        mBinding.imageviewClose.setOnClickListener(view -> dismiss());

        // If no type was given, the glucose explanation is shown; an unknown value leaves the
        // layout's defaults untouched.
        int type = getArguments().getInt("type", TYPE_GLU);
        if (type == TYPE_GLU) {
            mBinding.textviewTitle.setText("血糖范围说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_glu_describe);
            mBinding.textviewSure.setVisibility(View.VISIBLE);
        } else if (type == TYPE_HEMOGLOBIN) {
            mBinding.textviewTitle.setText("血红蛋白范围说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_hemoglobin_describe);
            mBinding.textviewSure.setVisibility(View.VISIBLE);
        } else if (type == TYPE_DATA) {
            mBinding.textviewTitle.setText("数值说明");
            mBinding.imageviewDescribe.setImageResource(R.drawable.image_hemoglobin_data_describe);
            // This type hides the confirm text, leaving only the close icon.
            mBinding.textviewSure.setVisibility(View.GONE);
        }
    }

    public static DescribeDialog show(FragmentManager fragmentManager, int type) {
        DescribeDialog describeDialog = new DescribeDialog();
        // Arguments are set after show(); this works because the show transaction is committed
        // later, so initView still finds them.
        describeDialog.show(fragmentManager, describeDialog.getClass().getSimpleName());

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        describeDialog.setArguments(bundle);

        return describeDialog;
    }
}
