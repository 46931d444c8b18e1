/*
 * Bottom-sheet behavior that plays a short bounce when the sheet settles in the expanded state. A
 * callback registered in the constructor starts the bounce on STATE_EXPANDED. isCanAnimating
 * allows only one bounce per collapse cycle, and isAnimating blocks overlap while one runs.
 */
package com.norvefen.uhealth.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BounceBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  private boolean isAnimating = false;

  private boolean isCanAnimating = true;

  private static final int BOUNCE_DISTANCE = 50;

  private static final int BOUNCE_DURATION = 100;

  public BounceBottomSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    addBottomSheetCallback(new BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        // Expanding again without first collapsing gives no bounce, because only STATE_COLLAPSED
        // clears isCanAnimating.
        if (newState == BottomSheetBehavior.STATE_EXPANDED && !isAnimating && isCanAnimating) {
          isCanAnimating = false;
          startBounceAnimation(bottomSheet);
        }
        if (newState == STATE_COLLAPSED){
          isCanAnimating = true;
        }
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
      }
    });
  }

  private void  startBounceAnimation(View bottomSheet) {
    isAnimating = true;

    int currentTop = bottomSheet.getTop();

    // Offsets run 0 to 50 to 0 pixels over 100 ms, so the sheet's top edge rises 50px at the
    // midpoint and comes back.
    ValueAnimator bounceAnimator = ValueAnimator.ofInt(0, BOUNCE_DISTANCE, 0);
    bounceAnimator.setDuration(BOUNCE_DURATION);

    bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int bounceOffset = (int) animation.getAnimatedValue();

        // setTop moves only the top bound, stretching the view upward, instead of translating the
        // whole sheet.
        bottomSheet.setTop(currentTop - bounceOffset);
      }
    });

    bounceAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        isAnimating = false;

        // Restoring the top captured at the start puts the edge back exactly where it was, even if
        // the last animated value was not 0.
        bottomSheet.setTop(currentTop);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        isAnimating = false;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    bounceAnimator.start();
  }
}
