/*
 * Wraps the dialog_answer_dislike layout in typed view fields. inflate builds the tree without
 * attaching it, optionally adds it to parent by hand, and then calls bind. bind looks up nine
 * required children by id and takes the tenth view, sllView, from the root itself; it returns a
 * binding that holds them all, or it throws naming the first missing id. Every field is final and
 * set once in the private constructor, so a binding always matches the tree it was built from.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogAnswerDislikeBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btUpload;

  @NonNull
  public final EditText etAdd;

  /**
   * This field is typed as RelativeLayout, not ImageView; code that treats it as an image needs
   * the layout to change first.
   */
  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvComprehension;

  @NonNull
  public final RecyclerView rvContentQuality;

  @NonNull
  public final RecyclerView rvPaiban;

  /**
   * sllView refers to the same object as rootView, so changes made through either one affect the
   * root.
   */
  @NonNull
  public final ShapeLinearLayout sllView;

  @NonNull
  public final TextView tvInputLimit;

  private DialogAnswerDislikeBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btUpload, @NonNull EditText etAdd, @NonNull RelativeLayout ivDismiss,
      @NonNull NestedScrollView nsv, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvComprehension, @NonNull RecyclerView rvContentQuality,
      @NonNull RecyclerView rvPaiban, @NonNull ShapeLinearLayout sllView,
      @NonNull TextView tvInputLimit) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.etAdd = etAdd;
    this.ivDismiss = ivDismiss;
    this.nsv = nsv;
    this.rlTitle = rlTitle;
    this.rvComprehension = rvComprehension;
    this.rvContentQuality = rvContentQuality;
    this.rvPaiban = rvPaiban;
    this.sllView = sllView;
    this.tvInputLimit = tvInputLimit;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root; with true, it would return
    // parent, and bind would look for children in the wrong view.
    View root = inflater.inflate(R.layout.dialog_answer_dislike, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDislikeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btUpload;
      ShapeButton btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.et_add;
      // findChildViewById returns a generic type, so the cast to EditText happens at this
      // assignment. If the view with this id is another class, ClassCastException is thrown here,
      // not the missing-view error.
      EditText etAdd = ViewBindings.findChildViewById(rootView, id);
      if (etAdd == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_comprehension;
      RecyclerView rvComprehension = ViewBindings.findChildViewById(rootView, id);
      if (rvComprehension == null) {
        break missingId;
      }

      id = R.id.rv_content_quality;
      RecyclerView rvContentQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvContentQuality == null) {
        break missingId;
      }

      id = R.id.rv_paiban;
      RecyclerView rvPaiban = ViewBindings.findChildViewById(rootView, id);
      if (rvPaiban == null) {
        break missingId;
      }

      // The child lookup searches only the root's descendants and never the root itself, so the
      // root view is taken directly by a cast. That cast throws ClassCastException if the layout's
      // root is not a ShapeLinearLayout.
      ShapeLinearLayout sllView = (ShapeLinearLayout) rootView;

      id = R.id.tv_input_limit;
      TextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLimit == null) {
        break missingId;
      }

      return new DialogAnswerDislikeBinding((ShapeLinearLayout) rootView, btUpload, etAdd, ivDismiss,
          nsv, rlTitle, rvComprehension, rvContentQuality, rvPaiban, sllView, tvInputLimit);
    }
    // id holds the last identifier tried. If rv_paiban is absent, the message names rv_paiban, and
    // none of the lookups after it run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
