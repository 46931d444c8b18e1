/*
 * Inflates the onset_ime_time layout, or wraps a view tree already built from it, and exposes its
 * views as typed, non-null fields. Both inflate overloads end in bind. bind fetches each required
 * child by id and calls the private constructor only when all six are found. A missing child stops
 * binding with a NullPointerException that names its id. The root must be a FrameLayout, and frame
 * refers to that same root object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.TimePickerDiyView;

public final class OnsetImeTimeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object as frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  /**
   * Not looked up by id: bind casts the root into this field, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TimePickerDiyView timePickerView;

  @NonNull
  public final ShapeTextView tvEnd;

  @NonNull
  public final ShapeTextView tvStart;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private OnsetImeTimeBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull FrameLayout frame,
      @NonNull LinearLayout llTime, @NonNull TimePickerDiyView timePickerView,
      @NonNull ShapeTextView tvEnd, @NonNull ShapeTextView tvStart) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.frame = frame;
    this.llTime = llTime;
    this.timePickerView = timePickerView;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnsetImeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root are not turned into layout params,
    // so the caller sets them when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnsetImeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent and leaves adding it to the step below; attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.onset_ime_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnsetImeTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order, so if btOk and tvEnd are both absent, the exception names
    // btOk only.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout throws ClassCastException
      // before the later lookups run.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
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

      id = R.id.tvStart;
      ShapeTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new OnsetImeTimeBinding((FrameLayout) rootView, btOk, dismiss, frame, llTime,
          timePickerView, tvEnd, tvStart);
    }
    // Reached only through a break; id then holds the id whose lookup returned null, and the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
