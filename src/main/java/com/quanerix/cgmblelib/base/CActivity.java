package com.quanerix.cgmblelib.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Base activity of the library screens; getTopActivity is the activity the user currently sees
 * (null when none is open), as tracked by the app's activity lifecycle.
 */
public class CActivity extends AppCompatActivity {

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
