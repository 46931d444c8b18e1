/*
 * Holds a Settings screen and the five row views it wires. The constructor finds each required row
 * and gives it a debouncing click listener that calls target.onItemClick. unbind clears the
 * listeners and references, and it can run only once.
 */
package com.norvefen.uhealth.view.impl.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

/**
 * Routes the five settings rows to onItemClick, which branches on the clicked view's id.
 */
public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  private View viewTextRunningLog;

  private View viewTextUpdate;

  private View viewTextAgreement;

  private View viewTextPrivacy;

  private View viewTextAbout;

  public Settings_ViewBinding(Settings target) {
    // Without a source view, the rows are looked up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming onItemClick in its message,
    // so all five rows must exist in the layout.
    view = Utils.findRequiredView(source, R.id.text_running_log, "method 'onItemClick'");
    viewTextRunningLog = view;
    // Butter Knife's debouncing listener ignores further clicks until the next frame, so a double
    // tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_update, "method 'onItemClick'");
    viewTextUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agreement, "method 'onItemClick'");
    viewTextAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'onItemClick'");
    viewTextPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about, "method 'onItemClick'");
    viewTextAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners drops their references to target, so the screen is not held after
    // unbinding.
    viewTextRunningLog.setOnClickListener(null);
    viewTextRunningLog = null;
    viewTextUpdate.setOnClickListener(null);
    viewTextUpdate = null;
    viewTextAgreement.setOnClickListener(null);
    viewTextAgreement = null;
    viewTextPrivacy.setOnClickListener(null);
    viewTextPrivacy = null;
    viewTextAbout.setOnClickListener(null);
    viewTextAbout = null;
  }
}
