/*
 * Connects the views in AddHoModeActivity's layout to its annotated fields and click methods, and
 * undoes that in unbind. The constructor looks up each required view in the given source and
 * assigns six fields on the target. It attaches a debouncing listener to six clickable views and
 * keeps each clickable view in its own field so unbind can later detach the listener. unbind may
 * run only once per instance.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class AddHoModeActivity_ViewBinding implements Unbinder {
  private AddHoModeActivity target;

  private View view7f09028c;

  private View view7f09028d;

  private View view7f090286;

  private View view7f0906eb;

  private View view7f09072e;

  private View view7f09072f;

  @UiThread
  public AddHoModeActivity_ViewBinding(AddHoModeActivity target) {
    // Without an explicit source, the activity's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHoModeActivity_ViewBinding(final AddHoModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or has the wrong type. The quoted
    // text names the field in that error.
    target.mModeName = Utils.findRequiredViewAsType(source, R.id.et_modeName, "field 'mModeName'", EditText.class);
    target.mO = Utils.findRequiredViewAsType(source, R.id.tv_o, "field 'mO'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mBottomAdd = Utils.findRequiredViewAsType(source, R.id.layout_bottom_add, "field 'mBottomAdd'", LinearLayout.class);
    target.mBottomEdit = Utils.findRequiredViewAsType(source, R.id.layout_bottom_edit, "field 'mBottomEdit'", LinearLayout.class);
    // tv_save_add is both the mAdd field and the saveAdd click target, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_save_add, "field 'mAdd' and method 'saveAdd'");
    target.mAdd = Utils.castView(view, R.id.tv_save_add, "field 'mAdd'", TextView.class);
    view7f09072e = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread re-enables clicks. This stops double taps on every button bound here, including
    // across different buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'minus'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'plus'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'down'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_edit, "method 'saveEdit'");
    view7f09072f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view7f0906eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHoModeActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModeName = null;
    target.mO = null;
    target.mTime = null;
    target.mBottomAdd = null;
    target.mBottomEdit = null;
    target.mAdd = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // callbacks into the activity.
    view7f09072e.setOnClickListener(null);
    view7f09072e = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f09072f.setOnClickListener(null);
    view7f09072f = null;
    view7f0906eb.setOnClickListener(null);
    view7f0906eb = null;
  }
}
