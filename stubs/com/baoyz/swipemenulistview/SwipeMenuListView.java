// Stand-in for SwipeMenuListView 1.3 (com.baoyz, not served here): a ListView whose rows slide left on a
// horizontal swipe to uncover the buttons the SwipeMenuCreator made for the row's view type.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;
    private RowLayout mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) { this(context, null); }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) { mMenuCreator = menuCreator; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { mOnMenuItemClickListener = listener; }

    @Override
    public void setAdapter(ListAdapter adapter) { super.setAdapter(adapter == null ? null : new MenuAdapter(adapter)); }

    public void smoothOpenMenu(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        if (v instanceof RowLayout) open((RowLayout) v);
    }

    public void smoothCloseMenu() { if (mOpenRow != null) { mOpenRow.slide(0); mOpenRow = null; } }

    private void open(RowLayout row) {
        if (mOpenRow != null && mOpenRow != row) mOpenRow.slide(0);
        row.slide(-row.menuWidth());
        mOpenRow = row;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
                View v = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
                mTouchRow = v instanceof RowLayout && ((RowLayout) v).menuWidth() > 0 ? (RowLayout) v : null;
                if (mOpenRow != null && mOpenRow != mTouchRow) smoothCloseMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                if (mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) mSwiping = true;
                break;
            default:
                break;
        }
        return mSwiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping || mTouchRow == null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchRow != null
                    && Math.abs(ev.getX() - mDownX) > mTouchSlop && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                mSwiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            } else {
                return super.onTouchEvent(ev);
            }
        }
        int w = mTouchRow.menuWidth();
        float base = mTouchRow == mOpenRow ? -w : 0;
        float x = Math.max(-w, Math.min(0, base + ev.getX() - mDownX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTouchRow.menuView.setVisibility(VISIBLE);
                mTouchRow.content.setTranslationX(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (x < -w / 2f) open(mTouchRow); else { mTouchRow.slide(0); if (mOpenRow == mTouchRow) mOpenRow = null; }
                mSwiping = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** A row: the adapter's view over its menu buttons, which sit at the right edge. */
    private final class RowLayout extends FrameLayout {
        View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        RowLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View v) {
            if (content == v) return;
            if (content != null) removeView(content);
            content = v;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, lp != null && lp.height != 0 ? lp.height : LayoutParams.WRAP_CONTENT));
        }

        void setMenu(SwipeMenu m) {
            menu = m;
            menuView.removeAllViews();
            for (int i = 0; i < m.getMenuItems().size(); i++) {
                SwipeMenuItem item = m.getMenuItem(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageDrawable(item.getIcon());
                    button.addView(icon);
                }
                if (item.getTitle() != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.getTitle());
                    title.setTextColor(item.getTitleColor());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                    button.addView(title);
                }
                final int index = i;
                button.setOnClickListener(v -> {
                    boolean keep = mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keep) smoothCloseMenu();
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            int w = 0;
            if (menu != null) for (SwipeMenuItem i : menu.getMenuItems()) w += i.getWidth();
            return w;
        }

        void slide(float x) {
            if (x != 0) menuView.setVisibility(VISIBLE);
            content.animate().translationX(x).setDuration(150).withEndAction(() -> { if (x == 0) menuView.setVisibility(INVISIBLE); }).start();
        }
    }

    private final class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) { mAdapter = adapter; }

        @Override public int getCount() { return mAdapter.getCount(); }
        @Override public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
        @Override public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(parent.getContext());
            View content = mAdapter.getView(position, row.content, row);
            row.setContent(content);
            content.setTranslationX(0);
            row.menuView.setVisibility(INVISIBLE);
            if (row == mOpenRow) mOpenRow = null;
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) mMenuCreator.create(menu);
            row.setMenu(menu);
            row.position = position;
            return row;
        }
    }
}
