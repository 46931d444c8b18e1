/*
 * Wraps one inflated item_bg_map layout, a LinearLayout root, and keeps direct references to its
 * 33 child views: 16 ImageViews and 17 TextViews. Callers inflate the layout through either
 * inflate method, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every id in a fixed order and builds the object only once all of them are found;
 * the first missing id aborts with an exception that names it. The instance holds nothing but
 * these final references, so each stays tied to the same view tree for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * The class is final and its constructor private, so instances come only from bind. Because it
 * implements ViewBinding, code that accepts any binding can reach the root through getRoot.
 */
public final class ItemBgMapBinding implements ViewBinding {
  /**
   * The view that bind received and cast to LinearLayout; every other field points into the tree
   * below it, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sixteen ImageView fields from here down to imageviewRandomCapsule are each set once from a
   * lookup in bind. They can be declared NonNull because bind refuses to build the object while
   * any lookup returns null.
   */
  @NonNull
  public final ImageView imageviewAfterBeforeSleepCapsule;

  @NonNull
  public final ImageView imageviewAfterBreakfastBackground;

  @NonNull
  public final ImageView imageviewAfterBreakfastCapsule;

  @NonNull
  public final ImageView imageviewAfterDinnerBackground;

  @NonNull
  public final ImageView imageviewAfterDinnerCapsule;

  @NonNull
  public final ImageView imageviewAfterLunchBackground;

  @NonNull
  public final ImageView imageviewAfterLunchCapsule;

  @NonNull
  public final ImageView imageviewBeforeBreakfastBackground;

  @NonNull
  public final ImageView imageviewBeforeBreakfastCapsule;

  @NonNull
  public final ImageView imageviewBeforeDinnerBackground;

  @NonNull
  public final ImageView imageviewBeforeDinnerCapsule;

  @NonNull
  public final ImageView imageviewBeforeLunchBackground;

  @NonNull
  public final ImageView imageviewBeforeLunchCapsule;

  @NonNull
  public final ImageView imageviewBeforeSleepBackground;

  @NonNull
  public final ImageView imageviewRandomBackground;

  @NonNull
  public final ImageView imageviewRandomCapsule;

  /**
   * The seventeen TextView fields from here down to textviewRandomCount follow the same rule as
   * the image views: bind passes each one in only after finding it under the root.
   */
  @NonNull
  public final TextView textviewAfterBreakfast;

  @NonNull
  public final TextView textviewAfterBreakfastCount;

  @NonNull
  public final TextView textviewAfterDinner;

  @NonNull
  public final TextView textviewAfterDinnerCount;

  @NonNull
  public final TextView textviewAfterLunch;

  @NonNull
  public final TextView textviewAfterLunchCount;

  @NonNull
  public final TextView textviewBeforeBreakfast;

  @NonNull
  public final TextView textviewBeforeBreakfastCount;

  @NonNull
  public final TextView textviewBeforeDinner;

  @NonNull
  public final TextView textviewBeforeDinnerCount;

  @NonNull
  public final TextView textviewBeforeLunch;

  @NonNull
  public final TextView textviewBeforeLunchCount;

  @NonNull
  public final TextView textviewBeforeSleep;

  @NonNull
  public final TextView textviewBeforeSleepCount;

  /**
   * textviewDate is the one TextView without a Count partner; the other sixteen form eight name
   * pairs. Adding another pair means adding both fields, both constructor parameters, both
   * assignments and both lookups in bind.
   */
  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewRandom;

  @NonNull
  public final TextView textviewRandomCount;

