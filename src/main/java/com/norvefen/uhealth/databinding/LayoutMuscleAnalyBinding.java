/*
 * Binds layout_muscle_analy, whose root is a ShapeRelativeLayout, to ten public TextView fields
 * arranged as five pairs, each with a State partner. Either inflate overload builds the tree and
 * passes its root to bind, which looks up the ten TextViews one by one in field order. The first
 * missing view stops the lookups and becomes a NullPointerException naming its resource id, so a
 * returned binding always has every field set. The fields are final and assigned only in the
 * private constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.norvefen.uhealth.R;

public final class LayoutMuscleAnalyBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final TextView tvBodyMuscle;

  @NonNull
  public final TextView tvBodyMuscleState;

  @NonNull
  public final TextView tvLeftLegMuscle;

  @NonNull
  public final TextView tvLeftLegMuscleState;

  @NonNull
  public final TextView tvLeftTopHandMuscle;

  @NonNull
  public final TextView tvLeftTopHandMuscleState;

  @NonNull
  public final TextView tvRightHandMuscle;

  @NonNull
  public final TextView tvRightHandMuscleState;

  @NonNull
  public final TextView tvRightLegMuscle;

  @NonNull
  public final TextView tvRightLegMuscleState;

  /**
   * Private, so the only way to get a binding is through bind, which has checked every argument
   * for null first.
   */
  private LayoutMuscleAnalyBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull TextView tvBodyMuscle, @NonNull TextView tvBodyMuscleState,
      @NonNull TextView tvLeftLegMuscle, @NonNull TextView tvLeftLegMuscleState,
      @NonNull TextView tvLeftTopHandMuscle, @NonNull TextView tvLeftTopHandMuscleState,
      @NonNull TextView tvRightHandMuscle, @NonNull TextView tvRightHandMuscleState,
      @NonNull TextView tvRightLegMuscle, @NonNull TextView tvRightLegMuscleState) {
    this.rootView = rootView;
    this.tvBodyMuscle = tvBodyMuscle;
    this.tvBodyMuscleState = tvBodyMuscleState;
    this.tvLeftLegMuscle = tvLeftLegMuscle;
    this.tvLeftLegMuscleState = tvLeftLegMuscleState;
    this.tvLeftTopHandMuscle = tvLeftTopHandMuscle;
    this.tvLeftTopHandMuscleState = tvLeftTopHandMuscleState;
    this.tvRightHandMuscle = tvRightHandMuscle;
    this.tvRightHandMuscleState = tvRightHandMuscleState;
    this.tvRightLegMuscle = tvRightLegMuscle;
    this.tvRightLegMuscleState = tvRightLegMuscleState;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMuscleAnalyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root comes back detached, and the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMuscleAnalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot false makes inflate return the
    // ShapeRelativeLayout root that bind casts to, and attachToParent true needs a non-null parent
    // below.
    View root = inflater.inflate(R.layout.layout_muscle_analy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMuscleAnalyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when one returns null the break leaves the labeled block
    // with id naming that view, and the first absent view in the order below is the one reported.
    // Example: with tvBodyMuscle present and tvBodyMuscleState absent, the second check breaks and
    // id equals R.id.tvBodyMuscleState.
    missingId: {
      id = R.id.tvBodyMuscle;
      TextView tvBodyMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMuscle == null) {
        break missingId;
      }

      id = R.id.tvBodyMuscleState;
      TextView tvBodyMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMuscleState == null) {
        break missingId;
      }

      // These two ids use snake case, tv_left_leg_muscle and tv_left_leg_muscleState, unlike their
      // fields and the other eight ids, which match their field names.
      id = R.id.tv_left_leg_muscle;
      TextView tvLeftLegMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLegMuscle == null) {
        break missingId;
      }

      id = R.id.tv_left_leg_muscleState;
      TextView tvLeftLegMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLegMuscleState == null) {
        break missingId;
      }

      id = R.id.tvLeftTopHandMuscle;
      TextView tvLeftTopHandMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopHandMuscle == null) {
        break missingId;
      }

      id = R.id.tvLeftTopHandMuscleState;
      TextView tvLeftTopHandMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTopHandMuscleState == null) {
        break missingId;
      }

      id = R.id.tvRightHandMuscle;
      TextView tvRightHandMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHandMuscle == null) {
        break missingId;
      }

      id = R.id.tvRightHandMuscleState;
      TextView tvRightHandMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHandMuscleState == null) {
        break missingId;
      }

      id = R.id.tvRightLegMuscle;
      TextView tvRightLegMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLegMuscle == null) {
        break missingId;
      }

      id = R.id.tvRightLegMuscleState;
      TextView tvRightLegMuscleState = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLegMuscleState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // ShapeRelativeLayout.
      return new LayoutMuscleAnalyBinding((ShapeRelativeLayout) rootView, tvBodyMuscle,
          tvBodyMuscleState, tvLeftLegMuscle, tvLeftLegMuscleState, tvLeftTopHandMuscle,
          tvLeftTopHandMuscleState, tvRightHandMuscle, tvRightHandMuscleState, tvRightLegMuscle,
          tvRightLegMuscleState);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
