/*
 * Builds a horizontal pager row in code during construction: a tappable previous-arrow container,
 * a CustomViewPager that takes the remaining width through layout weight, and a tappable
 * next-arrow container. The arrows move the pager one page at a time and stay within the adapter's
 * bounds. Item and add taps raised by PageSwitchAdapter are relayed to whatever OnClickListener
 * the host registered. Hosts feed members through setData, which also uses the list size to set
 * whether the pager may scroll, and read the current choice back through getSelected.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.adapter.PageSwitchAdapter;

import java.util.List;

public class PageSwitcher extends LinearLayout {

    private CustomViewPager mViewPager;

    private LinearLayout mLinearLayoutLast;
    private LinearLayout mLinearLayoutNext;
    private PageSwitchAdapter mPageSwitchAdapter;
    private OnClickListener mOnClickListener;

    /**
     * This interface is declared inside the class, so it shadows View.OnClickListener here, which
     * is why the arrow listeners below spell out View.OnClickListener.
     */
    public interface OnClickListener {
        void OnItemClicked(FamilyMember member, int position);

        void OnAddClicked(FamilyMember member);
    }

    public PageSwitcher(Context context) {
        this(context, null);
    }

    public PageSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);

        ImageView imageViewLast = new ImageView(context);
        ImageView imageViewNext = new ImageView(context);
        mViewPager = new CustomViewPager(context);
        // The two styleable entries are read by index, and a resource id of 0 means the attribute
        // was absent, so that image is left empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageSwitcher);
            int lastRes = a.getResourceId(0, 0);
            int nextRes = a.getResourceId(1, 0);
            a.recycle();
            if (lastRes > 0) {
                imageViewLast.setImageResource(lastRes);
            }
            if (nextRes > 0) {
                imageViewNext.setImageResource(nextRes);
            }
        }
        // The click listeners sit on the containers, so 15 dp of horizontal padding on each side
        // makes the tappable area wider than the bare image.
        int padding = DensityUtil.dip2px(context, 15);
        mLinearLayoutLast = new LinearLayout(context);
        mLinearLayoutLast.setPadding(padding, 0, padding, 0);
        mLinearLayoutLast.setGravity(Gravity.CENTER);
        mLinearLayoutLast.addView(imageViewLast);

        mLinearLayoutNext = new LinearLayout(context);
        mLinearLayoutNext.setPadding(padding, 0, padding, 0);
        mLinearLayoutNext.setGravity(Gravity.CENTER);
        mLinearLayoutNext.addView(imageViewNext);

        mLinearLayoutLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = mViewPager.getCurrentItem();
                // On the first page, current 0 fails this test and the click does nothing.
                if (current > 0) {
                    mViewPager.setCurrentItem(--current);
                }

            }
        });

        mLinearLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = mViewPager.getCurrentItem();
                // The upper bound comes from the adapter's count, and the adapter is created later
                // in initView but before any click can arrive; with 3 pages and current 2, 2 < 2
                // fails and nothing moves.
                if (current < mPageSwitchAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(++current);
                }
            }
        });

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mLinearLayoutLast, params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the pager absorb all the width left over after the two wrap-content arrow
        // containers.
        params2.weight = 1.0F;
        addView(mViewPager, params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mLinearLayoutNext, params3);

        mPageSwitchAdapter = new PageSwitchAdapter(context);
        // Adapter taps are forwarded only when a host listener is registered, and until then they
        // are dropped.
        mPageSwitchAdapter.OnAddClickListener(new PageSwitchAdapter.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember familyMember, int position) {
                if (mOnClickListener != null) {
                    mOnClickListener.OnItemClicked(familyMember, position);
                }
            }

            @Override
            public void OnAddItemClicked(FamilyMember familyMember) {
                if (mOnClickListener != null) {
                    mOnClickListener.OnAddClicked(familyMember);
                }
            }
        });
        mViewPager.setAdapter(mPageSwitchAdapter);
    }

    /**
     * More than three members passes true to setIsCanScroll (4 gives true, 3 gives false), and a
     * null list throws NullPointerException at size().
     */
    public void setData(List<FamilyMember> familyMembers, boolean isAdd) {
        if (familyMembers.size() > 3) {
            mViewPager.setIsCanScroll(true);
        } else {
            mViewPager.setIsCanScroll(false);
        }
        mPageSwitchAdapter.setData(familyMembers, isAdd);
    }

    public void scrollToCurrent(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Behaves like setData(list, false), including the same three-member scroll threshold.
     */
    public void setData(List<FamilyMember> familyMembers) {
        if (familyMembers.size() > 3) {
            mViewPager.setIsCanScroll(true);
        } else {
            mViewPager.setIsCanScroll(false);
        }
        mPageSwitchAdapter.setData(familyMembers, false);
    }

    public FamilyMember getSelected() {
        return mPageSwitchAdapter.getSelected();
    }

    /**
     * Only false changes anything: it hides both arrow containers with GONE, so the weighted pager
     * takes their width.
     */
    public void showChanger(boolean show) {
        if (!show) {
            mLinearLayoutLast.setVisibility(GONE);
            mLinearLayoutNext.setVisibility(GONE);

        }
    }

    /**
     * Stores the host callback used by the adapter relay set up in initView, and passing null
     * silences it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
