/*
 * Binds the popup_start_data_flow layout: a RelativeLayout root with four TextViews, cancel,
 * hintTv, ok and titleTv. inflate builds the layout and hands its root to bind, while bind alone
 * serves a tree inflated elsewhere. bind searches the root's descendants for each id in turn and
 * stops at the first miss. The constructor only stores references, so all fields point into the
 * one tree returned by getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class PopupStartDataFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView titleTv;

  private PopupStartDataFlowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView hintTv, @NonNull TextView ok, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.hintTv = hintTv;
    this.ok = ok;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartDataFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartDataFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root; attachment is done
    // separately by addView when requested.
    View root = inflater.inflate(R.layout.popup_start_data_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartDataFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the failing view; with
    // cancel and hint_tv present but ok absent, the message carries the resource name of R.id.ok.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopupStartDataFlowBinding((RelativeLayout) rootView, cancel, hintTv, ok, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
