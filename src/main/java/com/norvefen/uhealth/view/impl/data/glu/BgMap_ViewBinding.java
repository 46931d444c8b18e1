/*
 * Stores a RecyclerView and a no-data TextView found under a source View into a BgMap instance's
 * fields. unbind clears them and throws if it is called a second time.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BgMap_ViewBinding implements Unbinder {
  private BgMap target;

  public BgMap_ViewBinding(BgMap target, View source) {
    this.target = target;

    // Throws if either id is missing under source, or if the view found there is not of the
    // requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BgMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoData = null;
  }
}
