/*
 * Binds the views of a result screen layout to fields of a FhtResultActivity and connects the
 * play, pause, share, media and detail views to that activity's click methods; unbind undoes both.
 * The two-argument constructor does all the work, and the one-argument form searches the
 * activity's whole window. Each clickable view is also kept in a field of its own so that unbind
 * can remove its listener. Construct once per activity and call unbind at most once.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class FhtResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null marks the bindings as cleared.
   */
  private FhtResultActivity target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view7f090246;

  private View view7f090245;

  private View view7f0902da;

  private View view7f090243;

  private View view7f0906ec;

  public FhtResultActivity_ViewBinding(FhtResultActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FhtResultActivity_ViewBinding(final FhtResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValue'", TextView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'mColor'", ImageView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mScaleView'", ScaleLineView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.cl_result_detail, "field 'mLayout'", ConstraintLayout.class);
    target.mWave = Utils.findRequiredViewAsType(source, R.id.view_wave, "field 'mWave'", WaveView.class);
    // Fetched as a plain View first so it can both be stored for unbind and be cast into the typed
    // field.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'mPlay' and method 'play'");
    target.mPlay = Utils.castView(view, R.id.img_play, "field 'mPlay'", ImageView.class);
    view7f090246 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so play
    // cannot fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pause, "field 'mPause' and method 'pause'");
    target.mPause = Utils.castView(view, R.id.img_pause, "field 'mPause'", ImageView.class);
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause(p0);
      }
    });
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mEnd'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'share'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // share takes no argument, so the clicked view is not passed on.
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_media, "field 'mMedia' and method 'mediaClick'");
    target.mMedia = Utils.castView(view, R.id.img_media, "field 'mMedia'", ImageView.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mediaClick(p0);
      }
    });
    // This view is bound only to the bubble method and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'bubble'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bubble(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FhtResultActivity target = this.target;
    // A second unbind throws instead of failing on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mValue = null;
    target.mColor = null;
    target.mState = null;
    target.mScaleView = null;
    target.mLayout = null;
    target.mWave = null;
    target.mPlay = null;
    target.mPause = null;
    target.mStart = null;
    target.mEnd = null;
    target.mSeekBar = null;
    target.mLayoutShare = null;
    target.mMedia = null;

    // Clearing listeners stops the views from keeping the activity alive through these anonymous
    // listeners.
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
  }
}
