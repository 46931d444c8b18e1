/*
 * Binds the main-frame layout, a LinearLayout root with a FrameLayout named content and four
 * TextViews (data, home, me and service). inflate builds the tree and passes it to bind. bind
 * looks up the five children in order, returns a binding only when all exist, and otherwise throws
 * a NullPointerException that names the first missing child. The public final fields let callers
 * reach these views directly for as long as they hold the binding.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class MainFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so children can be added to or removed from it without a cast.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textMe;

  @NonNull
  public final TextView textService;

  private MainFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView textData, @NonNull TextView textHome, @NonNull TextView textMe,
      @NonNull TextView textService) {
    this.rootView = rootView;
    this.content = content;
    this.textData = textData;
    this.textHome = textHome;
    this.textMe = textMe;
    this.textService = textService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to bind, the view a caller sets as its content.
    return rootView;
  }

  @NonNull
  public static MainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the main-frame root. This is what bind casts and
    // stores, whether or not a parent was supplied.
    View root = inflater.inflate(R.layout.main_frame, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for error reporting. content is checked first, then the four TextViews,
      // and the first absent one decides the message.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text_data;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_me;
      TextView textMe = ViewBindings.findChildViewById(rootView, id);
      if (textMe == null) {
        break missingId;
      }

      id = R.id.text_service;
      TextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      // Runs only after all five lookups pass. It throws a ClassCastException if the root is not a
      // LinearLayout.
      return new MainFrameBinding((LinearLayout) rootView, content, textData, textHome, textMe,
          textService);
    }
    // id still holds the value of the lookup that failed, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
