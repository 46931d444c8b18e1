/*
 * Holds typed references to the views of the ai_userhealth2 layout, whose root is a LinearLayout.
 * The inflate methods build the view tree from that layout and pass its root to bind. bind looks
 * up each required child by id, stops at the first one it cannot find, and otherwise hands all of
 * them to the private constructor. Callers then reach the views through the public final fields
 * and the tree through getRoot, and no view is looked up again after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.TimePickerDiyView;

/**
 * Instances come only from bind, so after a successful bind every field is set once and none is
 * null.
 */
public final class AiUserhealth2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseCard;

  @NonNull
  public final ShapeLinearLayout llBaseck;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * findChildViewById returns whatever type the assignment asks for, so the view under this id
   * must really be a TimePickerDiyView, or bind throws ClassCastException at that line.
   */
  @NonNull
  public final TimePickerDiyView timePickerView;

  @NonNull
  public final ShapeTextView tvEnd;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvPageSize;

  @NonNull
  public final ShapeTextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvUp;

  private AiUserhealth2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseCard,
      @NonNull ShapeLinearLayout llBaseck, @NonNull LinearLayout llTime,
      @NonNull RecyclerView recyclerView, @NonNull TimePickerDiyView timePickerView,
      @NonNull ShapeTextView tvEnd, @NonNull ShapeTextView tvNext, @NonNull ShapeTextView tvPageSize,
      @NonNull ShapeTextView tvStart, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUp) {
    this.rootView = rootView;
    this.ivCloseCard = ivCloseCard;
    this.llBaseck = llBaseck;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.timePickerView = timePickerView;
    this.tvEnd = tvEnd;
    this.tvNext = tvNext;
    this.tvPageSize = tvPageSize;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiUserhealth2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, so its layout_ attributes
    // take effect only once a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUserhealth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.ai_userhealth2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserhealth2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order, so when several views are missing the error names the
    // earliest one. For example, with both tvNext and tvUp absent it reports tvNext.
    missingId: {
      id = R.id.ivCloseCard;
      ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCard == null) {
        break missingId;
      }

      id = R.id.llBaseck;
      ShapeLinearLayout llBaseck = ViewBindings.findChildViewById(rootView, id);
      if (llBaseck == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timePickerView;
      TimePickerDiyView timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      ShapeTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPageSize;
      ShapeTextView tvPageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSize == null) {
        break missingId;
      }

      id = R.id.tvStart;
      ShapeTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUp;
      ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new AiUserhealth2Binding((LinearLayout) rootView, ivCloseCard, llBaseck, llTime,
          recyclerView, timePickerView, tvEnd, tvNext, tvPageSize, tvStart, tvTitle, tvUp);
    }
    // getResourceName returns the full name, such as package:id/tvTitle, so the message names the
    // exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
