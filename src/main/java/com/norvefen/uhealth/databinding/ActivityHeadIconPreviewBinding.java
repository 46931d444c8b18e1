/*
 * Binds the head icon preview layout. Either inflate overload inflates the layout and passes its
 * root to bind, which finds one image view, one title bar and two text views by ID and stores them
 * in final public fields. bind checks the IDs in the order iv_head_icon, tb_user, tv_album,
 * tv_take_photo. It throws a NullPointerException naming the first one that is absent, so a
 * returned binding holds no null references.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;

public final class ActivityHeadIconPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHeadIcon;

    @NonNull
    public final TitleBar tbUser;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvTakePhoto;

    private ActivityHeadIconPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadIcon,
            @NonNull TitleBar tbUser, @NonNull TextView tvAlbum, @NonNull TextView tvTakePhoto) {
        this.rootView = rootView;
        this.ivHeadIcon = ivHeadIcon;
        this.tbUser = tbUser;
        this.tvAlbum = tvAlbum;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadIconPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadIconPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the inflated LinearLayout
        // itself. When attachToParent is true, the root is added afterwards, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_head_icon_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadIconPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_head_icon;
            ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadIcon == null) {
                break missingId;
            }

            id = R.id.tb_user;
            TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
            if (tbUser == null) {
                break missingId;
            }

            id = R.id.tv_album;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            // The LinearLayout cast applies only to the root and runs after all four children have
            // been found.
            return new ActivityHeadIconPreviewBinding((LinearLayout) rootView, ivHeadIcon, tbUser, tvAlbum,
                    tvTakePhoto);
        }
        // Only a break reaches this line. id still holds the ID of the failed lookup, and
        // getResourceName converts it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
