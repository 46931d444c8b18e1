/*
 * Wraps the view tree inflated from R.layout.fragment_pulse_oxi_home, whose root is a
 * NestedScrollView, and gives callers its required children as final typed fields. inflate
 * inflates the layout and passes the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks each child up by ID in a fixed order, leaves its labeled block at the
 * first miss, and throws with that ID's resource name. So a constructed instance never holds a
 * null field. Every field except the root is found by ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.pulsexoi.OxiAreaChartView;
import com.norvefen.uhealth.view.impl.data.pulsexoi.PulseAreaChartView;

public final class FragmentPulseOxiHomeBinding implements ViewBinding {
  /**
   * The scroll container bind received. It can be reached only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView ivElectricity;

  /**
   * lineChartOxi and lineChartPulse use project view classes. bind's assignments cast the found
   * views to them, so a view of a different class under those IDs throws ClassCastException
   * instead of being reported as missing.
   */
  @NonNull
  public final OxiAreaChartView lineChartOxi;

  @NonNull
  public final PulseAreaChartView lineChartPulse;

  @NonNull
  public final LinearLayout linearlayoutTip;

  @NonNull
  public final LinearLayout llElectricity;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView tvBleTip;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvOxiUnit;

  @NonNull
  public final TextView tvOxiValue;

  @NonNull
  public final TextView tvPulseUnit;

  @NonNull
  public final TextView tvPulseValue;

  /**
   * Called only from bind, once all nineteen lookups have succeeded; it stores the references
   * without checks of its own.
   */
  private FragmentPulseOxiHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout constraintLayoutDevice,
      @NonNull ImageView imageviewDevice, @NonNull ImageView ivElectricity,
      @NonNull OxiAreaChartView lineChartOxi, @NonNull PulseAreaChartView lineChartPulse,
      @NonNull LinearLayout linearlayoutTip, @NonNull LinearLayout llElectricity,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llHistory, @NonNull LinearLayout llMenu,
      @NonNull TextView textviewDeviceState, @NonNull TextView tvBleTip,
      @NonNull TextView tvDeviceName, @NonNull TextView tvElectricity, @NonNull TextView tvOxiUnit,
      @NonNull TextView tvOxiValue, @NonNull TextView tvPulseUnit, @NonNull TextView tvPulseValue) {
    this.rootView = rootView;
    this.clData = clData;
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.imageviewDevice = imageviewDevice;
    this.ivElectricity = ivElectricity;
    this.lineChartOxi = lineChartOxi;
    this.lineChartPulse = lineChartPulse;
    this.linearlayoutTip = linearlayoutTip;
    this.llElectricity = llElectricity;
    this.llHelp = llHelp;
    this.llHistory = llHistory;
    this.llMenu = llMenu;
    this.textviewDeviceState = textviewDeviceState;
    this.tvBleTip = tvBleTip;
    this.tvDeviceName = tvDeviceName;
    this.tvElectricity = tvElectricity;
    this.tvOxiUnit = tvOxiUnit;
    this.tvOxiValue = tvOxiValue;
    this.tvPulseUnit = tvPulseUnit;
    this.tvPulseValue = tvPulseValue;
  }

  /**
   * Returns the root typed as NestedScrollView, so callers can use scroll methods on it without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentPulseOxiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself. With attach set, the inflater would
   * return parent rather than the layout's root, which bind needs.
   */
  @NonNull
  public static FragmentPulseOxiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the tree detached.
    View root = inflater.inflate(R.layout.fragment_pulse_oxi_home, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, so that
    // combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Whether the root is a NestedScrollView is checked only by the cast at construction, after all
   * lookups. A root of another class with every child present throws ClassCastException there, not
   * the missing-view exception.
   */
  @NonNull
  public static FragmentPulseOxiHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.cl_data;
      // findChildViewById searches below rootView and yields null when no view there has the ID.
      // The assignment then casts to the declared type.
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.constraintLayout_device;
      ConstraintLayout constraintLayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDevice == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      // The constant must match the layout's ID exactly. IDs here mix styles such as ivElectricity
      // and ll_help, and renaming an ID in the layout alone leaves this reference unresolved at
      // compile time.
      id = R.id.ivElectricity;
      ImageView ivElectricity = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricity == null) {
        break missingId;
      }

      // Trace: if the layout has no line_chart_oxi, id is left at R.id.line_chart_oxi. The
      // remaining fourteen lookups are skipped, and the message names that ID.
      id = R.id.line_chart_oxi;
      OxiAreaChartView lineChartOxi = ViewBindings.findChildViewById(rootView, id);
      if (lineChartOxi == null) {
        break missingId;
      }

      id = R.id.line_chart_pulse;
      PulseAreaChartView lineChartPulse = ViewBindings.findChildViewById(rootView, id);
      if (lineChartPulse == null) {
        break missingId;
      }

      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      id = R.id.llElectricity;
      LinearLayout llElectricity = ViewBindings.findChildViewById(rootView, id);
      if (llElectricity == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.textview_device_state;
      TextView textviewDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_ble_tip;
      TextView tvBleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTip == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvElectricity;
      TextView tvElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricity == null) {
        break missingId;
      }

      id = R.id.tvOxiUnit;
      TextView tvOxiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOxiUnit == null) {
        break missingId;
      }

      id = R.id.tvOxiValue;
      TextView tvOxiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxiValue == null) {
        break missingId;
      }

      id = R.id.tvPulseUnit;
      TextView tvPulseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseUnit == null) {
        break missingId;
      }

      // Last lookup. Once it passes, no break can follow.
      id = R.id.tvPulseValue;
      TextView tvPulseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseValue == null) {
        break missingId;
      }

      // The only place the root is cast. All lookups above have passed by this point, so a wrong
      // root class surfaces here.
      return new FragmentPulseOxiHomeBinding((NestedScrollView) rootView, clData,
          constraintLayoutDevice, imageviewDevice, ivElectricity, lineChartOxi, lineChartPulse,
          linearlayoutTip, llElectricity, llHelp, llHistory, llMenu, textviewDeviceState, tvBleTip,
          tvDeviceName, tvElectricity, tvOxiUnit, tvOxiValue, tvPulseUnit, tvPulseValue);
    }
    // Reached only through a break. The resource name, e.g. com.norvefen.uhealth:id/tvOxiValue,
    // makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception, never in a null return, so callers of inflate and
    // bind never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
