/*
 * Holds typed references to the views of the fragment_bp_statistics layout so callers avoid
 * repeated id lookups. Callers either call inflate, which inflates the layout and hands its root
 * to bind, or call bind on a root they already have. bind looks up all sixteen child ids and
 * passes them, with the root, to the private constructor. Every field is final and set once, and
 * getRoot returns the same root view that bind received.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * Instances can come only from bind, since the constructor is private, so every public field of a
 * returned instance holds a view that was found.
 */
public final class FragmentBpStatisticsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts it to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dottleline;

  @NonNull
  public final FrameLayout nodata;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final TextView textviewAllValue;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAvg;

  @NonNull
  public final TextView textviewFrequence;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewNormalValue;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewFrequence;

  @NonNull
  public final WebView webviewAverage;

  @NonNull
  public final WebView webviewFrequence;

  /**
   * Only stores references. All lookup and null checking happens in bind, which never reaches this
   * call with a null argument, so the NonNull annotations hold.
   */
  private FragmentBpStatisticsBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull View dottleline, @NonNull FrameLayout nodata, @NonNull TextView textviewAll,
      @NonNull TextView textviewAllValue, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAvg, @NonNull TextView textviewFrequence,
      @NonNull TextView textviewMax, @NonNull TextView textviewMin, @NonNull TextView textviewNormal,
      @NonNull TextView textviewNormalValue, @NonNull ConstraintLayout top, @NonNull View viewFrequence,
      @NonNull WebView webviewAverage, @NonNull WebView webviewFrequence) {
    this.rootView = rootView;
    this.divider = divider;
    this.dottleline = dottleline;
    this.nodata = nodata;
    this.textviewAll = textviewAll;
    this.textviewAllValue = textviewAllValue;
    this.textviewAverage = textviewAverage;
    this.textviewAvg = textviewAvg;
    this.textviewFrequence = textviewFrequence;
    this.textviewMax = textviewMax;
    this.textviewMin = textviewMin;
    this.textviewNormal = textviewNormal;
    this.textviewNormalValue = textviewNormalValue;
    this.top = top;
    this.viewFrequence = viewFrequence;
    this.webviewAverage = webviewAverage;
    this.webviewFrequence = webviewFrequence;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root's own methods
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is attached nowhere, and layout attributes on
   * the root that need a container's layout params are not applied.
   */
  @NonNull
  public static FragmentBpStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent. The returned view is then the layout's own root, which bind needs, rather than
    // parent itself; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_bp_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding for rootView, or throws NullPointerException naming the first child id, in
   * the order checked below, that cannot be found.
   */
  @NonNull
  public static FragmentBpStatisticsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its id below.
    int id;
    // id always holds the id being checked, so after a break it names the missing view. For
    // example, if divider is found but dottleline is not, id equals R.id.dottleline when the block
    // exits, and the later ids are never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dottleline;
      View dottleline = ViewBindings.findChildViewById(rootView, id);
      if (dottleline == null) {
        break missingId;
      }

      id = R.id.nodata;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view with this id but of another type throws ClassCastException here.
      FrameLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_all_value;
      TextView textviewAllValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAllValue == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_avg;
      TextView textviewAvg = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvg == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_normal_value;
      TextView textviewNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormalValue == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_frequence;
      View viewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (viewFrequence == null) {
        break missingId;
      }

      id = R.id.webview_average;
      WebView webviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (webviewAverage == null) {
        break missingId;
      }

      id = R.id.webview_frequence;
      WebView webviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrequence == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The argument order must match the
      // constructor's parameters, because many of them share the TextView or View type and a swap
      // would still compile.
      return new FragmentBpStatisticsBinding((FrameLayout) rootView, divider, dottleline, nodata,
          textviewAll, textviewAllValue, textviewAverage, textviewAvg, textviewFrequence,
          textviewMax, textviewMin, textviewNormal, textviewNormalValue, top, viewFrequence,
          webviewAverage, webviewFrequence);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
