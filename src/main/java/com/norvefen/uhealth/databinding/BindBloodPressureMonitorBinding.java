/*
 * Gives typed access to the sixteen views of the bind_blood_pressure_monitor layout, on a
 * LinearLayout root. The views come in matching pairs: an A and a B set of member views, plus
 * label and value TextViews for model and serial fields. Both inflate overloads create the tree
 * and pass its root to bind, which looks up every id in turn and builds the binding only if none
 * is missing. The first id not found ends the search and is reported by name in a
 * NullPointerException, so a layout that lacks any of these ids cannot be bound at all.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class BindBloodPressureMonitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout after all lookups, so a root of
   * another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final View divider;

  /**
   * Typed as the library's CircleImageView; the element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgAddMemberA;

  @NonNull
  public final CircleImageView imgAddMemberB;

  @NonNull
  public final ImageView imgLogo;

  /**
   * layoutMember and the A and B layouts are all LinearLayout, so the compiler cannot tell them
   * apart; only the id each was found under separates them.
   */
  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout layoutMemberA;

  @NonNull
  public final LinearLayout layoutMemberB;

  /**
   * The A and B text fields mirror the A and B image fields; code that updates one member slot has
   * to use the matching letter across all three pairs.
   */
  @NonNull
  public final TextView textMemberA;

  @NonNull
  public final TextView textMemberB;

  /**
   * textModel and textModelValue are separate ids, one for a label and one for a value, and both
   * must exist for bind to succeed; the same holds for textSn and textSnValue.
   */
  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textModelValue;

  @NonNull
  public final TextView textSn;

  @NonNull
  public final TextView textSnValue;

  @NonNull
  public final TextView textviewBindMember;

  @NonNull
  public final TextView textviewSave;

  /**
   * Private and positional, with eight TextView and three LinearLayout parameters in a row;
   * swapping two of the same type in the call from bind would compile and bind the wrong views, so
   * argument order must follow the field order.
   */
  private BindBloodPressureMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull View divider,
      @NonNull CircleImageView imgAddMemberA, @NonNull CircleImageView imgAddMemberB,
      @NonNull ImageView imgLogo, @NonNull LinearLayout layoutMember,
      @NonNull LinearLayout layoutMemberA, @NonNull LinearLayout layoutMemberB,
      @NonNull TextView textMemberA, @NonNull TextView textMemberB, @NonNull TextView textModel,
      @NonNull TextView textModelValue, @NonNull TextView textSn, @NonNull TextView textSnValue,
      @NonNull TextView textviewBindMember, @NonNull TextView textviewSave) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.divider = divider;
    this.imgAddMemberA = imgAddMemberA;
    this.imgAddMemberB = imgAddMemberB;
    this.imgLogo = imgLogo;
    this.layoutMember = layoutMember;
    this.layoutMemberA = layoutMemberA;
    this.layoutMemberB = layoutMemberB;
    this.textMemberA = textMemberA;
    this.textMemberB = textMemberB;
    this.textModel = textModel;
    this.textModelValue = textModelValue;
    this.textSn = textSn;
    this.textSnValue = textSnValue;
    this.textviewBindMember = textviewBindMember;
    this.textviewSave = textviewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without LayoutParams from a container; the caller adds it
   * somewhere itself.
   */
  @NonNull
  public static BindBloodPressureMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindBloodPressureMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.bind_blood_pressure_monitor, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindBloodPressureMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Sixteen lookups run in a fixed order and stop at the first failure. If img_add_member_a is
    // found but img_add_member_b is not, id holds R.id.img_add_member_b at the break, and the
    // remaining twelve views are never searched.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_add_member_a;
      CircleImageView imgAddMemberA = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMemberA == null) {
        break missingId;
      }

      id = R.id.img_add_member_b;
      CircleImageView imgAddMemberB = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMemberB == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.layout_member_a;
      LinearLayout layoutMemberA = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberA == null) {
        break missingId;
      }

      id = R.id.layout_member_b;
      LinearLayout layoutMemberB = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberB == null) {
        break missingId;
      }

      id = R.id.text_member_a;
      TextView textMemberA = ViewBindings.findChildViewById(rootView, id);
      if (textMemberA == null) {
        break missingId;
      }

      id = R.id.text_member_b;
      TextView textMemberB = ViewBindings.findChildViewById(rootView, id);
      if (textMemberB == null) {
        break missingId;
      }

      id = R.id.text_model;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_model_value;
      TextView textModelValue = ViewBindings.findChildViewById(rootView, id);
      if (textModelValue == null) {
        break missingId;
      }

      id = R.id.text_sn;
      TextView textSn = ViewBindings.findChildViewById(rootView, id);
      if (textSn == null) {
        break missingId;
      }

      id = R.id.text_sn_value;
      TextView textSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textSnValue == null) {
        break missingId;
      }

      id = R.id.textview_bind_member;
      TextView textviewBindMember = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindMember == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed.
      return new BindBloodPressureMonitorBinding((LinearLayout) rootView, constraintlayout, divider,
          imgAddMemberA, imgAddMemberB, imgLogo, layoutMember, layoutMemberA, layoutMemberB,
          textMemberA, textMemberB, textModel, textModelValue, textSn, textSnValue,
          textviewBindMember, textviewSave);
    }
    // Converts the int id to its package:type/entry name, so the case above reports a name ending
    // in id/img_add_member_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
