/*
 * Binds the item_health_suggest layout, a LinearLayout root with two TextViews and a child under
 * R.id.line. The field for that child is a nested ViewLineBinding rather than a View. bind finds
 * that child, passes it to ViewLineBinding.bind, then looks up the two TextViews. It constructs
 * the binding only when every step succeeds and otherwise throws NullPointerException naming the
 * missing id.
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

import com.norvefen.uhealth.R;

public final class ItemHealthSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ViewLineBinding, not a View, so the views inside the included line are reached through
   * this field.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPosition;

  private ItemHealthSuggestBinding(@NonNull LinearLayout rootView, @NonNull ViewLineBinding line,
      @NonNull TextView tvDesc, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams while the inflater leaves it detached. Attaching,
    // when asked, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthSuggestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Looked up as a plain View first, because a null result has to be caught before
      // ViewLineBinding.bind receives it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs before tv_desc and tv_position are checked, so any exception ViewLineBinding.bind
      // throws surfaces ahead of a missing TextView.
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw line view. The cast assumes a LinearLayout root.
      return new ItemHealthSuggestBinding((LinearLayout) rootView, binding_line, tvDesc,
          tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
