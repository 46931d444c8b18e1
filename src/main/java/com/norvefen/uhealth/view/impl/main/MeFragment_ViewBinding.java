/*
 * Injects MeFragment's avatar, account text and toolbar from the fragment's root view, and sets a
 * DebouncingOnClickListener on each of the eight profile items. Every listener forwards the
 * clicked view to onProfileItemClick, which switches on the view's id. Each clicked view is kept
 * in its own field so unbind can remove its listener. unbind nulls the three injected fields,
 * detaches all eight listeners and throws IllegalStateException if called twice.
 */
package com.norvefen.uhealth.view.impl.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view7f0902c7;

  private View view7f0904ca;

  private View view7f0904e3;

  private View view7f0904d1;

  private View view7f0904ea;

  private View view7f0904e4;

  private View view7f090500;

  private View view7f0904e7;

  /**
   * Only this two-argument form exists, so the caller must pass the inflated root.
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or
   * has the wrong type.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'mImageUser'", CircleImageView.class);
    target.mTextAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'mTextAccount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.text_device_manage, "method 'onProfileItemClick'");
    view7f0904ca = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // posting, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through is what lets onProfileItemClick tell the eight items apart by id.
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_member_manage, "method 'onProfileItemClick'");
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_flow_recharge, "method 'onProfileItemClick'");
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_points_mall, "method 'onProfileItemClick'");
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message, "method 'onProfileItemClick'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_system_settings, "method 'onProfileItemClick'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_my_coin, "method 'onProfileItemClick'");
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_profile, "method 'onProfileItemClick'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageUser = null;
    target.mTextAccount = null;
    target.toolbar = null;

    // Clearing each listener drops the reference that leads from the view back to the fragment
    // through the anonymous listener.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
