/*
 * Connects a BgAdd screen to its views. It looks up seven views into BgAdd fields, routes clicks
 * on the value text, save text and time layout to BgAdd.onClick, and routes the two medicine
 * buttons' check changes to BgAdd.onCheckChanged. Views that get a listener are also held in their
 * own fields, so unbind can detach them. unbind clears both the BgAdd fields and those listeners,
 * and can run only once.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.GridRadioGroup;

public class BgAdd_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, whose null check makes a second call throw.
   */
  private BgAdd target;

  /**
   * This field and the next four hold the views given listeners: the value text, the before- and
   * after-medicine buttons, the save text and the time layout.
   */
  private android.view.View view7f090549;

  private View view7f0903f7;

  private android.view.View view7f0903f6;

  private android.view.View view7f0905e7;

  private android.view.View view7f090111;

  public BgAdd_ViewBinding(BgAdd target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BgAdd_ViewBinding(final BgAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mGridRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mGridRadioGroup'", GridRadioGroup.class);
    target.mRadioGroupMedicine = Utils.findRequiredViewAsType(source, R.id.radiogroup_medicine, "field 'mRadioGroupMedicine'", RadioGroup.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTextViewTime'", TextView.class);
    // The value text is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.textview_bg_value, "field 'mTextViewBg' and method 'onClick'");
    target.mTextViewBg = Utils.castView(view, R.id.textview_bg_value, "field 'mTextViewBg'", TextView.class);
    view7f090549 = view;
    // The debouncing listener drops clicks that follow too closely on one another before passing a
    // click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.textview_level_value, "field 'mTextViewLevel'", TextView.class);
    target.mLinearlayoutBg = Utils.findRequiredViewAsType(source, R.id.linearlayout_bg, "field 'mLinearlayoutBg'", LinearLayout.class);
    target.mImageViewLevel = Utils.findRequiredViewAsType(source, R.id.imageview_ring_value, "field 'mImageViewLevel'", ImageView.class);
    // Both medicine buttons report to the same onCheckChanged, which receives the button and its
    // new checked state.
    view = Utils.findRequiredView(source, R.id.radiobutton_before_medicine, "method 'onCheckChanged'");
    view7f0903f7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_after_medicine, "method 'onCheckChanged'");
    view7f0903f6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    // Save and the time layout share onClick with the value text, so BgAdd.onClick must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.textview_save, "method 'onClick'");
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintlayout_time, "method 'onClick'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BgAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops BgAdd's references to the views.
    target.mGridRadioGroup = null;
    target.mRadioGroupMedicine = null;
    target.mTextViewTime = null;
    target.mTextViewBg = null;
    target.mTextViewLevel = null;
    target.mLinearlayoutBg = null;
    target.mImageViewLevel = null;

    // Removing each listener detaches the anonymous classes, which hold target, from the views.
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
    ((CompoundButton) view7f0903f7).setOnCheckedChangeListener(null);
    view7f0903f7 = null;
    ((CompoundButton) view7f0903f6).setOnCheckedChangeListener(null);
    view7f0903f6 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
