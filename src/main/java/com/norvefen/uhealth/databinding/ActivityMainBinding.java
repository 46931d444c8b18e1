/*
 * Holds typed references to the views of the activity_main layout, whose DrawerLayout root is
 * exposed both by getRoot and by mDrawerLayout. inflate builds the tree and passes its root to
 * bind. bind searches for six children by id in a fixed order and throws a NullPointerException
 * naming the first absent one. Only a full set reaches the private constructor, so every field of
 * an instance is non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.GuideStepView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MagicIndicator MagicIndicator;

  /**
   * Typed as the app's GuideStepView; the view with this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GuideStepView guideStepView;

  @NonNull
  public final ImageView ivMainMenu;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final DrawerLayout mDrawerLayout;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ShapeTextView tvNoLogin;

  /**
   * Declared as the androidx ViewPager, not ViewPager2, so its adapter API differs from
   * fragmentContainer in the activity_main2 binding.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; every argument comes from bind and is stored as is.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MagicIndicator MagicIndicator, @NonNull GuideStepView guideStepView,
      @NonNull ImageView ivMainMenu, @NonNull DrawerLayout mDrawerLayout,
      @NonNull FrameLayout mainContent, @NonNull ShapeTextView tvNoLogin,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.MagicIndicator = MagicIndicator;
    this.guideStepView = guideStepView;
    this.ivMainMenu = ivMainMenu;
    this.mDrawerLayout = mDrawerLayout;
    this.mainContent = mainContent;
    this.tvNoLogin = tvNoLogin;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself; a given parent still sets
    // its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent; the view is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the next view's id, so a break leaves the first missing one; if
    // mainContent is absent, tvNoLogin and viewpager are not searched.
    missingId: {
      id = R.id.MagicIndicator;
      MagicIndicator MagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (MagicIndicator == null) {
        break missingId;
      }

      id = R.id.guideStepView;
      GuideStepView guideStepView = ViewBindings.findChildViewById(rootView, id);
      if (guideStepView == null) {
        break missingId;
      }

      id = R.id.ivMainMenu;
      ImageView ivMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenu == null) {
        break missingId;
      }

      // Obtained by casting the root partway through the searches; a root of the wrong type throws
      // ClassCastException only after the first three views have been found.
      DrawerLayout mDrawerLayout = (DrawerLayout) rootView;

      id = R.id.mainContent;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tvNoLogin;
      ShapeTextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, MagicIndicator, guideStepView,
          ivMainMenu, mDrawerLayout, mainContent, tvNoLogin, viewpager);
    }
    // Resolves id to its full resource name for the message, e.g. "Missing required view with ID:
    // ...:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
