/*
 * Wraps a describe dialog layout rooted in a ConstraintLayout: a title and a confirm TextView, a
 * close ImageView, and a ScrollView alongside a describing ImageView. The inflate overloads
 * inflate dialog_gu_describe unattached, optionally add it to a parent, and hand the root to bind.
 * bind resolves each child by id within this root and returns the populated instance, or throws on
 * the first absent view. Ids such as imageview_close also occur in other layouts, but each lookup
 * is confined to this root's descendants.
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

public final class DialogGuDescribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewDescribe;

  /**
   * Exposed as a ScrollView so callers can scroll it, for example back to the top, before showing
   * the dialog.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewSure;

  @NonNull
  public final TextView textviewTitle;

  private DialogGuDescribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewDescribe,
      @NonNull ScrollView scrollview, @NonNull TextView textviewSure,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.imageviewDescribe = imageviewDescribe;
    this.scrollview = scrollview;
    this.textviewSure = textviewSure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the returned view is always this layout's root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gu_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuDescribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups search only rootView's descendants, in this order, and break at the first null with
    // id set to it. For example, a missing scrollview means textview_sure and textview_title are
    // never checked.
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
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_sure;
      TextView textviewSure = ViewBindings.findChildViewById(rootView, id);
      if (textviewSure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new DialogGuDescribeBinding((ConstraintLayout) rootView, imageviewClose,
          imageviewDescribe, scrollview, textviewSure, textviewTitle);
    }
    // getResourceName converts the failed id into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
