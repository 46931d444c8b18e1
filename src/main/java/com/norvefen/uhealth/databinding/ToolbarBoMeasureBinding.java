/*
 * Wraps the toolbar used on the oximeter measuring screen, whose root is a Toolbar holding a title
 * and the tvBoCurve link. inflate inflates detached and adds the root to parent by hand, and bind
 * then checks the required children in a fixed order. Both getRoot() and toolbar return the root
 * cast to Toolbar. A missing child stops binding with a NullPointerException that names its id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * Toolbar of the oximeter measuring screen: the title plus tvBoCurve, the right-hand link to the
 * curve.
 */
public final class ToolbarBoMeasureBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBoCurve;

  private ToolbarBoMeasureBinding(@NonNull Toolbar rootView, @NonNull TextView textTitle, @NonNull Toolbar toolbar, @NonNull TextView tvBoCurve) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvBoCurve = tvBoCurve;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBoMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBoMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, and the attach step below does what true
    // would have done.
    View root = inflater.inflate(R.layout.toolbar_bo_measure, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child id that is missing.
   */
  @NonNull
  public static ToolbarBoMeasureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it holding the child that was not
    // found.
    missingId: {
      // text_title is checked first, so when both children are missing, the message names
      // text_title and not tvBoCurve.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is the toolbar itself and is only cast, with no search; a root of another type
      // throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvBoCurve;
      TextView tvBoCurve = ViewBindings.findChildViewById(rootView, id);
      if (tvBoCurve == null) {
        break missingId;
      }

      return new ToolbarBoMeasureBinding((Toolbar) rootView, textTitle, toolbar, tvBoCurve);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
