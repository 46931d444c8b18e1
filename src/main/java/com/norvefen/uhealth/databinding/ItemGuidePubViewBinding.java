/*
 * Binds the item_guide_pub_view layout, a LinearLayout root holding an ImageView and three
 * TextViews. Their ids use underscores while the fields use camelCase. Both inflate overloads
 * route through bind. bind resolves the four children in order and builds the binding only when
 * all are present. Otherwise it throws NullPointerException naming the first missing resource.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemGuidePubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  /**
   * Private, so every instance comes from bind with four non-null views.
   */
  private ItemGuidePubViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGuide,
      @NonNull TextView tvCurrentNum, @NonNull TextView tvDesc, @NonNull TextView tvDescTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvCurrentNum = tvCurrentNum;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching LayoutParams but is not attached by the inflater.
    // Attaching happens at addView only when attachToParent is true, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_guide_pub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePubViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The id differs in spelling from the field. A missing view here is reported as
      // "com.norvefen.uhealth:id/iv_guide", not as ivGuide.
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      // If both tv_desc and tv_desc_title are missing, only tv_desc is named, because lookup stops
      // at the first failure.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ItemGuidePubViewBinding((LinearLayout) rootView, ivGuide, tvCurrentNum, tvDesc,
          tvDescTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
