/*
 * Binds layout_mine_fragment, a LinearLayout root holding two Buttons and two TextViews, to public
 * final fields. The inflate overloads build the tree and hand its root to bind. bind looks up the
 * four children by id and reuses the root itself as llFasher, so llFasher and getRoot() return the
 * same object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutMineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGet;

  @NonNull
  public final Button btTest;

  @NonNull
  public final LinearLayout llFasher;

  @NonNull
  public final TextView tvLishou;

  @NonNull
  public final TextView tvshishi;

  /**
   * Only bind calls this, once all four lookups have returned non-null views.
   */
  private LayoutMineFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btGet,
      @NonNull Button btTest, @NonNull LinearLayout llFasher, @NonNull TextView tvLishou,
      @NonNull TextView tvshishi) {
    this.rootView = rootView;
    this.btGet = btGet;
    this.btTest = btTest;
    this.llFasher = llFasher;
    this.tvLishou = tvLishou;
    this.tvshishi = tvshishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true,
    // the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the break leaves the block with id set to that view; lookups run
    // btGet, btTest, tvLishou, tvshishi, and that order decides which failure is reported.
    missingId: {
      id = R.id.btGet;
      Button btGet = ViewBindings.findChildViewById(rootView, id);
      if (btGet == null) {
        break missingId;
      }

      id = R.id.btTest;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants and never returns the root, so the root is
      // cast; this throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout llFasher = (LinearLayout) rootView;

      id = R.id.tvLishou;
      TextView tvLishou = ViewBindings.findChildViewById(rootView, id);
      if (tvLishou == null) {
        break missingId;
      }

      id = R.id.tvshishi;
      TextView tvshishi = ViewBindings.findChildViewById(rootView, id);
      if (tvshishi == null) {
        break missingId;
      }

      return new LayoutMineFragmentBinding((LinearLayout) rootView, btGet, btTest, llFasher,
          tvLishou, tvshishi);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
