/*
 * Exposes the goalsettingactivity layout as six typed child views under a LinearLayout root, among
 * them a SuperImageView, a RecyclerView, a TitleBar and a ShapeTextView. bind is the one place the
 * holder is built: it walks the ids in a fixed order and throws as soon as one is missing. The
 * inflate overloads only create the tree and optionally attach it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class GoalsettingactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.iv_head_icon, whose snake_case spelling differs from the field name and from
   * the other ids here, so search for iv_head_icon when editing the layout.
   */
  @NonNull
  public final SuperImageView ivHeadIcon;

  /**
   * Looked up under R.id.listView even though its type is RecyclerView; bind matches on the id,
   * not the type.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llLinerChose;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final ShapeTextView tvSubmit;

  private GoalsettingactivityBinding(@NonNull LinearLayout rootView,
      @NonNull SuperImageView ivHeadIcon, @NonNull RecyclerView listView,
      @NonNull LinearLayout llLinerChose, @NonNull TitleBar titleBar,
      @NonNull TextView tvNikeName, @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.listView = listView;
    this.llLinerChose = llLinerChose;
    this.titleBar = titleBar;
    this.tvNikeName = tvNikeName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root without container layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static GoalsettingactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsettingactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goalsettingactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsettingactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById returns null for an absent id, and that null is the only signal that
      // sends control to the error path below.
      id = R.id.iv_head_icon;
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llLinerChose;
      LinearLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root cast requires goalsettingactivity's top view to be a LinearLayout; a root of any
      // other type throws ClassCastException only here, after all six children were found.
      return new GoalsettingactivityBinding((LinearLayout) rootView, ivHeadIcon, listView,
          llLinerChose, titleBar, tvNikeName, tvSubmit);
    }
    // If everything but tvSubmit is present, id is R.id.tvSubmit at this point and the
    // NullPointerException message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
