/*
 * Turns the view tree inflated from R.layout.activity_reminder_edit into an object whose final
 * fields point at sixteen required child views, with the toolbar wrapped as a nested
 * ToolbarBinding. Both inflate methods inflate the layout and hand its root to bind. bind looks
 * each child up by id in a fixed order and calls the private constructor only after every lookup
 * succeeds. When a child is absent, bind throws a NullPointerException naming the first missing
 * id, so a returned instance never holds a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and set once.
 */
public final class ActivityReminderEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a root of any other type fails
   * with ClassCastException even after all children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgRight1;

  @NonNull
  public final ImageView imgRight2;

  @NonNull
  public final TextView labelMember;

  @NonNull
  public final TextView labelRepeat;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView textMember;

  @NonNull
  public final TextView textRepeat;

  @NonNull
  public final TimePicker timepicker;

  /**
   * Holds a binding for the toolbar subtree rather than the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View viewMeasurer;

  @NonNull
  public final View viewRepeat;

  /**
   * Stores each reference as given without checking it; bind is the only caller and has already
   * rejected every null.
   */
  private ActivityReminderEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDelete, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText editTitle, @NonNull ImageView imgRight1,
      @NonNull ImageView imgRight2, @NonNull TextView labelMember, @NonNull TextView labelRepeat,
      @NonNull TextView labelTitle, @NonNull TextView textMember, @NonNull TextView textRepeat,
      @NonNull TimePicker timepicker, @NonNull ToolbarBinding toolbar,
      @NonNull View viewMeasurer, @NonNull View viewRepeat) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editTitle = editTitle;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.labelMember = labelMember;
    this.labelRepeat = labelRepeat;
    this.labelTitle = labelTitle;
    this.textMember = textMember;
    this.textRepeat = textRepeat;
    this.timepicker = timepicker;
    this.toolbar = toolbar;
    this.viewMeasurer = viewMeasurer;
    this.viewRepeat = viewRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, the top of the tree the fields belong to.
    return rootView;
  }

  @NonNull
  public static ActivityReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root from its XML attributes;
    // use the other overload with a parent when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_reminder_edit, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides what is reported: if both button_delete and view_repeat are
      // missing, the exception names button_delete, because the first failed lookup ends the
      // block.
      id = R.id.button_delete;
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.divider_0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.img_right_1;
      ImageView imgRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight1 == null) {
        break missingId;
      }

      id = R.id.img_right_2;
      ImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.label_member;
      TextView labelMember = ViewBindings.findChildViewById(rootView, id);
      if (labelMember == null) {
        break missingId;
      }

      id = R.id.label_repeat;
      TextView labelRepeat = ViewBindings.findChildViewById(rootView, id);
      if (labelRepeat == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.text_member;
      TextView textMember = ViewBindings.findChildViewById(rootView, id);
      if (textMember == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      id = R.id.timepicker;
      TimePicker timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and bound on its own, and ToolbarBinding.bind runs
      // before view_measurer and view_repeat are looked up.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_measurer;
      View viewMeasurer = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurer == null) {
        break missingId;
      }

      id = R.id.view_repeat;
      View viewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (viewRepeat == null) {
        break missingId;
      }

      return new ActivityReminderEditBinding((LinearLayout) rootView, buttonDelete, divider0,
          divider1, divider2, editTitle, imgRight1, imgRight2, labelMember, labelRepeat, labelTitle,
          textMember, textRepeat, timepicker, binding_toolbar, viewMeasurer, viewRepeat);
    }
    // id still holds the resource id of the failed lookup; getResourceName turns it into the
    // package:type/entry form, so a missing edit_title gives a message ending in id/edit_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
