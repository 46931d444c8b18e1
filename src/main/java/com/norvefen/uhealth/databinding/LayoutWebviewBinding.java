/*
 * Gives typed access to the views of the layout_webview layout: a LinearLayout root holding a
 * ProgressBar, a WebView and a TitleBar. Both inflate overloads inflate that layout and delegate
 * to bind. bind looks the three children up by id in that order and throws a NullPointerException
 * naming the first absent one. When all three are found, bind wraps them in an instance whose
 * fields are all non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;

/**
 * Built only by bind, which returns an instance only after all three lookups succeed.
 */
public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar actAgreementPb;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TitleBar titleBar;

  private LayoutWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar actAgreementPb,
      @NonNull WebView mWebView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.actAgreementPb = actAgreementPb;
    this.mWebView = mWebView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is a separate addView
   * step, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is progress bar, then web view, then title bar. For example, with both mWebView and
   * titleBar absent, id is R.id.mWebView at the break, and that name goes into the message.
   */
  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actAgreementPb;
      ProgressBar actAgreementPb = ViewBindings.findChildViewById(rootView, id);
      if (actAgreementPb == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after the children are found, so a root of the wrong type shows up
      // as ClassCastException and not as a missing-view error.
      return new LayoutWebviewBinding((LinearLayout) rootView, actAgreementPb, mWebView,
          titleBar);
    }
    // Only reachable by a break, with id left on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
