/*
 * Inflates or wraps the dialog_version_upload layout and returns typed, non-null references to its
 * LinearLayout root, one ShapeButton and three TextViews. Both inflate overloads end in bind,
 * which looks up each child by id and then either builds the holder or throws, naming the first id
 * it could not find, so callers never get a half-filled object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogVersionUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btUpload;

  @NonNull
  public final TextView tvNoUpload;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionInfo;

  private DialogVersionUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btUpload, @NonNull TextView tvNoUpload,
      @NonNull TextView tvVersionDesc, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.tvNoUpload = tvNoUpload;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the call returns the layout's own root rather than the
   * parent, while parent still supplies layout params; attaching is then done by hand. Passing
   * true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static DialogVersionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btUpload;
      ShapeButton btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.tv_no_upload;
      TextView tvNoUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpload == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      return new DialogVersionUploadBinding((LinearLayout) rootView, btUpload, tvNoUpload,
          tvVersionDesc, tvVersionInfo);
    }
    // id still holds the lookup that failed: if btUpload is found but tv_no_upload is not, id is
    // R.id.tv_no_upload here and the message ends with that resource's name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
