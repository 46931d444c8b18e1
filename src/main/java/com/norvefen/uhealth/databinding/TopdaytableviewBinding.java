/*
 * Binds the topdaytableview layout: a LinearLayout row, two PressedImageView controls from the
 * easyphotos library, a RecyclerView and two TextViews under a LinearLayout root. inflate builds
 * the tree and passes it to bind, which looks up all six children by ID and only then constructs
 * the holder. As a result, a caller never receives a partly filled binding.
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

import com.huantansheng.easyphotos.ui.widget.PressedImageView;
import com.norvefen.uhealth.R;

public final class TopdaytableviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChoseDay;

  @NonNull
  public final PressedImageView monthNext;

  @NonNull
  public final PressedImageView monthUp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChoseTime;

  @NonNull
  public final TextView tvRiLi;

  private TopdaytableviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChoseDay, @NonNull PressedImageView monthNext,
      @NonNull PressedImageView monthUp, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChoseTime, @NonNull TextView tvRiLi) {
    this.rootView = rootView;
    this.llChoseDay = llChoseDay;
    this.monthNext = monthNext;
    this.monthUp = monthUp;
    this.recyclerView = recyclerView;
    this.tvChoseTime = tvChoseTime;
    this.tvRiLi = tvRiLi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopdaytableviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopdaytableviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent contributes only its layout params; a true
    // attachToParent then calls parent.addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.topdaytableview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopdaytableviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each one. After a break it holds the
    // ID of the first view found missing, and later views are never checked. For example, if
    // monthUp is absent, the message names monthUp even when recyclerView is absent too.
    missingId: {
      id = R.id.llChoseDay;
      LinearLayout llChoseDay = ViewBindings.findChildViewById(rootView, id);
      if (llChoseDay == null) {
        break missingId;
      }

      id = R.id.monthNext;
      PressedImageView monthNext = ViewBindings.findChildViewById(rootView, id);
      if (monthNext == null) {
        break missingId;
      }

      id = R.id.monthUp;
      PressedImageView monthUp = ViewBindings.findChildViewById(rootView, id);
      if (monthUp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChoseTime;
      TextView tvChoseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseTime == null) {
        break missingId;
      }

      id = R.id.tvRiLi;
      TextView tvRiLi = ViewBindings.findChildViewById(rootView, id);
      if (tvRiLi == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new TopdaytableviewBinding((LinearLayout) rootView, llChoseDay, monthNext, monthUp,
          recyclerView, tvChoseTime, tvRiLi);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
