/*
 * Binds the item_recommend_model layout, a ConstraintLayout whose eight children include a nested
 * ConstraintLayout, three ImageViews, two TextViews and two plain Views. Each child is exposed as
 * a final public field. inflate builds the tree and passes it to bind. bind resolves the children
 * in a fixed order and either constructs the binding or throws, naming the first ID it could not
 * find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemRecommendModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by ID, separate from the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutExpland;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewContent;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final TextView textviewExplantion;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Bound from R.id.view and typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view;

  private ItemRecommendModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutExpland, @NonNull View divider,
      @NonNull ImageView imageviewArrow, @NonNull ImageView imageviewContent,
      @NonNull ImageView imageviewIcon, @NonNull TextView textviewExplantion,
      @NonNull TextView textviewTitle, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayoutExpland = constraintLayoutExpland;
    this.divider = divider;
    this.imageviewArrow = imageviewArrow;
    this.imageviewContent = imageviewContent;
    this.imageviewIcon = imageviewIcon;
    this.textviewExplantion = textviewExplantion;
    this.textviewTitle = textviewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendModelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the ID that failed. For example, if only imageview_content is
    // absent, the first three lookups succeed, id becomes R.id.imageview_content, and the break
    // skips the remaining four lookups and the return.
    missingId: {
      id = R.id.constraintLayout_expland;
      // A null here means no descendant carries the ID; the root itself is never matched, so this
      // must be a view below the root.
      ConstraintLayout constraintLayoutExpland = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutExpland == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_content;
      ImageView imageviewContent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContent == null) {
        break missingId;
      }

      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textview_explantion;
      TextView textviewExplantion = ViewBindings.findChildViewById(rootView, id);
      if (textviewExplantion == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown after every lookup has passed.
      return new ItemRecommendModelBinding((ConstraintLayout) rootView, constraintLayoutExpland,
          divider, imageviewArrow, imageviewContent, imageviewIcon, textviewExplantion, textviewTitle,
          view);
    }
    // Converts the failed ID to its full resource name so the exception names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
