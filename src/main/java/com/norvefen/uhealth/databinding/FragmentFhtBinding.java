/*
 * Connects the fragment_fht layout to typed references for its root ConstraintLayout and 25 named
 * child views. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only once every lookup has succeeded. The constructor is private, so bind is the only source of
 * instances, and every public field is set to a found view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.fht.TimerTextView;
import com.norvefen.uhealth.view.impl.data.fht.WaveView;
import com.norvefen.uhealth.view.impl.data.ho.NoPaddingTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * All fields are final and assigned once, so a binding holds the views found when bind ran and
 * does not follow views that are replaced later.
 */
public final class FragmentFhtBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot; bind fills it by casting
   * the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeart;

  @NonNull
  public final GifImageView gifConnect;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivSoundOff;

  @NonNull
  public final ConstraintLayout layoutDeviceConnect;

  @NonNull
  public final ConstraintLayout layoutDeviceNoConnect;

  @NonNull
  public final ConstraintLayout layoutFind;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutSound;

  @NonNull
  public final LinearLayout llHeart;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvFind2;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSoundOff;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TimerTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoPaddingTextView tvValue;

  @NonNull
  public final WaveView viewWave;

  /**
   * Private so that instances come only from bind, which has already checked each view for null;
   * the body stores each argument without further checks.
   */
  private FragmentFhtBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHeart,
      @NonNull GifImageView gifConnect, @NonNull ImageView ivBattery, @NonNull ImageView ivClock,
      @NonNull ImageView ivSoundOff, @NonNull ConstraintLayout layoutDeviceConnect,
      @NonNull ConstraintLayout layoutDeviceNoConnect, @NonNull ConstraintLayout layoutFind,
      @NonNull ConstraintLayout layoutGuide, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutSound, @NonNull LinearLayout llHeart, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryPercent, @NonNull TextView tvDeviceName, @NonNull TextView tvFind,
      @NonNull TextView tvFind2, @NonNull TextView tvGuide, @NonNull TextView tvSoundOff,
      @NonNull TextView tvState, @NonNull TextView tvStop, @NonNull TimerTextView tvTime,
      @NonNull TextView tvTitle, @NonNull NoPaddingTextView tvValue, @NonNull WaveView viewWave) {
    this.rootView = rootView;
    this.clHeart = clHeart;
    this.gifConnect = gifConnect;
    this.ivBattery = ivBattery;
    this.ivClock = ivClock;
    this.ivSoundOff = ivSoundOff;
    this.layoutDeviceConnect = layoutDeviceConnect;
    this.layoutDeviceNoConnect = layoutDeviceNoConnect;
    this.layoutFind = layoutFind;
    this.layoutGuide = layoutGuide;
    this.layoutHistory = layoutHistory;
    this.layoutSound = layoutSound;
    this.llHeart = llHeart;
    this.tvBattery = tvBattery;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvDeviceName = tvDeviceName;
    this.tvFind = tvFind;
    this.tvFind2 = tvFind2;
    this.tvGuide = tvGuide;
    this.tvSoundOff = tvSoundOff;
    this.tvState = tvState;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewWave = viewWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received rather than looking a view up again.
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against a container; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentFhtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentFhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so attaching happens only in the branch below, while still giving parent
    // so the root's layout parameters are generated for that parent type.
    View root = inflater.inflate(R.layout.fragment_fht, parent, false);
    // Attaching happens before bind, so the view is already in the parent even if bind then throws
    // for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFhtBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the labeled block is left early it holds the id that
    // failed.
    int id;
    // Each failed lookup breaks out of this block; the only normal exit is the return at its end,
    // so reaching the code after the block means a view was missing.
    missingId: {
      id = R.id.cl_heart;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id; the generic result is cast at this assignment, so a view of
      // another class with this id throws ClassCastException.
      ConstraintLayout clHeart = ViewBindings.findChildViewById(rootView, id);
      if (clHeart == null) {
        break missingId;
      }

      id = R.id.gifConnect;
      GifImageView gifConnect = ViewBindings.findChildViewById(rootView, id);
      if (gifConnect == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_sound_off;
      ImageView ivSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundOff == null) {
        break missingId;
      }

      id = R.id.layout_device_connect;
      ConstraintLayout layoutDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceConnect == null) {
        break missingId;
      }

      id = R.id.layout_device_no_connect;
      ConstraintLayout layoutDeviceNoConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceNoConnect == null) {
        break missingId;
      }

      id = R.id.layout_find;
      ConstraintLayout layoutFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutFind == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      LinearLayout layoutSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_percent;
      TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_find2;
      TextView tvFind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFind2 == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_sound_off;
      TextView tvSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundOff == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TimerTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      NoPaddingTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_wave;
      WaveView viewWave = ViewBindings.findChildViewById(rootView, id);
      if (viewWave == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentFhtBinding((ConstraintLayout) rootView, clHeart, gifConnect, ivBattery,
          ivClock, ivSoundOff, layoutDeviceConnect, layoutDeviceNoConnect, layoutFind, layoutGuide,
          layoutHistory, layoutSound, llHeart, tvBattery, tvBatteryPercent, tvDeviceName, tvFind,
          tvFind2, tvGuide, tvSoundOff, tvState, tvStop, tvTime, tvTitle, tvValue, viewWave);
    }
    // Converts the numeric id into its resource name for the message; for example, if only
    // tv_state is absent, every earlier lookup passed, id was last set to R.id.tv_state, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
