/*
 * Card-stack ViewGroup backed by an Adapter. reload() rebuilds the children from currentPosition,
 * onLayout stacks them scaled and offset by depth, and the touch methods turn a horizontal drag
 * into translation and rotation of the top card. endDrag either animates the card back or hands it
 * to flyOut, whose end action onSwiped advances currentPosition, notifies the listener and
 * reloads. The adapter's observer also reloads, and an invalidation resets to the first card. The
 * positions map is cleared and refilled together with the children.
 */
package com.norvefen.uhealth.widget.stack;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Adapter;

import com.norvefen.uhealth.R;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A stack of cards from an adapter: the card of the current position lies on top and up to
 * stack_size - 1 following cards peek out below it, each a little smaller and lower. The top card
 * follows the finger; released past a third of the width (in an allowed direction) it flies off,
 * the position moves on and the listener hears which way it went, otherwise it springs back.
 */
public class SwipeStack extends ViewGroup {
    /**
     * These are the values of the allowed_swipe_directions attribute that endDrag compares
     * allowedDirections against.
     */
    public static final int SWIPE_DIRECTION_BOTH = 0;
    public static final int SWIPE_DIRECTION_ONLY_LEFT = 1;
    public static final int SWIPE_DIRECTION_ONLY_RIGHT = 2;

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public interface SwipeProgressListener {
        void onSwipeStart(int position);

        /**
         * progress runs from -1 (fully left) to 1 (fully right).
         */
        void onSwipeProgress(int position, float progress);

        void onSwipeEnd(int position);
    }

