/*
 * Asks the user to confirm deleting a mode in a bottom dialog. The callback passed to show runs
 * only when the user confirms, and both buttons close the dialog.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.databinding.DialogModelDeleteBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

/**
 * 删除模式的确认框：确定时执行回调，两个按钮都会关闭对话框。
 */
public class ModelDeleteDialog extends BaseBottomDialogFragment<DialogModelDeleteBinding> {

    public interface OnEnsureListener {
        void onEnsure();
    }

    private OnEnsureListener listener;

    @Override
    public DialogModelDeleteBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogModelDeleteBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogModelDeleteBinding binding) {
        super.initView(binding);
        binding.tvTitle.setText("确定删除该模式吗？");
        binding.textviewEnsure.setOnClickListener(v -> {
            // A dialog shown without a listener still closes on confirm.
            if (listener != null) {
                listener.onEnsure();
            }
            // Closes after the callback, so the delete has already been asked for when the dialog
            // goes away.
            dismiss();
        });
        binding.textviewCancel.setOnClickListener(v -> dismiss());
    }

    public static ModelDeleteDialog show(FragmentManager manager, OnEnsureListener listener) {
        ModelDeleteDialog dialog = new ModelDeleteDialog();
        // The listener is held in a field, not in the fragment arguments.
        dialog.listener = listener;
        // Tagged with the class's simple name.
        dialog.show(manager, dialog.getClass().getSimpleName());
        return dialog;
    }
}
