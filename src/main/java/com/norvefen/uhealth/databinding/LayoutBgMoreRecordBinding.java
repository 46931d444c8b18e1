/*
 * Wraps the layout_bg_more_record view tree in an object whose final fields point at its divider,
 * close image, RecyclerView and two text views, so callers need no lookups of their own. Either
 * inflate overload builds the tree and passes it to bind. bind can also take a tree inflated
 * elsewhere. It resolves the five child ids in a fixed order and builds the instance only when all
 * are present, otherwise it throws.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutBgMoreRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewTitle;

  private LayoutBgMoreRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageviewClose, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewIKnow, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageviewClose = imageviewClose;
    this.recyclerview = recyclerview;
    this.textviewIKnow = textviewIKnow;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the call returns the
    // layout's own root rather than parent, which is what bind must receive; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_bg_more_record, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgMoreRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the identifier tried last, so a break leaves the missing view's id for the message
    // below. Lookups stop at the first absent view: with divider present and imageview_close
    // missing, the message names imageview_close and later ids are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even after every child was found.
      return new LayoutBgMoreRecordBinding((ConstraintLayout) rootView, divider, imageviewClose,
          recyclerview, textviewIKnow, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
