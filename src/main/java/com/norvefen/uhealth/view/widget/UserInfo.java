/*
 * Composite view that inflates the user_head layout into itself. It forwards photo and gender
 * calls to its UserHead and writes the name into its TextView. A gender passed through setSex
 * affects only later photo calls, so call it before show or setPhoto.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class UserInfo extends LinearLayout {
    private TextView mName;
    private UserHead mUserImage;

    public UserInfo(Context context) {
        this(context, null);
    }

    public UserInfo(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserInfo(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Using this as the root attaches the layout's views here, which lets the findViewById
        // calls below find them. Both ids must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.user_head, this);
        mUserImage = findViewById(R.id.img_user_head);
        mName = findViewById(R.id.tv_user_name);
    }

    public void setNameColor(int color) {
        mName.setTextColor(color);
    }

    /**
     * The photo is set before the name, and its default image uses whatever gender was set
     * earlier.
     */
    public void show(String fileName, String name) {
        setPhoto(fileName);
        mName.setText(name);
    }

    public void setSex(String sex) {
        mUserImage.setGender(sex);
    }

    public void setPhoto(String fileName) {
        mUserImage.setPhoto(fileName);
    }
}
