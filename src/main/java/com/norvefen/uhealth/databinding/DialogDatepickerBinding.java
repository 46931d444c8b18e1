/*
 * Wraps a date-and-time dialog layout rooted in a RelativeLayout: a title, a DatePicker and a
 * TimePicker, a divider View, and a LinearLayout holding cancel and confirm TextViews. Both
 * inflate overloads inflate dialog_datepicker unattached, add it to a parent only when asked, and
 * hand the root to bind. bind resolves all seven children by id in a fixed order. It returns an
 * instance only when every one is present; otherwise it throws on the first gap. The fields are
 * final, so the view references never change after construction.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogDatepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datepicker;

  /**
   * Typed as a plain View because only its presence is required, not any widget behaviour.
   */
  @NonNull
  public final View divier;

  /**
   * Exposed separately from the two TextViews inside it, so callers can act on the button row as a
   * whole.
   */
  @NonNull
  public final LinearLayout linearlayoutButton;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TimePicker timerpicker;

  private DialogDatepickerBinding(@NonNull RelativeLayout rootView, @NonNull DatePicker datepicker,
      @NonNull View divier, @NonNull LinearLayout linearlayoutButton,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewTitle, @NonNull TimePicker timerpicker) {
    this.rootView = rootView;
    this.datepicker = datepicker;
    this.divier = divier;
    this.linearlayoutButton = linearlayoutButton;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
    this.timerpicker = timerpicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and ignores its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always this layout's RelativeLayout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatepickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in this order, and id always holds the one being tried. For example, if
    // textview_cancel and timerpicker are both absent, the loop stops at textview_cancel and never
    // tries textview_ensure, textview_title or timerpicker.
    missingId: {
      id = R.id.datepicker;
      DatePicker datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }

      id = R.id.divier;
      // Any View type is accepted here because the field is declared as View.
      View divier = ViewBindings.findChildViewById(rootView, id);
      if (divier == null) {
        break missingId;
      }

      id = R.id.linearlayout_button;
      LinearLayout linearlayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutButton == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.timerpicker;
      TimePicker timerpicker = ViewBindings.findChildViewById(rootView, id);
      if (timerpicker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogDatepickerBinding((RelativeLayout) rootView, datepicker, divier,
          linearlayoutButton, textviewCancel, textviewEnsure, textviewTitle, timerpicker);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
