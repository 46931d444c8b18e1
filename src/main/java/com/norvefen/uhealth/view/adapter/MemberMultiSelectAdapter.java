/*
 * Shows family members as a list in which any number can be ticked, and hands back the ticked ones
 * sorted by nickname. IDs given to setSelected are kept in init, and setData moves matching
 * members into the selected set, so setSelected must run before setData to preselect anyone.
 * Tapping a row adds that member to the selected set or removes it, and redraws that row.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.bumptech.glide.Glide;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.viewholder.MemberVH;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 成员选择
 */
public class MemberMultiSelectAdapter extends BaseListAdapter<MemberVH, FamilyMember> {
    private Context context;
    private List<FamilyMember> members;
    /**
     * Members currently ticked; because this is a set, adding a member already present changes
     * nothing.
     */
    private Set<FamilyMember> selected = new ArraySet<>();// 此对象已经完成勾选
    /**
     * Member IDs from setSelected; entries are only ever added, and setData checks each member's
     * id against them.
     */
    private Set<String> init = new ArraySet<>();
    /**
     * Compares nicknames by the rules of the device's default locale when getSelected sorts.
     */
    private Collator collator = Collator.getInstance(Locale.getDefault());

    public MemberMultiSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<FamilyMember> members) {
        this.members = members;
        for (FamilyMember member : members) {
            if (init.contains(member.getId())) {
                selected.add(member);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void clearData() {
    }

    @NonNull
    @Override
    public MemberVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
        return new MemberVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberVH vh, int position) {
        FamilyMember m = members.get(position);
        vh.name.setText(m.getNickName());
        String photo = m.getPhoto();
        String gender = m.getSex();
        if (!TextUtils.isEmpty(photo)) {
            // The drawable name is built from the sex value as "ic_user_" plus that string; the
            // digits themselves are not used.
            if (TextUtils.isDigitsOnly(photo)) {//本地默认头像
                vh.userHead.setImageResource(ResourceUtil.getDrawableId("ic_user_" + gender));
            } else {//网络头像
                // Only the first leading slash is removed before the path is appended to the host,
                // e.g. "/a/b.png" is loaded as host + "a/b.png".
                if (photo.startsWith("/")) {
                    photo = photo.replaceFirst("/", "");
                }
                Glide.with(context).load(GlobalContext.getHost() + photo)
                        .placeholder(ResourceUtil.getDrawableId("ic_user_" + gender))
                        .into(vh.userHead);
            }
        } else {
            vh.userHead.setImageResource(ResourceUtil.getDrawableId("ic_user_" + gender));
        }
        vh.check.setVisibility(selected.contains(m) ? View.VISIBLE : View.GONE);
        // The handler toggles the member captured at bind time and rebinds the position captured
        // then, which updates the tick mark.
        vh.itemView.setOnClickListener(v -> {
            if (selected.contains(m)) {
                selected.remove(m);
            } else {
                selected.add(m);
            }
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    public ArrayList<FamilyMember> getSelected() {
        ArrayList<FamilyMember> result = new ArrayList<>(selected);
        Collections.sort(result, (o1, o2)-> collator.compare(o1.getNickName(), o2.getNickName()));
        return result;
    }

    public void setSelected(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // e.g. "3,7" adds "3" and "7"; a null or empty string returns early and adds nothing.
        String[] split = ids.split(",");
        init.addAll(Arrays.asList(split));
    }
}
