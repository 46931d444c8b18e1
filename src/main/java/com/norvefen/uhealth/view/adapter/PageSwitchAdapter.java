/*
 * Shows family members as avatar pages in a ViewPager, three to a screen, with one page
 * highlighted by a border and a selection mark. setData picks the highlighted member by matching
 * nicknames against the current member from PreferenceSource, and can append an add entry. A tap
 * on a member page reports it to the listener, moves the highlight and calls notifyDataSetChanged;
 * since getItemPosition returns POSITION_NONE, the pages are then rebuilt from mData and
 * mSelected.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.widget.UserHead;

import java.util.List;

/**
 * 用户切换
 */
public class PageSwitchAdapter extends PagerAdapter {

    private List<FamilyMember> mData;
    /**
     * With mUserHead, holds the mark and avatar of the highlighted page so a tap can clear them
     * first; the constructor sets a detached ImageView so the first hide has a target.
     */
    private ImageView mImageView;
    /**
     * Index into mData of the highlighted member, or -1 when none matched.
     */
    private int mSelected = -1;
    private UserHead mUserHead;
    private Context mContext;
    /**
     * When true, the last entry of mData is the add entry, not a member.
     */
    private boolean mNeedAdd;
    private OnClickListener mOnClickListener;

    public interface OnClickListener{
        void OnAddItemClicked(FamilyMember member);
        void OnItemClicked(FamilyMember member, int position);
    }

    public PageSwitchAdapter(Context context) {
        this.mImageView = new ImageView(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int nPosition) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_user_head, container, false);
        final FamilyMember member = mData.get(nPosition);
        UserHead userHead = view.findViewById(R.id.img_user_head);
        TextView userName = view.findViewById(R.id.tv_user_name);
        ImageView selected = view.findViewById(R.id.imageview_selected);

        userHead.setGender(member.getSex());
        // The add entry stores a drawable resource id as its photo string, so it is parsed back
        // and shown directly.
        if (mNeedAdd && nPosition == mData.size() - 1) {
            userHead.setImageResource(Integer.valueOf(member.getPhoto()));
        } else {
            userHead.setPhoto(member.getPhoto());
        }

        String name = member.getNickName();
        // Names longer than four characters are cut, e.g. "abcdef" becomes "abcd...".
        if (!TextUtils.isEmpty(name) && name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        userName.setText(name);
        // Remembers this page's views as the highlighted ones so a later tap can clear them.
        if (nPosition == mSelected) {
            mImageView = selected;
            mUserHead = userHead;
            userHead.setBorderWidth(DensityUtil.px2dip(container.getContext(), 10));
            selected.setVisibility(View.VISIBLE);
        }else {
            selected.setVisibility(View.GONE);
            userHead.setBorderWidth(DensityUtil.px2dip(container.getContext(), 0));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // The add entry is reported through OnAddItemClicked and returns before the
                    // highlight moves.
                    if (mNeedAdd && nPosition == mData.size() - 1) {
                        mOnClickListener.OnAddItemClicked(mData.get(nPosition));
                        return;
                    }
                    mOnClickListener.OnItemClicked(mData.get(nPosition), nPosition);
                }
                mSelected = nPosition;
                if (mImageView != null) {
                    mImageView.setVisibility(View.GONE);
                }
                if (mUserHead != null) {
                    mUserHead.setBorderWidth(DensityUtil.px2dip(container.getContext(), 0));
                }
                selected.setVisibility(View.VISIBLE);
                userHead.setBorderWidth(DensityUtil.px2dip(container.getContext(), 10));
                mImageView = selected;
                mUserHead = userHead;
                // With POSITION_NONE from getItemPosition, this destroys and re-creates the
                // current pages, which redraw the highlight from mSelected.
                notifyDataSetChanged();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes a third of the pager's width, so three avatars fit side by side.
        return 1f / 3;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(List<FamilyMember> data, boolean needAdd) {
        mNeedAdd = needAdd;
        // A null list keeps the previous data and selection, though mNeedAdd is already updated.
        if (data == null) return;
        mData = data;
        FamilyMember selectedFamilyMember = PreferenceSource.getCurrentFamilyMember();
        mSelected = -1;
        for (int i = 0; i < data.size(); i++) {
            FamilyMember temp = data.get(i);
            // Matches the current member by nickname, and the first equal name wins. With no
            // match, mSelected stays -1.
            if (temp.getNickName().equals(selectedFamilyMember.getNickName())) {
                mSelected = i;
                break;
            }
        }

        if (needAdd) {
            // The add entry is appended to the caller's list itself, after the nickname search, so
            // setData never selects it.
            FamilyMember addFamilyMember = new FamilyMember();
            addFamilyMember.setPhoto(String.valueOf(R.drawable.ic_add_grey));
            addFamilyMember.setNickName(mContext.getString(R.string.add_new_family_member));
            mData.add(addFamilyMember);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public FamilyMember getSelected() {
        if (mSelected >= 0) {
            return mData.get(mSelected);
        }
        return null;
    }

    public void OnAddClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
