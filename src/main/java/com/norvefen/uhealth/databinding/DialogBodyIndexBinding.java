/*
 * Wraps the dialog_body_index layout in typed view fields. inflate builds the tree, attaches it to
 * parent only when asked, and passes the root to bind. bind looks up five required children in a
 * fixed order and wraps them with the ShapeLinearLayout root, or it throws naming the first id it
 * could not find. Nothing is stored apart from these final view references.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class DialogBodyIndexBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * sllOk is a ShapeLinearLayout child that is separate from the root, so it is looked up by id
   * and not taken from rootView.
   */
  @NonNull
  public final ShapeLinearLayout sllOk;

  /**
   * This field is a LinearLayout, not a TextView, so text methods cannot be called on it.
   */
  @NonNull
  public final LinearLayout tvBd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLixiangbodong;

  @NonNull
  public final TextView tvZhuyibodong;

  private DialogBodyIndexBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout sllOk, @NonNull LinearLayout tvBd, @NonNull TextView tvContent,
      @NonNull TextView tvLixiangbodong, @NonNull TextView tvZhuyibodong) {
    this.rootView = rootView;
    this.sllOk = sllOk;
    this.tvBd = tvBd;
    this.tvContent = tvContent;
    this.tvLixiangbodong = tvLixiangbodong;
    this.tvZhuyibodong = tvZhuyibodong;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching by hand afterwards
    // keeps bind working on that root.
    View root = inflater.inflate(R.layout.dialog_body_index, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyIndexBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.sll_ok;
      ShapeLinearLayout sllOk = ViewBindings.findChildViewById(rootView, id);
      if (sllOk == null) {
        break missingId;
      }

      id = R.id.tv_bd;
      LinearLayout tvBd = ViewBindings.findChildViewById(rootView, id);
      if (tvBd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_lixiangbodong;
      TextView tvLixiangbodong = ViewBindings.findChildViewById(rootView, id);
      if (tvLixiangbodong == null) {
        break missingId;
      }

      id = R.id.tv_zhuyibodong;
      TextView tvZhuyibodong = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuyibodong == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ShapeLinearLayout.
      return new DialogBodyIndexBinding((ShapeLinearLayout) rootView, sllOk, tvBd, tvContent,
          tvLixiangbodong, tvZhuyibodong);
    }
    // Because id was updated before each lookup, it names the view that failed. A missing
    // tv_content, for example, produces a message ending in tv_content's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
