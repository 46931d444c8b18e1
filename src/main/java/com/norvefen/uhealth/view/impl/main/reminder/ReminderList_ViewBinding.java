/*
 * Binds the activity's list view and empty text view by looking up their ids under the given root,
 * which defaults to the window's decor view. unbind sets both fields back to null.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class ReminderList_ViewBinding implements Unbinder {
    private ReminderList target;

    @UiThread
    public ReminderList_ViewBinding(ReminderList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderList_ViewBinding(ReminderList target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view has a different type, so a layout
        // without these ids fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderList target = this.target;
        // Clearing target makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmpty = null;
    }
}
