/*
 * Bottom dialog that inflates the cancellation description layout and closes when its close image
 * is tapped. The static show creates a new instance, shows it with the class simple name as its
 * tag, and returns it.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.databinding.DialogUnregisterDescribeBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

public class UnregisterDescribeDialog extends BaseBottomDialogFragment<DialogUnregisterDescribeBinding> {

    private DialogUnregisterDescribeBinding mBinding;

    @Override
    public DialogUnregisterDescribeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogUnregisterDescribeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogUnregisterDescribeBinding binding) {
        super.initView(binding);
        mBinding = binding;
        // The close image is the only dismiss path set up here.
        binding.imageviewClose.setOnClickListener((v)->dismiss());
    }

    /**
     * 显示对话框
     */
    public static UnregisterDescribeDialog show(FragmentManager sfm) {
        UnregisterDescribeDialog f = new UnregisterDescribeDialog();
        // Every call adds a fresh instance under the same tag, so repeated taps can stack dialogs.
        f.show(sfm, f.getClass().getSimpleName());
        f.setArguments(new Bundle());
        return f;
    }
}
