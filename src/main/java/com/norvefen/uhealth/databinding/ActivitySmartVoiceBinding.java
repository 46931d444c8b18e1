/*
 * Binds the activity_smart_voice layout: a LinearLayout root with a RecyclerView, a
 * ShapeLinearLayout and a TitleBar below it. inflate creates the tree and passes it to bind, which
 * looks up the three views by ID and builds the binding only when all of them are found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ActivitySmartVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSmartVoice;

  @NonNull
  public final ShapeLinearLayout sllBg;

  @NonNull
  public final TitleBar tbUser;

  private ActivitySmartVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSmartVoice, @NonNull ShapeLinearLayout sllBg,
      @NonNull TitleBar tbUser) {
    this.rootView = rootView;
    this.rvSmartVoice = rvSmartVoice;
    this.sllBg = sllBg;
    this.tbUser = tbUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through parent.addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_smart_voice;
      RecyclerView rvSmartVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvSmartVoice == null) {
        break missingId;
      }

      id = R.id.sll_bg;
      ShapeLinearLayout sllBg = ViewBindings.findChildViewById(rootView, id);
      if (sllBg == null) {
        break missingId;
      }

      // tb_user is also looked up by ActivitySettingBinding, but each lookup searches only the
      // given root's tree, so the two layouts do not clash.
      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass.
      return new ActivitySmartVoiceBinding((LinearLayout) rootView, rvSmartVoice, sllBg, tbUser);
    }
    // Reached only through a break; id holds the first of the three IDs not found, and its full
    // resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
