/*
 * Extends FragmentSwitcher so that a fragment can be looked up by a tag built from its class and
 * check id.
 */
package com.norvefen.uhealth.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norvefen.uhealth.global.utils.FragmentSwitcher

class Switcher(
    activity: FragmentActivity,
    savedInstanceState: Bundle?,
    defaultCheckId: Int
) :
    FragmentSwitcher(activity, savedInstanceState, defaultCheckId) {
    private var fm: FragmentManager = activity.supportFragmentManager

    /**
     * The tag is the class name, "@", and the id, as in com.example.HomeFragment@2; the result is
     * null when no fragment with that tag exists.
     */
    fun getFragmentByTag(clazz: Class<*>, nCheckId: Int): Fragment? {
        val tag = clazz.name + "@" + nCheckId
        return fm.findFragmentByTag(tag)
    }
}
