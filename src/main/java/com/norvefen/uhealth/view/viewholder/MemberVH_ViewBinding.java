/*
 * Implements MemberVH's ButterKnife binding. The constructor assigns MemberVH's three view fields
 * from the row by ID and remembers the holder. unbind nulls those fields and forgets the holder,
 * so it may run only once per binding.
 */
package com.norvefen.uhealth.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberVH_ViewBinding implements Unbinder {

    private MemberVH target;

    @UiThread
    public MemberVH_ViewBinding(MemberVH target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the requested class; the
        // quoted field name is used in that error message.
        target.check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'check'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'userHead'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        MemberVH target = this.target;
        // The target is nulled straight after this check, so a second unbind fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check = null;
        target.name = null;
        target.userHead = null;
    }
}
