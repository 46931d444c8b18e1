/*
 * Connects BpTest's annotated fields and click handler to the views of its layout, and disconnects
 * them again. The two-argument constructor looks up each id in source, casts it to the field's
 * type and assigns it on target. The seven clickable views get a DebouncingOnClickListener that
 * forwards to target.save, and each is also kept in its own view7f field so unbind can detach the
 * listener. The one-argument constructor uses the activity window's decor view as source, so the
 * layout must already be set, because the required lookups throw when an id is absent.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;

public class BpTest_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  private BpTest target;

  /**
   * This field and the six like it are kept only so unbind can remove the click listener from the
   * same view object.
   */
  private View view7f090210;

  private View view7f09021b;

  private View view7f09021a;

  private View view7f090567;

  private View view7f0900ac;

  private View view7f0900a1;

  private View view7f090514;

  public BpTest_ViewBinding(BpTest target) {
    this(target, target.getWindow().getDecorView());
  }

  public BpTest_ViewBinding(BpTest target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing or the view has
    // the wrong type.
    target.mPageSwitcher = Utils.findRequiredViewAsType(source, R.id.pageswitcher, "field 'mPageSwitcher'", PageSwitcher.class);
    target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
    target.mTextViewSbp = Utils.findRequiredViewAsType(source, R.id.text_sbp, "field 'mTextViewSbp'", EditText.class);
    target.mTextViewDbp = Utils.findRequiredViewAsType(source, R.id.text_dbp, "field 'mTextViewDbp'", EditText.class);
    target.mImageViewInfo = Utils.findRequiredViewAsType(source, R.id.iamgeview_info, "field 'mImageViewInfo'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
    // For views that are both a field and a click source, lookup and cast are separate steps, so
    // the same View can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imageview_heart, "field 'mImageViewHeart' and method 'save'");
    target.mImageViewHeart = Utils.castView(view, R.id.imageview_heart, "field 'mImageViewHeart'", ImageView.class);
    view7f090210 = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one call to
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_person, "field 'mImageViewPerson' and method 'save'");
    target.mImageViewPerson = Utils.castView(view, R.id.imageview_person, "field 'mImageViewPerson'", ImageView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_ok, "field 'mImageViewOk' and method 'save'");
    target.mImageViewOk = Utils.castView(view, R.id.imageview_ok, "field 'mImageViewOk'", ImageView.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.mTextViewSbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_sbp_level, "field 'mTextViewSbpLevel'", TextView.class);
    target.mTextViewDbpLevel = Utils.findRequiredViewAsType(source, R.id.textview_dbp_level, "field 'mTextViewDbpLevel'", TextView.class);
    target.mTextViewPulse = Utils.findRequiredViewAsType(source, R.id.text_pulse, "field 'mTextViewPulse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_date, "field 'mTextViewDate' and method 'save'");
    target.mTextViewDate = Utils.castView(view, R.id.textview_date, "field 'mTextViewDate'", TextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // The buttons and the add-member text have no field, only a listener. Cancel and add-member
    // also go through save, which dispatches by id.
    view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'save'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'save'");
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpTest target = this.target;
    // A second unbind throws. Clearing target before the field work marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in BpTest sees null.
    target.mPageSwitcher = null;
    target.mRoundView = null;
    target.mTextViewSbp = null;
    target.mTextViewDbp = null;
    target.mImageViewInfo = null;
    target.mImageView = null;
    target.mImageViewHeart = null;
    target.mImageViewPerson = null;
    target.mImageViewOk = null;
    target.mTextViewSbpLevel = null;
    target.mTextViewDbpLevel = null;
    target.mTextViewPulse = null;
    target.mTextViewDate = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
  }
}
