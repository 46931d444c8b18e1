/*
 * Connects the list fragment's recycler view and no-data label to views in an inflated layout, and
 * clears both references on unbind.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GhBgListDataFragment_ViewBinding implements Unbinder {
  private GhBgListDataFragment target;

  public GhBgListDataFragment_ViewBinding(GhBgListDataFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without this id fails here with an exception instead of
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GhBgListDataFragment target = this.target;
    // Clearing target below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
