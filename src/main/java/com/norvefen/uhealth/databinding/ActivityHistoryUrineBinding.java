/*
 * Binds the urine-history screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_history_urine and passes its root to bind, which finds each required child by
 * id, wraps the included toolbar view in its own ToolbarBinding and stores everything in final
 * fields. bind also works on a view tree built elsewhere. It throws on the first absent child, so
 * a binding object exists only when every field is filled. getRoot returns the ConstraintLayout
 * that callers attach or set as content.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DateSpinner;

public final class ActivityHistoryUrineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DateSpinner datespinner;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TabItem tabitemCurve;

  @NonNull
  public final TabItem tabitemList;

  @NonNull
  public final TabItem tabitemStatic;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Holds a child binding for the included toolbar layout, made by ToolbarBinding.bind on the
   * toolbar view, rather than a plain view reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityHistoryUrineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull DateSpinner datespinner,
      @NonNull LinearLayout linearlayout, @NonNull TabItem tabitemCurve, @NonNull TabItem tabitemList,
      @NonNull TabItem tabitemStatic, @NonNull TabLayout tablayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.datespinner = datespinner;
    this.linearlayout = linearlayout;
    this.tabitemCurve = tabitemCurve;
    this.tabitemList = tabitemList;
    this.tabitemStatic = tabitemStatic;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryUrineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryUrineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built for it, but attaching is
    // always false here and done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_history_urine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryUrineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out of the labelled block, skipping the constructor, and id still
    // holds the id that failed. For example, if the date spinner is absent, id equals
    // R.id.datespinner when control reaches the error path.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.datespinner;
      DateSpinner datespinner = ViewBindings.findChildViewById(rootView, id);
      if (datespinner == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.tabitem_curve;
      TabItem tabitemCurve = ViewBindings.findChildViewById(rootView, id);
      if (tabitemCurve == null) {
        break missingId;
      }

      id = R.id.tabitem_list;
      TabItem tabitemList = ViewBindings.findChildViewById(rootView, id);
      if (tabitemList == null) {
        break missingId;
      }

      id = R.id.tabitem_static;
      TabItem tabitemStatic = ViewBindings.findChildViewById(rootView, id);
      if (tabitemStatic == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its ToolbarBinding is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the given root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all children were already found.
      return new ActivityHistoryUrineBinding((ConstraintLayout) rootView, content, datespinner,
          linearlayout, tabitemCurve, tabitemList, tabitemStatic, tablayout, binding_toolbar);
    }
    // Reached only when a lookup broke out. getResourceName turns the stored int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
