/*
 * Caches the views of one expandable list row. The header has a tap area, icon, title, arrow and
 * divider. The body is a ConstraintLayout holding an image and an explanatory text. The holder
 * only looks these views up; showing, hiding or filling them is left to whoever binds the row.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept as a plain View found by the ID view, so any view type in the layout can serve here.
     */
    public View click;

    public ImageView icon;
    public TextView title;
    public ImageView arrow;
    public View divider;

    /**
     * Container for the content image and explanation text below it; the names expland and
     * explantion are spelled as in the layout IDs.
     */
    public ConstraintLayout expland;

    public ImageView content;
    public TextView explantion;

    public RecommendViewHolder(View itemView) {
        super(itemView);

        click = itemView.findViewById(R.id.view);
        icon = (ImageView) itemView.findViewById(R.id.imageview_icon);
        title = (TextView) itemView.findViewById(R.id.textview_title);
        arrow = (ImageView) itemView.findViewById(R.id.imageview_arrow);
        divider = itemView.findViewById(R.id.divider);
        expland = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_expland);
        content = (ImageView) itemView.findViewById(R.id.imageview_content);
        explantion = (TextView) itemView.findViewById(R.id.textview_explantion);

    }
}
