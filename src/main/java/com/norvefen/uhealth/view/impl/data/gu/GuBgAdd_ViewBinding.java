/*
 * Binds GuBgAdd's radio groups, text views, layout and ring image from its window's view tree and
 * routes interaction to it. Taps on the bg value text, the save text and the time row call onClick
 * with the tapped view; both medicine radio buttons call onCheckChanged. The constructor resolves
 * each view and sets each listener in one pass, keeping every view that has a listener in a field.
 * unbind nulls the target's fields and then removes each listener it set.
 */
package com.norvefen.uhealth.view.impl.data.gu;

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

public class GuBgAdd_ViewBinding implements Unbinder {
  private GuBgAdd target;

  /**
   * Views with listeners are kept so unbind can detach them. The two radio buttons and the save
   * and time views are bound only for their listeners, not to any target field.
   */
  private View view7f090549;

  private View view7f0903f7;

  private View view7f0905e7;

  private View view7f0903f6;

  private View view7f090111;

  public GuBgAdd_ViewBinding(GuBgAdd target) {
    // Uses the window decor view as the lookup root, so the window content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuBgAdd_ViewBinding(final GuBgAdd target, View source) {
    this.target = target;

    View view;
    target.mGridRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mGridRadioGroup'", GridRadioGroup.class);
    target.mRadioGroupMedicine = Utils.findRequiredViewAsType(source, R.id.radiogroup_medicine, "field 'mRadioGroupMedicine'", RadioGroup.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTextViewTime'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.textview_bg_value, "field 'mTextViewBg' and method 'onClick'");
    target.mTextViewBg = Utils.castView(view, R.id.textview_bg_value, "field 'mTextViewBg'", TextView.class);
    view7f090549 = view;
    // Ignores a click that arrives before the re-enable it posts to the view has run. That flag is
    // shared by every debouncing listener, so two fast taps on different views can drop the
    // second.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click sources share onClick, so the target has to tell them apart by the view
        // it receives.
        target.onClick(v);
      }
    });
    target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.textview_level_value, "field 'mTextViewLevel'", TextView.class);
    target.mLinearlayoutBg = Utils.findRequiredViewAsType(source, R.id.linearlayout_bg, "field 'mLinearlayoutBg'", LinearLayout.class);
    target.mImageViewLevel = Utils.findRequiredViewAsType(source, R.id.imageview_ring_value, "field 'mImageViewLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.radiobutton_before_medicine, "method 'onCheckChanged'");
    view7f0903f7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Fires on both checking and unchecking, so onCheckChanged has to look at isChecked.
        target.onCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_after_medicine, "method 'onCheckChanged'");
    view7f0903f6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_save, "method 'onClick'");
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintlayout_time, "method 'onClick'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuBgAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridRadioGroup = null;
    target.mRadioGroupMedicine = null;
    target.mTextViewTime = null;
    target.mTextViewBg = null;
    target.mTextViewLevel = null;
    target.mLinearlayoutBg = null;
    target.mImageViewLevel = null;

    // Each listener is detached before its field is nulled, so views that outlive this binding
    // stop calling into the cleared target.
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
