/*
 * Gives typed access to the views of the discovery layout, so callers can reach its list, swipe
 * stack, two title texts and action button without looking each one up again. The two inflate
 * methods both end in bind, and a caller that already has an inflated root can pass it straight to
 * bind. bind searches for each child by id in a fixed order and builds the object only when every
 * one is found. The first id that is not found stops the search and is reported by its resource
 * name. The root view must be a LinearLayout or the cast when building the object fails.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.stack.SwipeStack;

public final class LayoutDiscoveryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView stvGoAiChat;

  @NonNull
  public final SwipeStack swipeStack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private LayoutDiscoveryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShapeTextView stvGoAiChat,
      @NonNull SwipeStack swipeStack, @NonNull TextView tvSubTitle,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvGoAiChat = stvGoAiChat;
    this.swipeStack = swipeStack;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root keeps no layout params from any container
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only so layout params can be resolved, then adds the root by
    // hand when asked; parent must be non-null whenever attachToParent is true, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_discovery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out of this labeled block leaves id
    // holding the first view that was not found. For example, if the first four are found but
    // tvTitle is not, id is R.id.tvTitle when control reaches the throw.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stv_go_ai_chat;
      ShapeTextView stvGoAiChat = ViewBindings.findChildViewById(rootView, id);
      if (stvGoAiChat == null) {
        break missingId;
      }

      id = R.id.swipeStack;
      SwipeStack swipeStack = ViewBindings.findChildViewById(rootView, id);
      if (swipeStack == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDiscoveryFragmentBinding((LinearLayout) rootView, recyclerView, stvGoAiChat,
          swipeStack, tvSubTitle, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, which is clearer in a crash log than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
