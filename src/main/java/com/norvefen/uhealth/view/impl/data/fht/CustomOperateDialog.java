/*
 * Shows a bubble dialog with a transparent background at the BOTTOM position, filled with the
 * bubble_view layout; tapping that layout's close icon dismisses the dialog through onClick.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.xujiaji.happybubble.BubbleDialog;
import com.norvefen.uhealth.R;

public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener{

    public CustomOperateDialog(Context context) {
        super(context);
        setTransParentBackground();
        setPosition(Position.BOTTOM);
        View contentView = LayoutInflater.from(context).inflate(R.layout.bubble_view,null);
        mViewHolder=new ViewHolder(contentView);
        setBubbleContentView(contentView);
        // The dialog itself is the click listener, so the close icon routes to onClick below.
        mViewHolder.close.setOnClickListener(this);
    }

    private ViewHolder mViewHolder;
    @Override
    public void onClick(View v) {
        dismiss();
    }
    private  static class ViewHolder {
        ImageView close;

        ViewHolder(View view) {
            close =view.findViewById(R.id.iv_close);
        }
    }
}
