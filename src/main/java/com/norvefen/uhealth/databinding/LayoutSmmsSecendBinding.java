/*
 * Binds the layout_smms_secend tree, whose root is a ShapeLinearLayout, to fields for one TextView
 * and two ShapeTextViews, plus shapeFather, which is the root itself. Instances come from bind,
 * directly or through either inflate overload; bind throws if a child is missing, so each field of
 * a returned binding is set.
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

public final class LayoutSmmsSecendBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeLinearLayout shapeFather;

  @NonNull
  public final ShapeTextView tvCansel;

  @NonNull
  public final ShapeTextView tvOk;

  private LayoutSmmsSecendBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView message,
      @NonNull ShapeLinearLayout shapeFather, @NonNull ShapeTextView tvCansel,
      @NonNull ShapeTextView tvOk) {
    this.rootView = rootView;
    this.message = message;
    this.shapeFather = shapeFather;
    this.tvCansel = tvCansel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmmsSecendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmmsSecendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root itself; attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_smms_secend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmmsSecendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the lookup that failed, which the code after this block turns into a
    // resource name for the exception; message is checked first, then tvCansel, then tvOk.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // shapeFather is the root itself, taken by cast rather than by lookup, so it and getRoot
      // return the same object and it needs no null check.
      ShapeLinearLayout shapeFather = (ShapeLinearLayout) rootView;

      id = R.id.tvCansel;
      ShapeTextView tvCansel = ViewBindings.findChildViewById(rootView, id);
      if (tvCansel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new LayoutSmmsSecendBinding((ShapeLinearLayout) rootView, message, shapeFather,
          tvCansel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
