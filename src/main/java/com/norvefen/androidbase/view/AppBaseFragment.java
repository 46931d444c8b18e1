package com.norvefen.androidbase.view;

import androidx.fragment.app.Fragment;

import com.norvefen.androidbase.tool.ToastUtil;

/**
 * Common base of the library's fragments: toasts through ToastUtil (subclasses may override).
 */
public class AppBaseFragment extends Fragment {

    public void showToast(String text) {
        if (getContext() != null) {
            new ToastUtil(getContext()).showToast(text);
        }
    }

    public void showToast(int resId) {
        if (getContext() != null) {
            new ToastUtil(getContext()).showToast(resId);
        }
    }
}
