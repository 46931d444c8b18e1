/*
 * Binds the views of the layout_ai_fanmily layout to typed public fields: a FrameLayout root with
 * two RecyclerViews, a ShapeEditText, two TextViews, an ImageView and a plain View. The inflate
 * overloads build the tree and pass its root to bind. bind looks up the seven children in a fixed
 * order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.norvefen.uhealth.R;

public final class LayoutAiFanmilyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Declared as the shape library's ShapeEditText, so the view under R.id.tvName must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeEditText tvName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final View viewEna;

  /**
   * Private and reached only from bind once all seven lookups are non-null, so callers may read
   * every field without null checks.
   */
  private LayoutAiFanmilyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull ShapeEditText tvName, @NonNull TextView tvPost, @NonNull TextView tvSub,
      @NonNull View viewEna) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvSub = tvSub;
    this.viewEna = viewEna;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiFanmilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: XML layout params stay unresolved, and the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiFanmilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the FrameLayout root is returned instead of parent; attaching
    // happens next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_fanmily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiFanmilyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      ShapeEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.viewEna;
      // Typed as plain View, so this lookup accepts any view class and fails only when the id is
      // absent.
      View viewEna = ViewBindings.findChildViewById(rootView, id);
      if (viewEna == null) {
        break missingId;
      }

      // All children exist at this point; the FrameLayout cast is the last check and throws
      // ClassCastException for any other root class.
      return new LayoutAiFanmilyBinding((FrameLayout) rootView, ivDelete, recyclerView, recyclerView2,
          tvName, tvPost, tvSub, viewEna);
    }
    // Uses the id of the step that broke out; e.g. if ivDelete and both lists are found but tvName
    // is not, the message ends in :id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
