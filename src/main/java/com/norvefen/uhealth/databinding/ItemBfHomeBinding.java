/*
 * Wraps the item_bf_home layout, a LinearLayout holding four text views for a level, a title, a
 * unit and a value, and exposes them as public final fields. inflate builds the tree and passes it
 * to bind. bind can also be called on a view inflated elsewhere, provided its root is a
 * LinearLayout. Every field is set once in the private constructor, which only bind calls, after
 * all four lookups succeed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/** ItemBfHomeBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#item_bf_home. */
public final class ItemBfHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  private ItemBfHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewLevel,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUnit,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.textviewLevel = textviewLevel;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBfHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is standalone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBfHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new layout root instead of
    // the parent, which is what bind needs; the flag is then applied by hand.
    View root = inflater.inflate(R.layout.item_bf_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBfHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The four lookups search under rootView. The first one that returns null leaves its ID in id
    // for the error: for example, textview_unit when level and title were found.
    missingId: {
      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // lookups succeeded.
      return new ItemBfHomeBinding((LinearLayout) rootView, textviewLevel, textviewTitle,
          textviewUnit, textviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
