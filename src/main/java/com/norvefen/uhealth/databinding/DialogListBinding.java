/*
 * Binds the dialog_list layout to typed view fields. The inflate overloads build the view tree and
 * pass its root to bind. bind finds the four child views by ID. It either returns an instance
 * holding them or throws, naming the first one it could not find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogListBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull RecyclerView recyclerView,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it supply layout params for the root without
    // attaching the view. The view is added by hand only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the failing ID. If btOk
    // is found but dismiss is not, the message names dismiss and the later views are never
    // searched.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast fails even after all four
      // children were found.
      return new DialogListBinding((FrameLayout) rootView, btOk, dismiss, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
