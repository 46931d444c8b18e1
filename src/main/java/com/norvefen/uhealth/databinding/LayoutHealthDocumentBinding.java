/*
 * Binds the layout_health_document layout, whose root is a ShapeLinearLayout, to one ShapeTextView
 * and two TextView fields. inflate creates the view tree detached from any parent, optionally adds
 * it to one, and then calls bind. bind checks stvSaveHealthDocument, tvTitle and tvdDesc in that
 * order and throws on the first that is absent, so a partial binding never exists.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutHealthDocumentBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView stvSaveHealthDocument;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvdDesc;

  private LayoutHealthDocumentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView stvSaveHealthDocument, @NonNull TextView tvTitle,
      @NonNull TextView tvdDesc) {
    this.rootView = rootView;
    this.stvSaveHealthDocument = stvSaveHealthDocument;
    this.tvTitle = tvTitle;
    this.tvdDesc = tvdDesc;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root stays unattached
    // and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and handled by addView below, so the binding is built the same
    // way whether or not the view ends up attached.
    View root = inflater.inflate(R.layout.layout_health_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. Breaking out of this labeled block skips the constructor and
    // falls through to the error, with id still naming the absent view.
    missingId: {
      id = R.id.stv_save_health_document;
      ShapeTextView stvSaveHealthDocument = ViewBindings.findChildViewById(rootView, id);
      if (stvSaveHealthDocument == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvd_desc;
      TextView tvdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvdDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, only after all three children are found.
      return new LayoutHealthDocumentBinding((ShapeLinearLayout) rootView, stvSaveHealthDocument,
          tvTitle, tvdDesc);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