    private final int touchSlop;
    private int allowedDirections = SWIPE_DIRECTION_BOTH;
    private int animationDuration = 300;
    /**
     * The per-level scale is raised to the card's depth in onLayout; 1 keeps every card at full
     * size.
     */
    private float scaleFactor = 1f;
    /**
     * Largest tilt in degrees of the cards below the top, before onLayout's per-position factor.
     */
    private int stackRotation = 8;
    private int stackSize = 3;
    /**
     * Vertical offset per level in pixels; onMeasure also reserves it stackSize - 1 times so the
     * lowest card fits.
     */
    private float stackSpacing;
    /**
     * The top card fades toward this alpha as drag progress reaches full, and ends at it when
     * flying out; 1 disables fading.
     */
    private float swipeOpacity = 1f;
    /**
     * Top card rotation in degrees at full drag progress and at the end of a fly-out.
     */
    private float swipeRotation = 15f;

    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            // An invalidation restarts from the first item, while a plain change keeps the current
            // position.
            currentPosition = 0;
            reload();
        }
    };
    /**
     * Keyed by view identity rather than equals; it holds each child's adapter position for
     * onLayout's tilt.
     */
    private final Map<View, Integer> positions = new IdentityHashMap<>();
    private SwipeStackListener listener;
    private SwipeProgressListener progressListener;
    private int currentPosition;
    /**
     * Null while no card is loaded or while a card is flying out, which disables touch handling
     * and programmatic swipes until reload sets the next card.
     */
    private View topView;
    private float downX;
    private float downY;
    /**
     * True between startDrag and endDrag; while it is set, onLayout leaves the top card's
     * transform alone.
     */
    private boolean dragging;

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum finger travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default spacing is 12 dp converted to pixels.
        stackSpacing = 12 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeStack);
            allowedDirections = a.getInt(R.styleable.SwipeStack_allowed_swipe_directions, allowedDirections);
            animationDuration = a.getInt(R.styleable.SwipeStack_animation_duration, animationDuration);
            scaleFactor = a.getFloat(R.styleable.SwipeStack_scale_factor, scaleFactor);
            stackRotation = a.getInt(R.styleable.SwipeStack_stack_rotation, stackRotation);
            // The size is at least 1, so the current card is always loaded and onMeasure's
            // reserved spacing is not negative.
            stackSize = Math.max(1, a.getInt(R.styleable.SwipeStack_stack_size, stackSize));
            stackSpacing = a.getDimension(R.styleable.SwipeStack_stack_spacing, stackSpacing);
            swipeOpacity = a.getFloat(R.styleable.SwipeStack_swipe_opacity, swipeOpacity);
            swipeRotation = a.getFloat(R.styleable.SwipeStack_swipe_rotation, swipeRotation);
            if (a.getBoolean(R.styleable.SwipeStack_disable_hw_acceleration, false)) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            a.recycle();
        }
        // Keeps cards visible where scaling, offset or rotation pushes them past the bounds.
        setClipChildren(false);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // The observer moves to the new adapter, so changes in the old one no longer trigger
            // reloads.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void setSwipeProgressListener(SwipeProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The adapter position of the top card.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Does nothing while topView is null, and does not check allowedDirections.
     */
    public void swipeTopViewToLeft() {
        if (topView != null) {
            flyOut(false);
        }
    }

    public void swipeTopViewToRight() {
        if (topView != null) {
            flyOut(true);
        }
    }

    public void resetStack() {
        currentPosition = 0;
        reload();
    }

    private void reload() {
        // Every call discards all cards and asks the adapter for fresh views with a null
        // convertView.
        removeAllViews();
        positions.clear();
        topView = null;
        if (adapter == null) {
            return;
        }
        // Loads at most stackSize items from currentPosition; e.g. 10 items, position 8 and size 3
        // add card 9 and then card 8. Past the end of the data the loop adds nothing.
        int end = Math.min(adapter.getCount(), currentPosition + stackSize);
        // Deepest card first, so the current card is drawn on top.
        for (int position = end - 1; position >= currentPosition; position--) {
            View card = adapter.getView(position, null, this);
            positions.put(card, position);
            addView(card, generateDefaultLayoutParams());
            if (position == currentPosition) {
                topView = card;
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Cards span the width and keep their own height; onMeasure forces the width to the inner
        // width anyway.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        // Room for stackSize - 1 spacing steps; e.g. 36 px spacing and a stack of 3 reserve 72 px
        // below the top card.
        int spacing = (int) (stackSpacing * (stackSize - 1));
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact height, each card gets that height minus padding and reserved spacing;
        // otherwise each card picks its own height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() - spacing), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The tallest card plus spacing and padding, then limited by the parent's spec through
        // resolveSize.
        int height = maxHeight + spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children were added deepest first, so the last child has depth 0 and the first child
            // has the greatest depth.
            int depth = count - 1 - i;
            int left = getPaddingLeft();
            int top = getPaddingTop();
            // Every card shares the same top-left; depth shows only through the transforms below.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The dragged top card keeps the translation and rotation from onTouchEvent; otherwise
            // a relayout mid-drag would snap it back.
            if (child != topView || !dragging) {
                // e.g. scaleFactor 0.9 at depth 2 gives a scale of 0.81 and a drop of two
                // spacings.
                float scale = (float) Math.pow(scaleFactor, depth);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationX(0);
                child.setTranslationY(depth * stackSpacing);
                child.setAlpha(1f);
                // The position feeds the tilt: with stackRotation 8, position 4 tilts +8 × 2/3 ≈
                // 5.3° and position 5 tilts -8°. A card missing from the map counts as position 0.
                Integer tag = positions.get(child);
                int position = tag != null ? tag : 0;
                // A fixed tilt per position, alternating sides, so the stack looks hand-laid.
                child.setRotation(depth == 0 ? 0 : ((position % 2 == 0) ? 1 : -1) * stackRotation * (position % 3 + 1) / 3f);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every event pass to the children unchanged.
        if (topView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is recorded but not intercepted, so taps still reach the card's own views.
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Interception starts only once horizontal travel exceeds the slop and outweighs
                // vertical travel, leaving vertical gestures to others.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps this view receiving the rest of a gesture that no
                // child consumed.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Here only horizontal travel is tested against the slop, not its ratio to
                    // vertical travel.
                    if (Math.abs(ev.getX() - downX) <= touchSlop) {
                        return true;
                    }
                    startDrag();
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                topView.setTranslationX(dx);
                topView.setTranslationY(dy);
                // Progress is horizontal travel over half the width, clamped to ±1; on a 1000 px
                // stack, 250 px right gives 0.5 and 15° × 0.5 = 7.5° rotation.
                float progress = Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f)));
                topView.setRotation(swipeRotation * progress);
                if (swipeOpacity < 1f) {
                    // With swipeOpacity 0.4 and progress 0.5, alpha is 1 - 0.6 × 0.5 = 0.7.
                    topView.setAlpha(1f - (1f - swipeOpacity) * Math.abs(progress));
                }
                if (progressListener != null) {
                    progressListener.onSwipeProgress(currentPosition, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancel is treated like a release, so a cancelled drag that travelled far
                    // enough still flies out.
                    endDrag(ev.getX() - downX);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag() {
        dragging = true;
        // Parents such as scroll containers cannot take over the gesture once the card is being
        // dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (progressListener != null) {
            progressListener.onSwipeStart(currentPosition);
        }
    }

    private void endDrag(float dx) {
        dragging = false;
        if (progressListener != null) {
            progressListener.onSwipeEnd(currentPosition);
        }
        // A dx of exactly 0 counts as left.
        boolean right = dx > 0;
        boolean allowed = allowedDirections == SWIPE_DIRECTION_BOTH
                || (right ? allowedDirections == SWIPE_DIRECTION_ONLY_RIGHT : allowedDirections == SWIPE_DIRECTION_ONLY_LEFT);
        // On a 1000 px stack the release must pass about 333 px; a shorter release springs back
        // with an overshoot.
        if (allowed && Math.abs(dx) > getWidth() / 3f) {
            flyOut(right);
        } else {
            topView.animate().translationX(0).translationY(0).rotation(0).alpha(1f)
                    .setDuration(animationDuration).setInterpolator(new OvershootInterpolator(1.4f)).start();
        }
    }

    private void flyOut(boolean right) {
        // The position is captured now, so the end action reports the card that was swiped.
        final View card = topView;
        final int position = currentPosition;
        // Clearing topView at once makes touches and further swipes do nothing until reload picks
        // the next top card.
        topView = null;
        // The card ends at a translation of 1.5 widths toward the swipe side, tilted by the full
        // swipe rotation.
        card.animate().translationX(right ? getWidth() * 1.5f : -getWidth() * 1.5f)
                .rotation(right ? swipeRotation : -swipeRotation)
                .alpha(swipeOpacity)
                .setDuration(animationDuration)
                .withEndAction(() -> onSwiped(position, right))
                .start();
    }

    private void onSwiped(int position, boolean right) {
        // The new position counts from the swiped card's captured position, not from the field's
        // current value.
        currentPosition = position + 1;
        if (listener != null) {
            if (right) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
        }
        // The listener runs before reload, and the empty check below reads the adapter count after
        // it.
        reload();
        // Empty means there is no adapter or the position has run past the last item; e.g. swiping
        // item 9 of 10 moves to 10 and reports empty.
        if (listener != null && (adapter == null || currentPosition >= adapter.getCount())) {
            listener.onStackEmpty();
        }
    }
}
