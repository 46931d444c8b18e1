/*
 * Holds typed references to the views of the activity_main2 layout, whose root must be a
 * DrawerLayout. bind looks up MagicIndicator, fragment_container and ivMainMenu in that order and
 * throws a NullPointerException naming the first absent id. mDrawerLayout is the root itself, not
 * a lookup. Both inflate overloads feed their root into bind.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.uhealth.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The field shares its name with its type; in this class, a bare MagicIndicator in an expression
   * refers to the variable, not the class.
   */
  @NonNull
  public final MagicIndicator MagicIndicator;

  /**
   * A ViewPager2 for the fragment_container id, unlike the ViewPager used in the activity_main
   * binding.
   */
  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final ImageView ivMainMenu;

  @NonNull
  public final DrawerLayout mDrawerLayout;

  private ActivityMain2Binding(@NonNull DrawerLayout rootView,
      @NonNull MagicIndicator MagicIndicator, @NonNull ViewPager2 fragmentContainer,
      @NonNull ImageView ivMainMenu, @NonNull DrawerLayout mDrawerLayout) {
    this.rootView = rootView;
    this.MagicIndicator = MagicIndicator;
    this.fragmentContainer = fragmentContainer;
    this.ivMainMenu = ivMainMenu;
    this.mDrawerLayout = mDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own root; attaching, when asked for, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the missing view; for example, an
    // absent ivMainMenu puts "...:id/ivMainMenu" in the message.
    missingId: {
      id = R.id.MagicIndicator;
      MagicIndicator MagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (MagicIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ViewPager2 fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivMainMenu;
      ImageView ivMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenu == null) {
        break missingId;
      }

      // Cast rather than looked up, after the three searches; if the root is not a DrawerLayout,
      // the searches still run and this cast then throws ClassCastException.
      DrawerLayout mDrawerLayout = (DrawerLayout) rootView;

      return new ActivityMain2Binding((DrawerLayout) rootView, MagicIndicator, fragmentContainer,
          ivMainMenu, mDrawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
