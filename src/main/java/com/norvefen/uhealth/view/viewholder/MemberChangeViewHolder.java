/*
 * Caches the avatar, name and selection-mark views of one member row, so an adapter can fill them
 * without looking them up again on each bind.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public class MemberChangeViewHolder extends RecyclerView.ViewHolder {

    public UserHead userhead;

    public TextView textviewName;

    public ImageView imageviewSelected;

    public MemberChangeViewHolder(View itemView) {
        super(itemView);

        userhead = (UserHead) itemView.findViewById(R.id.img_user_head);
        textviewName = (TextView) itemView.findViewById(R.id.tv_user_name);
        imageviewSelected = (ImageView) itemView.findViewById(R.id.imageview_selected);


    }

}