  /**
   * Only bind calls this, and only with views already checked for null. The parameter order must
   * match the argument order at bind's return exactly. Many parameters share a type, so a swap
   * there would still compile and would bind the wrong view to a field.
   */
  private ItemBgMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewAfterBeforeSleepCapsule,
      @NonNull ImageView imageviewAfterBreakfastBackground,
      @NonNull ImageView imageviewAfterBreakfastCapsule,
      @NonNull ImageView imageviewAfterDinnerBackground,
      @NonNull ImageView imageviewAfterDinnerCapsule,
      @NonNull ImageView imageviewAfterLunchBackground,
      @NonNull ImageView imageviewAfterLunchCapsule,
      @NonNull ImageView imageviewBeforeBreakfastBackground,
      @NonNull ImageView imageviewBeforeBreakfastCapsule,
      @NonNull ImageView imageviewBeforeDinnerBackground,
      @NonNull ImageView imageviewBeforeDinnerCapsule,
      @NonNull ImageView imageviewBeforeLunchBackground,
      @NonNull ImageView imageviewBeforeLunchCapsule,
      @NonNull ImageView imageviewBeforeSleepBackground,
      @NonNull ImageView imageviewRandomBackground, @NonNull ImageView imageviewRandomCapsule,
      @NonNull TextView textviewAfterBreakfast, @NonNull TextView textviewAfterBreakfastCount,
      @NonNull TextView textviewAfterDinner, @NonNull TextView textviewAfterDinnerCount,
      @NonNull TextView textviewAfterLunch, @NonNull TextView textviewAfterLunchCount,
      @NonNull TextView textviewBeforeBreakfast, @NonNull TextView textviewBeforeBreakfastCount,
      @NonNull TextView textviewBeforeDinner, @NonNull TextView textviewBeforeDinnerCount,
      @NonNull TextView textviewBeforeLunch, @NonNull TextView textviewBeforeLunchCount,
      @NonNull TextView textviewBeforeSleep, @NonNull TextView textviewBeforeSleepCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewRandom,
      @NonNull TextView textviewRandomCount) {
    // Plain assignments with no checks of their own; the NonNull guarantees on these fields rest
    // entirely on the null checks bind makes before calling here.
    this.rootView = rootView;
    this.imageviewAfterBeforeSleepCapsule = imageviewAfterBeforeSleepCapsule;
    this.imageviewAfterBreakfastBackground = imageviewAfterBreakfastBackground;
    this.imageviewAfterBreakfastCapsule = imageviewAfterBreakfastCapsule;
    this.imageviewAfterDinnerBackground = imageviewAfterDinnerBackground;
    this.imageviewAfterDinnerCapsule = imageviewAfterDinnerCapsule;
    this.imageviewAfterLunchBackground = imageviewAfterLunchBackground;
    this.imageviewAfterLunchCapsule = imageviewAfterLunchCapsule;
    this.imageviewBeforeBreakfastBackground = imageviewBeforeBreakfastBackground;
    this.imageviewBeforeBreakfastCapsule = imageviewBeforeBreakfastCapsule;
    this.imageviewBeforeDinnerBackground = imageviewBeforeDinnerBackground;
    this.imageviewBeforeDinnerCapsule = imageviewBeforeDinnerCapsule;
    this.imageviewBeforeLunchBackground = imageviewBeforeLunchBackground;
    this.imageviewBeforeLunchCapsule = imageviewBeforeLunchCapsule;
    this.imageviewBeforeSleepBackground = imageviewBeforeSleepBackground;
    this.imageviewRandomBackground = imageviewRandomBackground;
    this.imageviewRandomCapsule = imageviewRandomCapsule;
    this.textviewAfterBreakfast = textviewAfterBreakfast;
    this.textviewAfterBreakfastCount = textviewAfterBreakfastCount;
    this.textviewAfterDinner = textviewAfterDinner;
    this.textviewAfterDinnerCount = textviewAfterDinnerCount;
    this.textviewAfterLunch = textviewAfterLunch;
    this.textviewAfterLunchCount = textviewAfterLunchCount;
    this.textviewBeforeBreakfast = textviewBeforeBreakfast;
    this.textviewBeforeBreakfastCount = textviewBeforeBreakfastCount;
    this.textviewBeforeDinner = textviewBeforeDinner;
    this.textviewBeforeDinnerCount = textviewBeforeDinnerCount;
    this.textviewBeforeLunch = textviewBeforeLunch;
    this.textviewBeforeLunchCount = textviewBeforeLunchCount;
    this.textviewBeforeSleep = textviewBeforeSleep;
    this.textviewBeforeSleepCount = textviewBeforeSleepCount;
    this.textviewDate = textviewDate;
    this.textviewRandom = textviewRandom;
    this.textviewRandomCount = textviewRandomCount;
  }

  /**
   * Returns the same object on every call. It is typed as LinearLayout rather than View because
   * bind has already cast the root to that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards a null parent and false. The root is therefore built without layout params from any
   * parent and is left detached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ItemBgMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemBgMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attach is forced to false here. Attaching, when requested, happens separately on the next
    // line.
    View root = inflater.inflate(R.layout.item_bg_map, parent, false);
    // Attaching after inflation keeps root as the inflated layout itself. Inflating with attach
    // set to true would make inflate return the parent instead, and bind would then search and
    // cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on an existing root and returns a binding only when all 33 ids are found beneath it. A
   * root that holds every id but is not a LinearLayout fails at the cast in the return with
   * ClassCastException.
   */
  @NonNull
  public static ItemBgMapBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error path turns into a name.
    int id;
    // Each step sets id, looks the view up and breaks out of this block on null, so the first
    // missing view in order ends the search and later views are never looked up. The block ends in
    // a return, so control reaches the code after it only through a break.
    missingId: {
      // Example: if the layout lacked imageview_after_breakfast_background but had everything
      // else, this first lookup would pass, the next would return null, and the exception message
      // would carry that second id's resource name.
      id = R.id.imageview_after_before_sleep_capsule;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. The ImageView type comes from the assignment, so a view of another class under this id
      // fails here with ClassCastException instead of taking the null path.
      ImageView imageviewAfterBeforeSleepCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterBeforeSleepCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_after_breakfast_background;
      ImageView imageviewAfterBreakfastBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterBreakfastBackground == null) {
        break missingId;
      }

      id = R.id.imageview_after_breakfast_capsule;
      ImageView imageviewAfterBreakfastCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterBreakfastCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_after_dinner_background;
      ImageView imageviewAfterDinnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterDinnerBackground == null) {
        break missingId;
      }

      id = R.id.imageview_after_dinner_capsule;
      ImageView imageviewAfterDinnerCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterDinnerCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_after_lunch_background;
      ImageView imageviewAfterLunchBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterLunchBackground == null) {
        break missingId;
      }

      id = R.id.imageview_after_lunch_capsule;
      ImageView imageviewAfterLunchCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAfterLunchCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_before_breakfast_background;
      ImageView imageviewBeforeBreakfastBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeBreakfastBackground == null) {
        break missingId;
      }

      id = R.id.imageview_before_breakfast_capsule;
      ImageView imageviewBeforeBreakfastCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeBreakfastCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_before_dinner_background;
      ImageView imageviewBeforeDinnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeDinnerBackground == null) {
        break missingId;
      }

      id = R.id.imageview_before_dinner_capsule;
      ImageView imageviewBeforeDinnerCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeDinnerCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_before_lunch_background;
      ImageView imageviewBeforeLunchBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeLunchBackground == null) {
        break missingId;
      }

      id = R.id.imageview_before_lunch_capsule;
      ImageView imageviewBeforeLunchCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeLunchCapsule == null) {
        break missingId;
      }

      id = R.id.imageview_before_sleep_background;
      ImageView imageviewBeforeSleepBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeSleepBackground == null) {
        break missingId;
      }

      id = R.id.imageview_random_background;
      ImageView imageviewRandomBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRandomBackground == null) {
        break missingId;
      }

      id = R.id.imageview_random_capsule;
      ImageView imageviewRandomCapsule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRandomCapsule == null) {
        break missingId;
      }

      // TextView lookups start here and keep the same order as the fields and constructor
      // parameters, which makes a missing or misplaced entry easy to match against the other
      // lists.
      id = R.id.textview_after_breakfast;
      TextView textviewAfterBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterBreakfast == null) {
        break missingId;
      }

      id = R.id.textview_after_breakfast_count;
      TextView textviewAfterBreakfastCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterBreakfastCount == null) {
        break missingId;
      }

      id = R.id.textview_after_dinner;
      TextView textviewAfterDinner = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterDinner == null) {
        break missingId;
      }

      id = R.id.textview_after_dinner_count;
      TextView textviewAfterDinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterDinnerCount == null) {
        break missingId;
      }

      id = R.id.textview_after_lunch;
      TextView textviewAfterLunch = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterLunch == null) {
        break missingId;
      }

      id = R.id.textview_after_lunch_count;
      TextView textviewAfterLunchCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterLunchCount == null) {
        break missingId;
      }

      id = R.id.textview_before_breakfast;
      TextView textviewBeforeBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeBreakfast == null) {
        break missingId;
      }

      id = R.id.textview_before_breakfast_count;
      TextView textviewBeforeBreakfastCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeBreakfastCount == null) {
        break missingId;
      }

      id = R.id.textview_before_dinner;
      TextView textviewBeforeDinner = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeDinner == null) {
        break missingId;
      }

      id = R.id.textview_before_dinner_count;
      TextView textviewBeforeDinnerCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeDinnerCount == null) {
        break missingId;
      }

      id = R.id.textview_before_lunch;
      TextView textviewBeforeLunch = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeLunch == null) {
        break missingId;
      }

      id = R.id.textview_before_lunch_count;
      TextView textviewBeforeLunchCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeLunchCount == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep;
      TextView textviewBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleep == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_count;
      TextView textviewBeforeSleepCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepCount == null) {
        break missingId;
      }

      // R.id.textview_date is also looked up by the other two bindings. Each lookup searches only
      // beneath its own root, so a binding never picks up another layout's view with the same id.
      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_random;
      TextView textviewRandom = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandom == null) {
        break missingId;
      }

      id = R.id.textview_random_count;
      TextView textviewRandomCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomCount == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The cast assumes the root is a LinearLayout,
      // and the arguments must stay in the constructor's parameter order.
      return new ItemBgMapBinding((LinearLayout) rootView, imageviewAfterBeforeSleepCapsule,
          imageviewAfterBreakfastBackground, imageviewAfterBreakfastCapsule,
          imageviewAfterDinnerBackground, imageviewAfterDinnerCapsule,
          imageviewAfterLunchBackground, imageviewAfterLunchCapsule,
          imageviewBeforeBreakfastBackground, imageviewBeforeBreakfastCapsule,
          imageviewBeforeDinnerBackground, imageviewBeforeDinnerCapsule,
          imageviewBeforeLunchBackground, imageviewBeforeLunchCapsule,
          imageviewBeforeSleepBackground, imageviewRandomBackground, imageviewRandomCapsule,
          textviewAfterBreakfast, textviewAfterBreakfastCount, textviewAfterDinner,
          textviewAfterDinnerCount, textviewAfterLunch, textviewAfterLunchCount,
          textviewBeforeBreakfast, textviewBeforeBreakfastCount, textviewBeforeDinner,
          textviewBeforeDinnerCount, textviewBeforeLunch, textviewBeforeLunchCount,
          textviewBeforeSleep, textviewBeforeSleepCount, textviewDate, textviewRandom,
          textviewRandomCount);
    }
    // Only reachable through a break, so id is the one that was not found. getResourceName turns
    // it into the full resource name for the message, and would itself throw
    // Resources.NotFoundException if the id had no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need not catch it. The binding is never
    // created, and the message points at the first id in order that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
