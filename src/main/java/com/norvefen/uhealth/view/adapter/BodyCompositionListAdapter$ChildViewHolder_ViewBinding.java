/*
 * Binds and releases the views of a BodyCompositionListAdapter.ChildViewHolder. The constructor
 * looks up the colour bar, description, tip and divider by id in the row view and stores them in
 * the holder, and unbind sets them back to null.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorBar;

public final class BodyCompositionListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BodyCompositionListAdapter.ChildViewHolder target;

  public BodyCompositionListAdapter$ChildViewHolder_ViewBinding(
      BodyCompositionListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an exception naming the field if the id is missing from source
    // or the view has a different type.
    target.colorBar = Utils.findRequiredViewAsType(source, R.id.color_bar, "field 'colorBar'", ColorBar.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTip'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider_dash, "field 'divider'");
  }

  @Override
  public void unbind() {
    BodyCompositionListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.colorBar = null;
    target.mDescription = null;
    target.mTip = null;
    target.divider = null;
  }
}
