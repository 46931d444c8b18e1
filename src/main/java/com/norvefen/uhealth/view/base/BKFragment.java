/*
 * Base fragment that binds ButterKnife views once its view exists and unbinds them when the view
 * is destroyed. It records whether it was hidden when its state is saved and restores that hidden
 * or shown state on recreation. It passes toasts to the host only when the host is an
 * AppBaseActivity. It also offers the same progress-dialog helpers as the base activity.
 */
package com.norvefen.uhealth.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briveto.commons.utils.ProgressDialogUtil;
import com.norvefen.uhealth.view.IView;

public abstract class BKFragment extends Fragment implements IView {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    ProgressDialogUtil progressDialogUtil;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogUtil = new ProgressDialogUtil(getContext());
        // A saved bundle means the fragment is being recreated. The hidden flag written in
        // onSaveInstanceState is re-applied through a transaction, so a fragment that was hidden
        // comes back hidden.
        if (savedInstanceState != null) {//恢复隐藏状态
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onViewCreated never ran, for example when the fragment has no
        // view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showToast(String toast) {
        // For any other host the toast is dropped without notice.
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).showToast(toast);
        }
    }

    @Override
    public void showToast(int id) {
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).showToast(id);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    protected void showProgressDialog(int messageId) {
        progressDialogUtil.showProgressDialog(messageId);
    }

    protected void setProgressDialogMessage(int messageId) {
        progressDialogUtil.setProgressDialogMessage(messageId);
    }

    public void dismissProgressDialog() {
        progressDialogUtil.dismissProgressDialog();
    }
}
