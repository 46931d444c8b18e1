/*
 * Shows a user's avatar in a circular image, either a gender-based default drawable named
 * "ic_user_" plus the stored gender, or a remote image loaded with Glide from the app host.
 * setGender only records the value, and setPhoto reads it when it picks the drawable, so set the
 * gender before the photo to get the matching default.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.global.GlobalContext;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHead extends CircleImageView {
    private Context context;
    /**
     * Suffix for the default drawable. It stays "0" until a non-empty gender is given.
     */
    private String gender = "0";

    public UserHead(Context context) {
        this(context, null);
    }

    public UserHead(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setGender(String gender) {
        // Null or empty input keeps the previous gender.
        if (TextUtils.isEmpty(gender)) return;
        this.gender = gender;
    }

    public void setPhoto(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // An all-digit name gets the default drawable instead of a network load.
            if (TextUtils.isDigitsOnly(fileName)) {
                int id = ResourceUtil.getDrawableId("ic_user_" + gender);
                setImageResource(id);
            } else {
                // A bare name such as "a.png" becomes "/a.png", so the URL is the host plus
                // "/a.png". A name that contains a slash anywhere is appended unchanged.
                if (!fileName.contains("/")){
                    fileName = "/" + fileName;
                }
                Glide.with(context)
                        .load(GlobalContext.getHost() + fileName)
                        .placeholder(ResourceUtil.getDrawableId("ic_user_" + gender))
                        .into(this);
            }
        } else {
            int id = ResourceUtil.getDrawableId("ic_user_" + gender);
            setImageResource(id);
        }
    }

    /**
     * Loads the Uri directly, with no gender placeholder.
     */
    public void loadImage(Uri uri) {
        Glide.with(context).load(uri).into(this);
    }
}
