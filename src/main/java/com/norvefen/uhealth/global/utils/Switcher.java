/*
 * Fragment switcher that also keeps the activity's support FragmentManager so fragments can be
 * looked up by tag.
 */
package com.norvefen.uhealth.global.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norvefen.androidbase.tool.FragmentSwitcher;

/**
 * @desc Fragment切换器
 */
public class Switcher extends FragmentSwitcher {
    private FragmentManager fm;

    public Switcher(FragmentActivity fragmentActivity, Bundle savedInstanceState, int containerId) {
        super(fragmentActivity, savedInstanceState, containerId);
        fm = fragmentActivity.getSupportFragmentManager();
    }

    /**
     * The tag is the class name, "@", then the hash code, e.g. "pkg.HomeFragment@7". The result is
     * null when no fragment has that tag.
     */
    public Fragment getFragmentByTag(Class<?> clazz, int hashCode) {
        return fm.findFragmentByTag(clazz.getName() + "@" + hashCode);
    }
}
