/*
 * Connects a GiftInfoActivity to its layout: it looks up the info, name, phone, city and address
 * views by resource id and stores them in the activity's fields. It also attaches click listeners
 * that forward taps on the city, rule and sure views to the activity's city(), rule() and sure()
 * methods. The three clicked views are kept here so unbind() can detach their listeners later.
 * unbind() then nulls every reference and can run only once.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GiftInfoActivity_ViewBinding implements Unbinder {
  private GiftInfoActivity target;

  private View view7f0906da;

  private View view7f09072c;

  private View view7f090739;

  @UiThread
  public GiftInfoActivity_ViewBinding(GiftInfoActivity target) {
    // The decor view is used as the search root. Each findRequired lookup throws when its id is
    // absent, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftInfoActivity_ViewBinding(final GiftInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfo'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    // The city view is both a field and a click target. It is found once as a plain View, cast for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mCity' and method 'city'");
    target.mCity = Utils.castView(view, R.id.tv_city, "field 'mCity'", TextView.class);
    view7f0906da = view;
    // The debouncing listener ignores extra taps until the current tap has been handled, so quick
    // double taps call city() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'rule'");
    view7f09072c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    view7f090739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftInfoActivity target = this.target;
    // target is cleared right after this check, so a second unbind() throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mName = null;
    target.mPhone = null;
    target.mCity = null;
    target.mAddress = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
    view7f090739.setOnClickListener(null);
    view7f090739 = null;
  }
}
