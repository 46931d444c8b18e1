/*
 * Binds the layout_sse_image tree, rooted at a HorizontalScrollView, to a LinearLayout, a
 * ShapeLinearLayout and a nested binding for the included firstItem view. bind, reached directly
 * or through inflate, finds each child under the root in a fixed order and throws
 * NullPointerException naming the first one absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutSseImageBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * A ChatImageItemBinding built from the included view, not the view itself.
   */
  @NonNull
  public final ChatImageItemBinding firstItem;

  @NonNull
  public final LinearLayout llItemMain;

  @NonNull
  public final ShapeLinearLayout sllImageMore;

  private LayoutSseImageBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChatImageItemBinding firstItem, @NonNull LinearLayout llItemMain,
      @NonNull ShapeLinearLayout sllImageMore) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.llItemMain = llItemMain;
    this.sllImageMore = sllImageMore;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false; a true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_sse_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSseImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the lookup that failed; firstItem is tried first, then llItemMain, then
    // sllImageMore.
    missingId: {
      id = R.id.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding class here, before llItemMain and
      // sllImageMore are looked up.
      ChatImageItemBinding binding_firstItem = ChatImageItemBinding.bind(firstItem);

      id = R.id.llItemMain;
      LinearLayout llItemMain = ViewBindings.findChildViewById(rootView, id);
      if (llItemMain == null) {
        break missingId;
      }

      id = R.id.sllImageMore;
      ShapeLinearLayout sllImageMore = ViewBindings.findChildViewById(rootView, id);
      if (sllImageMore == null) {
        break missingId;
      }

      // The cast requires a HorizontalScrollView at the root; any other type throws
      // ClassCastException.
      return new LayoutSseImageBinding((HorizontalScrollView) rootView, binding_firstItem,
          llItemMain, sllImageMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
