/*
 * Fills the fragment's RecyclerView and no-data TextView fields by looking up their ids in the
 * given root view, and nulls them again on unbind so the fragment holds no views afterwards.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class HtsListDataFragment_ViewBinding implements Unbinder {
  private HtsListDataFragment target;

  @UiThread
  public HtsListDataFragment_ViewBinding(HtsListDataFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    HtsListDataFragment target = this.target;
    // Unbinding works only once: target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
