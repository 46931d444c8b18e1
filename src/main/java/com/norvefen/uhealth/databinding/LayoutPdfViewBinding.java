/*
 * Binds a small file-row layout with a RelativeLayout root to typed fields for a type icon, a
 * loading ProgressBar, a shaped container and a file-name label. Inflating goes through bind,
 * which finds the four children in order and throws naming the first one missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

/**
 * Immutable holder whose five view references are set once and never replaced.
 */
public final class LayoutPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ShapeLinearLayout sllSendMessage;

  @NonNull
  public final TextView tvFileName;

  /**
   * Reached only from bind, which guarantees that each argument is non-null.
   */
  private LayoutPdfViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivType,
      @NonNull ProgressBar pbLoading, @NonNull ShapeLinearLayout sllSendMessage,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.pbLoading = pbLoading;
    this.sllSendMessage = sllSendMessage;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the RelativeLayout itself; the optional attach follows
    // as a separate addView.
    View root = inflater.inflate(R.layout.layout_pdf_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view, but returns only when all four IDs are found below it and the view itself is a
   * RelativeLayout.
   */
  @NonNull
  public static LayoutPdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id first means the error path reports exactly this ID if the lookup returns null.
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sll_send_message;
      ShapeLinearLayout sllSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sllSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all children are confirmed, so a wrong root type
      // shows up as a ClassCastException.
      return new LayoutPdfViewBinding((RelativeLayout) rootView, ivType, pbLoading, sllSendMessage,
          tvFileName);
    }
    // Looks up the resource name of the failing ID, for example one ending in id/pb_loading when
    // the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
