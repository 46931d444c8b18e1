// Stand-in for SwipeMenuListView 1.3 (com.baoyz, not served here): one button of a swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context mContext;
    private int mId;
    private String mTitle;
    private Drawable mIcon, mBackground;
    private int mTitleColor = 0xFFFFFFFF, mTitleSize = 16, mWidth;

    public SwipeMenuItem(Context context) { mContext = context; }

    public int getId() { return mId; }
    public void setId(int id) { mId = id; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public void setTitle(int resId) { mTitle = mContext.getString(resId); }
    public int getTitleColor() { return mTitleColor; }
    public void setTitleColor(int titleColor) { mTitleColor = titleColor; }
    public int getTitleSize() { return mTitleSize; }
    public void setTitleSize(int titleSize) { mTitleSize = titleSize; }
    public Drawable getIcon() { return mIcon; }
    public void setIcon(Drawable icon) { mIcon = icon; }
    public void setIcon(int resId) { mIcon = mContext.getDrawable(resId); }
    public Drawable getBackground() { return mBackground; }
    public void setBackground(Drawable background) { mBackground = background; }
    public void setBackground(int resId) { mBackground = mContext.getDrawable(resId); }
    public int getWidth() { return mWidth; }
    public void setWidth(int width) { mWidth = width; }
}
