/*
 * Connects the fragment's two view fields to the views with matching ids inside the given root,
 * and nulls them again on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain both ids.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GhListDataFragment_ViewBinding implements Unbinder {
  private GhListDataFragment target;

  public GhListDataFragment_ViewBinding(GhListDataFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GhListDataFragment target = this.target;
    // unbind works once; target is cleared afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
