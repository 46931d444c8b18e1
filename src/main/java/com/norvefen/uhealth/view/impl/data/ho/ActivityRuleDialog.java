/*
 * Shows the activity rules in a bottom dialog built from its view binding. The close image
 * dismisses it, and the static show method is how callers open it.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.databinding.DialogActivityRuleBinding;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;

/**
 * 活动规则弹窗
 */
public class ActivityRuleDialog extends BaseBottomDialogFragment<DialogActivityRuleBinding> {

    @Override
    public DialogActivityRuleBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogActivityRuleBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogActivityRuleBinding binding) {
        super.initView(binding);
        binding.imageviewClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Each call builds and shows a new instance tagged with the class's simple name. Nothing
     * checks for one already showing, so two calls stack two dialogs.
     */
    public static ActivityRuleDialog show(FragmentManager fragmentManager) {
        ActivityRuleDialog fragment = new ActivityRuleDialog();
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
        return fragment;
    }
}
