/*
 * Gives typed access to the views of the layout_family_add layout: five LinearLayout rows, a
 * RecyclerView, four TextViews and one RegexEditText. Both inflate methods hand their root to
 * bind, which searches for the eleven children in declaration order. The object is built only when
 * every child is found; otherwise the first missing id is turned into its resource name and thrown
 * in a NullPointerException. The root must be a ShapeLinearLayout for the final cast to succeed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RegexEditText;

public final class LayoutFamilyAddBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llGuanXi;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  /**
   * Although its name begins with tv, this field is a RegexEditText, so text typed into it is read
   * from here.
   */
  @NonNull
  public final RegexEditText tvNikanme;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  private LayoutFamilyAddBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llGuanXi,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llSex, @NonNull LinearLayout llWeight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBirthday, @NonNull TextView tvHeight,
      @NonNull RegexEditText tvNikanme, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.llBirthday = llBirthday;
    this.llGuanXi = llGuanXi;
    this.llHeight = llHeight;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.recyclerView = recyclerView;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvNikanme = tvNikanme;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the root as the value handed to
    // bind; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_family_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. Breaking out at any step skips construction and
    // leaves id set to the view that failed, so with eleven required children only the first
    // missing one is ever reported.
    missingId: {
      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llGuanXi;
      LinearLayout llGuanXi = ViewBindings.findChildViewById(rootView, id);
      if (llGuanXi == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNikanme;
      RegexEditText tvNikanme = ViewBindings.findChildViewById(rootView, id);
      if (tvNikanme == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root of another type throws
      // ClassCastException here.
      return new LayoutFamilyAddBinding((ShapeLinearLayout) rootView, llBirthday, llGuanXi,
          llHeight, llSex, llWeight, recyclerView, tvBirthday, tvHeight, tvNikanme, tvSex,
          tvWeight);
    }
    // Resolves the failed id to a name such as the entry for tvWeight, so the message points at
    // the exact missing child in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
