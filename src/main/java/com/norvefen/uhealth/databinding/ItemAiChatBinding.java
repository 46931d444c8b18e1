/*
 * Binds the item_ai_chat layout, whose ShapeLinearLayout root also serves as llFather, and its one
 * required child, the TextView title. Inflating ends in bind, which takes the root by cast and
 * looks up only title. If title is absent, bind throws with its resource name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAiChatBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The same object as rootView, exposed under this name as well as through getRoot().
   */
  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView title;

  private ItemAiChatBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeLinearLayout llFather,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The root is used as llFather directly, with no lookup or null check. id is not yet
      // assigned here, but the only break comes after id = R.id.title, so the message code below
      // always has a value.
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when title was found; rootView must be a ShapeLinearLayout or the cast throws
      // ClassCastException.
      return new ItemAiChatBinding((ShapeLinearLayout) rootView, llFather, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
