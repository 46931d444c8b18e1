/*
 * Holds the check mark, name and circular avatar views of a member row. ButterKnife fills the
 * annotated fields during the constructor, using the IDs given in the annotations.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberVH extends RecyclerView.ViewHolder {

    @BindView(R.id.img_check)
    public ImageView check;

    @BindView(R.id.tv_name)
    public TextView name;

    @BindView(R.id.img_head)
    public CircleImageView userHead;

    public MemberVH(@NonNull View itemView) {
        super(itemView);
        // Binding is required, so a row layout missing any of the three IDs makes this call throw
        // instead of leaving a field null.
        ButterKnife.bind(this, itemView);
    }
}
