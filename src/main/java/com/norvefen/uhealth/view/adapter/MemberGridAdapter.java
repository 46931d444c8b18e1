/*
 * Binds family members into grid cells. Each cell shows a shortened name, a head image, a check
 * mark when it is the current member in PreferenceSource, and a delete icon in edit mode.
 * Selection is an index. It is set directly by selectMember, or during binding by matching the
 * name given to setSelectName. addMember rejects a name already used by any member except the last
 * item, then adds a local member with a default photo and sex "0" and resets the adapter data.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberGridAdapter extends AbstractAdapter<FamilyMember, MemberGridAdapter.MemberHolder> {

    private static final String TAG = "MemberGridAdapter";
    /**
     * Stays -1 until something is selected. getSelectedMember needs a valid index here.
     */
    private int selectPosition = -1;
    private String selectName;
    private boolean edit;
    private Context context;
    private String hideName;

    public MemberGridAdapter(Context context, Class<? extends BaseViewHolder> viewHolder, int viewID) {
        super(context, viewHolder, viewID);
        this.context = context;
    }

    @Override
    public void setData(List<FamilyMember> data) {
        super.setData(data);
    }

    @Override
    public void getItemView(int index, MemberHolder member, View view) {
        FamilyMember fm = getItem(index);

        // Binding has a side effect: the selected index follows the cell whose nickname equals
        // selectName. If several cells match, the last one bound wins.
        if(fm.getNickName().equals(selectName)) selectPosition = index;

        String strName = fm.getNickName();
        // Names longer than four characters are cut to four plus an ellipsis. For example,
        // "Alexander" becomes "Alex...".
        if(!TextUtils.isEmpty(strName) && strName.length() > 4) {
            strName = strName.substring(0, 4) + "...";
        }
        member.name.setText(strName);

        // The current member is read from PreferenceSource on every bind, so it must be set before
        // the grid is shown.
        if(fm.getId().equals(PreferenceSource.getCurrentFamilyMember().getId())) {
            member.check.setVisibility(View.VISIBLE);
        } else {
            member.check.setVisibility(View.GONE);
        }

        String strPhoto = fm.getPhoto();
        String gender = fm.getSex();
        Logger.i(TAG, "getItemView strPhoto : " + strPhoto);
        if(!TextUtils.isEmpty(strPhoto)) {
            // Digits-only photo values, such as the resource id stored by addMember, show the
            // gender drawable named "ic_user_" plus the sex. Sex "0" gives ic_user_0.
            if(TextUtils.isDigitsOnly(strPhoto)) {
                member.userHead.setImageResource(ResourceUtil.getDrawableId("ic_user_" + gender));
            } else {
                // One leading slash is removed before the host is prefixed. For example,
                // "/img/a.png" loads the host followed by "img/a.png".
                if(strPhoto.startsWith("/")) strPhoto =strPhoto.replaceFirst("/", "");
                Glide.with(context)
                        .load(GlobalContext.getHost() + strPhoto)
                        .placeholder(ResourceUtil.getDrawableId("ic_user_" + gender))
                        .into(member.userHead);
            }
        } else {
            member.userHead.setImageResource(ResourceUtil.getDrawableId("ic_user_" + gender));
        }

        // The delete icon is hidden on the selected cell and whenever edit mode is off.
        if(index == selectPosition || !edit) {
            member.delete.setVisibility(View.GONE);
        } else {
            member.delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the index only and rebinds the grid. If setSelectName was also set, the next bind
     * can move the selection back to the cell whose name matches.
     */
    public void selectMember(int index) {
        selectPosition = index;
        notifyDataSetChanged();
    }

    public void setSelectName(String name) {
        selectName = name;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    public FamilyMember getSelectedMember() {
        return getData().get(selectPosition);
    }

    public static final class MemberHolder extends BaseViewHolder {

        private TextView name;
        private ImageView check;
        private CircleImageView userHead;
        private ImageView delete;

        public MemberHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            check = (ImageView) itemView.findViewById(R.id.img_check);
            userHead = (CircleImageView) itemView.findViewById(R.id.img_head);
            delete = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }

    public boolean addMember(String name) {
        if(name.equals(hideName)) return false;

        // The last item is left out of the duplicate check. A subList is a view of the backing
        // list, so adding to it inserts into the backing list just before that last item.
        List<FamilyMember> members = getData().subList(0, getCount() -1);
        for(int i = 0 ; i < members.size() ;i++) {
            if(members.get(i).getNickName().equals(name)) return false;
        }
        FamilyMember fm = new FamilyMember();
        fm.setNickName(name);
        fm.setPhoto(String.valueOf(R.drawable.ic_user_0));
        fm.setUserId(UserContext.getAccountId());
        fm.setSex("0");
        members.add(fm);
        setData(members);
        return true;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
