/*
 * Binds the version-update window layout, which has a LinearLayout root with a close image and
 * three TextViews for content, a confirm action and the version. A caller inflates the layout
 * through either inflate overload or passes an existing view to bind. In both paths bind is the
 * only place the private constructor is called, and only after all four children are found.
 * Because the fields are final and public, callers read the views directly, and a binding never
 * changes after it is made.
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

public final class LayoutVersionUpdataWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so image and click handling can be set on it without a cast.
   */
  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewVersion;

  private LayoutVersionUpdataWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull TextView textviewContent,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewVersion) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewVersion = textviewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionUpdataWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionUpdataWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. Attaching is done below so that the inflater returns
    // the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_version_updata_window, parent, false);
    if (attachToParent) {
      // addView is called on parent, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionUpdataWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order is imageview_close, textview_content, textview_ensure, textview_version.
      // When several views are missing, the exception reports the earliest one in this order.
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_version;
      TextView textviewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textviewVersion == null) {
        break missingId;
      }

      // Runs only when none of the four lookups broke out of the block. It casts the root to
      // LinearLayout, which throws a ClassCastException for any other root type.
      return new LayoutVersionUpdataWindowBinding((LinearLayout) rootView, imageviewClose,
          textviewContent, textviewEnsure, textviewVersion);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
