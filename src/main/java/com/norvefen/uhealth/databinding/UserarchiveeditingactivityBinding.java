/*
 * Binds the userarchiveeditingactivity layout. Its required children, all under a LinearLayout
 * root, are five project widgets (UserHomeHistoryView, UserPastHistoryView, UserHealthyHabitsView,
 * UserAllergyView and UserBasicInfoView) plus a TitleBar. inflate builds the tree, and bind finds
 * each child by ID before constructing the holder, so every public field is set once and is not
 * null afterwards. The fields HomeHistory and PastHistory keep the capitalised names of their
 * layout IDs.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.UserAllergyView;
import com.norvefen.uhealth.widget.UserBasicInfoView;
import com.norvefen.uhealth.widget.UserHealthyHabitsView;
import com.norvefen.uhealth.widget.UserHomeHistoryView;
import com.norvefen.uhealth.widget.UserPastHistoryView;

public final class UserarchiveeditingactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserHomeHistoryView HomeHistory;

  @NonNull
  public final UserPastHistoryView PastHistory;

  @NonNull
  public final UserHealthyHabitsView healthyHabits;

  @NonNull
  public final UserAllergyView llAllergy;

  @NonNull
  public final UserBasicInfoView llUserBasic;

  @NonNull
  public final TitleBar titleBar;

  private UserarchiveeditingactivityBinding(@NonNull LinearLayout rootView,
      @NonNull UserHomeHistoryView HomeHistory, @NonNull UserPastHistoryView PastHistory,
      @NonNull UserHealthyHabitsView healthyHabits, @NonNull UserAllergyView llAllergy,
      @NonNull UserBasicInfoView llUserBasic, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.HomeHistory = HomeHistory;
    this.PastHistory = PastHistory;
    this.healthyHabits = healthyHabits;
    this.llAllergy = llAllergy;
    this.llUserBasic = llUserBasic;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserarchiveeditingactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserarchiveeditingactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; parent, if given, only shapes its layout
    // params. addView below attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.userarchiveeditingactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserarchiveeditingactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight past the constructor, and because id
    // is set just before each search, it then holds the first missing view's ID. If HomeHistory
    // and titleBar were both absent, the exception would name HomeHistory, since it is searched
    // first.
    missingId: {
      id = R.id.HomeHistory;
      UserHomeHistoryView HomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (HomeHistory == null) {
        break missingId;
      }

      id = R.id.PastHistory;
      UserPastHistoryView PastHistory = ViewBindings.findChildViewById(rootView, id);
      if (PastHistory == null) {
        break missingId;
      }

      id = R.id.healthyHabits;
      UserHealthyHabitsView healthyHabits = ViewBindings.findChildViewById(rootView, id);
      if (healthyHabits == null) {
        break missingId;
      }

      id = R.id.llAllergy;
      UserAllergyView llAllergy = ViewBindings.findChildViewById(rootView, id);
      if (llAllergy == null) {
        break missingId;
      }

      id = R.id.llUserBasic;
      UserBasicInfoView llUserBasic = ViewBindings.findChildViewById(rootView, id);
      if (llUserBasic == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached with all six views found; casting the root assumes the layout's top element
      // is a LinearLayout.
      return new UserarchiveeditingactivityBinding((LinearLayout) rootView, HomeHistory, PastHistory,
          healthyHabits, llAllergy, llUserBasic, titleBar);
    }
    // Converts the int id into its resource name so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
