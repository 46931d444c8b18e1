/*
 * Hosts a vertical stack of views in its own overlay window, added through the system
 * WindowManager. Alongside its children it keeps a list of entries, each holding a view, its
 * params, an optional name and a click listener. That list is used to look up views by name, to
 * rebuild the children after a removal and to recompute the window height on each add. Window
 * params must exist before views are added and before show(). They come from the constructor,
 * setLayoutParams, setSize or setLocation. show() and dismiss() use mShow so the view is added to
 * or removed from the WindowManager at most once.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.norvefen.androidbase.tool.DensityUtil;

import java.util.ArrayList;

public class FloatingWindow extends LinearLayout {

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mLayoutParams;
	/**
	 * True between a successful show() and dismiss(). Adding a view to WindowManager twice throws,
	 * and removing one that was never added throws too.
	 */
	private boolean				  mShow;

	private Context         mContext;
	private ArrayList<FloatingView>  mArrayList = new ArrayList();

	/**
	 * Gap between stacked views, in dp; it is converted to pixels on every add.
	 */
	private float           mInterval = 13;


	public FloatingWindow(Context context) {
		// The cast picks the two-argument constructor; params stay null until set.
		this(context, (WindowManager.LayoutParams) null);
	}

	public FloatingWindow(Context context, WindowManager.LayoutParams params) {
		super(context);
		this.mContext = context;
		this.mLayoutParams = params;
		this.mWindowManager = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		setGravity(Gravity.LEFT|Gravity.TOP);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * This overloads rather than overrides View.setLayoutParams. A WindowManager.LayoutParams
	 * argument is stored only for the window, not applied to this view.
	 */
	public void setLayoutParams(WindowManager.LayoutParams params) {
		mLayoutParams = params;
	}

	/**
	 * Creates wrap-content params (-2) when none exist. Any later add overwrites the height set
	 * here with the computed sum.
	 */
	public void setSize(int width, int height) {
		if (mLayoutParams == null) {
			mLayoutParams = new WindowManager.LayoutParams(-2, -2);
		}
		mLayoutParams.width = width;
		mLayoutParams.height = height;
	}

	public void setLocation(int x, int y) {
		if (mLayoutParams == null) {
			mLayoutParams = new WindowManager.LayoutParams(-2, -2);
		}
		mLayoutParams.x = x;
		mLayoutParams.y = y;
	}

	public void addContentView(int layoutId) {
		this.addContentView(layoutId, null);
	}

	public void addContentView(int layoutId, LinearLayout.LayoutParams lparams) {
		this.addContentView(layoutId, lparams, null);
	}

	public void addContentView(int layoutId, LinearLayout.LayoutParams lparams, String name) {
		this.addContentView(layoutId, lparams, name, null);
	}

	/**
	 * The duplicate check is only on this inflate-by-layout path. An entry with the same name
	 * already present makes the call a no-op; no name matches an entry added without one.
	 */
	public void addContentView(int layoutId, LinearLayout.LayoutParams lparams, String name, View.OnClickListener onClickListner) {
		for (FloatingView floatingView : mArrayList) {
			if (name != null && name.equals(floatingView.name)) return;
		}
		// Inflates with no parent, so the root's XML layout params are dropped and the params
		// passed in, or the defaults, apply instead.
		View v = LayoutInflater.from(mContext).inflate(layoutId, null, false);
		this.addContentView(v, lparams, name, onClickListner);
	}

	/**
	 * A null name never matches, so it returns false.
	 */
	public boolean containName(String name) {
		if (mArrayList.size() == 0) return false;
		for (FloatingView floatingView : mArrayList) {
			if (name != null && name.equals(floatingView.name)) return true;
		}

		return false;
	}

	public void addContentView(View v) {
		this.addContentView(v, null);
	}

	public void addContentView(View v, LinearLayout.LayoutParams lparams) {
		this.addContentView(v, lparams, null);
	}

	public void addContentView(View v, LinearLayout.LayoutParams lparams, String name) {
		this.addContentView(v, lparams, name, null);
	}

	/**
	 * Applies defaults, sets the gap, wires the listener, records the entry, adds the child and
	 * resizes the window. mLayoutParams must already be set, or the height assignment at the end
	 * throws a NullPointerException.
	 */
	public void addContentView(View v, LinearLayout.LayoutParams lparams, String name, View.OnClickListener onClickListner) {
		if (lparams == null) {
			lparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// The first child gets no top gap. Every later child adds the converted gap to whatever
		// topMargin its params already carry, which mutates the caller's params object.
		if (this.getChildCount() == 0) {
			lparams.topMargin = 0;
		}else {
			lparams.topMargin += DensityUtil.dip2px(this.getContext(),mInterval);
		}

		if (v != null) v.setOnClickListener(onClickListner);
        FloatingView floatingView = new FloatingView(v, lparams, name, onClickListner);
		mArrayList.add(floatingView);
		this.addView(v, lparams);
		// The window height is the sum of each tracked child's height field and its vertical
		// margins. It is recomputed on every add. A child without a fixed height (wrap or match)
		// makes the window wrap its content instead.
		int height = 0;
		for (FloatingView floatingView1 : mArrayList) {
			if (floatingView1.layoutparams.height < 0) {
				height = WindowManager.LayoutParams.WRAP_CONTENT;
				break;
			}
			// Example: two children of fixed height 100 px, with the second one's topMargin at 26
			// px after the gap, give 100 + 0 + 0 + 100 + 26 + 0 = 226 px.
			height += floatingView1.layoutparams.height + floatingView1.layoutparams.topMargin + floatingView1.layoutparams.bottomMargin;
		}

		mLayoutParams.height = height;
	}

	public void removeAllView() {
		this.removeAllViews();
		mArrayList.clear();
	}

	/**
	 * Removes only the first entry with a matching name. The break right after remove() keeps the
	 * for-each from continuing over a modified list, which would throw
	 * ConcurrentModificationException.
	 */
	public void removeViewByName(String name) {
		boolean has = false;
		for (FloatingView floatingView : mArrayList) {
			if (name != null && name.equals(floatingView.name)) {
				mArrayList.remove(floatingView);
				has = true;
				break;
			}
		}
		if (has) resetView();
	}

	public void resetView() {
		// Children must be detached first; addView throws for a view that still has a parent.
		this.removeAllViews();
		// addContentView re-adds each entry to mArrayList, so rebuild from a copy
		ArrayList<FloatingView> floatingViews = new ArrayList<>(mArrayList);
		mArrayList.clear();
		for (FloatingView floatingView : floatingViews) {
			// Passing null gives each view fresh default params, so the gaps are recomputed from
			// zero and any custom params given earlier are not kept.
			this.addContentView(floatingView.view, null, floatingView.name, floatingView.onclicklistener);
		}
	}

	public void show() {
		if (!mShow && mLayoutParams != null) {
			// From API 26 only TYPE_APPLICATION_OVERLAY is allowed for app overlay windows; older
			// releases use TYPE_PHONE.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			}else {
				mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}
			mLayoutParams.gravity = Gravity.TOP;
			// The window never takes key focus, so input keeps going to the window behind it.
			mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			mLayoutParams.format = PixelFormat.RGBA_8888;
			mWindowManager.addView(this, mLayoutParams);
			mShow = true;
		}
		// Runs even when already shown, so a hidden window is made visible again.
		if (this.getVisibility() != View.VISIBLE) this.setVisibility(View.VISIBLE);
	}

	public void dismiss() {
		if (mShow) mWindowManager.removeView(this);
		mShow = false;
	}

	public int getFloatingViewCount() {
		return this.mArrayList.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
	 */
	public FloatingView getFloatingView(int index) {
		return mArrayList.get(index);
	}

	/**
	 * Value in dp. It affects only views added afterwards or rebuilt by resetView.
	 */
	public void setIntervalSpece(float interval) {
		this.mInterval = interval;
	}

	/**
	 * One list entry; it keeps what resetView needs to add the view again.
	 */
	private class FloatingView {

		public FloatingView(View v, LayoutParams l, String n, View.OnClickListener onClickListener) {
			this.view = v;
			this.layoutparams = l;
			this.name = n;
			this.onclicklistener = onClickListener;
		}

		public View view;

		public LayoutParams layoutparams;

		public String name;

		public View.OnClickListener onclicklistener;
	}
}
