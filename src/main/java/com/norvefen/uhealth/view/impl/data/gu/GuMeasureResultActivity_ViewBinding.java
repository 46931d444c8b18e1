/*
 * Connects the activity's click handlers to its views when bound. Each of the six views is looked
 * up as required and given a debouncing listener that calls the matching activity method. The
 * save, cancel and add-member views all call save(View), which tells them apart by view id. The
 * views are kept in fields so unbind can remove their listeners, and since unbind clears target, a
 * second unbind throws.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GuMeasureResultActivity_ViewBinding implements Unbinder {
  private GuMeasureResultActivity target;

  private View viewLineDesGlu;

  private View viewLineDesUrine;

  private View viewImageviewAdd;

  private View viewButtonSave;

  private View viewButtonCancel;

  private View viewTextviewAddMember;

  public GuMeasureResultActivity_ViewBinding(GuMeasureResultActivity target) {
    // Binds against the activity window's decor view, so every view id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GuMeasureResultActivity_ViewBinding(final GuMeasureResultActivity target, View source) {
    this.target = target;

    View view;
    // The last argument names the handler in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.line_des_glu, "method 'gluClick'");
    viewLineDesGlu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gluClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_des_urine, "method 'urineClick'");
    viewLineDesUrine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_add, "method 'addClick'");
    viewImageviewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so save(View) can switch on its id.
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'save'");
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'save'");
    viewTextviewAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before each view reference is cleared, so the views no longer call
    // back into the activity.
    viewLineDesGlu.setOnClickListener(null);
    viewLineDesGlu = null;
    viewLineDesUrine.setOnClickListener(null);
    viewLineDesUrine = null;
    viewImageviewAdd.setOnClickListener(null);
    viewImageviewAdd = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewTextviewAddMember.setOnClickListener(null);
    viewTextviewAddMember = null;
  }
}
