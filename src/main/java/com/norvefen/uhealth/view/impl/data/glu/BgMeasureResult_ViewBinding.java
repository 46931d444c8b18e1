/*
 * Binds the views of a BgMeasureResult screen to its fields and wires their listeners, then undoes
 * both in unbind. The constructor looks up each view by resource id under a source view and fails
 * at once if a view is missing or of the wrong type. It assigns the target's fields, gives six
 * radio buttons check-change listeners and three views debounced click listeners, and all of them
 * forward to the target's onCheckChanged or onClick. Every view that gets a listener is also kept
 * in a field here, so unbind can detach it, and unbind works only once.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;

public class BgMeasureResult_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BgMeasureResult target;

  /**
   * These views are held only so unbind can remove the listeners attached to them.
   */
  private View radiobutton1View;

  private View radiobutton2View;

  private View radiobutton3View;

  private View radiobuttonBeforeMedicineView;

  private View radiobuttonAfterMedicineView;

  /**
   * radiobutton4 has no field on the target, so this is the only reference kept to it.
   */
  private View radiobutton4View;

  private View buttonSaveView;

  private View buttonCancelView;

  private View textviewAddMemberView;

  /**
   * Searches the target window's decor view, so every id below must exist somewhere in that
   * window's layout.
   */
  public BgMeasureResult_ViewBinding(BgMeasureResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public BgMeasureResult_ViewBinding(final BgMeasureResult target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, because the untyped View is what gets stored and
    // given the listener.
    View view;
    target.textview_date = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textview_date'", TextView.class);
    target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
    target.mPageSwitcher = Utils.findRequiredViewAsType(source, R.id.pageswitcher, "field 'mPageSwitcher'", PageSwitcher.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioGroupMedicine = Utils.findRequiredViewAsType(source, R.id.radiogroup_medicine, "field 'mRadioGroupMedicine'", RadioGroup.class);
    // Lookup and cast are done separately here, unlike findRequiredViewAsType, because the same
    // View is also stored untyped; the description names both the field and the method so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.radiobutton1, "field 'mRadiobutton1' and method 'onCheckChanged'");
    target.mRadiobutton1 = Utils.castView(view, R.id.radiobutton1, "field 'mRadiobutton1'", RadioButton.class);
    radiobutton1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton2, "field 'mRadiobutton2' and method 'onCheckChanged'");
    target.mRadiobutton2 = Utils.castView(view, R.id.radiobutton2, "field 'mRadiobutton2'", RadioButton.class);
    radiobutton2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton3, "field 'mRadiobutton3' and method 'onCheckChanged'");
    target.mRadiobutton3 = Utils.castView(view, R.id.radiobutton3, "field 'mRadiobutton3'", RadioButton.class);
    radiobutton3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_before_medicine, "field 'mRadiobuttonBeforeMedicine' and method 'onCheckChanged'");
    target.mRadiobuttonBeforeMedicine = Utils.castView(view, R.id.radiobutton_before_medicine, "field 'mRadiobuttonBeforeMedicine'", RadioButton.class);
    radiobuttonBeforeMedicineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_after_medicine, "field 'mRadiobuttonAfterMedicine' and method 'onCheckChanged'");
    target.mRadiobuttonAfterMedicine = Utils.castView(view, R.id.radiobutton_after_medicine, "field 'mRadiobuttonAfterMedicine'", RadioButton.class);
    radiobuttonAfterMedicineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
    target.mImageViewInfo = Utils.findRequiredViewAsType(source, R.id.iamgeview_info, "field 'mImageViewInfo'", ImageView.class);
    // Bound as a plain View with no type check, since only View methods are needed through this
    // field.
    target.mView = Utils.findRequiredView(source, R.id.result, "field 'mView'");
    target.mTextViewReachStandard = Utils.findRequiredViewAsType(source, R.id.textview_reach_standard, "field 'mTextViewReachStandard'", TextView.class);
    // This button gets a listener but no target field, so the target can only reach it through the
    // CompoundButton passed to onCheckChanged.
    view = Utils.findRequiredView(source, R.id.radiobutton4, "method 'onCheckChanged'");
    radiobutton4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClick'");
    buttonSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap on save normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views share target.onClick, which receives the clicked view so it can
        // tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'onClick'");
    textviewAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still use it,
    // while a second call sees null and throws.
    BgMeasureResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the view tree so the views can be
    // collected once the screen is gone.
    target.textview_date = null;
    target.mRoundView = null;
    target.mPageSwitcher = null;
    target.mRadioGroup = null;
    target.mRadioGroupMedicine = null;
    target.mRadiobutton1 = null;
    target.mRadiobutton2 = null;
    target.mRadiobutton3 = null;
    target.mRadiobuttonBeforeMedicine = null;
    target.mRadiobuttonAfterMedicine = null;
    target.mScrollView = null;
    target.mImageView = null;
    target.mImageViewInfo = null;
    target.mView = null;
    target.mTextViewReachStandard = null;

    ((CompoundButton) radiobutton1View).setOnCheckedChangeListener(null);
    // Each listener is removed with the same cast used when it was attached, and then the held
    // view reference is dropped.
    radiobutton1View = null;
    ((CompoundButton) radiobutton2View).setOnCheckedChangeListener(null);
    radiobutton2View = null;
    ((CompoundButton) radiobutton3View).setOnCheckedChangeListener(null);
    radiobutton3View = null;
    ((CompoundButton) radiobuttonBeforeMedicineView).setOnCheckedChangeListener(null);
    radiobuttonBeforeMedicineView = null;
    ((CompoundButton) radiobuttonAfterMedicineView).setOnCheckedChangeListener(null);
    radiobuttonAfterMedicineView = null;
    ((CompoundButton) radiobutton4View).setOnCheckedChangeListener(null);
    radiobutton4View = null;
    // Click listeners are detached too, so a click after unbind no longer reaches the cleared
    // target.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    textviewAddMemberView.setOnClickListener(null);
    textviewAddMemberView = null;
  }
}
