/*
 * Binds the views of the fragment_bp_home layout to typed final fields, so callers can reach them
 * without doing their own id lookups. Construction goes from inflate to bind to the private
 * constructor. inflate builds the view tree from R.layout.fragment_bp_home and may add it to a
 * parent. bind then looks up each child view by id in a fixed order. If every lookup succeeds, the
 * binding holds the root and every child; if an id finds nothing, bind throws a
 * NullPointerException naming the first such id, and no binding is made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.RoundView;

public final class FragmentBpHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot; bind casts it
   * to ConstraintLayout, so the layout's root element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding always points at the
   * views found by the bind call that made it; inflating the layout again needs a new binding.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDevice;

  @NonNull
  public final ConstraintLayout constraintLayoutUnknownData;

  @NonNull
  public final ConstraintLayout constraintlayoutDbpChange;

  @NonNull
  public final ConstraintLayout constraintlayoutReadBpHistory;

  @NonNull
  public final ConstraintLayout constraintlayoutSbpChange;

  /**
   * The dividers, like view at the end, are typed as plain View, so their lookups accept any view
   * class placed under those ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageviewAdd;

  @NonNull
  public final ImageView imageviewBpHistoryRead;

  @NonNull
  public final ImageView imageviewClaim;

  @NonNull
  public final ImageView imageviewDevice;

  /**
   * Typed as LinearLayout, so the element under R.id.linearlayout_tip must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout linearlayoutTip;

  /**
   * Typed as the app's RoundView, so the layout must place that class, or a subclass, under
   * R.id.roundview.
   */
  @NonNull
  public final RoundView roundview;

  @NonNull
  public final TextView textDbp;

  @NonNull
  public final TextView textDbpUnit;

  @NonNull
  public final TextView textPulse;

  @NonNull
  public final TextView textSbp;

  @NonNull
  public final TextView textSbpUnit;

  @NonNull
  public final TextView textviewAssessment;

  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewBpHistoryReadState;

  @NonNull
  public final TextView textviewBpHistoryReadTip;

  @NonNull
  public final TextView textviewClaim;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbpChange;

  @NonNull
  public final TextView textviewDbpLevel;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewDeviceState;

  @NonNull
  public final TextView textviewDoNotClose;

  @NonNull
  public final TextView textviewGotoClaim;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewRecord;

  @NonNull
  public final TextView textviewRemind;

  @NonNull
  public final TextView textviewReminderTip;

  @NonNull
  public final TextView textviewSbpChange;

  @NonNull
  public final TextView textviewSbpLevel;

  @NonNull
  public final TextView textviewStartMeasure;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTargetTip;

  @NonNull
  public final TextView textviewTitleDbp;

  @NonNull
  public final TextView textviewTitlePulse;

  @NonNull
  public final TextView textviewTitleSbp;

  /**
   * Field names mirror the ids looked up in bind, for example unit_pluse for unitPluse, so a field
   * can be traced to its layout element through its id.
   */
  @NonNull
  public final TextView tvAddOtherDev;

  @NonNull
  public final TextView unitPluse;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build a binding; it does no checks of its own and relies
   * on bind having rejected every null. Arguments are passed by position and many share the type
   * TextView, so swapping two in the call would still compile but bind the wrong views.
   */
  private FragmentBpHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDevice,
      @NonNull ConstraintLayout constraintLayoutUnknownData,
      @NonNull ConstraintLayout constraintlayoutDbpChange,
      @NonNull ConstraintLayout constraintlayoutReadBpHistory,
      @NonNull ConstraintLayout constraintlayoutSbpChange, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ImageView imageviewAdd, @NonNull ImageView imageviewBpHistoryRead,
      @NonNull ImageView imageviewClaim, @NonNull ImageView imageviewDevice,
      @NonNull LinearLayout linearlayoutTip, @NonNull RoundView roundview,
      @NonNull TextView textDbp, @NonNull TextView textDbpUnit, @NonNull TextView textPulse,
      @NonNull TextView textSbp, @NonNull TextView textSbpUnit, @NonNull TextView textviewAssessment,
      @NonNull TextView textviewBattery, @NonNull TextView textviewBpHistoryReadState,
      @NonNull TextView textviewBpHistoryReadTip, @NonNull TextView textviewClaim,
      @NonNull TextView textviewDate, @NonNull TextView textviewDbpChange,
      @NonNull TextView textviewDbpLevel, @NonNull TextView textviewDeviceName,
      @NonNull TextView textviewDeviceState, @NonNull TextView textviewDoNotClose,
      @NonNull TextView textviewGotoClaim, @NonNull TextView textviewLevel,
      @NonNull TextView textviewRecord, @NonNull TextView textviewRemind,
      @NonNull TextView textviewReminderTip, @NonNull TextView textviewSbpChange,
      @NonNull TextView textviewSbpLevel, @NonNull TextView textviewStartMeasure,
      @NonNull TextView textviewTarget, @NonNull TextView textviewTargetTip,
      @NonNull TextView textviewTitleDbp, @NonNull TextView textviewTitlePulse,
      @NonNull TextView textviewTitleSbp, @NonNull TextView tvAddOtherDev,
      @NonNull TextView unitPluse, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayoutDevice = constraintLayoutDevice;
    this.constraintLayoutUnknownData = constraintLayoutUnknownData;
    this.constraintlayoutDbpChange = constraintlayoutDbpChange;
    this.constraintlayoutReadBpHistory = constraintlayoutReadBpHistory;
    this.constraintlayoutSbpChange = constraintlayoutSbpChange;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageviewAdd = imageviewAdd;
    this.imageviewBpHistoryRead = imageviewBpHistoryRead;
    this.imageviewClaim = imageviewClaim;
    this.imageviewDevice = imageviewDevice;
    this.linearlayoutTip = linearlayoutTip;
    this.roundview = roundview;
    this.textDbp = textDbp;
    this.textDbpUnit = textDbpUnit;
    this.textPulse = textPulse;
    this.textSbp = textSbp;
    this.textSbpUnit = textSbpUnit;
    this.textviewAssessment = textviewAssessment;
    this.textviewBattery = textviewBattery;
    this.textviewBpHistoryReadState = textviewBpHistoryReadState;
    this.textviewBpHistoryReadTip = textviewBpHistoryReadTip;
    this.textviewClaim = textviewClaim;
    this.textviewDate = textviewDate;
    this.textviewDbpChange = textviewDbpChange;
    this.textviewDbpLevel = textviewDbpLevel;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewDeviceState = textviewDeviceState;
    this.textviewDoNotClose = textviewDoNotClose;
    this.textviewGotoClaim = textviewGotoClaim;
    this.textviewLevel = textviewLevel;
    this.textviewRecord = textviewRecord;
    this.textviewRemind = textviewRemind;
    this.textviewReminderTip = textviewReminderTip;
    this.textviewSbpChange = textviewSbpChange;
    this.textviewSbpLevel = textviewSbpLevel;
    this.textviewStartMeasure = textviewStartMeasure;
    this.textviewTarget = textviewTarget;
    this.textviewTargetTip = textviewTargetTip;
    this.textviewTitleDbp = textviewTitleDbp;
    this.textviewTitlePulse = textviewTitlePulse;
    this.textviewTitleSbp = textviewTitleSbp;
    this.tvAddOtherDev = tvAddOtherDev;
    this.unitPluse = unitPluse;
    this.view = view;
  }

  /**
   * Returns the same root view that bind received, whether inflate produced it or the caller
   * supplied it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot turn the root element's layout_ attributes into
   * LayoutParams, so when the view is later added to a container it gets that container's default
   * params instead.
   */
  @NonNull
  public static FragmentBpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams suited to it, but with attachToRoot
    // false so attaching is left to the next step; passing true would make inflate return parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bp_home, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere from the same layout; rootView must be the
   * layout's ConstraintLayout root, and each required id must be found beneath it.
   */
  @NonNull
  public static FragmentBpHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared throw after it,
    // while a full pass returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      // id is reassigned before each lookup, so when a break fires it still holds the id that was
      // just searched. For example, if imageview_claim is absent, lookups stop there, the message
      // names imageview_claim, and imageview_device and every later id are never searched.
      id = R.id.constraintLayout_device;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // fails with ClassCastException instead of reaching the null check.
      ConstraintLayout constraintLayoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDevice == null) {
        break missingId;
      }

      id = R.id.constraintLayout_unknown_data;
      ConstraintLayout constraintLayoutUnknownData = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUnknownData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_dbp_change;
      ConstraintLayout constraintlayoutDbpChange = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDbpChange == null) {
        break missingId;
      }

      id = R.id.constraintlayout_read_bp_history;
      ConstraintLayout constraintlayoutReadBpHistory = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutReadBpHistory == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sbp_change;
      ConstraintLayout constraintlayoutSbpChange = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSbpChange == null) {
        break missingId;
      }

      // Dividers are required like any other view, so removing one from the layout makes bind fail
      // even if no code reads that field.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageview_add;
      ImageView imageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAdd == null) {
        break missingId;
      }

      id = R.id.imageview_bp_history_read;
      ImageView imageviewBpHistoryRead = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBpHistoryRead == null) {
        break missingId;
      }

      id = R.id.imageview_claim;
      ImageView imageviewClaim = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClaim == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      id = R.id.linearlayout_tip;
      LinearLayout linearlayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTip == null) {
        break missingId;
      }

      // The search covers the tree under rootView, so views nested inside the constraint layouts
      // or linearlayoutTip are still found; if an id appears twice, only one of those views is
      // bound, and which one depends on tree order.
      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.text_dbp;
      TextView textDbp = ViewBindings.findChildViewById(rootView, id);
      if (textDbp == null) {
        break missingId;
      }

      id = R.id.text_dbp_unit;
      TextView textDbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textDbpUnit == null) {
        break missingId;
      }

      id = R.id.text_pulse;
      TextView textPulse = ViewBindings.findChildViewById(rootView, id);
      if (textPulse == null) {
        break missingId;
      }

      id = R.id.text_sbp;
      TextView textSbp = ViewBindings.findChildViewById(rootView, id);
      if (textSbp == null) {
        break missingId;
      }

      id = R.id.text_sbp_unit;
      TextView textSbpUnit = ViewBindings.findChildViewById(rootView, id);
      if (textSbpUnit == null) {
        break missingId;
      }

      id = R.id.textview_assessment;
      TextView textviewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (textviewAssessment == null) {
        break missingId;
      }

      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_state;
      TextView textviewBpHistoryReadState = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadState == null) {
        break missingId;
      }

      id = R.id.textview_bp_history_read_tip;
      TextView textviewBpHistoryReadTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBpHistoryReadTip == null) {
        break missingId;
      }

      id = R.id.textview_claim;
      TextView textviewClaim = ViewBindings.findChildViewById(rootView, id);
      if (textviewClaim == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_dbp_change;
      TextView textviewDbpChange = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpChange == null) {
        break missingId;
      }

      id = R.id.textview_dbp_level;
      TextView textviewDbpLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpLevel == null) {
        break missingId;
      }

      id = R.id.textview_device_name;
      TextView textviewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceName == null) {
        break missingId;
      }

      id = R.id.textview_device_state;
      TextView textviewDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceState == null) {
        break missingId;
      }

      id = R.id.textview_do_not_close;
      TextView textviewDoNotClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewDoNotClose == null) {
        break missingId;
      }

      id = R.id.textview_goto_claim;
      TextView textviewGotoClaim = ViewBindings.findChildViewById(rootView, id);
      if (textviewGotoClaim == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_record;
      TextView textviewRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecord == null) {
        break missingId;
      }

      id = R.id.textview_remind;
      TextView textviewRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemind == null) {
        break missingId;
      }

      id = R.id.textview_reminder_tip;
      TextView textviewReminderTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewReminderTip == null) {
        break missingId;
      }

      id = R.id.textview_sbp_change;
      TextView textviewSbpChange = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpChange == null) {
        break missingId;
      }

      id = R.id.textview_sbp_level;
      TextView textviewSbpLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpLevel == null) {
        break missingId;
      }

      id = R.id.textview_start_measure;
      TextView textviewStartMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartMeasure == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      id = R.id.textview_target_tip;
      TextView textviewTargetTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetTip == null) {
        break missingId;
      }

      id = R.id.textview_title_dbp;
      TextView textviewTitleDbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleDbp == null) {
        break missingId;
      }

      id = R.id.textview_title_pulse;
      TextView textviewTitlePulse = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitlePulse == null) {
        break missingId;
      }

      id = R.id.textview_title_sbp;
      TextView textviewTitleSbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleSbp == null) {
        break missingId;
      }

      // This id is camel-case, unlike the others, so its constant is R.id.tvAddOtherDev and the
      // field name matches it unchanged.
      id = R.id.tvAddOtherDev;
      TextView tvAddOtherDev = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOtherDev == null) {
        break missingId;
      }

      id = R.id.unit_pluse;
      TextView unitPluse = ViewBindings.findChildViewById(rootView, id);
      if (unitPluse == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast of rootView comes after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new FragmentBpHomeBinding((ConstraintLayout) rootView, constraintLayoutDevice,
          constraintLayoutUnknownData, constraintlayoutDbpChange, constraintlayoutReadBpHistory,
          constraintlayoutSbpChange, divider1, divider2, divider3, divider4, imageviewAdd,
          imageviewBpHistoryRead, imageviewClaim, imageviewDevice, linearlayoutTip, roundview,
          textDbp, textDbpUnit, textPulse, textSbp, textSbpUnit, textviewAssessment, textviewBattery,
          textviewBpHistoryReadState, textviewBpHistoryReadTip, textviewClaim, textviewDate,
          textviewDbpChange, textviewDbpLevel, textviewDeviceName, textviewDeviceState,
          textviewDoNotClose, textviewGotoClaim, textviewLevel, textviewRecord, textviewRemind,
          textviewReminderTip, textviewSbpChange, textviewSbpLevel, textviewStartMeasure,
          textviewTarget, textviewTargetTip, textviewTitleDbp, textviewTitlePulse,
          textviewTitleSbp, tvAddOtherDev, unitPluse, view);
    }
    // Turns the numeric id into its full resource name, such as "com.norvefen.uhealth:id/divider3",
    // so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name; nothing
    // here skips an optional view or falls back, so the layout and this class must keep the same
    // set of ids and types.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
