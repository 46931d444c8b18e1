/*
 * Wraps the body_fat_measure layout, exposing a CircleImageView from the de.hdodenhof library, a
 * member container, an ExpandableListView, two text views and an androidx Toolbar as final fields
 * over a LinearLayout root. inflate builds the view tree and passes its root to bind. bind checks
 * the six children in a fixed order and constructs an instance only if none is missing, otherwise
 * throwing with the missing one's name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BodyFatMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final ExpandableListView listDetail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as the androidx appcompat Toolbar, so the layout must use that class under the toolbar
   * ID for this field to hold it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances are created only by bind once all six views have been found.
   */
  private BodyFatMeasureBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgUserHead,
      @NonNull LinearLayout layoutMember, @NonNull ExpandableListView listDetail,
      @NonNull TextView textName, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.layoutMember = layoutMember;
    this.listDetail = listDetail;
    this.textName = textName;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyFatMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the result is a detached view with no
    // layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyFatMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, leaving the parent to supply layout parameters
    // only; addView below attaches instead and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.body_fat_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyFatMeasureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The check order sets which ID is reported: if both list_detail and toolbar are absent,
    // list_detail is checked earlier, so its name is the one in the message.
    missingId: {
      id = R.id.img_user_head;
      CircleImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.list_detail;
      ExpandableListView listDetail = ViewBindings.findChildViewById(rootView, id);
      if (listDetail == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new BodyFatMeasureBinding((LinearLayout) rootView, imgUserHead, layoutMember,
          listDetail, textName, textTitle, toolbar);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into the readable name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
