/*
 * Keeps one fragment per check id in the FragmentManager and switches by hiding and showing, so a
 * fragment is added once and is not recreated on each switch. fromTag names the fragment on screen
 * and is how load finds the one to hide. The constructor restores fromTag and checkId from the
 * saved bundle, so after recreation load finds the restored fragments by tag instead of adding
 * duplicates.
 */
package com.norvefen.androidbase.tool;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment per check id in a container, hiding the previous one. The shown tag and the
 * check id survive recreation through onSaveInstanceState.
 */
public class FragmentSwitcher {
    private final FragmentManager fm;
    private int checkId;
    private String fromTag;

    public FragmentSwitcher(FragmentActivity activity, Bundle savedInstanceState, int checkId) {
        this.fm = activity.getSupportFragmentManager();
        if (savedInstanceState != null) {
            this.fromTag = savedInstanceState.getString("fromTag");
            // The saved check id wins; the constructor argument is only the default.
            this.checkId = savedInstanceState.getInt("check", checkId);
        } else {
            this.checkId = checkId;
        }
    }

    /**
     * The fragment's tag is its class name + "@" + checkId.
     */
    public void load(int containerId, int checkId, Class<? extends Fragment> to, Bundle bundle) {
        // Including checkId means one class loaded under two check ids yields two separate
        // fragments.
        String toTag = to.getName() + "@" + checkId;
        this.checkId = checkId;
        Fragment toFragment = fm.findFragmentByTag(toTag);
        if (toFragment == null) {
            try {
                toFragment = to.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + to.getName(), e);
            }
            // The bundle only reaches a newly created fragment; one found by tag keeps its earlier
            // arguments.
            toFragment.setArguments(bundle);
        }
        Fragment fromFragment = fromTag == null ? null : fm.findFragmentByTag(fromTag);
        // Loading the fragment already shown does nothing, not even a transaction.
        if (toFragment == fromFragment) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }
        if (toFragment.isAdded()) {
            transaction.show(toFragment);
        } else {
            transaction.add(containerId, toFragment, toTag);
        }
        fromTag = toTag;
        // commitAllowingStateLoss lets load run after the state was saved without throwing.
        transaction.commitAllowingStateLoss();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("fromTag", fromTag);
        outState.putInt("check", checkId);
    }

    public Fragment getCurrentFragment() {
        // Null before the first load.
        return fromTag == null ? null : fm.findFragmentByTag(fromTag);
    }

    public int getCheckId() {
        return checkId;
    }
}
