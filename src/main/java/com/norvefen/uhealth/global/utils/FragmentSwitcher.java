/*
 * Shows one fragment at a time in a container by hiding the previous one and adding or showing the
 * next, so hidden fragments keep their state across switches. Each fragment is tagged with its
 * class name plus a check id, and fromTag records the one currently visible. onSaveInstanceState
 * stores fromTag and checkId, so a switcher rebuilt from the saved bundle can find the fragments
 * that the FragmentManager restored.
 */
package com.norvefen.uhealth.global.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 针对saveInstanceState做了基本处理
 */
public class FragmentSwitcher {
    private FragmentManager fm;
    private int checkId = 0;
    private String fromTag;

    /**
     * A saved bundle takes precedence, and the checkId argument is then ignored.
     */
    public FragmentSwitcher(FragmentActivity activity, Bundle savedInstanceState, int checkId) {
        this.fm = activity.getSupportFragmentManager();
        if (savedInstanceState != null) {
            this.fromTag = savedInstanceState.getString("fromTag");
            this.checkId = savedInstanceState.getInt("check");
        } else {
            this.checkId = checkId;
        }
    }

    public FragmentSwitcher(FragmentActivity activity, Bundle savedInstanceState) {
        this(activity, savedInstanceState, 0);
    }

    /**
     * Older form used by MainFrame: the class alone names the fragment.
     */
    public void load(int containerId, Class<? extends Fragment> to, Bundle bundle) {
        // Reuses the current checkId, so the tag matches what the last load built for this class.
        load(containerId, checkId, to, bundle);
    }

    public void load(int containerId, int checkId, Class<? extends Fragment> to, Bundle bundle) {
        // com.x.HomeFragment with checkId 2 gives "com.x.HomeFragment@2"; the same class loaded
        // with another id becomes a separate instance.
        String toTag = to.getName() + "@" + checkId;
        this.checkId = checkId; // 更新CheckId

        Fragment toFragment = getToFragment(toTag, to, bundle);
        Fragment fromFragment = fm.findFragmentByTag(fromTag);
        // Loading the fragment that is already visible does nothing.
        if (toFragment != fromFragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (fromFragment == null) {
                // 首次加载
                transaction.add(containerId, toFragment, toTag);
            } else {
                // Adds only when the fragment is neither attached nor already registered under its
                // tag, which avoids adding a restored fragment a second time.
                if(!toFragment.isAdded() && fm.findFragmentByTag(toTag) == null) {
                    transaction.hide(fromFragment).add(containerId, toFragment, toTag);
                } else {
                    transaction.hide(fromFragment).show(toFragment);
                }
            }
            // 保存FromTag
            fromTag = toTag;

            // Allows the commit after state has been saved, though the change may then be lost on
            // restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private Fragment getToFragment(String toTag, Class<? extends Fragment> to, Bundle bundle) {
        // An existing fragment keeps its original arguments; bundle reaches only new instances,
        // which need a public no-argument constructor. If creation fails, the error is printed and
        // null is returned.
        Fragment toFragment = fm.findFragmentByTag(toTag);
        if (toFragment == null) {
            try {
                toFragment = to.newInstance();
                if (toFragment != null) {
                    toFragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toFragment;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("fromTag", fromTag);
        outState.putInt("check", checkId);
    }

    public Fragment getCurrentFragment() {
        return fm.findFragmentByTag(fromTag);
    }

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }
}
