/*
 * Runs the inherited GuBgTargetActivity screen unchanged under its own class, and start launches
 * it from the given context.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.content.Context;
import android.content.Intent;

import com.norvefen.uhealth.view.impl.data.gu.GuBgTargetActivity;

public class GhBgTargetActivity extends GuBgTargetActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GhBgTargetActivity.class);
        context.startActivity(intent);
    }
}
