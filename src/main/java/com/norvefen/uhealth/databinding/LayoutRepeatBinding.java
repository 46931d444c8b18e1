/*
 * Maps the layout_repeat tree, whose root is a LinearLayout, to typed fields for two TextView
 * buttons and a ListView. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind. bind finds the three children by id in order and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final ListView listView;

  private LayoutRepeatBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonOk, @NonNull ListView listView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. The parent, which must be non-null if
    // attachToParent is true, is joined afterwards.
    View root = inflater.inflate(R.layout.layout_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepeatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides the report: with button_cancel and list_view both absent,
      // button_cancel is named.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this one requires a LinearLayout root, and
      // the cast throws ClassCastException otherwise.
      return new LayoutRepeatBinding((LinearLayout) rootView, buttonCancel, buttonOk, listView);
    }
    // id is the one being checked when the block was left, turned into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
