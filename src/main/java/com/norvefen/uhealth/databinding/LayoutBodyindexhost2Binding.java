/*
 * Gives typed access to the views of layout_bodyindexhost2, a LinearLayout root holding a
 * MagicIndicator, an ImageView, a TitleBar, a FamilyTableView and a ViewPager2. inflate builds the
 * tree and passes its root to bind. bind looks up five children by id, reuses the root as
 * llFather, and throws a NullPointerException naming the first absent id, so a returned binding
 * has no null fields.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.body.FamilyTableView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutBodyindexhost2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator MagicIndicator;

  @NonNull
  public final ImageView ivMainMenu;

  /**
   * Same object as getRoot(): bind casts the root into this field instead of searching for an id.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FamilyTableView viewChoseUser;

  @NonNull
  public final ViewPager2 viewpager;

  private LayoutBodyindexhost2Binding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator MagicIndicator, @NonNull ImageView ivMainMenu,
      @NonNull LinearLayout llFather, @NonNull TitleBar titleBar,
      @NonNull FamilyTableView viewChoseUser, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.MagicIndicator = MagicIndicator;
    this.ivMainMenu = ivMainMenu;
    this.llFather = llFather;
    this.titleBar = titleBar;
    this.viewChoseUser = viewChoseUser;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyindexhost2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyindexhost2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, which bind must receive.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bodyindexhost2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. A root of another type passes the MagicIndicator and
   * ivMainMenu lookups, then fails with ClassCastException at the llFather cast.
   */
  @NonNull
  public static LayoutBodyindexhost2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id in "id".
    int id;
    // Lookups run top to bottom, and the first failure breaks out with its id, so only that one
    // view is reported.
    missingId: {
      id = R.id.MagicIndicator;
      MagicIndicator MagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (MagicIndicator == null) {
        break missingId;
      }

      id = R.id.ivMainMenu;
      ImageView ivMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenu == null) {
        break missingId;
      }

      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewChoseUser;
      FamilyTableView viewChoseUser = ViewBindings.findChildViewById(rootView, id);
      if (viewChoseUser == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed.
      return new LayoutBodyindexhost2Binding((LinearLayout) rootView, MagicIndicator, ivMainMenu,
          llFather, titleBar, viewChoseUser, viewpager);
    }
    // The package:type/entry resource name makes the message identify the missing view rather than
    // show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
