package com.norvefen.uhealth.view.impl.data.ho;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

/**
 * Connects a HoTimeActivity to its layout: it looks up seven required views by resource id and
 * stores them in the activity's fields. It also attaches a debounced click listener that calls
 * refresh() on the activity when the refresh view is tapped. The refresh view is kept here so
 * unbind() can remove its listener. unbind() then nulls every field and throws if called again.
 */
public class HoTimeActivity_ViewBinding implements Unbinder {
  private HoTimeActivity target;

  private View view7f0906a7;

  @UiThread
  public HoTimeActivity_ViewBinding(HoTimeActivity target) {
    // The decor view is the search root. The lookups throw when any id is missing, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoTimeActivity_ViewBinding(final HoTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mUpdateTime'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mDay'", TextView.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mHour'", TextView.class);
    target.mMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'mMinutes'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ex_list, "field 'mListView'", ExpandableListView.class);
    target.mLineContent = Utils.findRequiredViewAsType(source, R.id.line_content, "field 'mLineContent'", LinearLayout.class);
    target.mLineNoData = Utils.findRequiredViewAsType(source, R.id.line_no_data, "field 'mLineNoData'", LinearLayout.class);
    // The refresh view has no activity field. It is held here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'refresh'");
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoTimeActivity target = this.target;
    // target is nulled immediately after this check, so any later call fails here instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateTime = null;
    target.mDay = null;
    target.mHour = null;
    target.mMinutes = null;
    target.mListView = null;
    target.mLineContent = null;
    target.mLineNoData = null;

    // Removing the listener stops the view from keeping the listener alive, since that listener
    // references the activity.
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
  }
}
