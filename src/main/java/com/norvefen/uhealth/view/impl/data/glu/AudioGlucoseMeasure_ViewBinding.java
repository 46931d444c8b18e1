/*
 * Wires the five annotated view fields of AudioGlucoseMeasure to their layout views and clears
 * them again. ButterKnife.bind(activity) finds this class by the target's class name followed by
 * _ViewBinding. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be set when it runs.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import pl.droidsonroids.gif.GifImageView;

public class AudioGlucoseMeasure_ViewBinding implements Unbinder {
  private AudioGlucoseMeasure measure;

  @UiThread
  public AudioGlucoseMeasure_ViewBinding(AudioGlucoseMeasure measure) {
    this(measure, measure.getWindow().getDecorView());
  }

  @UiThread
  public AudioGlucoseMeasure_ViewBinding(AudioGlucoseMeasure target, View source) {
    this.measure = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.mProcedure = Utils.findRequiredViewAsType(source, R.id.text_procedure, "field 'mProcedure'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTip'", TextView.class);
    target.mGif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'mGif'", GifImageView.class);
    target.connectingProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'connectingProgress'", ProgressBar.class);
    target.mSleepCount = Utils.findRequiredViewAsType(source, R.id.text_sleep_count, "field 'mSleepCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioGlucoseMeasure target = this.measure;
    // Nulling measure right after this check makes unbind one-shot, so a second call throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.measure = null;

    target.mProcedure = null;
    target.mTip = null;
    target.mGif = null;
    target.connectingProgress = null;
    target.mSleepCount = null;
  }
}
