/*
 * Wraps the item_body_cir layout, a LinearLayout root with one ShapeTextView and three TextViews,
 * in final fields so callers reach its child views without repeated lookups. The inflate overloads
 * create the tree and pass it to bind. bind resolves the four children in a fixed order and either
 * returns the filled holder or throws when one is absent.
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

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemBodyCirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView shapeView;

  @NonNull
  public final TextView tvLable1;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvpercent1;

  private ItemBodyCirBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView shapeView,
      @NonNull TextView tvLable1, @NonNull TextView tvTime1, @NonNull TextView tvpercent1) {
    this.rootView = rootView;
    this.shapeView = shapeView;
    this.tvLable1 = tvLable1;
    this.tvTime1 = tvTime1;
    this.tvpercent1 = tvpercent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyCirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyCirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_body_cir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyCirBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so when a lookup returns null and the block is
    // left, id still names the missing view. For example, if tvTime1 is absent, the message uses
    // R.id.tvTime1 and tvpercent1 is never looked up.
    missingId: {
      id = R.id.shapeView;
      ShapeTextView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tvLable1;
      TextView tvLable1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLable1 == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvpercent1;
      TextView tvpercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvpercent1 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other root class
      // fails here with a ClassCastException rather than the missing-view error.
      return new ItemBodyCirBinding((LinearLayout) rootView, shapeView, tvLable1, tvTime1,
          tvpercent1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
