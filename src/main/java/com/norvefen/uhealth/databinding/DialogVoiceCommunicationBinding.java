/*
 * Binds the dialog_voice_communication layout to ten typed child views under a ConstraintLayout
 * root: four ImageViews, four LinearLayouts, a NestedScrollView and a TextView. Callers either
 * inflate through one of the two overloads or wrap an already inflated view with bind. Every path
 * ends in bind, so the same id checks run however the tree was produced. The fields are public,
 * final and set once, so each holder refers to exactly one view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogVoiceCommunicationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiCallClose;

  @NonNull
  public final ImageView aiErrorLoading;

  @NonNull
  public final ImageView aiVoiceCall;

  @NonNull
  public final LinearLayout exceptionHandling;

  @NonNull
  public final ImageView iconAiRobot;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LinearLayout recordingLl;

  @NonNull
  public final LinearLayout suspendLl;

  @NonNull
  public final TextView title;

  private DialogVoiceCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiCallClose, @NonNull ImageView aiErrorLoading,
      @NonNull ImageView aiVoiceCall, @NonNull LinearLayout exceptionHandling,
      @NonNull ImageView iconAiRobot, @NonNull LinearLayout llCall, @NonNull NestedScrollView nsv,
      @NonNull LinearLayout recordingLl, @NonNull LinearLayout suspendLl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.aiCallClose = aiCallClose;
    this.aiErrorLoading = aiErrorLoading;
    this.aiVoiceCall = aiVoiceCall;
    this.exceptionHandling = exceptionHandling;
    this.iconAiRobot = iconAiRobot;
    this.llCall = llCall;
    this.nsv = nsv;
    this.recordingLl = recordingLl;
    this.suspendLl = suspendLl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for inflating without a parent: the root's layout_ attributes are not turned into
   * LayoutParams, and nothing is attached, so the caller must add the root somewhere.
   */
  @NonNull
  public static DialogVoiceCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built from it; false keeps inflate
    // returning the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_voice_communication, parent, false);
    // Attaching happens after inflation, so a caller asking for attachment must pass a non-null
    // parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceCommunicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below writes its resource id into id before searching. A null result jumps past
    // the return to the error path, so only the first missing view in this order is reported, even
    // if several are absent.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the ConstraintLayout would not satisfy any of these checks.
      id = R.id.ai_call_close;
      ImageView aiCallClose = ViewBindings.findChildViewById(rootView, id);
      if (aiCallClose == null) {
        break missingId;
      }

      id = R.id.ai_error_loading;
      ImageView aiErrorLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiErrorLoading == null) {
        break missingId;
      }

      id = R.id.ai_voice_call;
      ImageView aiVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (aiVoiceCall == null) {
        break missingId;
      }

      id = R.id.exception_handling;
      LinearLayout exceptionHandling = ViewBindings.findChildViewById(rootView, id);
      if (exceptionHandling == null) {
        break missingId;
      }

      id = R.id.icon_ai_robot;
      ImageView iconAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (iconAiRobot == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recording_ll;
      LinearLayout recordingLl = ViewBindings.findChildViewById(rootView, id);
      if (recordingLl == null) {
        break missingId;
      }

      id = R.id.suspend_ll;
      LinearLayout suspendLl = ViewBindings.findChildViewById(rootView, id);
      if (suspendLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new DialogVoiceCommunicationBinding((ConstraintLayout) rootView, aiCallClose,
          aiErrorLoading, aiVoiceCall, exceptionHandling, iconAiRobot, llCall, nsv, recordingLl,
          suspendLl, title);
    }
    // Example: with ai_call_close and ai_error_loading found but ai_voice_call missing, id equals
    // R.id.ai_voice_call and the exception text names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
