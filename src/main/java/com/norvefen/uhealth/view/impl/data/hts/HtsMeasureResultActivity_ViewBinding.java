/*
 * Wires four views of HtsMeasureResultActivity to its click methods: the constructor looks each
 * view up by id, keeps it in a field and sets a debouncing listener that forwards the click, and
 * unbind removes the listeners and drops every reference.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class HtsMeasureResultActivity_ViewBinding implements Unbinder {
  private HtsMeasureResultActivity target;

  private View lineDesHtsView;

  private View buttonSaveView;

  private View buttonCancelView;

  private View textviewAddMemberView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public HtsMeasureResultActivity_ViewBinding(HtsMeasureResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtsMeasureResultActivity_ViewBinding(final HtsMeasureResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the handler for that error.
    view = Utils.findRequiredView(source, R.id.line_des_hts, "method 'htsClick'");
    lineDesHtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.htsClick();
      }
    });
    // Save, Cancel and the add-member link all call save(View), which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'save'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'save'");
    textviewAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lineDesHtsView.setOnClickListener(null);
    lineDesHtsView = null;
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    textviewAddMemberView.setOnClickListener(null);
    textviewAddMemberView = null;
  }
}
