/*
 * Shows a bottom confirmation sheet with a text line and two buttons. The static show() fills the
 * text and both callbacks before the fragment is shown, so initView finds them set when it builds
 * the view. Each button runs its optional callback and then dismisses the sheet.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.databinding.DialogBottomConfirmBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

public class HoSwitchDialog extends BaseBottomDialogFragment<DialogBottomConfirmBinding> {
    private DialogBottomConfirmBinding binding;
    private String cont;
    private View.OnClickListener onClickCancel;
    private View.OnClickListener onClickConfirm;

    @Override
    public DialogBottomConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the inflated root is not added to parent here.
        return DialogBottomConfirmBinding.inflate(inflater, parent, false);
    }

    public void setData() {

    }

    @Override
    public void initView(DialogBottomConfirmBinding binding) {
        super.initView(binding);
        binding.tvCont.setText(cont);
        // The callback runs before dismiss(). A null callback still closes the sheet.
        binding.tvSure.setOnClickListener(v -> {
            if (onClickConfirm != null) {
                onClickConfirm.onClick(v);
            }
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            if (onClickCancel != null) {
                onClickCancel.onClick(v);
            }
            dismiss();
        });
    }

    /**
     * The tag is the simple class name. The returned instance lets callers dismiss the sheet
     * themselves.
     */
    public static HoSwitchDialog show(String cont, View.OnClickListener onClickConfirm, View.OnClickListener onClickCancel, FragmentManager manager){
        HoSwitchDialog dialog = new HoSwitchDialog();
        dialog.cont = cont;
        dialog.onClickCancel = onClickCancel;
        dialog.onClickConfirm = onClickConfirm;
        dialog.show(manager, dialog.getClass().getSimpleName());
        return dialog;
    }
}
