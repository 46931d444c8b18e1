/*
 * Binds the dialog_unregister_describe layout, exposing a close image, a describing image, a
 * scroll view and a title under a ConstraintLayout root. The inflate overloads build the tree and
 * call bind. bind looks up each required child in a fixed order and throws if one is not present.
 * Only when all four are found is the immutable binding created, so every field on a returned
 * instance refers to a view from the layout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogUnregisterDescribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewDescribe;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewTitle;

  private DialogUnregisterDescribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewDescribe,
      @NonNull ScrollView scrollview, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.imageviewDescribe = imageviewDescribe;
    this.scrollview = scrollview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes the inflater return the layout's root, and the separate addView below
    // does the attaching. The parent argument still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.dialog_unregister_describe, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterDescribeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run through imageview_close, imageview_describe, scrollview and textview_title
    // in that order. If, for example, scrollview is missing, id holds R.id.scrollview when the
    // block is exited, and textview_title is never searched.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_describe;
      ImageView imageviewDescribe = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDescribe == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The view found under this id is assigned to a ScrollView, so a view of another class with
      // this id would fail at runtime.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout root to be a ConstraintLayout.
      return new DialogUnregisterDescribeBinding((ConstraintLayout) rootView, imageviewClose,
          imageviewDescribe, scrollview, textviewTitle);
    }
    // The missing id is resolved to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
