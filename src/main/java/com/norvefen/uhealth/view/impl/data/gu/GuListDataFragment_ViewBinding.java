/*
 * Looks up the recycler view and the no-data text view in the given root view, stores them on the
 * fragment, and clears both references again on unbind; each lookup fails at once if the id is
 * missing or has the wrong type.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GuListDataFragment_ViewBinding implements Unbinder {
  private GuListDataFragment target;

  public GuListDataFragment_ViewBinding(GuListDataFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GuListDataFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
