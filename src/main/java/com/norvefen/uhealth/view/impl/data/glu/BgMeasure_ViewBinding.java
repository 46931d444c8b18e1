/*
 * Looks up four views of a BgMeasure screen, an animated GIF view and three text views, by
 * resource id under a source view and stores them in the target's fields, failing if any is
 * missing or mistyped. unbind clears those fields once and throws if called again.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import pl.droidsonroids.gif.GifImageView;

public class BgMeasure_ViewBinding implements Unbinder {
  private BgMeasure target;

  /**
   * Searches the whole window's decor view, so each id must exist in that window's layout.
   */
  public BgMeasure_ViewBinding(BgMeasure target) {
    this(target, target.getWindow().getDecorView());
  }

  public BgMeasure_ViewBinding(BgMeasure target, View source) {
    this.target = target;

    target.gifimageview = Utils.findRequiredViewAsType(source, R.id.gifimageview_illustration, "field 'gifimageview'", GifImageView.class);
    target.textview_state = Utils.findRequiredViewAsType(source, R.id.textview_state, "field 'textview_state'", TextView.class);
    target.textview_description_title = Utils.findRequiredViewAsType(source, R.id.textview_description_title, "field 'textview_description_title'", TextView.class);
    target.textview_description = Utils.findRequiredViewAsType(source, R.id.textview_description, "field 'textview_description'", TextView.class);
  }

  @Override
  public void unbind() {
    BgMeasure target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifimageview = null;
    target.textview_state = null;
    target.textview_description_title = null;
    target.textview_description = null;
  }
}
