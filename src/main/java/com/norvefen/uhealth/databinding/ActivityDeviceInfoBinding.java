/*
 * Holds typed references to the views of the device-info layout, so callers do not repeat id
 * lookups. A caller gets an instance from inflate, which inflates R.layout.activity_device_info
 * and passes the root to bind, or calls bind directly on a tree it already has. bind resolves each
 * required id under the root in a fixed order and throws with the resource name of the first id it
 * cannot find. On success it wraps the toolbar view in its own ToolbarBinding and hands everything
 * to the private constructor, after which the instance never changes.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.VoiceSeekBar;

/**
 * Every field is final and is set once by the private constructor, and only bind calls that
 * constructor, so each reference is non-null once an instance exists.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutMiddle;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView imageviewDevice;

  @NonNull
  public final ImageView imageviewVoice;

  @NonNull
  public final TextView labelContinuesMeasure;

  @NonNull
  public final TextView labelContinuesMeasureCount;

  @NonNull
  public final TextView labelStaticMeasure;

  @NonNull
  public final TextView labelUnit;

  /**
   * The lookup result is cast to VoiceSeekBar when it is assigned in bind, so the view with id
   * seekbar in the layout must be of that class.
   */
  @NonNull
  public final VoiceSeekBar seekbar;

  @NonNull
  public final SwitchCompat switchContinuesMeasure;

  @NonNull
  public final SwitchCompat switchContinuesMeasureCount;

  @NonNull
  public final SwitchCompat switchStaticMeasure;

  @NonNull
  public final SwitchCompat switchVoice;

  @NonNull
  public final TextView textStaticPressure;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textviewBleState;

  @NonNull
  public final TextView textviewModel;

  @NonNull
  public final TextView textviewModelValue;

  @NonNull
  public final TextView textviewNameValue;

  @NonNull
  public final TextView textviewNumber;

  @NonNull
  public final TextView textviewNumberValue;

  @NonNull
  public final TextView textviewVoice;

  @NonNull
  public final TextView textviewVoiceValue;

  /**
   * Not a view but the nested binding that bind builds from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes the root plus one argument per field, in declaration order, and only stores them, so
   * every null check happens in bind beforehand.
   */
  private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutMiddle,
      @NonNull ConstraintLayout constraintlayoutTop, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull ImageView imageviewDevice, @NonNull ImageView imageviewVoice,
      @NonNull TextView labelContinuesMeasure, @NonNull TextView labelContinuesMeasureCount,
      @NonNull TextView labelStaticMeasure, @NonNull TextView labelUnit,
      @NonNull VoiceSeekBar seekbar, @NonNull SwitchCompat switchContinuesMeasure,
      @NonNull SwitchCompat switchContinuesMeasureCount,
      @NonNull SwitchCompat switchStaticMeasure, @NonNull SwitchCompat switchVoice,
      @NonNull TextView textStaticPressure, @NonNull TextView textUnit,
      @NonNull TextView textviewBleState, @NonNull TextView textviewModel,
      @NonNull TextView textviewModelValue, @NonNull TextView textviewNameValue,
      @NonNull TextView textviewNumber, @NonNull TextView textviewNumberValue,
      @NonNull TextView textviewVoice, @NonNull TextView textviewVoiceValue,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutMiddle = constraintlayoutMiddle;
    this.constraintlayoutTop = constraintlayoutTop;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.imageviewDevice = imageviewDevice;
    this.imageviewVoice = imageviewVoice;
    this.labelContinuesMeasure = labelContinuesMeasure;
    this.labelContinuesMeasureCount = labelContinuesMeasureCount;
    this.labelStaticMeasure = labelStaticMeasure;
    this.labelUnit = labelUnit;
    this.seekbar = seekbar;
    this.switchContinuesMeasure = switchContinuesMeasure;
    this.switchContinuesMeasureCount = switchContinuesMeasureCount;
    this.switchStaticMeasure = switchStaticMeasure;
    this.switchVoice = switchVoice;
    this.textStaticPressure = textStaticPressure;
    this.textUnit = textUnit;
    this.textviewBleState = textviewBleState;
    this.textviewModel = textviewModel;
    this.textviewModelValue = textviewModelValue;
    this.textviewNameValue = textviewNameValue;
    this.textviewNumber = textviewNumber;
    this.textviewNumberValue = textviewNumberValue;
    this.textviewVoice = textviewVoice;
    this.textviewVoiceValue = textviewVoiceValue;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; this is the view a caller adds to a
   * window or a parent to show the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // deferred and done by hand below, so the call returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment, so when an id is missing the root is already added to the
    // parent before the exception propagates.
    return bind(root);
  }

  /**
   * Works on any tree of this layout that is already inflated; rootView must be a ConstraintLayout
   * because of the cast in the final return.
   */
  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // On a break, control skips the return at the end of the block, and id still holds the id that
    // was not found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: with
      // both constraintlayout_bottom and divider3 absent, only constraintlayout_bottom is named.
      id = R.id.constraintlayout_bottom;
      // findChildViewById searches below rootView, and the result is cast to the local's type, so
      // a view of another class under this id throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_middle;
      ConstraintLayout constraintlayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMiddle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.imageview_device;
      ImageView imageviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDevice == null) {
        break missingId;
      }

      id = R.id.imageview_voice;
      ImageView imageviewVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVoice == null) {
        break missingId;
      }

      id = R.id.label_continues_measure;
      TextView labelContinuesMeasure = ViewBindings.findChildViewById(rootView, id);
      if (labelContinuesMeasure == null) {
        break missingId;
      }

      id = R.id.label_continues_measure_count;
      TextView labelContinuesMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (labelContinuesMeasureCount == null) {
        break missingId;
      }

      id = R.id.label_static_measure;
      TextView labelStaticMeasure = ViewBindings.findChildViewById(rootView, id);
      if (labelStaticMeasure == null) {
        break missingId;
      }

      id = R.id.label_unit;
      TextView labelUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelUnit == null) {
        break missingId;
      }

      id = R.id.seekbar;
      VoiceSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.switch_continues_measure;
      SwitchCompat switchContinuesMeasure = ViewBindings.findChildViewById(rootView, id);
      if (switchContinuesMeasure == null) {
        break missingId;
      }

      id = R.id.switch_continues_measure_count;
      SwitchCompat switchContinuesMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (switchContinuesMeasureCount == null) {
        break missingId;
      }

      id = R.id.switch_static_measure;
      SwitchCompat switchStaticMeasure = ViewBindings.findChildViewById(rootView, id);
      if (switchStaticMeasure == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      SwitchCompat switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.text_static_pressure;
      TextView textStaticPressure = ViewBindings.findChildViewById(rootView, id);
      if (textStaticPressure == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.textview_ble_state;
      TextView textviewBleState = ViewBindings.findChildViewById(rootView, id);
      if (textviewBleState == null) {
        break missingId;
      }

      id = R.id.textview_model;
      TextView textviewModel = ViewBindings.findChildViewById(rootView, id);
      if (textviewModel == null) {
        break missingId;
      }

      id = R.id.textview_model_value;
      TextView textviewModelValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewModelValue == null) {
        break missingId;
      }

      id = R.id.textview_name_value;
      TextView textviewNameValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNameValue == null) {
        break missingId;
      }

      id = R.id.textview_number;
      TextView textviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumber == null) {
        break missingId;
      }

      id = R.id.textview_number_value;
      TextView textviewNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumberValue == null) {
        break missingId;
      }

      id = R.id.textview_voice;
      TextView textviewVoice = ViewBindings.findChildViewById(rootView, id);
      if (textviewVoice == null) {
        break missingId;
      }

      id = R.id.textview_voice_value;
      TextView textviewVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewVoiceValue == null) {
        break missingId;
      }

      // Fetched as a plain View, because the field keeps the binding built from this view, not the
      // view itself.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind never receives null from
      // here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the arguments must follow the constructor's
      // parameter order, since many share a type such as TextView and a swap would still compile.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, constraintlayoutBottom,
          constraintlayoutMiddle, constraintlayoutTop, divider1, divider2, divider3, divider4,
          divider5, imageviewDevice, imageviewVoice, labelContinuesMeasure,
          labelContinuesMeasureCount, labelStaticMeasure, labelUnit, seekbar,
          switchContinuesMeasure, switchContinuesMeasureCount, switchStaticMeasure, switchVoice,
          textStaticPressure, textUnit, textviewBleState, textviewModel, textviewModelValue,
          textviewNameValue, textviewNumber, textviewNumberValue, textviewVoice, textviewVoiceValue,
          binding_toolbar);
    }
    // id holds the lookup that failed; getResourceName turns it into the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended, for example ending in id/divider3
    // when divider3 was the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
