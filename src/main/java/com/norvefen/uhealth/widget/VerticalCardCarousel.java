/*
 * A vertically scrolling ViewGroup shows one inflated card per CardData and makes the list loop by
 * placing copies of the last and first cards around the real ones. setCardDataList builds the
 * children, and onMeasure and onLayout stack them in a column at a fixed pitch of item height plus
 * spacing. Touch drags move the scroll offset directly. On release, handleFling picks a child
 * index, and scrollToPosition either animates there through the Scroller, which computeScroll
 * advances frame by frame, or jumps from a padding copy to the matching real card. Each scroll
 * change reapplies rotation, scale, alpha and Z by distance from the center, and the listener
 * receives the real card position.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.norvefen.uhealth.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalCardCarousel extends ViewGroup {
	private int itemHeight;

	/**
	 * Total children, which is the real cards plus loopPadding copies at each end, so 3 cards give
	 * 7.
	 */
	private int loopChildCount;
	/**
	 * Number of wrapped copies added before and after the real cards, and also the child index of
	 * the first real card.
	 */
	private int loopPadding = 2;
	private int realChildCount;
	/**
	 * Child index, not card position, of the selected card; getRealPosition maps it back to a card
	 * position.
	 */
	private int currentIndex;

	private Scroller scroller;
	private VelocityTracker velocityTracker;

	private float initialY;
	private int touchSlop;
	private boolean isScrolling;

	private float rotateAngle;
	private float scaleFactor;
	private float alphaFactor;

	private int itemSpacing;

	private List<CardData> cardDataList = new ArrayList<>();
	
	private OnItemSelectedListener onItemSelectedListener;

	// 构造方法和初始化方法
	public VerticalCardCarousel(Context context) {
		this(context, null);
	}
	public VerticalCardCarousel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalCardCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs) {
		scroller = new Scroller(context);
		// Obtained here and recycled in onDetachedFromWindow; onTouchEvent obtains a new one if
		// touches arrive after that.
		velocityTracker = VelocityTracker.obtain();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalCardCarousel);

        // Defaults apply when an attribute is absent: 40 px spacing, 15 degrees of tilt per item
        // of distance, and 0.2 scale and 0.4 alpha lost per item.
        itemSpacing = (int) a.getDimension(R.styleable.VerticalCardCarousel_itemSpacing, 40);
        rotateAngle = a.getFloat(R.styleable.VerticalCardCarousel_rotateAngle, 15f);
        scaleFactor = a.getFloat(R.styleable.VerticalCardCarousel_scaleFactor, 0.2f);
        alphaFactor = a.getFloat(R.styleable.VerticalCardCarousel_alphaFactor, 0.4f);

        a.recycle();
	}

	public void setCardDataList(List<CardData> dataList) {
		// A null or empty list is ignored, so the current cards stay in place.
		if (dataList == null || dataList.isEmpty()) return;

		cardDataList.clear();
		cardDataList.addAll(dataList);
		realChildCount = cardDataList.size();

		removeAllViews();
		addLoopViews();
		requestLayout();
	}

	/**
	 * Example with cards A, B, C and padding 2: children are B C A B C A B, and currentIndex 2 is
	 * the first real A. With fewer cards than loopPadding the padding wraps round the cards.
	 */
	private void addLoopViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// 添加头部填充
		for (int i = realChildCount - loopPadding; i < realChildCount; i++) {
			addCardView(inflater, cardDataList.get((i + realChildCount) % realChildCount));
		}

		// 添加实际数据
		for (int i = 0; i < realChildCount; i++) {
			addCardView(inflater, cardDataList.get(i));
		}

		// 添加尾部填充
		for (int i = 0; i < loopPadding; i++) {
			addCardView(inflater, cardDataList.get(i % realChildCount));
		}

		loopChildCount = getChildCount();
		currentIndex = loopPadding; // 初始索引设置为第一个真实数据
	}

	private void addCardView(LayoutInflater inflater, CardData data) {
		// Inflated with this as parent but not attached, so it gets this ViewGroup's layout
		// params; addView then appends it, keeping child order equal to loop order.
		View cardView = inflater.inflate(R.layout.item_card, this, false);
		TextView title = cardView.findViewById(R.id.cardTitle);
		TextView desc = cardView.findViewById(R.id.cardDesc);

		title.setText(data.title);
		desc.setText(data.description);
		cardView.setBackgroundColor(data.color);

		addView(cardView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		loopChildCount = getChildCount();
		if (loopChildCount == 0) {
			setMeasuredDimension(0, 0);
			return;
		}

		// Only the first child's measured height is used for every item, so all cards are placed
		// at one pitch even if their own heights differ.
		View firstChild = getChildAt(0);
		measureChild(firstChild, widthMeasureSpec, heightMeasureSpec);
		itemHeight = firstChild.getMeasuredHeight();

		// Example: 7 children of 200 px with 40 px spacing give 7 * 200 + 6 * 40 = 1640.
		int totalHeight = itemHeight * loopChildCount + (loopChildCount - 1) * itemSpacing;
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// EXACTLY uses the given size, AT_MOST caps the full column height at the limit, and an
		// unspecified height takes the whole column.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ?
				MeasureSpec.getSize(heightMeasureSpec) :
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ?
				Math.min(totalHeight, MeasureSpec.getSize(heightMeasureSpec)) :
				totalHeight;

		setMeasuredDimension(width, height);

		// The other children are measured too, although onLayout gives each one the full width and
		// itemHeight regardless.
		for (int i = 1; i < loopChildCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childTop = 0;
		int width = getMeasuredWidth();

		for (int i = 0; i < loopChildCount; i++) {
			View child = getChildAt(i);
			child.layout(0, childTop, width, childTop + itemHeight);
			childTop += itemHeight + itemSpacing;
		}

		// Each layout pass snaps to the current card without animation, and this also calls the
		// listener again.
		if (loopChildCount > 0 && currentIndex >= 0) {
			scrollToPosition(currentIndex, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With zero or one child there is nothing to scroll, and returning false leaves the
		// gesture to the parent.
		if (loopChildCount <= 1) return false;

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			isScrolling = false;
			// A touch during a running animation stops it where it is, so dragging continues from
			// the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float currentY = event.getY();
			float deltaY = currentY - initialY;

			if (!isScrolling && Math.abs(deltaY) > touchSlop) {
				isScrolling = true;
			}

			if (isScrolling) {
				// Dragging down gives a positive delta and lowers scrollY, so the cards follow the
				// finger; initialY is reset so each move applies only the distance since the last
				// event.
				scrollBy(0, (int) -deltaY);
				initialY = currentY;
				updateChildTransformations();
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second, and a negative value means an upward fling.
			velocityTracker.computeCurrentVelocity(1000);
			handleFling(velocityTracker.getYVelocity());
			velocityTracker.clear();
			break;
		}

		return true;
	}

	private void handleFling(float velocityY) {
		int scrollY = getScrollY();
		int itemRange = itemHeight + itemSpacing;
		// Integer division rounds toward zero. Example with itemHeight 200 and spacing 40 (pitch
		// 240): scrollY 610 gives index 2 and remainder 130, so a slow release moves to 3 because
		// 130 > 120, while scrollY 600 stays at 2.
		int targetIndex = scrollY / itemRange;
		int remainder = scrollY % itemRange;

		// A fast upward fling always advances one card. A fast downward fling steps back only when
		// the offset sits exactly on a card, because otherwise the floored index already lies
		// behind the current position.
		if (Math.abs(velocityY) > 500) {
			if (velocityY < 0) {
				targetIndex++;
			} else if (remainder == 0) {
				targetIndex--;
			}
		} else {
			if (remainder > itemRange / 2) {
				targetIndex++;
			} else if (remainder < -itemRange / 2) {
				targetIndex--;
			}
		}

		// Keeps the target inside the child range before scrollToPosition.
		targetIndex = Math.max(0, Math.min(targetIndex, loopChildCount - 1));
		scrollToPosition(targetIndex, true);
	}

	public void scrollToPosition(int index, boolean smooth) {
		if (index < 0 || index >= loopChildCount) return;

		currentIndex = index;
		// This offset puts the card's top at the top of the view.
		int targetValue = index * (itemHeight + itemSpacing);

		// A padding child is swapped for the real card with the same data, and the offset jumps
		// there without animation. Example with A, B, C and padding 2: child 0 becomes 3 (B) and
		// child 5 becomes 2 (A).
		if (index < loopPadding) {
			// 滚动到头部填充区域
			currentIndex = index + realChildCount;
			scrollTo(0, currentIndex * (itemHeight + itemSpacing));
			updateChildTransformations();
		} else if (index >= loopPadding + realChildCount) {
			// 滚动到尾部填充区域
			currentIndex = index - realChildCount;
			scrollTo(0, currentIndex * (itemHeight + itemSpacing));
			updateChildTransformations();
		} else {
			// 正常滚动
			if (smooth) {
				int distance = targetValue - getScrollY();
				// Starts a 500 ms animation from the current offset; computeScroll applies each
				// step.
				scroller.startScroll(0, getScrollY(), 0, distance, 500);
				invalidate();
			} else {
				scrollTo(0, targetValue);
				updateChildTransformations();
			}
		}

		// 通知选择监听器
		if (onItemSelectedListener != null) {
			// The listener gets a card position; for example, with padding 2, child 2 maps to card
			// 0.
			onItemSelectedListener.onItemSelected(getRealPosition(currentIndex));
		}
	}

	private int getRealPosition(int loopPosition) {
		// Adding realChildCount keeps the dividend non-negative for head padding: with 3 cards and
		// padding 2, child 0 gives (0 - 2 + 3) % 3 = 1.
		return (loopPosition - loopPadding + realChildCount) % realChildCount;
	}

	@Override
	public void computeScroll() {
		// Returns true while the Scroller animation runs, and each step schedules another frame
		// through invalidate.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			updateChildTransformations();
			invalidate();
		}
	}

	private void updateChildTransformations() {
		if (loopChildCount == 0) return;

		// Top offset at which one item would sit centered in the view.
		int centerY = getHeight() / 2 - itemHeight / 2;
		int itemRange = itemHeight + itemSpacing;

		for (int i = 0; i < loopChildCount; i++) {
			View child = getChildAt(i);
			// Child top relative to the visible area. Progress is its signed distance from the
			// centered slot in items, so 0 is centered and 1 is one item below.
			int childCenter = i * itemRange - getScrollY();
			// With defaults, progress 1 gives rotation 15, scale 0.8, alpha 0.6 and Z 0. Scale
			// stops falling at 0.5 from progress 2.5, and alpha stops at 0.3 from 1.75.
			float progress = (float) (childCenter - centerY) / itemRange;

			// 旋转效果
			float rotation = rotateAngle * progress;
			child.setRotationX(rotation);

			// 缩放效果
			float scale = Math.max(0.5f, 1 - Math.abs(progress) * scaleFactor);
			child.setScaleX(scale);
			child.setScaleY(scale);

			// 透明度效果
			float alpha = Math.max(0.3f, 1 - Math.abs(progress) * alphaFactor);
			child.setAlpha(alpha);

			// 层级效果
			float elevation = 1f - Math.abs(progress);
			// Nearer cards get a higher Z so they draw over farther ones, and Z turns negative
			// beyond one item away.
			child.setZ(elevation);
		}
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	/**
	 * Holds the title, description and background colour that addCardView applies; the fields are
	 * package-private and set only in the constructor.
	 */
	public static class CardData {
		String title;
		String description;
		int color;

		public CardData(String title, String description, int color) {
			this.title = title;
			this.description = description;
			this.color = color;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
