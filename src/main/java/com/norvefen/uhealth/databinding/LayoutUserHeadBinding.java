/*
 * Binds the user-head layout, which has a LinearLayout root holding a selection image, the app's
 * UserHead widget and a name TextView. The inflate overloads create the tree and pass it to bind.
 * bind looks up the three children in order and constructs the binding only if all of them exist,
 * otherwise it throws and names the first one it could not find.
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
import com.norvefen.uhealth.view.widget.UserHead;

public final class LayoutUserHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewSelected;

  /**
   * Typed as the app's UserHead widget, which the lookup returns directly.
   */
  @NonNull
  public final UserHead imgUserHead;

  @NonNull
  public final TextView tvUserName;

  private LayoutUserHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewSelected, @NonNull UserHead imgUserHead,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imageviewSelected = imageviewSelected;
    this.imgUserHead = imgUserHead;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching is left to the following
    // branch, so the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.layout_user_head, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it identifies the missing view. If only
      // tv_user_name is absent, for example, the first two lookups pass and id ends as
      // R.id.tv_user_name.
      id = R.id.imageview_selected;
      ImageView imageviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelected == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      UserHead imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when bind is handed a view whose root is not a
      // LinearLayout.
      return new LayoutUserHeadBinding((LinearLayout) rootView, imageviewSelected, imgUserHead,
          tvUserName);
    }
    // getResourceName converts the int id into a readable name for the message. The exception is a
    // NullPointerException even though no null is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
