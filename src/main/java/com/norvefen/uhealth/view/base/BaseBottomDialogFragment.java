package com.norvefen.uhealth.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹出的对话框基类：子类提供 ViewBinding，并在 initView 中初始化界面
 */
public abstract class BaseBottomDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {

    public abstract VB createViewBinding(LayoutInflater inflater, ViewGroup parent);

    public void initView(VB binding) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VB binding = createViewBinding(inflater, container);
        initView(binding);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        View sheet = getDialog() == null ? null : getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // 透明底，让布局自己的圆角背景生效
        if (sheet != null) sheet.setBackgroundResource(android.R.color.transparent);
    }
}
