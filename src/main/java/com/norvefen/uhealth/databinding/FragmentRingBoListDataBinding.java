/*
 * Wraps the view tree inflated from R.layout.fragment_ring_bo_list_data, a ConstraintLayout root
 * holding a DateSpinner, a RecyclerView and two TextViews, each given to callers as a final field.
 * inflate passes the inflated root to bind. bind finds the four children by ID and throws with the
 * first missing ID's resource name, so no instance is built with a null field.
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
import com.norvefen.uhealth.view.widget.DateSpinner;

public final class FragmentRingBoListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * DateSpinner is a project class. The assignment in bind casts to it, so a view of another class
   * under datespinner throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final DateSpinner datespinner;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView tvDate;

  private FragmentRingBoListDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateSpinner datespinner, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewNoData, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.datespinner = datespinner;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingBoListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root itself, so bind always gets the layout's root rather than
   * parent. attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentRingBoListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ring_bo_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which ID is reported when several are missing. With both recyclerview
   * and tvDate absent, the break comes at recyclerview and tvDate is never searched.
   */
  @NonNull
  public static FragmentRingBoListDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.datespinner;
      DateSpinner datespinner = ViewBindings.findChildViewById(rootView, id);
      if (datespinner == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // All four locals are non-null here. The root cast happens only now, so a root that is not a
      // ConstraintLayout throws ClassCastException after the lookups.
      return new FragmentRingBoListDataBinding((ConstraintLayout) rootView, datespinner,
          recyclerview, textviewNoData, tvDate);
    }
    // Turns the failed ID into its resource name, e.g. com.norvefen.uhealth:id/recyclerview, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception, never in a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
