/*
 * Concrete binding for R.layout.fragment_ho_mode. It maps the layout's views into numbered slots
 * and passes them to the superclass fields, and otherwise has no data to bind. Its only binding
 * state is a dirty-flag word, read and written under the instance lock. Construction marks it
 * dirty and requests a rebind, and executeBindings just clears it, since no variables or
 * observable fields are wired to the views.
 */
package com.norvefen.uhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

public class FragmentHoModeBindingImpl extends FragmentHoModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its index in the array built by mapBindings. Index 0 is absent because it
   * holds the root layout view, so the 25 entries plus the root fill the 26 slots requested in the
   * public constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivHoTitleBack, 1);
    sViewsWithIds.put(R.id.asvgHo, 2);
    sViewsWithIds.put(R.id.ivOnOff, 3);
    sViewsWithIds.put(R.id.ivOnOffLoading, 4);
    sViewsWithIds.put(R.id.ivVoice, 5);
    sViewsWithIds.put(R.id.ivVoiceLoading, 6);
    sViewsWithIds.put(R.id.ivAnion, 7);
    sViewsWithIds.put(R.id.ivAnionLoading, 8);
    sViewsWithIds.put(R.id.tvDev, 9);
    sViewsWithIds.put(R.id.tvStartTime, 10);
    sViewsWithIds.put(R.id.tvHoO2Flow, 11);
    sViewsWithIds.put(R.id.tvHoO2LeftTime, 12);
    sViewsWithIds.put(R.id.ivMinFlow, 13);
    sViewsWithIds.put(R.id.tvCtrlFlow, 14);
    sViewsWithIds.put(R.id.ivAddFlow, 15);
    sViewsWithIds.put(R.id.tvSetTime, 16);
    sViewsWithIds.put(R.id.ivSetTime, 17);
    sViewsWithIds.put(R.id.tv_all_data, 18);
    sViewsWithIds.put(R.id.barChart, 19);
    sViewsWithIds.put(R.id.ivNoData, 20);
    sViewsWithIds.put(R.id.tv_mode_setting, 21);
    sViewsWithIds.put(R.id.llHoMode, 22);
    sViewsWithIds.put(R.id.tvAddMode, 23);
    sViewsWithIds.put(R.id.tvSwitchDev, 24);
    sViewsWithIds.put(R.id.ivShowGift, 25);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentHoModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 26-element array using sViewsWithIds; sIncludes is null,
    // so no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentHoModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of index order to match the superclass parameter order; for example,
    // asvgHo is slot 2 and barChart is slot 19. A local field count of 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
      , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
      , (com.github.mikephil.charting.charts.BarChart) bindings[19]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[22]
      , (com.norvefen.uhealth.view.widget.DrawableCenterTextView) bindings[23]
      , (android.widget.TextView) bindings[18]
      , (com.norvefen.uhealth.view.impl.data.ho.OswaldMediumTextView) bindings[14]
      , (android.widget.TextView) bindings[9]
      , (com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView) bindings[11]
      , (com.norvefen.uhealth.view.impl.data.ho.OswaldVariableFontTextView) bindings[12]
      , (android.widget.TextView) bindings[21]
      , (com.norvefen.uhealth.view.impl.data.ho.OswaldMediumTextView) bindings[16]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[24]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root layout view once the slots are mapped; setRootTag then
    // records this binding on root so the library can find it again for that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings runs, since invalidateAll leaves 0x1 and only
   * executeBindings resets the flags to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variable is stored; the method returns true for every id and value, including null.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * With no observable fields registered, change notifications never mark anything dirty or
   * trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to write into the views; clearing the flags is what makes hasPendingBindings
   * turn false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Field initializers run right after super() returns, so the all-ones value holds only until
   * invalidateAll in the private constructor sets it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
