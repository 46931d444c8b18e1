/*
 * Binds the item_activity_level1 layout to final fields: a ShapeLinearLayout and two TextViews
 * under a LinearLayout root. Both inflate overloads inflate the layout and hand it to bind. bind
 * resolves llFather, tvName and tvSuTitle in that order and throws on the first one that is
 * absent. The constructor only stores the references.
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

public final class ItemActivityLevel1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuTitle;

  private ItemActivityLevel1Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvName, @NonNull TextView tvSuTitle) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvName = tvName;
    this.tvSuTitle = tvSuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. Attaching,
    // when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLevel1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id keeps the last ID tried, so a break reports the view that was absent. If only tvSuTitle
    // is missing, the first two lookups pass and the message names tvSuTitle.
    missingId: {
      id = R.id.llFather;
      ShapeLinearLayout llFather = ViewBindings.findChildViewById(rootView, id);
      if (llFather == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSuTitle;
      TextView tvSuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuTitle == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root; any other view type fails the cast with
      // ClassCastException.
      return new ItemActivityLevel1Binding((LinearLayout) rootView, llFather, tvName, tvSuTitle);
    }
    // The numeric ID is turned into its resource name only on this failure path, to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
