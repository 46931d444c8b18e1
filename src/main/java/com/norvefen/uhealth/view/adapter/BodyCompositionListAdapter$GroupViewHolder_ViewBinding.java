/*
 * Fills the eight view fields of a BodyCompositionListAdapter.GroupViewHolder from a row view and
 * clears them again. The constructor resolves each id in source and casts typed lookups to
 * TextView, ImageView or ViewGroup. unbind drops the holder reference before nulling the fields.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public final class BodyCompositionListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private BodyCompositionListAdapter.GroupViewHolder target;

  public BodyCompositionListAdapter$GroupViewHolder_ViewBinding(
      BodyCompositionListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent from source or the view
    // is of the wrong type.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mCount'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'icon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.text_label_item, "field 'mLabel'", TextView.class);
    target.mVal = Utils.findRequiredViewAsType(source, R.id.text_val, "field 'mVal'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'mRemark'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'mIndicator'", ImageView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'mUnit'", TextView.class);
    // layout is looked up as a ViewGroup, so the layout_item view must be a container.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BodyCompositionListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind on this object fail with
    // IllegalStateException rather than repeat.
    this.target = null;

    target.mCount = null;
    target.icon = null;
    target.mLabel = null;
    target.mVal = null;
    target.mRemark = null;
    target.mIndicator = null;
    target.mUnit = null;
    target.layout = null;
  }
}
