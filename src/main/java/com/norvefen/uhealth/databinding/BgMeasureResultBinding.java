/*
 * Gives typed access to the eleven views of the bg_measure_result layout, among them two buttons,
 * a DashboardView, a SegmentedGroup with three separately bound RadioButtons, a RecyclerView and
 * three TextViews. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves the ids one by one and returns a binding only if none is missing. A missing id ends the
 * search and becomes an exception naming it, so a partly matching layout never yields a usable
 * object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DashboardView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class BgMeasureResultBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it must be a LinearLayout, because bind casts to that type
   * after every id has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DashboardView dashboard;

  @NonNull
  public final SegmentedGroup groupPoint;

  /**
   * The three buttons are separate fields rather than a collection, so each is reached by its own
   * name, and bind requires all three ids to exist.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set, so rows
   * appear only once calling code supplies them.
   */
  @NonNull
  public final RecyclerView recyclerMember;

  @NonNull
  public final TextView textVal;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final TextView tvMeasureTime;

  /**
   * Private and positional; btnAgain and btnSave share a type, as do the three RadioButtons and
   * the three TextViews, so swapping two of them in the call from bind would still compile but
   * bind the wrong views.
   */
  private BgMeasureResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain,
      @NonNull Button btnSave, @NonNull DashboardView dashboard, @NonNull SegmentedGroup groupPoint,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RecyclerView recyclerMember, @NonNull TextView textVal,
      @NonNull TextView tvAssessment, @NonNull TextView tvMeasureTime) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnSave = btnSave;
    this.dashboard = dashboard;
    this.groupPoint = groupPoint;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.recyclerMember = recyclerMember;
    this.textVal = textVal;
    this.tvAssessment = tvAssessment;
    this.tvMeasureTime = tvMeasureTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller must add getRoot to a container before it is shown.
   */
  @NonNull
  public static BgMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, not parent; attaching,
    // if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.bg_measure_result, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMeasureResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order here sets which id is reported. If btn_again, btn_save, dashboard, group_point and
    // radio_0 are found but radio_1 is not, the break leaves with id set to R.id.radio_1, and
    // radio_2 and the later views are never looked up.
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dashboard;
      DashboardView dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.group_point;
      SegmentedGroup groupPoint = ViewBindings.findChildViewById(rootView, id);
      if (groupPoint == null) {
        break missingId;
      }

      id = R.id.radio_0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.recycler_member;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.text_val;
      TextView textVal = ViewBindings.findChildViewById(rootView, id);
      if (textVal == null) {
        break missingId;
      }

      id = R.id.tv_assessment;
      TextView tvAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessment == null) {
        break missingId;
      }

      id = R.id.tv_measure_time;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null.
      return new BgMeasureResultBinding((LinearLayout) rootView, btnAgain, btnSave, dashboard,
          groupPoint, radio0, radio1, radio2, recyclerMember, textVal, tvAssessment, tvMeasureTime);
    }
    // The resource name makes the error readable, for example ending in id/radio_1 for the case
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
