/*
 * Gives typed access to the views of the layout_editreminder layout: a title bar, two constraint
 * containers, two plain views, a FlyView and a ShapeTextView. Inflating always ends in bind, which
 * finds the seven children in declaration order and builds the object only when all are present. A
 * missing child stops the search and raises a NullPointerException naming its resource. The root
 * must be a FrameLayout, because bind casts it to that type when building the object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.FlyView;
import com.norvefen.uhealth.widget.MyConstraintLayout;

public final class LayoutEditreminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyConstraintLayout centerLayout;

  @NonNull
  public final MyConstraintLayout centerLayout1;

  /**
   * Typed only as View, so code that needs a subclass API on this view must cast it.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final View centerView1;

  @NonNull
  public final FlyView flyView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvChoseType;

  private LayoutEditreminderBinding(@NonNull FrameLayout rootView,
      @NonNull MyConstraintLayout centerLayout, @NonNull MyConstraintLayout centerLayout1,
      @NonNull View centerView, @NonNull View centerView1, @NonNull FlyView flyView,
      @NonNull TitleBar titleBar, @NonNull ShapeTextView tvChoseType) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.centerLayout1 = centerLayout1;
    this.centerView = centerView;
    this.centerView1 = centerView1;
    this.flyView = flyView;
    this.titleBar = titleBar;
    this.tvChoseType = tvChoseType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditreminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file are not resolved, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater so that bind always receives the
    // inflated root itself; a null parent combined with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.layout_editreminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditreminderBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one id variable so that a break from any of them leaves the missing
    // id ready for the error message below.
    missingId: {
      id = R.id.centerLayout;
      MyConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.centerLayout1;
      MyConstraintLayout centerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout1 == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.centerView1;
      View centerView1 = ViewBindings.findChildViewById(rootView, id);
      if (centerView1 == null) {
        break missingId;
      }

      id = R.id.flyView;
      FlyView flyView = ViewBindings.findChildViewById(rootView, id);
      if (flyView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChoseType;
      ShapeTextView tvChoseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseType == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each @NonNull field is filled;
      // the cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutEditreminderBinding((FrameLayout) rootView, centerLayout, centerLayout1,
          centerView, centerView1, flyView, titleBar, tvChoseType);
    }
    // Turns the int id into its resource name so the exception says which child is missing, for
    // example the name of tvChoseType if only that one was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
