/*
 * Gives typed access to the views of layout_breath_tips, a ShapeLinearLayout root holding a
 * ShapeLinearLayout and four TextViews. inflate builds the tree and passes its root to bind. bind
 * looks up the five children by id and throws a NullPointerException naming the first absent one,
 * so a returned binding has no null fields.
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
import com.norvefen.uhealth.R;

public final class LayoutBreathTipsBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout sllOk;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  private LayoutBreathTipsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout sllOk, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4) {
    this.rootView = rootView;
    this.sllOk = sllOk;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreathTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static LayoutBreathTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_breath_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of these fields is the root itself, and the root is cast only in the final return. A root
   * that is not a ShapeLinearLayout therefore fails with ClassCastException only after all five
   * lookups succeed.
   */
  @NonNull
  public static LayoutBreathTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id in "id".
    int id;
    missingId: {
      // Looked up as sll_ok, the layout's spelling; the field uses the camel-cased form sllOk. The
      // tv_desc ids below follow the same pattern.
      id = R.id.sll_ok;
      ShapeLinearLayout sllOk = ViewBindings.findChildViewById(rootView, id);
      if (sllOk == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new LayoutBreathTipsBinding((ShapeLinearLayout) rootView, sllOk, tvDesc1, tvDesc2,
          tvDesc3, tvDesc4);
    }
    // Converts the numeric id of the first missing view into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
