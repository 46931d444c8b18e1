/*
 * Binds the dialog_tips_icon layout into a holder built once by bind. The layout is a LinearLayout
 * with an image, two text views and a ShapeTextView. The one-argument inflate delegates with no
 * parent, while the three-argument form inflates, optionally attaches, then binds. Binding fails
 * with a NullPointerException naming the first of the four children not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class DialogTipsIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRsult;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogTipsIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRsult,
      @NonNull TextView tvModel, @NonNull ShapeTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRsult = ivRsult;
    this.tvModel = tvModel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Children are checked in the order ivRsult, tvModel, tvSubmit, tv_title. If tvModel were
    // absent, id would still hold R.id.tvModel when the block is left, and only ivRsult would have
    // been found.
    missingId: {
      id = R.id.ivRsult;
      ImageView ivRsult = ViewBindings.findChildViewById(rootView, id);
      if (ivRsult == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The field tvTitle is bound from R.id.tv_title, so the error message on failure shows
      // tv_title, not the field name.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views. The root cast expects the
      // layout's top element to be a LinearLayout.
      return new DialogTipsIconBinding((LinearLayout) rootView, ivRsult, tvModel, tvSubmit,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
