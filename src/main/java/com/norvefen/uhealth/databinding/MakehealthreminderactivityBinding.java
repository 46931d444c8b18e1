/*
 * Binds the makehealthreminderactivity layout: its root LinearLayout plus eight child views, among
 * them a RecyclerView, a TitleBar, two EditText fields and two ShapeTextView views. Callers either
 * inflate a fresh tree or pass an existing one to bind. Both paths end in bind, which looks up
 * each child by id in a fixed order and either returns a fully populated binding or throws. Fields
 * are final and set only by the private constructor, so a binding never changes which views it
 * points to.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class MakehealthreminderactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText tvAction;

  @NonNull
  public final EditText tvActionDes;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvReapte;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTime;

  private MakehealthreminderactivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull EditText tvAction,
      @NonNull EditText tvActionDes, @NonNull ShapeTextView tvCancel, @NonNull TextView tvReapte,
      @NonNull ShapeTextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvActionDes = tvActionDes;
    this.tvCancel = tvCancel;
    this.tvReapte = tvReapte;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakehealthreminderactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakehealthreminderactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout parameters, and is added
    // afterwards when asked; attachToParent true requires a non-null parent for addView.
    android.view.View root = inflater.inflate(R.layout.makehealthreminderactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakehealthreminderactivityBinding bind(@NonNull android.view.View rootView) {
    // id is set before every lookup so that, when a lookup comes back null and the break leaves
    // the labeled block, it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      EditText tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvActionDes;
      EditText tvActionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDes == null) {
        break missingId;
      }

      // Example: if the layout lacks tvCancel, the four earlier lookups succeed, id stays
      // R.id.tvCancel, and the exception message is Missing required view with ID: followed by the
      // package:id/tvCancel resource name.
      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReapte;
      TextView tvReapte = ViewBindings.findChildViewById(rootView, id);
      if (tvReapte == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new MakehealthreminderactivityBinding((LinearLayout) rootView, recyclerView, titleBar,
          tvAction, tvActionDes, tvCancel, tvReapte, tvSave, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
