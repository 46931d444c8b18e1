/*
 * Binds the layout fragment_webview_network_error to two text views, a button and an included
 * toolbar. The toolbar is wrapped in its own ToolbarBinding instead of a view field. inflate
 * creates the tree unattached and passes its root to bind. bind checks the ids in order, builds
 * the nested binding last, and throws with the first absent id's name.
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

public final class FragmentWebviewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final Button textReload;

  /**
   * Holds a nested binding, not a view, built in bind from the view with id toolbar; the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only bind calls this, once all three direct views and the toolbar view have been found.
   */
  private FragmentWebviewNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgNoNetwork, @NonNull TextView textCheck, @NonNull Button textReload,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imgNoNetwork = imgNoNetwork;
    this.textCheck = textCheck;
    this.textReload = textReload;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind gets the layout root, a LinearLayout, rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_webview_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNetworkErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_no_network;
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.text_reload;
      Button textReload = ViewBindings.findChildViewById(rootView, id);
      if (textReload == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, so any root class for the included layout passes this step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all four ids have been found, so an absent toolbar id is reported here
      // before ToolbarBinding.bind is asked to do anything.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentWebviewNetworkErrorBinding((LinearLayout) rootView, imgNoNetwork,
          textCheck, textReload, binding_toolbar);
    }
    // The message names whichever of the four ids was first found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
