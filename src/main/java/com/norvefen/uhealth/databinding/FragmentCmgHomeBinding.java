/*
 * Gives typed access to the views of the fragment_cmg_home layout: a RecyclerView and six
 * TextViews under a ConstraintLayout root. inflate builds the hierarchy and delegates to bind.
 * bind resolves each child id and fails with NullPointerException naming the first one absent;
 * otherwise it passes all seven views to the private constructor. The fields are final, so a
 * binding stays tied to the one hierarchy it was built from.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and an instance exists
 * only when all seven children were found.
 */
public final class FragmentCmgHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewBgValue;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewReference;

  @NonNull
  public final TextView textviewScan;

  @NonNull
  public final TextView textviewTrend;

  @NonNull
  public final TextView textviewUnbind;

  private FragmentCmgHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewBgValue,
      @NonNull TextView textviewError, @NonNull TextView textviewReference,
      @NonNull TextView textviewScan, @NonNull TextView textviewTrend,
      @NonNull TextView textviewUnbind) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.textviewBgValue = textviewBgValue;
    this.textviewError = textviewError;
    this.textviewReference = textviewReference;
    this.textviewScan = textviewScan;
    this.textviewTrend = textviewTrend;
    this.textviewUnbind = textviewUnbind;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, typed narrowly so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. When it is
   * false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentCmgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which bind
    // requires, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cmg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmgHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its id below.
    int id;
    // Checks run in field order, recyclerview first. When several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_bg_value;
      TextView textviewBgValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgValue == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_reference;
      TextView textviewReference = ViewBindings.findChildViewById(rootView, id);
      if (textviewReference == null) {
        break missingId;
      }

      id = R.id.textview_scan;
      TextView textviewScan = ViewBindings.findChildViewById(rootView, id);
      if (textviewScan == null) {
        break missingId;
      }

      id = R.id.textview_trend;
      TextView textviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrend == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      TextView textviewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbind == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast then throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCmgHomeBinding((ConstraintLayout) rootView, recyclerview, textviewBgValue,
          textviewError, textviewReference, textviewScan, textviewTrend, textviewUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
