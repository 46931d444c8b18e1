package com.norvefen.uhealth.view.base.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.R;

/**
 * Shown over a web page that failed to load. Reload removes this page and reloads every web page
 * of the host activity.
 */
public class ErrorPageFragment extends Fragment {

    public static ErrorPageFragment newInstance() {
        return new ErrorPageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_network_error, container, false);
        // Consumes touches so the failed page underneath cannot be tapped.
        view.setClickable(true);
        view.findViewById(R.id.text_reload).setOnClickListener(v -> reload());
        return view;
    }

    private void reload() {
        FragmentManager fm = getParentFragmentManager();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).refresh();
            }
        }
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
