/*
 * Binds FhtHistoryActivity's date label, no-data label and list from a root view, and routes
 * clicks on the date label to click_date through a debouncing listener that ignores rapid repeats.
 * The one-argument constructor uses the activity window's decor view as the root. A missing or
 * mistyped view makes the required lookups throw. unbind clears the fields and the click listener
 * and throws if called a second time.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class FhtHistoryActivity_ViewBinding implements Unbinder {
  private FhtHistoryActivity target;

  /**
   * Kept so unbind can detach the date label's click listener.
   */
  private View view7f0906e7;

  public FhtHistoryActivity_ViewBinding(FhtHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FhtHistoryActivity_ViewBinding(final FhtHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mDate' and method 'click_date'");
    target.mDate = Utils.castView(view, R.id.tv_date, "field 'mDate'", TextView.class);
    view7f0906e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_date();
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mNoData'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recy_data, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FhtHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mNoData = null;
    target.mRecycler = null;

    view7f0906e7.setOnClickListener(null);
    view7f0906e7 = null;
  }
}
