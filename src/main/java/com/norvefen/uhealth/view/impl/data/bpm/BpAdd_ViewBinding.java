/*
 * Connects a BpAdd screen's view fields and click handlers to views in its layout. Each R.id is
 * looked up under a root view and stored in a field of the target. Both the time row and the save
 * text send their clicks to target.onClick, passing the clicked view. unbind undoes this and can
 * run only once.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BpAdd_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, a second unbind throws.
   */
  private BpAdd target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewConstraintLayoutTime;

  private View viewTextViewSave;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's view
   * tree.
   */
  public BpAdd_ViewBinding(BpAdd target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpAdd_ViewBinding(final BpAdd target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the message names the field.
    target.mEditTextSbp = Utils.findRequiredViewAsType(source, R.id.edittext_sbp, "field 'mEditTextSbp'", EditText.class);
    target.mEditTextDbp = Utils.findRequiredViewAsType(source, R.id.edittext_dbp, "field 'mEditTextDbp'", EditText.class);
    target.mEditTextPr = Utils.findRequiredViewAsType(source, R.id.edittext_pr, "field 'mEditTextPr'", EditText.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTextViewTime'", TextView.class);
    target.mLinearlayoutBp = Utils.findRequiredViewAsType(source, R.id.linearlayout_bp, "field 'mLinearlayoutBp'", LinearLayout.class);
    target.mTextViewLevelValue = Utils.findRequiredViewAsType(source, R.id.textview_level_value, "field 'mTextViewLevelValue'", TextView.class);
    target.mImageViewSbpLevel = Utils.findRequiredViewAsType(source, R.id.imageview_ring_sbp, "field 'mImageViewSbpLevel'", ImageView.class);
    target.mImageViewDbpLevel = Utils.findRequiredViewAsType(source, R.id.imageview_ring_dbp, "field 'mImageViewDbpLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraintlayout_time, "method 'onClick'");
    viewConstraintLayoutTime = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive too quickly, so one tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_save, "method 'onClick'");
    viewTextViewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpAdd target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextSbp = null;
    target.mEditTextDbp = null;
    target.mEditTextPr = null;
    target.mTextViewTime = null;
    target.mLinearlayoutBp = null;
    target.mTextViewLevelValue = null;
    target.mImageViewSbpLevel = null;
    target.mImageViewDbpLevel = null;

    // Listeners are removed so the views no longer refer back to the target.
    viewConstraintLayoutTime.setOnClickListener(null);
    viewConstraintLayoutTime = null;
    viewTextViewSave.setOnClickListener(null);
    viewTextViewSave = null;
  }
}
